package com.Vellalio.model;

/**
 * Filled by AppConfig.load from a string array: item 0 is the title, item 1 the color and item 2
 * the url.
 */
public class SocialLink {

    private String title;
    private String url;
    private String color;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
