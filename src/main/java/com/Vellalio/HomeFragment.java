/*
 * Builds the home screen from data that MainActivity already holds. onCreateView inflates the
 * layout, and populateViews fills it with three things: an event pager from the katiBarnama.php
 * response, a prayer-time pager from MainActivity.prayerDatabase, and one horizontally scrolling
 * video row per playlist from the homeVideo.php response. Each row is tagged "c" plus its index so
 * that setupButtonAndLayout's one-shot layout listener can find it again after measuring and
 * adjust its title and margins. The vertical scroll offset lives in a static array, which onPause
 * fills and onActivityCreated restores before the first draw.
 */
package com.Vellalio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Vellalio.adapter.InfoPagerAdapter;
import com.Vellalio.adapter.TimetablePagerAdapter;
import com.Vellalio.model.Category;
import com.Vellalio.model.Event;
import com.Vellalio.model.Playlist;
import com.Vellalio.model.Video;
import com.Vellalio.view.VedioHolder;

import java.util.ArrayList;

public class HomeFragment extends Fragment
{
	ViewGroup rootView;
	LinearLayout mainLayout;
	ScrollView mainScroll; 
	int itemCount;
	/**
	 * Static, so the saved offset survives the fragment and its view being destroyed. Index 0 is X
	 * and index 1 is Y, and both start at 0.
	 */
	static int[] scrollPosition={0,0};
		
