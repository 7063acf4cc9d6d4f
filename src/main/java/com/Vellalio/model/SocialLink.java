package com.Vellalio.model;

/**
 * Filled by AppConfig.load from a string array: item 0 is the title, item 1 the type and item 2
 * the url.
 */
public class SocialLink {

    private String title;
    private String url;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
