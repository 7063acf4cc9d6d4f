/*
 * Tests JsonParser and PrayerDatabase without the server. It covers settings parsing with and
 * without a social array, list parsers given broken input, and prayer-time lookups for a date with
 * no row.
 */
package com.Vellalio;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.Vellalio.model.AppConfig;
import com.Vellalio.model.Category;
import com.Vellalio.model.SocialLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The rules that the screens rest on: parsing, the bundled configuration and the prayer-time lookups. */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void socialLinksKeepTheirColourAndUrlFromServerAndResources() {
        SocialLink fromServer = JsonParser.parseSettings(
                "{\"social\":[{\"title\":\"T\",\"color\":\"0088cc\",\"link\":\"https://t.example\"}]}", context).getSocialLinks().get(0);
        // The colour is kept as given, with no leading # added.
        assertEquals("0088cc", fromServer.getColor());
        assertEquals("https://t.example", fromServer.getUrl());

        // without a social array the bundled configuration is used
        AppConfig config = JsonParser.parseSettings("{\"about\":\"x\"}", context);
        assertEquals("3b5998", config.getSocialLinks().get(0).getColor());
        // getAbout returns the R.string.about resource here, not the document's "x".
        assertEquals(context.getString(R.string.about), config.getAbout());
    }

    @Test
    public void listParsersKeepWhatTheyReadBeforeAFault() {
        // The second section has no items, so only the first is kept. A cut-off array gives an
        // empty list. An object without an id gives "". start_time comes back converted, not as
        // "12:05".
        assertEquals(1, JsonParser.parseSections("[{\"title\":\"a\",\"items\":[]},{\"title\":\"b\"}]").size());
        assertEquals(0, JsonParser.parseTags("[{\"title\":").size());
        assertEquals("", JsonParser.extractYoutubeId("{}"));
        assertEquals("\u0661\u0662:\u06f0\u0665", JsonParser.parseEvents("[{\"start_time\":\"12:05\"}]").get(0).getStartTime());
    }

    @Test
    public void aDayWithoutARowGivesEmptyTimes() {
        PrayerDatabase database = new PrayerDatabase(context);
        database.ensureDatabase();
        // This lookup finds no row, yet five entries come back, each with its name and an empty
        // time. The lookup with "29" finds a row: the first entry's name differs, and the last
        // time is five characters long.
        ArrayList<Category> times = database.queryPrayerTimes("31", "2", "bang_1");
        assertEquals(5, times.size());
        assertEquals("\u0628\u0647\u200c\u06cc\u0627\u0646\u06cc", times.get(0).getName());
        assertEquals("", times.get(0).getDescription());
        ArrayList<Category> leapDay = database.queryPrayerTimes("29", "2", "bang_1");
        assertEquals("\u0639\u06cc\u0634\u0627", leapDay.get(0).getName());
        assertEquals(5, leapDay.get(4).getDescription().length());
    }
}
