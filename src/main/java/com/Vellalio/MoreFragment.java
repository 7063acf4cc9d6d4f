/*
 * Reads MainActivity.appConfig only while the view is being created, so a config that changes
 * later appears here only when the fragment builds its view again.
 */
package com.Vellalio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the about, help and contact texts from the shared app config in the Roman typeface.
 */
public class MoreFragment extends Fragment {
    View rootView;

    /**
     * Needs rootView already inflated and MainActivity.appConfig set; onCreateView calls it right
     * after inflating.
     */
    private void bindMoreInfo() {
        // The three text views are looked up inside linear_more, so their ids must sit under that
        // layout.
        LinearLayout linear_more = (LinearLayout) rootView.findViewById(R.id.linear_more);
        TextView title = (TextView) linear_more.findViewById(R.id.title);
        TextView moreAbout = (TextView) linear_more.findViewById(R.id.describe);
        TextView contact = (TextView) linear_more.findViewById(R.id.contact);

        // The view with id title receives the about text, and describe receives the moreAbout
        // text.
        title.setText(MainActivity.appConfig.getAbout());
        moreAbout.setText(MainActivity.appConfig.getMoreAbout());
        contact.setText(MainActivity.appConfig.getContact());

        title.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
        moreAbout.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
        contact.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in the field before bindMoreInfo runs, because that method reads rootView.
        // Passing false leaves attaching to the fragment, which adds the returned view itself.
        rootView = inflater.inflate(R.layout.more_frag, container, false);
        bindMoreInfo();
        return rootView;
    }

}
