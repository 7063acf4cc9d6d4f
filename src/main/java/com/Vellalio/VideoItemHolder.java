/*
 * Shows one list entry and acts on it when tapped. The entry's query carries a marker letter: "m"
 * and "c" entries go back through ChannelAdapter's static listener as a new page request, while
 * other entries fetch a video record with PrayerDownloader. That fetch drives a progress dialog
 * through onStateChanged and then opens ShowerActivity with the YouTube id from the reply. Which
 * request is built depends on whether the shared current URL contains mamosta.php.
 */
package com.Vellalio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Vellalio.view.ResultListener;

import java.util.HashMap;

class VideoItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ResultListener {

    LinearLayout container;
    private TextView titleView;
    private CardView cardView;
    /**
     * Set on every bind, since holders are reused for different entries; onClick reads whichever
     * query was bound last.
     */
    private String query;
    /**
     * Kept so the back key on the progress dialog can cancel the request and the snackbar action
     * can restart it.
     */
    private PrayerDownloader task;
    private AlertDialog progressDialog;
    private Snackbar errorSnackbar;
    private Activity activity;

    // Highlights the item while it is pressed and treats the release as a click
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        // Applies background drawable bg, card colour c and text colour t; the colours are read
        // from resources as text and parsed by Color.parseColor.
        void setItemStyle(int bg, int c, int t) {
            container.setBackgroundResource(bg);
            titleView.setTextColor(Color.parseColor(activity.getResources().getString(t)));
            cardView.setCardBackgroundColor(Color.parseColor(activity.getResources().getString(c)));
        }

        @Override
        public boolean onTouch(View v, MotionEvent e) {
            // Returning true for down, cancel and up consumes them, so the view's own click
            // handling never sees the release; the click is fired from here on up instead. Other
            // actions, such as moves, return false.
            boolean result = true;
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                setItemStyle(R.drawable.item_pressed, R.color.item_pressed, R.color.item_text_pressed1);
            } else if (e.getAction() == MotionEvent.ACTION_CANCEL) {
                setItemStyle(R.drawable.item_normal, R.color.item_normal, R.color.item_text_normal1);
            } else if (e.getAction() == MotionEvent.ACTION_UP) {
                setItemStyle(R.drawable.item_normal, R.color.item_normal, R.color.item_text_normal1);
                onClick(v);
            } else {
                result = false;
            }

            return result;
        }
    };

    public VideoItemHolder(View v, Activity activity) {
        super(v);
        this.activity = activity;
        container = (LinearLayout) v.findViewById(R.id.mainChild);
        cardView = (CardView) v.findViewById(R.id.card_view);
        titleView = (TextView) v.findViewById(R.id.title_content);
        titleView.setOnClickListener(this);
        titleView.setOnTouchListener(touchListener);
        titleView.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
    }

    private boolean isCategory() {
        // Tests for the letter anywhere in the query, not only as a prefix.
        return query.contains("c");
    }

    private String getMamostaId() {
        // Removes every "m" without trimming, e.g. "m12" gives "12".
        return query.replace("m", "");
    }

    private boolean isMamosta() {
        return query.contains("m");
    }

    private String getVideoId() {
        // Removes every "a" and trims, e.g. "a 45 " gives "45"; getCategoryId does the same with
        // "c".
        return query.replace("a", "").trim();
    }

    private String getCategoryId() {
        return query.replace("c", "").trim();
    }

    @Override
    public void onStateChanged(State state) {
        switch (state) {
            case Prepared:
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.instance);
                View titleLayout = LayoutInflater.from(activity).inflate(R.layout.progress_title, null);
                TextView title = (TextView) titleLayout.findViewById(R.id.p_title);
                title.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Light));
                View contentLayout = LayoutInflater.from(activity).inflate(R.layout.progress_content, null);
                builder.setCustomTitle(titleLayout);
                builder.setView(contentLayout);

                progressDialog = builder.create();
                progressDialog.setCancelable(false);
                // Back dismisses the dialog and cancels the request; the snackbar action reopens
                // the same dialog and restarts the same task. Other keys return false and are
                // handled normally.
                progressDialog.setOnKeyListener(new AlertDialog.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        boolean result = false;
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            task.cancel();
                            errorSnackbar = Snackbar.make(MainActivity.instance.findViewById(R.id.mainContent), activity.getString(R.string.error_preview), Snackbar.LENGTH_LONG);
                            errorSnackbar.setAction(activity.getString(R.string.open_vedio_msg), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            progressDialog.show();
                                            errorSnackbar.dismiss();
                                            task.startLoadingWithNetworkCheck();
                                        }
                                    }
                            ).show();
                            result = true;
                        }
                        return result;
                    }
                });

                progressDialog.show();
                break;
            case Error:
                progressDialog.dismiss();
                errorSnackbar = Snackbar.make(MainActivity.instance.findViewById(R.id.mainContent), activity.getString(R.string.error_msg), Snackbar.LENGTH_LONG);
                errorSnackbar.show();
                break;
            case Finished:
                // The back key may already have dismissed the dialog, so it is dismissed only if
                // still showing.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                break;
        }
    }

    public void setTitleAndQuery(String title, String query) {
        titleView.setText(title);
        this.query = query;
    }

    @Override
    public void onDataReceived(HashMap<String, String> pages) {
        // Looks up the reply under the shared current URL, without the "?id=" suffix that was
        // added for the request.
        String id = JsonParser.extractYoutubeId(pages.get(ChannelAdapter.getCurrentUrl()));

        Intent stream = new Intent(activity, ShowerActivity.class);
        stream.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        stream.putExtra("vedio_id", id);
        activity.startActivity(stream);
    }

    @Override
    public void onClick(View v) {
        // On mamosta.php "m" is checked before "c": "m12" sends "?go=mamosta&id=12", "c7" sends
        // "?go=cat&id=7", and anything else requests the current URL plus "?id=" and the video id.
        if (ChannelAdapter.getCurrentUrl().contains("mamosta.php")) {
            if (isMamosta()) {
                ChannelAdapter.listener.onStatus("?go=mamosta&id=" + getMamostaId());
            } else if (isCategory()) {
                ChannelAdapter.listener.onStatus("?go=cat&id=" + getCategoryId());
            } else {
                task = new PrayerDownloader(activity, new String[]{ChannelAdapter.getCurrentUrl() + "?id=" + getVideoId()}, this);
                task.startLoadingWithNetworkCheck();
            }
        } else {
            // Elsewhere a category passes only its bare id to the listener, and only when a
            // listener has been set.
            if (isCategory()) {
                if (ChannelAdapter.listener != null)
                    ChannelAdapter.listener.onStatus(getCategoryId());
            } else {
                task = new PrayerDownloader(activity, new String[]{ChannelAdapter.getCurrentUrl() + "?id=" + getVideoId()}, this);
                task.startLoadingWithNetworkCheck();
            }
        }
    }

}
