/*
 * Drives the category browser, menu position 2, against the local content server and checks its
 * navigation, its loading dialog and its error snackbar. A level of the hierarchy is read from the
 * RecyclerView's ChannelAdapter as the space-separated values of its KeyValue items, for example
 * "m12 c5". tap sends a down and then an up to an item's title and checks the card colour after
 * each. Loads are asynchronous, so each test waits on the main looper through waitFor.
 */
package com.Vellalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.Vellalio.model.KeyValue;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class BrowserTest extends AppTest {

    private static RecyclerView list(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    /** The tags of the list's items, space-separated. */
    private static String tags(MainActivity activity) {
        ChannelAdapter adapter = (ChannelAdapter) list(activity).getAdapter();
        StringBuilder tags = new StringBuilder();
        // A missing adapter or missing items give "", which is how the empty list after a
        // cancelled load reads.
        if (adapter != null && adapter.items != null)
            for (KeyValue item : adapter.items)
                tags.append(tags.length() == 0 ? "" : " ").append(item.getValue());
        return tags.toString();
    }

    /** Presses and releases an item's title, as a finger does; the card shows the pressed colour between. */
    private static void tap(MainActivity activity, int position) {
        // The holder exists only after the list has laid out that row, so the test waits for it
        // instead of failing while a level is still loading.
        waitFor(() -> list(activity).findViewHolderForAdapterPosition(position) != null);
        CardView card = (CardView) list(activity).findViewHolderForAdapterPosition(position).itemView;
        View title = card.findViewById(R.id.title_content);
        // The down and up events are built with all times and coordinates zero and are sent to the
        // title view, not to the card.
        title.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Between down and up the card must show item_pressed. After up it must be back to
        // item_normal.
        assertEquals(activity.getResources().getColor(R.color.item_pressed), card.getCardBackgroundColor().getDefaultColor());
        title.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(activity.getResources().getColor(R.color.item_normal), card.getCardBackgroundColor().getDefaultColor());
    }

    private static MainActivity openBrowser() {
        MainActivity activity = start();
        // Position 2 is CategoryFragment in showScreen's array. commit only queues the replace, so
        // executePendingTransactions is needed before the browser's views can be found.
        activity.showScreen(2);
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    private static String snackbarText(MainActivity activity) {
        TextView text = (TextView) activity.findViewById(R.id.snackbar_text);
        // Gives null when no snackbar is on screen, so callers compare with the expected text
        // first.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void browserGoesDownToAVideoAndBackUp() {
        MainActivity activity = openBrowser();
        View back = activity.findViewById(R.id.back_button);
        // Once the top level has loaded, the progress dialog must be closed and the back button
        // hidden.
        waitFor(() -> tags(activity).equals("m12 c5"));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(View.GONE, back.getVisibility());

        // Each tap on position 0 moves one level down: "m12 c5" becomes "c5 a8", then "a7 a8". The
        // back button is visible from the first level below the top.
        tap(activity, 0);
        waitFor(() -> tags(activity).equals("c5 a8"));
        assertEquals(View.VISIBLE, back.getVisibility());
        tap(activity, 0);
        waitFor(() -> tags(activity).equals("a7 a8"));
        // At the "a7 a8" level, the tap starts the player instead of loading a level, and the
        // extra names vid007.
        tap(activity, 0);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("vid007", shadowOf(activity).getNextStartedActivity().getStringExtra("vedio_id"));

        // The back button and onBackPressed each undo one level, and the tags are checked without
        // waiting, so earlier levels come back without a new load.
        back.performClick();
        assertEquals("c5 a8", tags(activity));
        activity.onBackPressed();
        assertEquals("m12 c5", tags(activity));
        assertEquals(View.GONE, back.getVisibility());
        // At the top level, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnTheProgressDialogCancelsAndRetryLoadsAgain() {
        // Back on the progress dialog cancels the load. The list stays empty, and a wait_msg
        // snackbar offers a retry whose action reopens the dialog and loads the top level.
        MainActivity activity = openBrowser();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        // Leaves time for a late response, so the empty list shows that the cancelled load's
        // result is dropped.
        settle(300);
        assertEquals("", tags(activity));
        assertEquals(activity.getString(R.string.wait_msg), snackbarText(activity));

        activity.findViewById(R.id.snackbar_action).performClick();
        assertTrue(dialog.isShowing());
        waitFor(() -> tags(activity).equals("m12 c5"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedLoadsShowTheErrorSnackbar() {
        MainActivity activity = openBrowser();
        waitFor(() -> tags(activity).equals("m12 c5"));
        tap(activity, 0);
        waitFor(() -> tags(activity).equals("c5 a8"));
        // With the server stopped, the next level's load fails while "c5 a8" stays on screen.
        server.stop(0);

        // The failing load shows error_msg in a snackbar and does not leave the progress dialog
        // open.
        tap(activity, 1);
        waitFor(() -> activity.getString(R.string.error_msg).equals(snackbarText(activity)));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // A second failure is checked through the fragment's errorSnackbar field, shown or queued.
        // The list must still hold "c5 a8" afterwards.
        CategoryFragment browser = (CategoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainContent);
        tap(activity, 0);
        waitFor(() -> browser.errorSnackbar != null && browser.errorSnackbar.isShownOrQueued());
        assertEquals(activity.getString(R.string.error_msg),
                ((TextView) browser.errorSnackbar.getView().findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals("c5 a8", tags(activity));
    }
}
