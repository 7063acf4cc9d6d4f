/*
 * Shows a drill-down list of entries fetched from mamosta.php, one level per fetch, and lets the
 * user walk back up. loadPage starts a PrayerDownloader with this fragment as result listener, and
 * onStateChanged drives a progress dialog and error snackbars. onDataReceived parses the reply
 * into items, moves one level deeper, caches the list under that level and rebuilds the
 * RecyclerView. A tapped entry calls onStatus through ChannelAdapter's static listener to load the
 * next page, while refresh steps back one level using the cache and finishes the activity once it
 * passes the top.
 */
package com.Vellalio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.Vellalio.model.KeyValue;
import com.Vellalio.view.Refreshable;
import com.Vellalio.view.ResultListener;
import com.Vellalio.view.StatusListener;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryFragment extends Fragment implements Refreshable, StatusListener, ResultListener {

    View rootView;
    AlertDialog progressDialog;
    PrayerDownloader loader;
    Snackbar errorSnackbar;
    RecyclerView recyclerView;
    /**
     * Entries of the page on screen; replaced on each fetch or back step, and null after refresh
     * reaches a level that was never cached.
     */
    ArrayList<KeyValue> items;
    /**
     * Navigation depth, -1 before the first page arrives; the first onDataReceived raises it to 0,
     * the top level.
     */
    int level = -1;
    /**
     * Pages already shown, keyed "p" plus level, e.g. "p0" for the top list and "p2" two taps
     * deeper; a new fetch at the same depth overwrites that key.
     */
    HashMap<String, ArrayList<KeyValue>> pageCache = new HashMap<>();
    private String endpoint = "mamosta.php";

    /**
     * Used after a fetch: installs a fresh layout manager and an adapter over items, and building
     * the adapter makes this fragment ChannelAdapter's shared listener again.
     */
    private void setupRecycler() {
        ChannelAdapter adapter = new ChannelAdapter(getActivity(), items, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Used when stepping back: swaps in an adapter over the cached items but keeps the existing
     * layout manager.
     */
    private void refreshAdapter() {
        ChannelAdapter adapter = new ChannelAdapter(getActivity(), items, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty or null lists are not stored, so stepping back to that level later gets null from the
     * cache and shows an empty list.
     */
    private void cacheItems() {
        if (items != null && items.size() > 0)
            pageCache.put("p" + level, items);
    }

    private void loadPage(String query) {

        // Pins the shared URL to this endpoint so holders bound from this list take the
        // mamosta.php branch of their click handling.
        ChannelAdapter.setCurrentUrl(endpoint);

        String[] urls;
        // Only queries containing "go" are appended, e.g. "?go=cat&id=7" gives
        // "mamosta.php?go=cat&id=7"; a null or other query reloads the bare endpoint.
        if (query != null && query.contains("go")) {
            urls = new String[]{endpoint + query};
        } else {
            urls = new String[]{endpoint};
        }

        // Kept in a field so the back key on the progress dialog can cancel it and the snackbar
        // action can restart the same request.
        loader = new PrayerDownloader(getActivity().getApplicationContext(), urls, this);
        loader.startLoadingWithNetworkCheck();
    }

    /**
     * getDimension yields pixels; dividing by density gives dp, which callers then use as an sp
     * size, e.g. 21 px at density 1.5 gives 14.
     */
    private float dimenToDp(int dimenId) {
        return getResources().getDimension(dimenId) / getResources().getDisplayMetrics().density;
    }

    // Tracks how deep the user has navigated; navigation is hidden on the top level
    private void updateLevel(boolean isDecreased) {
        if (isDecreased)
            level--;
        else
            level++;

        if (level == 0) {
            MainActivity.instance.setNavigationVisibility(View.GONE, false);
        } else {
            MainActivity.instance.setNavigationVisibility(View.VISIBLE, true);
        }
    }

    @Override
    public void refresh() {
        // Goes up one level before reading the cache, so from level 2 it shows "p1"; from level 0
        // it reaches -1 and closes the activity.
        updateLevel(true);
        if (level > -1) {
            items = pageCache.get("p" + level);
            refreshAdapter();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.categories_vedios, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // Registers for refresh calls before the first load, which uses a null query so the bare
        // endpoint is fetched.
        MainActivity.registerRefreshable(this);
        loadPage(null);
        return rootView;
    }

    @Override
    public void onStateChanged(State state) {
        switch (state) {
            // A new non-cancelable dialog is built for each load; Finished and Error dismiss the
            // one stored here, so they rely on Prepared having run first.
            case Prepared:
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.instance);
                View titleLayout = LayoutInflater.from(getContext()).inflate(R.layout.progress_title, null);
                TextView title = (TextView) titleLayout.findViewById(R.id.p_title);
                title.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Light));

                View contentLayout = LayoutInflater.from(getContext()).inflate(R.layout.progress_content, null);
                builder.setCustomTitle(titleLayout);
                builder.setView(contentLayout);

                progressDialog = builder.create();
                progressDialog.setCancelable(false);
                progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        boolean result = false;
                        // Back dismisses the dialog and cancels the load instead of leaving the
                        // screen; the snackbar action shows the same dialog again and restarts the
                        // same loader. Other keys return false and are handled normally.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            loader.cancel();
                            errorSnackbar = Snackbar.make(MainActivity.instance.findViewById(R.id.mainContent), getString(R.string.wait_msg), Snackbar.LENGTH_LONG);
                            TextView errorTextView = (TextView) errorSnackbar.getView().findViewById(R.id.snackbar_text);
                            errorTextView.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
                            errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, dimenToDp(R.dimen.snackbar_error_font_size));
                            Button snackbarAction = (Button) errorSnackbar.getView().findViewById(R.id.snackbar_action);
                            snackbarAction.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
                            snackbarAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, dimenToDp(R.dimen.snackbar_error_font_size));
                            errorSnackbar.setAction(getString(R.string.update_msg), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            progressDialog.show();
                                            errorSnackbar.dismiss();
                                            loader.startLoadingWithNetworkCheck();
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
            case Finished:
                progressDialog.dismiss();
                break;
            case Error:
                progressDialog.dismiss();
                errorSnackbar = Snackbar.make(MainActivity.instance.findViewById(R.id.mainContent), getString(R.string.error_msg), Snackbar.LENGTH_LONG);
                TextView errorTextView = (TextView) errorSnackbar.getView().findViewById(R.id.snackbar_text);
                errorTextView.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
                errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, dimenToDp(R.dimen.snackbar_error_font_size));
                errorSnackbar.show();
                break;
        }
    }

    @Override
    public void onDataReceived(HashMap<String, String> pages) {
        // Reads the reply stored under the bare endpoint key, then moves one level deeper before
        // caching so the list is saved under its new level.
        String currentPage = pages.get(endpoint);
        items = JsonParser.parseTags(currentPage);

        updateLevel(false);
        cacheItems();
        setupRecycler();
    }

    @Override
    public void onStatus(String status) {
        // Called from a tapped entry with its query, e.g. "?go=mamosta&id=12", which loadPage
        // appends to the endpoint.
        loadPage(status);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the shared URL on return, because ChannelAdapter keeps it in a public static
        // field that any caller can change.
        ChannelAdapter.setCurrentUrl(endpoint);
    }
}
