/*
 * Wraps one inflated big-button layout so it can be filled from a SocialLink. The constructor
 * finds the button and makes it bold, and bind copies the link's title, color and URL onto it. A
 * click opens the stored URL through an ACTION_VIEW intent started from MainActivity.instance.
 */
package com.Vellalio.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.Vellalio.MainActivity;
import com.Vellalio.R;
import com.Vellalio.TypefaceProvider;
import com.Vellalio.model.SocialLink;

public class CustomButtonHolder {
    private Button button;
    private View view;
    private String url;
    /**
     * The listener reads url when the button is clicked, not when it is bound, so a later bind
     * changes where the same button leads.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            MainActivity.instance.startActivity(intent);
        }
    };
    public CustomButtonHolder(View view){
        this.view = view;
        button = (Button)view.findViewById(R.id.custom_big_button);
        button.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Bold));
    }

    public View getView() {
        return view;
    }

    public void bind(SocialLink link){
        button.setText(link.getTitle());
        // The color is stored without a leading "#", so "3B5998" becomes "#3B5998".
        // Color.parseColor throws IllegalArgumentException on text it cannot parse.
        button.setBackgroundColor(Color.parseColor("#"+link.getColor()));
        this.url = link.getUrl();
        button.setOnClickListener(clickListener);
    }
}
