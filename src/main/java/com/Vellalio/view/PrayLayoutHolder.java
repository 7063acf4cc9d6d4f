/*
 * Wraps one inflated prayer row, looking up its name and time text views once and giving both the
 * Roman typeface.
 */
package com.Vellalio.view;

import android.view.View;
import android.widget.TextView;

import com.Vellalio.MainActivity;
import com.Vellalio.R;
import com.Vellalio.TypefaceProvider;

public class PrayLayoutHolder {
    private View view;
    public TextView name,time;
    public PrayLayoutHolder(View view){
        this.view = view;
        bindViews();
    }

    private void bindViews(){
        name = (TextView)view.findViewById(R.id.pray_name);
        time = (TextView)view.findViewById(R.id.pray_time);
        name.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
        time.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
    }

    public View getView() {
        return view;
    }

    /**
     * Reads the height from the layout params, which ViewFactory.createPrayLayout sets from a
     * dimension resource. A view without layout params would throw a NullPointerException here.
     */
    public int getHeight(){
        return view.getLayoutParams().height;
    }
}
