/*
 * Holds the title and time container of an inflated prayer card and gives the title the bold
 * typeface, so callers only set text and add rows through getTimeContainer.
 */
package com.Vellalio.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Vellalio.MainActivity;
import com.Vellalio.R;
import com.Vellalio.TypefaceProvider;

public class PrayHolder {
    public TextView title;
    private View view;
    LinearLayout timeContainer;
    /**
     * MainActivity.typefaceProvider must already be set, or the typeface call throws a
     * NullPointerException.
     */
    public PrayHolder(View view){
        this.view = view;
        title = (TextView)view.findViewById(R.id.title_azan);
        timeContainer = (LinearLayout)view.findViewById(R.id.linear_time_azan);
        title.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Bold));
    }

    public LinearLayout getTimeContainer() {
        return timeContainer;
    }

    public View getView() {
        return view;
    }
}
