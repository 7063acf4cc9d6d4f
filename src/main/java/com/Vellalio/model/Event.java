package com.Vellalio.model;

/**
 * Shown by InfoPagerAdapter: subtitle as teacher, detail as start date and note as end date. An
 * empty detail or note hides that row.
 */
public class Event {
    private String title;
    private String subtitle;
    private String detail;
    private String note;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
