/*
 * Turns server JSON replies into model objects using org.json. The list parsers wrap the text with
 * ApiConfig's prefix and suffix, read the "data" array and copy fields one entry at a time; a
 * JSONException stops the loop and returns the entries built so far. parseSettings reads the raw
 * text and falls back to the stored AppConfig on any exception, and extractYoutubeId reads one
 * field from the raw text.
 */
package com.Vellalio;

import android.content.Context;

import com.Vellalio.model.AppConfig;
import com.Vellalio.model.Event;
import com.Vellalio.model.KeyValue;
import com.Vellalio.model.Playlist;
import com.Vellalio.model.SocialLink;
import com.Vellalio.model.Video;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    /**
     * Missing string fields become empty through optString, but a missing "social" array makes
     * length() throw, which the generic catch turns into the stored config. Either way a failure
     * discards the partly filled object, so the result is either fully parsed or loaded from
     * context.
     */
    public static AppConfig parseSettings(String json, Context context) {
        AppConfig appConfig = new AppConfig();
        ArrayList<SocialLink> socialLinks = new ArrayList<SocialLink>();
        try {
            JSONObject result = new JSONObject(json);
            JSONArray jsonArray = result.optJSONArray("social");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject link = jsonArray.getJSONObject(i);
                SocialLink socialLink = new SocialLink();
                socialLink.setTitle(link.optString("title"));
                // The url is read from "link".
                socialLink.setUrl(link.optString("link"));
                socialLink.setColor(link.optString("color"));
                socialLinks.add(socialLink);
            }
            appConfig.setSocialLinks(socialLinks);
            appConfig.setMoreAbout(result.optString("help"));
            appConfig.setContact(result.optString("contact"));
            appConfig.setAbout(result.optString("about"));
            appConfig.setFrequencyCount(result.optString("homeNumberView"));
            appConfig.setFrequencyTitle(result.optString("freqSat"));
            appConfig.setFrequency(result.optString("freqFreq"));
            appConfig.setSymbolRate(result.optString("freqSymbl"));
            appConfig.setPolarity(result.optString("freqPol"));
            appConfig.setStreamUrl(result.optString("liveStreaming"));
        } catch (JSONException e) {
            e.printStackTrace();
            appConfig = AppConfig.load(context);
        } catch (Exception e) {
            e.printStackTrace();
            appConfig = AppConfig.load(context);
        }
        return appConfig;
    }

    /**
     * parseEvents, parseSections and parseTags parse their reply through this, while parseSettings
     * and extractYoutubeId parse the text as given.
     */
    public static String wrapJson(String json) {
        return ApiConfig.jsonPrefix + json + ApiConfig.jsonSuffix;
    }

    public static ArrayList<Event> parseEvents(String json) {
        ArrayList<Event> events = new ArrayList<>();
        try {
            JSONObject result = new JSONObject(wrapJson(json));
            JSONArray jsonArray = result.optJSONArray("data");

            // Walks the array backwards, so the returned list is reversed: a server order A, B, C
            // comes back as C, B, A.
            for (int i = jsonArray.length() - 1; i > -1; i--) {
                JSONObject data = jsonArray.getJSONObject(i);

                Event event = new Event();
                event.setTitle(data.optString("name"));
                event.setTeacher(data.optString("mamosta"));
                event.setStartTime(PrayerDatabase.toPersianDigits(data.optString("start_time")));
                event.setEndTime(PrayerDatabase.toPersianDigits(data.optString("end_time")));
                events.add(event);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return events;
    }

    public static ArrayList<Playlist> parseSections(String json) {
        ArrayList<Playlist> sections = new ArrayList<Playlist>();
        try {
            JSONObject result = new JSONObject(wrapJson(json));
            JSONArray groups = result.optJSONArray("data");

            for (int i = 0; i < groups.length(); i++) {
                JSONObject g = groups.getJSONObject(i);
                Playlist c = new Playlist();
                ArrayList<Video> videos = new ArrayList<Video>();
                c.setTitle(g.optString("title"));
                // Unlike the optional reads, getJSONArray throws when a group has no "items",
                // ending the parse with only the earlier groups returned.
                JSONArray jsonArray = g.getJSONArray("items");
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject o = jsonArray.getJSONObject(j);
                    Video video = new Video();
                    video.setTitle(o.optString("title"));
                    video.setVideoId(o.optString("youtube"));
                    // The entry's "id" is kept as the video's note, alongside the "youtube" value
                    // stored as its video id.
                    video.setNote(o.optString("id"));
                    videos.add(video);
                }
                c.setVideos(videos);
                sections.add(c);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sections;
    }

    public static ArrayList<KeyValue> parseTags(String json) {
        ArrayList<KeyValue> kv = new ArrayList<>();
        try {
            JSONObject result = new JSONObject(wrapJson(json));
            JSONArray jsonArray = result.optJSONArray("data");
            // If getJSONObject fails on the third element, the first two pairs are still returned.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject data = jsonArray.getJSONObject(i);
                KeyValue keyValue = new KeyValue();
                keyValue.setName(data.optString("title"));
                keyValue.setValue(data.optString("tag"));
                kv.add(keyValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return kv;
    }

    public static String extractYoutubeId(String json) {
        String id = "";
        try {
            // getString throws when "youtube" is absent, and the id then stays at its initial
            // empty value.
            id = new JSONObject(json).getString("youtube");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return id;
    }
}
