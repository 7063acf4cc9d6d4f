/*
 * Checks the home screen built from the local content server's documents. It covers the events
 * pager, the prayer-time pager against today's rows in the bundled bangbezh database, the video
 * rows and their thumbnails, the kept scroll position, and the two buttons that start
 * ShowerActivity and ActivityT. page asks a pager's adapter to instantiate a page into a throwaway
 * LinearLayout, so any page can be read without swiping. thumbnail finds a video's row by the view
 * tag that equals its id.
 */
package com.Vellalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.Vellalio.model.Category;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTest {

    private static View page(MainActivity activity, int pagerId, int position) {
        PagerAdapter adapter = ((ViewPager) activity.findViewById(pagerId)).getAdapter();
        // instantiateItem adds the page to the given container and returns it. A fresh container
        // keeps the pager's own children untouched.
        return (View) adapter.instantiateItem(new LinearLayout(activity), position);
    }

    private static ImageView thumbnail(MainActivity activity, String videoId) {
        return (ImageView) activity.findViewById(R.id.main).findViewWithTag(videoId).findViewById(R.id.vedio_thumbnail);
    }

    @Test
    public void homeShowsEventsPrayerTimesAndVideos() {
        MainActivity activity = start();

        // three events; the date entry has no page
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.view_program)).getAdapter().getCount());
        View event = page(activity, R.id.view_program, 0);
        assertEquals("\u067e\u0631\u0633\u06cc\u0627\u0631 \u0648 \u0648\u06d5\u06b5\u0627\u0645", ((TextView) event.findViewById(R.id.title_program)).getText().toString());
        // Start times are shown converted by PrayerDatabase.toPersianDigits.
        assertEquals(PrayerDatabase.toPersianDigits("20:00"), ((TextView) event.findViewById(R.id.date_start)).getText().toString());

        // today's times of the five cities, from the bundled database
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("bangbezh").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Pager position p is read from table tables[p], so page 0 uses bang_4. The page label
        // must equal Category.labelForIndex(p).
        String[] tables = {"bang_4", "bang_5", "bang_3", "bang_1", "bang_2"};
        // columns[i] is the cursor column for the i-th time shown on a page, so times appear in
        // the column order 6, 5, 4, 3, 1.
        int[] columns = {6, 5, 4, 3, 1};
        for (int p = 0; p < 5; p++) {
            View page = page(activity, R.id.view_time_azan, p);
            assertEquals(Category.labelForIndex(p), ((TextView) page.findViewById(R.id.title_azan)).getText().toString());
            // Column m is matched with getDatePart(1) and column d with getDatePart(0).
            Cursor row = db.rawQuery("SELECT * FROM " + tables[p] + " WHERE m=? AND d=?",
                    new String[]{PrayerDatabase.getDatePart(1), PrayerDatabase.getDatePart(0)});
            assertTrue(row.moveToFirst());
            ViewGroup times = (ViewGroup) page.findViewById(R.id.linear_time_azan);
            assertEquals(5, times.getChildCount());
            for (int i = 0; i < 5; i++) {
                String time = ((TextView) times.getChildAt(i).findViewById(R.id.pray_time)).getText().toString();
                assertEquals(PrayerDatabase.toPersianDigits(row.getString(columns[i])), time);
                // Also required to be non-empty, so empty strings on both sides cannot pass.
                assertNotEquals("", time);
            }
            row.close();
        }
        db.close();

        // two video rows with titles and thumbnails; vid003 has no image on the server
        LinearLayout main = (LinearLayout) activity.findViewById(R.id.main);
        assertEquals("\u0632\u06c6\u0631\u062a\u0631\u06cc\u0646 \u0628\u06cc\u0646\u0631\u0627\u0648",
                ((TextView) main.findViewWithTag("c1").findViewById(R.id.title_vedio_category)).getText().toString());
        // Row c0 holds three video entries.
        assertEquals(3, ((ViewGroup) main.findViewWithTag("c0").findViewById(R.id.l_vedio_view)).getChildCount());
        // vid003's thumbnail turns to the youtube drawable once its image fails. loading is the
        // placeholder until then, so vid001 is awaited until it leaves loading and must then not
        // be the fallback.
        waitFor(() -> shadowOf(thumbnail(activity, "vid003").getDrawable()).getCreatedFromResId() == R.drawable.youtube);
        waitFor(() -> shadowOf(thumbnail(activity, "vid001").getDrawable()).getCreatedFromResId() != R.drawable.loading);
        assertNotEquals(R.drawable.youtube, shadowOf(thumbnail(activity, "vid001").getDrawable()).getCreatedFromResId());
    }

    @Test
    public void scrollPositionIsKeptWhenHomeComesBack() {
        MainActivity activity = start();
        ((ScrollView) activity.findViewById(R.id.main_scroll)).scrollTo(0, 40);
        activity.showScreen(1);
        waitFor(() -> activity.findViewById(R.id.main_scroll) == null);
        activity.showScreen(0);
        waitFor(() -> activity.findViewById(R.id.main_scroll) != null
                && activity.findViewById(R.id.main_scroll).getScrollY() == 40);
    }

    @Test
    public void thumbnailOpensThePlayerWithItsVideo() {
        MainActivity activity = start();
        thumbnail(activity, "vid002").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("vid002", intent.getStringExtra("vedio_id"));
        ShowerActivity player = Robolectric.buildActivity(ShowerActivity.class, intent).setup().get();
        // The loaded id is read here as the player view's text.
        assertEquals("vid002", ((YouTubePlayerView) player.findViewById(R.id.youtube_player)).getText().toString());
    }

    @Test
    public void liveButtonPlaysTheConfiguredStream() {
        MainActivity activity = start();
        // The button starts ActivityT, which reads the stream address from the server's settings.
        activity.findViewById(R.id.custom_big_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityT.class.getName(), intent.getComponent().getClassName());
        ActivityT live = Robolectric.buildActivity(ActivityT.class, intent).setup().get();
        assertEquals("http://live.example/hls/kurdtv/live.m3u8",
                shadowOf((VideoView) live.findViewById(R.id.video_view)).getVideoURIString());
    }
}
