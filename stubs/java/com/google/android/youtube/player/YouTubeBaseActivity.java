// Stand-in for the YouTube player library: the player needs the YouTube app, a device service
// that is not rebuilt here. The activity base class.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
