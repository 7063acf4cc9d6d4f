/*
 * Each page is a PrayHolder whose time container receives one column view per prayer entry; the
 * page's root view is both what instantiateItem returns and the key that isViewFromObject compares
 * and destroyItem removes.
 */
package com.Vellalio.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Vellalio.MainActivity;
import com.Vellalio.R;
import com.Vellalio.model.Category;
import com.Vellalio.view.PrayHolder;
import com.Vellalio.view.PrayLayoutHolder;

import java.util.ArrayList;

/**
 * One page per city. Each page shows that city's first five prayer times as equal-width columns
 * under a label chosen by page position.
 */
public class TimetablePagerAdapter extends PagerAdapter {
    ArrayList<ArrayList<Category>> cities;

    public TimetablePagerAdapter(ArrayList<ArrayList<Category>> cities) {
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // five equal columns across the screen width minus the side margins
        int w = (MainActivity.viewFactory.getScreenWidth() - (MainActivity.viewFactory.getDimenPixels(R.dimen.h_time_azan_margin) * 2)) / 5;
        ArrayList<Category> categories = cities.get(position);
        PrayHolder pray = MainActivity.viewFactory.createPrayHolder();
        pray.title.setText(Category.labelForIndex(position));
        // Each city list needs at least five entries, or get throws IndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            PrayLayoutHolder prayLayoutHolder = MainActivity.viewFactory.createPrayLayout();
            // The description fills the time view and the name fills the name view.
            prayLayoutHolder.time.setText(categories.get(i).getDescription());
            prayLayoutHolder.name.setText(categories.get(i).getName());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, prayLayoutHolder.getHeight());
            pray.getTimeContainer().addView(prayLayoutHolder.getView(), lp);
        }
        container.addView(pray.getView());
        return pray.getView();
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
        return null;
    }
}