	/**
	 * Must run after the video rows have been added to mainLayout. The layout listener walks the
	 * tags "c0" up to "c" plus itemCount-1 and stops at the first tag it cannot find.
	 */
	private void setupButtonAndLayout()
	{
		Button button=(Button) mainLayout.findViewById(R.id.custom_big_button);
		button.setText(getString(R.string.live_tv));
		button.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Bold));
		button.setOnClickListener(new View.OnClickListener() 
		{				
				@Override
				public void onClick(View view) 
				{							
					Intent i=new Intent(getActivity().getApplicationContext(),ActivityT.class);
					startActivity(i);
				}
		});
		
		final ViewTreeObserver vto=mainLayout.getViewTreeObserver();
		if(vto.isAlive())
		{
			// The listener removes itself on its first call, so the title and margin changes run
			// once per view, after measurement, when getMeasuredHeight returns real values.
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@Override
				public void onGlobalLayout() 
				{
					mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					for(int i=0;i<itemCount;i++)
					{
						View v=mainLayout.findViewWithTag("c"+i);
						if(v==null)
						{
							break;
						}
						TextView textView=(TextView) v.findViewById(R.id.title_vedio);
						// Replaces whatever params the inflated layout gave the title with new
						// ones that pin it to the bottom right of its RelativeLayout, above the
						// view with id view.
						RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
						params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						params.addRule(RelativeLayout.ABOVE,R.id.view);
						textView.setLayoutParams(params);
						TextView categoryTitle=(TextView) v.findViewById(R.id.title_vedio_category);
						int categoryTitleHeight=categoryTitle.getMeasuredHeight();
						int categoryThreshold=MainActivity.viewFactory.getDimenPixels(R.dimen.title_vedio_category_height);
						// A category title taller than the title_vedio_category_height dimension
						// raises the row's bottom margin to 30dp, from the 10dp set in
						// populateViews. The first row keeps its 10dp top margin.
						if(categoryTitleHeight>categoryThreshold)
						{
							LinearLayout.LayoutParams pms=(LinearLayout.LayoutParams) v.getLayoutParams();
							pms.setMargins(0, (i==0?MainActivity.viewFactory.dpToPx(10.0F):0), 0, MainActivity.viewFactory.dpToPx(30.0F));								
						}
					}
				}
			});			
		}
	}
	
	void populateViews()
	{				
		   mainLayout=(LinearLayout) rootView.findViewById(R.id.main);
		
		   ArrayList<Event> events=JsonParser.parseEvents(MainActivity.responses.get("katiBarnama.php"));
		   ViewPager eventPager=(ViewPager) rootView.findViewById(R.id.view_program);
		   // With exactly one event the pager is hidden. Otherwise it gets an adapter and opens on
		   // the last event, at index size-1.
		   if(events.size()==1)
		   {
			   eventPager.setVisibility(View.GONE);
		   }
		   else
		   {
			   eventPager.setVisibility(View.VISIBLE);
			   InfoPagerAdapter adp=new InfoPagerAdapter(events);
			   eventPager.setAdapter(adp);
			   eventPager.setCurrentItem(events.size()-1);
		   }

		   ArrayList<ArrayList<Category>> prayerTimes=MainActivity.prayerDatabase.getAllPrayerTimes();
		   ViewPager prayerTimesPager=(ViewPager) rootView.findViewById(R.id.view_time_azan);
		   TimetablePagerAdapter prayerAdapter=new TimetablePagerAdapter(prayerTimes);
		   prayerTimesPager.setAdapter(prayerAdapter);
		   // Opens on the last list. getAllPrayerTimes returns five lists, so this index is 4.
		   prayerTimesPager.setCurrentItem(prayerTimes.size()-1);

			    ArrayList<Playlist> videos=JsonParser.parseSections(MainActivity.responses.get("homeVideo.php"));
				    itemCount=videos.size();
					  for(int k=0;k<itemCount;k++)
					  {
						
						// A new holder is made per playlist. Inside the loop below, bindItem
						// rebinds it to each new thumbnail item before the title, thumbnail and
						// item view are used, so these calls must stay in this order.
						final VedioHolder holder=MainActivity.viewFactory.createVedioHome();
						final LinearLayout scrollContainer=holder.getScrollContainer();
						Playlist sectionVideo=videos.get(k);
						holder.setTitle(sectionVideo.getTitle());
						
						for(int j=0;j<sectionVideo.getVideoCount();j++)
						{
							Video v=sectionVideo.getVideo(j);
							final View item=MainActivity.viewFactory.createThumbnailItem();
							holder.bindItem(item,v.getVideoId());
							holder.titleView.setText(v.getTitle());
							holder.loadThumbnail(v.getThumbnailUrl());							
							LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(holder.getWidth(),holder.getHeight());
							int pixels=MainActivity.viewFactory.dpToPx(2.0F);
							// The first thumbnail gets a 4dp right margin, and every other
							// thumbnail gets 2dp on all sides.
							if(j==0)
							{
								params.setMargins(pixels,pixels, MainActivity.viewFactory.dpToPx(4.0F), pixels);
							}
							else
							{
								params.setMargins(pixels,pixels, pixels, pixels);
							}
							scrollContainer.addView(holder.getItemView(),params);
							  // Runs 100 ms later, once the item has been laid out, and scrolls
							  // the row fully to its right end. One runnable is posted per video,
							  // and each one does the same scroll.
							  holder.scrollView.postDelayed(new Runnable() {
							        @Override
							        public void run() {
							        	holder.scrollView.fullScroll(ScrollView.FOCUS_RIGHT);
							        }
							    }, 100L);
						}
						
						// getLayoutParams is cast to LinearLayout params, so the holder's root
						// must already carry LinearLayout params. The first row gets a 10dp top
						// margin, and every row gets a 10dp bottom margin.
						LinearLayout.LayoutParams pms=(LinearLayout.LayoutParams) holder.getRootView().getLayoutParams();
						pms.setMargins(0, (k==0?MainActivity.viewFactory.dpToPx(10.0F):0), 0, MainActivity.viewFactory.dpToPx(10.0F));								
						// the tag is looked up again once the layout is measured
						holder.setTag("c"+k);
						mainLayout.addView(holder.getRootView());
						
					  }  
					  
					  setupButtonAndLayout();
					  
	}
	
	 @Override
	   public View onCreateView(LayoutInflater inflater, ViewGroup container,
	       Bundle savedInstanceState) 
	   {	          
	      rootView = (ViewGroup) inflater.inflate(R.layout.home_frag , container, false);
	      
	      populateViews();
	      
	      
	      return rootView;
	   }         
	   
	   @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);	        
	        setHasOptionsMenu(true);              
	    }
	   
	   @Override
	   public void onActivityCreated(Bundle savedInstanceState)
	   {
	       super.onActivityCreated(savedInstanceState);
	       mainScroll=(ScrollView) rootView.findViewById(R.id.main_scroll);
	       // A pre-draw listener is used so the scroll content is laid out before scrollTo runs.
	       // The scroll is posted and the listener removes itself, so the restore happens once per
	       // view.
	       mainScroll.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() 
	       {

                @Override
                public boolean onPreDraw() 
                {
                	HomeFragment.this.mainScroll.post(new Runnable()
                	
                	{					
		                	@Override
		                	public void run() 
		                	{
		                	    mainScroll.scrollTo(scrollPosition[0],scrollPosition[1]);
		                	}
                	});
                  HomeFragment.this.mainScroll.getViewTreeObserver().removeOnPreDrawListener(this);
                  return true;
                }
            });
	       
	   }
	    
	    @Override
	    public void onResume() 
	    {
	    	super.onResume();	    	
	    }
	    
	   
	    @Override
	    public void onPause()
	    {
	    	super.onPause();
	    	// Saved here and restored in onActivityCreated(), so the scroll position outlives the view.
	    	scrollPosition[0]=mainScroll.getScrollX();
	    	scrollPosition[1]=mainScroll.getScrollY();
	    }
}
