package com.Vellalio.view;

/**
 * Holder that pairs a label with an index; they start as null and 0.
 */
public class IndexedLabel {
    private String label;
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
