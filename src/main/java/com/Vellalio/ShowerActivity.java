/*
 * Plays one YouTube video. onCreate initializes the player view with ApiConfig.youtubeApiKey and
 * this activity as listener. Once initialization succeeds, the id in the "vedio_id" extra is
 * loaded. getPlayer hands the same view to the YoutubePlayerActivity base.
 */
package com.Vellalio;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the YouTube video whose id comes in the "vedio_id" extra.
 */
public class ShowerActivity extends YoutubePlayerActivity {
    private YouTubePlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shower);
        playerView = (YouTubePlayerView) findViewById(R.id.youtube_player);
        playerView.initialize(ApiConfig.youtubeApiKey, this);
    }

    @Override
    protected YouTubePlayer.Provider getPlayer() {
        return playerView;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player already holds its video, so calling loadVideo again would restart it
        // from the beginning.
        if (!wasRestored)
            player.loadVideo(getIntent().getStringExtra("vedio_id"));
    }
}
