/*
 * Checks that ShowerActivity loads the id from its "vedio_id" extra, and that an activity result
 * initializes the player again only for request code 1.
 */
package com.Vellalio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Test
    public void playerLoadsTheGivenVideoAndRequestCodeOneInitializesAgain() {
        Intent intent = new Intent().putExtra("vedio_id", "abc123");
        ShowerActivity activity = Robolectric.buildActivity(ShowerActivity.class, intent).setup().get();
        TextView player = (TextView) activity.findViewById(R.id.youtube_player);
        assertEquals("abc123", player.getText().toString());

        // The text is cleared so that a new load shows up. Code 2 leaves it empty, and code 1
        // loads "abc123" again.
        player.setText("");
        shadowOf(activity).callOnActivityResult(2, Activity.RESULT_OK, null);
        assertEquals("", player.getText().toString());
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("abc123", player.getText().toString());
    }
}
