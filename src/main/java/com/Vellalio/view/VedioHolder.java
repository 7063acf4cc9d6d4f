/*
 * Holds one video category row: a title, a horizontal scroll view and the LinearLayout inside it
 * that receives item views. bindItem points the holder at one item view, tags its title and
 * thumbnail with an id, and gives both a shared click listener that opens ShowerActivity for that
 * id. Each bindItem call replaces the item fields, so loadThumbnail, getWidth and getHeight act on
 * the most recently bound item. getWidth and getHeight throw before the first bind.
 */
package com.Vellalio.view;

import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.b.j;
import com.Vellalio.MainActivity;
import com.Vellalio.R;
import com.Vellalio.ShowerActivity;
import com.Vellalio.TypefaceProvider;

public class VedioHolder{
    private View rootView;
    private View itemView;
    TextView title;
    public TextView titleView;
    LinearLayout container;
    public HorizontalScrollView scrollView;
    public ImageView thumbnail;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MainActivity.instance, ShowerActivity.class);
            // The tag must be a String. Braces are stripped, so "{a1b2}" is sent as "a1b2" under
            // the "vedio_id" extra.
            intent.putExtra("vedio_id", ((String)v.getTag()).replace("{","").replace("}",""));
            MainActivity.instance.startActivity(intent);
        }
    };
    public VedioHolder(View view){
        this.rootView = view;
        bindViews();
    }

    private void bindViews(){
        title = (TextView)rootView.findViewById(R.id.title_vedio_category);
        scrollView = (HorizontalScrollView)rootView.findViewById(R.id.h_vedio_view);
        container = (LinearLayout)rootView.findViewById(R.id.l_vedio_view);
        title.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
    }

    public View getItemView() {
        return itemView;
    }

    public void bindItem(View itemView,String id){
        this.itemView = itemView;
        thumbnail = (ImageView)itemView.findViewById(R.id.vedio_thumbnail);
        titleView = (TextView)itemView.findViewById(R.id.title_vedio);
        titleView.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
        titleView.setOnClickListener(clickListener);
        thumbnail.setOnClickListener(clickListener);
        // The id goes on both views' tags because the listener reads it from whichever view was
        // clicked.
        titleView.setTag(id);
        thumbnail.setTag(id);
    }

    /**
     * Targets the thumbnail from the latest bindItem, passing the URL and the loading and youtube
     * drawables through the chain started by j.a.
     */
    public void loadThumbnail(String url){
        j.a(MainActivity.instance)
                .b(url)
                .c()
                .d(R.drawable.loading)
                .c(R.drawable.youtube)
                .d()
                .b(thumbnail);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Tags the whole row, separately from the per-item ids set in bindItem.
     */
    public void setTag(String tag){
        rootView.setTag(tag);
    }

    public int getWidth(){
        return itemView.getLayoutParams().width;
    }

    public void setTitle(String title){
        this.title.setText(title);
    }

    public int getHeight(){
        return itemView.getLayoutParams().height;
    }

    public LinearLayout getScrollContainer() {
        return container;
    }
}
