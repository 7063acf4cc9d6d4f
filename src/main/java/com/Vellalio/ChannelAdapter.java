/*
 * Binds a list of KeyValue entries to VideoItemHolder rows, passing each entry's name as title and
 * its value as query. The listener and current URL live in static fields, so each new adapter
 * replaces the listener seen by every holder, and holders read both when tapped.
 */
package com.Vellalio;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.Vellalio.model.KeyValue;
import com.Vellalio.view.StatusListener;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter {

    /**
     * Shared by all instances; the listener given to the most recently constructed adapter is the
     * one holders call.
     */
    static StatusListener listener;
    private static String currentUrl;
    ArrayList<KeyValue> items;
    Activity activity;

    public ChannelAdapter(Activity activity, ArrayList<KeyValue> items, StatusListener listener) {
        this.activity = activity;
        this.items = items;
        ChannelAdapter.listener = listener;
    }

    private void animateIn(View view) {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.f);
        view.startAnimation(anim);
    }

    public static void setCurrentUrl(String currentUrl) {
        ChannelAdapter.currentUrl = currentUrl;
    }

    public static String getCurrentUrl() {
        return currentUrl;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which covers a level whose page was never cached.
        return items == null ? 0 : items.size();
    }

    public VideoItemHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_list_item, parent, false);
        return new VideoItemHolder(v, activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((VideoItemHolder) viewHolder, i);
    }

    public void recycleHolder(VideoItemHolder holder) {
        super.onViewRecycled(holder);
        // Stops the entry animation so a reused row does not carry it into its next binding.
        holder.container.clearAnimation();
    }

    public void bindItem(VideoItemHolder holder, int position) {
        KeyValue item = items.get(position);

        holder.setTitleAndQuery(item.getName(), item.getValue());

        // The entry animation replays on every bind, including rebinds while scrolling.
        animateIn(holder.container);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((VideoItemHolder) holder);
    }
}
