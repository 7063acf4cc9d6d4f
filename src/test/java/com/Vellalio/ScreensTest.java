/*
 * Checks the screens reached from the side menu against the local content server. Each menu entry
 * must open its fragment. The program table's date and order are checked, and the table must be
 * hidden when the server is down. The frequency, social and more screens are checked, and the view
 * count must be shown or stay hidden. show clicks a menu row as the ListView would, runs the
 * pending transaction and returns mainContent.
 */
package com.Vellalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreensTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View show(MainActivity activity, int position) {
        ListView menu = (ListView) activity.findViewById(R.id.menu_list);
        // performItemClick reaches the listener set in MainActivity, which calls showScreen. A new
        // row view from the adapter is passed as the clicked view.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        // commit only queues the replace; running it here makes the new fragment's views findable
        // at once.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.findViewById(R.id.mainContent);
    }

    @Test
    public void sideMenuOpensEachScreen() {
        MainActivity activity = start();
        ListView menu = (ListView) activity.findViewById(R.id.menu_list);
        Class<?>[] screens = {HomeFragment.class, ProgramFragment.class, CategoryFragment.class,
                FrequencyFragment.class, SocialFragment.class, MoreFragment.class};
        int[] labels = {R.string.menu_home, R.string.menu_program, R.string.menu_videos,
                R.string.menu_frequency, R.string.menu_social, R.string.menu_more};
        assertEquals(6, menu.getAdapter().getCount());
        // Runs from position 5 down to 0, checking each row's label before opening that screen.
        for (int i = 5; i >= 0; i--) {
            assertEquals(activity.getString(labels[i]), text(menu.getAdapter().getView(i, null, menu), R.id.title_item));
            show(activity, i);
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.mainContent);
            assertEquals(screens[i], shown.getClass());
        }
    }

    @Test
    public void programTableShowsTheDateAndItemsInServerOrder() {
        ViewGroup table = (ViewGroup) show(start(), 1).findViewById(R.id.linear_tv_program);
        // Row 0 is the date entry: a title ending with the table date in parentheses, in converted
        // digits. Rows 1 to 3 are the programmes in server order.
        assertTrue(text(table, R.id.title_program).endsWith("(" + PrayerDatabase.toPersianDigits("2026/12/16") + ")"));
        // Four children: the date entry and three programmes.
        assertEquals(4, table.getChildCount());
        assertEquals("\u0648\u0627\u0646\u06d5\u06cc \u0642\u0648\u0631\u0626\u0627\u0646", text(table.getChildAt(1), R.id.title_program));
        assertEquals(PrayerDatabase.toPersianDigits("19:30"), text(table.getChildAt(2), R.id.date_end));
        assertEquals(PrayerDatabase.toPersianDigits("20:00"), text(table.getChildAt(3), R.id.date_start));
    }

    @Test
    public void programTableIsHiddenWithOnlyTheDateEntry() {
        // With the server down, only the date entry is left, and the whole table is GONE.
        server.stop(0);
        View table = show(start(), 1).findViewById(R.id.linear_tv_program);
        assertEquals(View.GONE, table.getVisibility());
    }

    @Test
    public void frequencySocialAndMoreScreensShowTheSettings() {
        MainActivity activity = start();
        View frequency = show(activity, 3);
        assertEquals("Nilesat 201", text(frequency, R.id.title));
        assertEquals(activity.getString(R.string.label_frequency) + " 11766", text(frequency, R.id.frequncy));
        assertEquals(activity.getString(R.string.label_symbol_rate) + " 27500", text(frequency, R.id.symbl));
        assertEquals(activity.getString(R.string.label_polarity) + " H", text(frequency, R.id.polarity));

        ViewGroup social = (ViewGroup) show(activity, 4).findViewById(R.id.linear_social);
        // Three buttons are built from the social links. The second carries the colour 0088cc as
        // the opaque value 0xff0088cc.
        assertEquals(3, social.getChildCount());
        Button telegram = (Button) social.getChildAt(1);
        assertEquals("Telegram", telegram.getText().toString());
        assertEquals(0xff0088cc, ((ColorDrawable) telegram.getBackground()).getColor());
        // A click opens the link with ACTION_VIEW.
        telegram.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://telegram.example/kurdtv", open.getDataString());

        View more = show(activity, 5);
        // The more screen shows appConfig's about text, a description and a contact line holding
        // the server's address.
        assertEquals(MainActivity.appConfig.getAbout(), text(more, R.id.title));
        assertTrue(text(more, R.id.describe).startsWith("\u06cc\u0627\u0631\u0645\u06d5\u062a\u06cc"));
        assertTrue(text(more, R.id.contact).contains("info@kurdtv.example"));
    }

    @Test
    public void videoCountIsShownFromTheServer() {
        MainActivity activity = start();
        View count = activity.findViewById(R.id.view_count);
        // The count arrives after start, so the test waits for the view to become visible. The
        // text starts with the count in parentheses.
        waitFor(() -> count.getVisibility() == View.VISIBLE);
        assertTrue(text(count, R.id.view_count).startsWith("(1234) "));
    }

    @Test
    public void videoCountStaysHiddenWhenItsLoadFails() {
        // The launch loads succeed before the server stops, so only the count request made by
        // MainActivity fails. settle gives it time, and the view must stay GONE.
        Intent intent = launch();
        server.stop(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View count = activity.findViewById(R.id.view_count);
        settle(500);
        assertEquals(View.GONE, count.getVisibility());
    }
}
