/*
 * Base for activities hosting a YouTube player: subclasses supply the player provider,
 * initialization failures are ignored, and onActivityResult can re-run initialization with
 * ApiConfig.youtubeApiKey.
 */
package com.Vellalio;

import android.content.Intent;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

public abstract class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Supplies the provider that onActivityResult initializes again, with this activity as the
     * listener.
     */
    protected abstract YouTubePlayer.Provider getPlayer();

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 initializes the player again
        if (requestCode == 1) {
            getPlayer().initialize(ApiConfig.youtubeApiKey, this);
        }
    }
}
