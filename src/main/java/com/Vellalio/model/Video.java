/*
 * Describes one video and derives its thumbnail address from the id.
 */
package com.Vellalio.model;

public class Video {
    private String title;
    private String videoId;
    private String note;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The id is concatenated into the URL as given; a null id puts the text null into it.
     */
    public String getThumbnailUrl() {
        return "http://img.youtube.com/vi/"+videoId+"/hqdefault.jpg";
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
