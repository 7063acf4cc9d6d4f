/*
 * Adds one button per social link from MainActivity.appConfig to the social layout, in the order
 * the links are stored.
 */
package com.Vellalio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Vellalio.model.SocialLink;
import com.Vellalio.view.CustomButtonHolder;

import java.util.ArrayList;

public class SocialFragment extends Fragment {

    View rootView;

    private void bindSocialLinks() {
        LinearLayout linear_social = (LinearLayout) rootView.findViewById(R.id.linear_social);
        ArrayList<SocialLink> socialLinks = MainActivity.appConfig.getSocialLinks();
        for (int i = 0; i < socialLinks.size(); i++) {
            SocialLink socialLink = socialLinks.get(i);
            CustomButtonHolder customButtonHolder = MainActivity.viewFactory.createCustomButton();
            customButtonHolder.bind(socialLink);
            // Copies the width and height already set on the button's view, so that view must
            // carry layout params. Side and bottom margins are 10 raw pixels, while the top margin
            // is 15 dp converted to pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    customButtonHolder.getView().getLayoutParams().width,
                    customButtonHolder.getView().getLayoutParams().height);
            params.setMargins(10, MainActivity.viewFactory.dpToPx(15.0F), 10, 10);
            linear_social.addView(customButtonHolder.getView(), params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.social_frag, container, false);
        bindSocialLinks();
        return rootView;
    }
}
