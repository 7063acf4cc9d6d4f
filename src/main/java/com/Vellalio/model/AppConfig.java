package com.Vellalio.model;

import android.content.Context;

import com.Vellalio.LauncherScreen;
import com.Vellalio.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Settings assembled by load() from string resources and fixed values. Each call builds a new
 * instance.
 */
public class AppConfig {
    private ArrayList<SocialLink> socialLinks;

    private String moreAbout;
    private String contact;
    private String about;

    private String frequencyCount;
    private String frequencyTitle;

    private String channelId;
    private String playlistId;
    private String liveMarker;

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
        String[] vlaues;
        SocialLink linkItem;
        for (int i = 0; i < resources.length; i++) {
            linkItem = new SocialLink();
            vlaues = context.getResources().getStringArray(resources[i]);
            linkItem.setTitle(vlaues[0]);
            linkItem.setColor(vlaues[1]);
            linkItem.setUrl(vlaues[2]);
            socialLinks.add(linkItem);
        }
        configuration.setSocialLinks(socialLinks);

        configuration.setMoreAbout(context.getString(R.string.more_about));
        configuration.setContact(context.getString(R.string.contact));
        configuration.setAbout(context.getString(R.string.about));

        // The frequency count is stored as text and never parsed here.
        configuration.setFrequencyCount("10");
        configuration.setFrequencyTitle(context.getString(R.string.freqncy_title));

        // The channel, playlist and marker values are fixed here, not read from resources.
        configuration.setChannelId("12521");
        configuration.setPlaylistId("27500");
        configuration.setLiveMarker("V");
        String streamUrl ="http://live.example/hls-live/livepkgr/_definst_/liveevent/LiveTv.m3u8\n";
        configuration.setStreamUrl(streamUrl);

        return configuration;
    }

    /**
     * Defaults are keyed by position in LauncherScreen.settingKeys, which needs at least three
     * entries. The second holds a JSON array with one placeholder entry whose start_time is
     * 0000/00/00, and the third holds an empty JSON array. Each call returns a new map.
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

    public String getChannelId() {
        return channelId;
    }

    public void setFrequencyTitle(String frequencyTitle) {
        this.frequencyTitle = frequencyTitle;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getLiveMarker() {
        return liveMarker;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setLiveMarker(String liveMarker) {
        this.liveMarker = liveMarker;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
