/*
 * Wraps one inflated program item, looking up its title, teacher, start date, end date and
 * date-info container once and giving each text view the Roman typeface. ViewFactory builds it
 * either at a fixed home-screen size or at full width with wrapped height.
 */
package com.Vellalio.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Vellalio.MainActivity;
import com.Vellalio.R;
import com.Vellalio.TypefaceProvider;

public class ProgramItemHolder {
    private View itemView;
    public TextView title,teacher,startDate,endDate;
    public LinearLayout dateInfo;
    public ProgramItemHolder(View itemView){
        this.itemView = itemView;
        bindViews();
    }

    /**
     * Every lookup runs on the item view passed to the constructor, so that view must contain all
     * five ids, or the typeface calls fail.
     */
    private void  bindViews(){
        title = (TextView)itemView.findViewById(R.id.title_program);
        teacher = (TextView)itemView.findViewById(R.id.teacher);
        startDate = (TextView)itemView.findViewById(R.id.date_start);
        endDate = (TextView)itemView.findViewById(R.id.date_end);
        dateInfo = (LinearLayout)itemView.findViewById(R.id.date_info);
        title.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
        teacher.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
        startDate.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
        endDate.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
    }

    public View getView() {
        return itemView;
    }

    /**
     * Returns the width requested in the layout params, not the measured width. For items from
     * createProgramItem, getHeight returns WRAP_CONTENT (-2) rather than a pixel count.
     */
    public int getWidth(){
        return itemView.getLayoutParams().width;
    }

    public int getHeight(){
        return itemView.getLayoutParams().height;
    }
}
