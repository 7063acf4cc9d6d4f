// Stand-in for the YouTube player library: why an initialization failed.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
