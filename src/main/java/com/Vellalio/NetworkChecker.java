/*
 * Reports whether the device has a network connection, choosing the check once in the constructor
 * by API level. Before Lollipop it scans every network for a CONNECTED state. From Lollipop on it
 * asks for the active network and accepts connected or connecting. isOnline dispatches on the
 * stored mode.
 */
package com.Vellalio;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkChecker
{
	Context context;
	int connectionMode;
	
	public NetworkChecker(Context context)
	{  
	    this.context=context;
	    selectConnectionMode();
	}
	
	private void selectConnectionMode()
	{
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
		{    //Lollipop or Later
			// connectionMode is 1 from Lollipop on and 0 before it. isOnline treats any value
			// other than 0 as the modern check.
			connectionMode=1;
		}
		else
		{
			connectionMode=0;   //Pre-Lollipop
		}
	}
	
	private boolean isConnectedLegacy()
	{
		ConnectivityManager connManager = (ConnectivityManager) context
		      .getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager != null)
		{
			NetworkInfo[] allNetworkInfo = connManager.getAllNetworkInfo();
			if (allNetworkInfo != null) 
			{		            	
			    for (int i = 0; i < allNetworkInfo.length; i++) 
			    {
			        if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) 
			        {
			            return true;
			        }
			    }
			}
		}
		return false;
	}
	
	/**
	 * Reports offline when an exception is thrown during the lookup (after printing it), when the
	 * service is missing, or when there is no active network.
	 */
	private boolean isConnectedModern()
	{
		try
		{		
		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService (Context.CONNECTIVITY_SERVICE);
		if (null != conMgr )
		{
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo ();
		return (null != activeNetwork) && (activeNetwork.isConnectedOrConnecting ());
		}
		} 
		catch (NullPointerException e)
		{
		e.printStackTrace ();
		} catch (RuntimeException e)
		{
		e.printStackTrace ();
		} catch (Exception e)
		{
		e.printStackTrace ();
		}
		return false;
	}
	
	public boolean isOnline()
	{
		return connectionMode==0?isConnectedLegacy():isConnectedModern();
	}
}
