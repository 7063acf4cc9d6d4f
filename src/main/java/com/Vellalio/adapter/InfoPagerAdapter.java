/*
 * Turns a list of Event objects into ViewPager pages: instantiateItem builds a program card per
 * position from the shared view factory, fills and attaches it, and returns the card view itself
 * as the page key, which isViewFromObject and destroyItem both rely on.
 */
package com.Vellalio.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Vellalio.MainActivity;
import com.Vellalio.model.Event;
import com.Vellalio.view.ProgramItemHolder;

import java.util.ArrayList;

public class InfoPagerAdapter extends PagerAdapter {
    ArrayList<Event> events;

    public InfoPagerAdapter(ArrayList<Event> events) {
        this.events = events;
    }

    @Override
    public int getCount() {
        return events.size() - 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh holder is built for every page; pages are never reused, since destroyItem simply
        // detaches the view.
        ProgramItemHolder holder = MainActivity.viewFactory.createHomeProgramItem();
        Event item = events.get(position);
        holder.title.setText(item.getTitle());
        holder.teacher.setText(item.getTeacher());
        holder.startDate.setText(item.getStartTime());
        holder.endDate.setText(item.getEndTime());
        // An empty start or end time hides its row instead of leaving a blank line.
        if (item.getStartTime().equalsIgnoreCase("")) {
            holder.startDate.setVisibility(View.GONE);
        }
        if (item.getEndTime().equalsIgnoreCase("")) {
            holder.endDate.setVisibility(View.GONE);
        }
        // The card keeps the width and height its holder reports rather than being sized by the
        // pager.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(holder.getWidth(), holder.getHeight());
        container.addView(holder.getView(), lp);
        return holder.getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        // Returning null tells the pager there is no adapter state to restore.
        return null;
    }
}
