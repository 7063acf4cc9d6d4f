package com.Vellalio.view;

/**
 * Holder that pairs a label with an icon's drawable resource id; they start as null and 0.
 */
public class IndexedLabel {
    private String label;
    private int icon;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
