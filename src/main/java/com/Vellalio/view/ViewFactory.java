/*
 * Inflates the app's reusable layouts without a parent and wraps the result in the matching
 * holder. It gives each root fixed LinearLayout params sized from the screen width, dimension
 * resources or dp values. Each create call returns a new view that the caller must add to a
 * parent.
 */
package com.Vellalio.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Vellalio.R;

public class ViewFactory {
    private Context context;
    private LayoutInflater inflater;
    private SharedPreferences sharedPreferences;
    public ViewFactory(Context context) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The preference file is opened in private mode, readable only by this app.
        sharedPreferences = context.getSharedPreferences("amozhgary_pref",Context.MODE_PRIVATE);
    }
    /**
     * Inflating with a null parent drops the layout's root params, so they are set here from size
     * as {width, height}. A null size leaves the view without params, and the holders' getWidth or
     * getHeight would then throw.
     */
    private View inflate(int layoutRes,int[] size){
        View v = inflater.inflate(layoutRes,null);
        if(size!=null)
            v.setLayoutParams(new LinearLayout.LayoutParams(size[0],size[1]));
        return v;
    }

    public int getScreenWidth(){
       return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel. For example, 145 dp at density 1.5 is
     * 217.5; adding 0.5 gives 218.0, which truncates to 218.
     */
    public int dpToPx(float dip){
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dip,r.getDisplayMetrics());
        return (int) (px+0.5f);
    }
    public int getDimenPixels(int id){
        return context.getResources().getDimensionPixelSize(id);
    }
    public ProgramItemHolder createHomeProgramItem(){
        // Width is the screen width less the margin on both sides, for example 1080 - 2*24 = 1032
        // pixels. Height comes from a fixed dimension.
        View view = inflate(R.layout.tv_program_item_home, new int[]{
                getScreenWidth() - (getDimenPixels(R.dimen.h_time_azan_margin)*2),
                getDimenPixels(R.dimen.tv_program_item_height)
        });
        return new ProgramItemHolder(view);
    }

    public ProgramItemHolder createProgramItem(){
        // WRAP_CONTENT lets the height follow the item's content, unlike the fixed-height home
        // item.
        View view = inflate(R.layout.tv_program_item,new int[]{getScreenWidth(),ViewGroup.LayoutParams.WRAP_CONTENT});
        return new ProgramItemHolder(view);
    }

    public PrayHolder createPrayHolder(){
        // The card is full width and 145 dp tall, converted through dpToPx.
        View view = inflate(R.layout.pray_holder,new int[]{getScreenWidth(),dpToPx(145f)});
        return new PrayHolder(view);
    }

    public PrayLayoutHolder createPrayLayout(){
        View view = inflate(R.layout.pray_layout,new int[]{
                getDimenPixels(R.dimen.pray_layout_width),
                getDimenPixels(R.dimen.pray_layout_height)
        });
        return new PrayLayoutHolder(view);
    }

    public VedioHolder createVedioHome(){
        View view = inflate(R.layout.vedio_home,new int[]{
                getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT
        });
        return new VedioHolder(view);
    }

    /**
     * Returns the bare view at the thumbnail dimensions rather than a holder.
     */
    public View createThumbnailItem(){
        return inflate(R.layout.thumbnail_item, new int[]{
                getDimenPixels(R.dimen.thumbnail_item_width),
                getDimenPixels(R.dimen.thumbnail_item_height)
        });
    }
    public CustomButtonHolder createCustomButton(){
        return new CustomButtonHolder(inflate(R.layout.custom_big_button, new int[]{
                getScreenWidth(),
                getDimenPixels(R.dimen.custtom_button_height)
         }));
    }
}
