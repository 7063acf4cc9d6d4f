/*
 * Gathers the app's display settings into one object: load reads social links and text blocks from
 * Android resources, fills the broadcast details from constants and returns the filled instance,
 * while defaultSettings returns seed values keyed by LauncherScreen.settingKeys. Every value is
 * stored as a string, and the setters let load assemble the object field by field.
 */
package com.Vellalio.model;

import android.content.Context;

import com.Vellalio.LauncherScreen;
import com.Vellalio.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AppConfig {
    /**
     * Kept in the order load reads the social resource arrays.
     */
    private ArrayList<SocialLink> socialLinks;

    private String moreAbout;
    private String contact;
    private String about;

    private String frequencyCount;
    private String frequencyTitle;

    /**
     * Broadcast reception details, held as text rather than numbers.
     */
    private String frequency;
    private String symbolRate;
    private String polarity;

    private String streamUrl;

    /**
     * Each social array must hold at least three items in the order title, color, url, or the
     * lookup throws ArrayIndexOutOfBoundsException. The order of the resources array fixes the
     * order of the links.
     */
    public static AppConfig load(Context context) {
        AppConfig configuration = new AppConfig();

        ArrayList<SocialLink> socialLinks = new ArrayList<>();
        int[] resources = {
                R.array.social_fb,
                R.array.social_tel,
                R.array.social_youtube,
                R.array.social_extra
        };
        String[] values;
        SocialLink linkItem;
        // A new SocialLink per array keeps the entries independent; items beyond the third are
        // ignored.
        for (int i = 0; i < resources.length; i++) {
            linkItem = new SocialLink();
            values = context.getResources().getStringArray(resources[i]);
            linkItem.setTitle(values[0]);
            linkItem.setColor(values[1]);
            linkItem.setUrl(values[2]);
            socialLinks.add(linkItem);
        }
        configuration.setSocialLinks(socialLinks);

        // The three text blocks come straight from string resources, so they follow the device
        // locale.
        configuration.setMoreAbout(context.getString(R.string.more_about));
        configuration.setContact(context.getString(R.string.contact));
        configuration.setAbout(context.getString(R.string.about));

        configuration.setFrequencyCount("10");
        configuration.setFrequencyTitle(context.getString(R.string.freqncy_title));

        // The frequency, symbol rate and polarity are fixed here, not read from resources.
        configuration.setFrequency("12521");
        configuration.setSymbolRate("27500");
        configuration.setPolarity("V");
        // Like the broadcast values, the stream address is written in code rather than read from
        // resources.
        String streamUrl ="http://live.example/hls-live/livepkgr/_definst_/liveevent/LiveTv.m3u8\n";
        configuration.setStreamUrl(streamUrl);

        return configuration;
    }

    /**
     * Each call returns a new map, so a caller can change it without affecting later calls. Key 0
     * maps to an empty string, key 2 to an empty JSON array, and key 1 to a JSON array holding one
     * object with empty id, name and mamosta fields, a start_time of zeros and an empty end_time.
     * LauncherScreen.settingKeys must hold at least three keys.
     */
    public static HashMap<String, String> defaultSettings() {
        HashMap<String, String> settings = new HashMap<>();
        settings.put(LauncherScreen.settingKeys[0], "");
        settings.put(LauncherScreen.settingKeys[1], "[{\"id\":\"\",\"name\":\"\",\"mamosta\":\"\",\"start_time\":\"0000/00/00\",\"end_time\":\"\"}]");
        settings.put(LauncherScreen.settingKeys[2], "[]");
        return settings;
    }

    public ArrayList<SocialLink> getSocialLinks() {
        return socialLinks;
    }

    public void setSocialLinks(ArrayList<SocialLink> socialLinks) {
        this.socialLinks = socialLinks;
    }

    public String getMoreAbout() {
        return moreAbout;
    }

    public void setMoreAbout(String moreAbout) {
        this.moreAbout = moreAbout;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getFrequencyTitle() {
        return frequencyTitle;
    }

    public void setFrequencyCount(String frequencyCount) {
        this.frequencyCount = frequencyCount;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequencyTitle(String frequencyTitle) {
        this.frequencyTitle = frequencyTitle;
    }

    public String getSymbolRate() {
        return symbolRate;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getPolarity() {
        return polarity;
    }

    public void setSymbolRate(String symbolRate) {
        this.symbolRate = symbolRate;
    }

    public void setPolarity(String polarity) {
        this.polarity = polarity;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
