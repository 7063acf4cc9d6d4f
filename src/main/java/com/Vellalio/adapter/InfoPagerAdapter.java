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
    ArrayList<Event> prays;

    public InfoPagerAdapter(ArrayList<Event> prays) {
        this.prays = prays;
    }

    /**
     * There is one page fewer than events, so the last event in the list is never shown.
     */
    @Override
    public int getCount() {
        return prays.size() - 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Fields map as follows: title to title, subtitle to teacher, detail to start date and
        // note to end date.
        ProgramItemHolder holder = MainActivity.viewFactory.createHomeProgramItem();
        Event item = prays.get(position);
        holder.title.setText(item.getTitle());
        holder.teacher.setText(item.getSubtitle());
        holder.startDate.setText(item.getDetail());
        holder.endDate.setText(item.getNote());
        // An empty detail or note hides its row instead of leaving a blank line.
        if (item.getDetail().equalsIgnoreCase("")) {
            holder.startDate.setVisibility(View.GONE);
        }
        if (item.getNote().equalsIgnoreCase("")) {
            holder.endDate.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(holder.getWidth(), holder.getHeight());
        container.addView(holder.getView(), lp);
        return holder.getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The key returned by instantiateItem is the page view itself.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * No state is kept, so pages are rebuilt from the list.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
