/*
 * Groups videos under a title.
 */
package com.Vellalio.model;

import java.util.ArrayList;

public class Playlist {
    private String title;
    private ArrayList<Video> videos;

    /**
     * Throws NullPointerException before setVideos is called, even though getVideoCount reports 0
     * then; check the count first.
     */
    public Video getVideo(int index) {
        return videos.get(index);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
    }

    public int getVideoCount() {
        return videos == null ? 0 : videos.size();
    }
}
