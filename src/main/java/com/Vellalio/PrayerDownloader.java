/*
 * Downloads several server paths at once and reports progress to a ResultListener. The constructor
 * signals Prepared, and each start method signals Working and issues one request per path into a
 * static slot array. Each completion callback stores its text in results. Once no stored request
 * reports itself unfinished, it signals Finished and hands over the map, or signals Error if
 * cancel was called. A failed request signals Error at once, while the others keep running.
 * startLoadingWithNetworkCheck checks connectivity first and trims query parts from some names.
 */
package com.Vellalio;

import android.content.Context;
import android.util.Log;

import com.Vellalio.view.ResultListener;
import com.a.b.b.c;
import com.a.b.x;

import java.util.HashMap;

/**
 * Fetches each path in urls from ApiConfig.baseUrl and hands the listener a map from the last
 * URL path segment to the response text.
 */
public class PrayerDownloader 
{
	private Context context;
	private String[] urls;
	/**
	 * Keyed by the last path segment, so two urls ending in the same segment overwrite each
	 * other's text.
	 */
	HashMap<String,String> results;
	/**
	 * Static and sized 10, so all instances share these slots. Slot i holds the request for
	 * urls[i], and a urls array longer than 10 throws ArrayIndexOutOfBoundsException.
	 */
	static com.a.a.b.e<x<String>>[] requests=new com.a.a.b.e[10];
	private ResultListener listener;
	private boolean cancelled=false;
	
	public PrayerDownloader(Context context,String[] urls,ResultListener listener)
	{
		 this.context=context;
		 this.urls=urls;
		 results=new HashMap<>();
		 this.listener=listener;
		 listener.onStateChanged(ResultListener.State.Prepared);		  
	}
	
	/**
	 * Synchronized on this instance. A null slot counts as done, and only the first urls.length
	 * slots are checked.
	 */
	private synchronized boolean allRequestsDone()
	{
		for(int i=0;i<urls.length;i++)
		{
			if(requests[i]!=null && !requests[i].isDone())
				return false;
		}
		return true;
	}
	public void startLoading()
	{
		// This method leaves cancelled unchanged, so after cancel() a later run here ends in
		// Error. startLoadingWithNetworkCheck clears the flag first.
		listener.onStateChanged(ResultListener.State.Working);
		for(int i=0;i<urls.length;i++)
		{
			requests[i]=((c.a.a_2) com.a.b.j.a(context).b(ApiConfig.baseUrl+urls[i])).a().n().a(new com.a.a.b.f<x<String>>()
			{
				@Override
				public void a(Exception e, x<String> result)
				{
					if(e==null)
					{
						Log.e("jj", "finiesh1");
						String fileName=result.b().d().getPath();
						String resultText=result.c();
						// Keeps the text after the last slash, so the path "/api/homeVideo.php"
						// gives the key "homeVideo.php".
						int lastIndex=fileName.lastIndexOf("/");
						fileName=fileName.substring(lastIndex+1,fileName.length());						
						results.put(fileName, resultText);
						if(allRequestsDone())
						{
							Log.e("jj", "finiesh");
							if(cancelled)
							{
								listener.onStateChanged(ResultListener.State.Error);
								return;
							}
							boolean done=true;
							for(int i=0;i<urls.length;i++)
							{
								if(requests[i]!=null && !requests[i].isDone())
								{
									done=false;
								}
							}
							if(done)
							{
								// This path delivers the data before signalling Finished. The
								// network-checked path signals Finished first and then delivers
								// the data.
								listener.onDataReceived(results);
								listener.onStateChanged(ResultListener.State.Finished);
							}
						}
					}
					else
					{
						listener.onStateChanged(ResultListener.State.Error);
					}
				}
			});
		}
	}
	
	public void startLoadingWithNetworkCheck()
	{
		cancelled=false;
		listener.onStateChanged(ResultListener.State.Working);
		NetworkChecker nc=new NetworkChecker(context);
		if(nc.isOnline())
		{
			// Requests are issued off the calling thread; when offline, Error is reported and no
			// request is made. The lock keeps each callback's allRequestsDone waiting until every
			// slot holds this load's request.
			new Thread(new Runnable(){
				@Override
				public void run() {
					synchronized(PrayerDownloader.this){
					for(int i=0;i<urls.length;i++)
					{
						requests[i]=((c.a.a_2) com.a.b.j.a(context).b(ApiConfig.baseUrl+urls[i])).a().n().a(new com.a.a.b.f<x<String>>()
						{
							@Override
							public void a(Exception e, x<String> result)
							{
								if(e==null)
								{									
									String fileName=result.b().d().getPath();
									String resultText=result.c();
									int lastIndex=fileName.lastIndexOf("/");
									fileName=fileName.substring(lastIndex+1,fileName.length());	
									// strip the query part from names of id/category requests
									if(fileName.contains("id") || fileName.contains("cat"))
									{
										try
										{
											int lastIndexVar=fileName.lastIndexOf("?");
											fileName=fileName.substring(0,lastIndexVar);
											Log.e("Nameeee","name is:"+fileName);
										}
										catch(IndexOutOfBoundsException ex)
										{										
										fileName=result.b().d().getPath();
										lastIndex=fileName.lastIndexOf("/");
										fileName=fileName.substring(lastIndex+1,fileName.length());
										}
										catch(Exception ex)
										{										
										fileName=result.b().d().getPath();
										lastIndex=fileName.lastIndexOf("/");
										fileName=fileName.substring(lastIndex+1,fileName.length());
										}
									}			
									results.put(fileName, resultText);
									if(allRequestsDone())
									{
										Log.e("jj", "finiesh");
										if(cancelled)
										{
											listener.onStateChanged(ResultListener.State.Error);
										}
										else
										{
											listener.onStateChanged(ResultListener.State.Finished);
											listener.onDataReceived(results);
										}
									}
								}
								else
								{
									listener.onStateChanged(ResultListener.State.Error);
								}
							}
						});
					}
					}
				}
			}).start();			
		}
		else
		{
			listener.onStateChanged(ResultListener.State.Error);
		}
	}
	
	public void cancel()
	{
		this.cancelled=true;
		// The flag is set before com.a.b.j.b(context).c() is called. Callbacks that still reach
		// the all-done check then signal Error instead of delivering results.
		com.a.b.j.b(context).c();
	}
}
