/*
 * Plays the live stream whose address comes from the shared MainActivity.appConfig, with a
 * MediaController for play and seek controls. MainActivity.onCreate must have run first, because
 * that is where appConfig is set.
 */
package com.Vellalio;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * The live TV screen: plays the configured stream.
 */
public class ActivityT extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t);
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // The address is trimmed before parsing, so whitespace around the setting never reaches
        // the player.
        videoView.setVideoURI(Uri.parse(MainActivity.appConfig.getStreamUrl().trim()));
        videoView.start();
    }
}
