/*
 * Holds one named entry with a description and supplies header labels for timetable pages by
 * index.
 */
package com.Vellalio.model;

public class Category {
    /**
     * TimetablePagerAdapter shows this as the column's name, and the description as its time text.
     */
    private String name;
    private String description;

    /**
     * Indices 0 through 4 each append their own suffix to a shared prefix; any other index,
     * negatives included, takes the default branch, which builds the same string as index 3. So a
     * sixth page, index 5, gets the same header as the fourth.
     */
    public static String labelForIndex(int index) {
        String label;
        switch (index) {
            case 0:
                label = "\u0643\u0627\u062a\u06cc \u0628\u0627\u0646\u06af \u0628\u0647\u200c\u067e\u06ce\u06cc \u0626\u0627\u0633\u06c6\u06cc \u0634\u0627\u0631\u06cc " + "\u0647\u0647\u200c\u06b5\u0647\u200c\u0628\u062c\u0647\u200c";
                break;
            case 1:
                label = "\u0643\u0627\u062a\u06cc \u0628\u0627\u0646\u06af \u0628\u0647\u200c\u067e\u06ce\u06cc \u0626\u0627\u0633\u06c6\u06cc \u0634\u0627\u0631\u06cc " + "\u062f\u0647\u06c6\u0643";
                break;
            case 2:
                label = "\u0643\u0627\u062a\u06cc \u0628\u0627\u0646\u06af \u0628\u0647\u200c\u067e\u06ce\u06cc \u0626\u0627\u0633\u06c6\u06cc \u0634\u0627\u0631\u06cc " + "\u0643\u0647\u200c\u0631\u0643\u0648\u0643";
                break;
            case 3:
                label = "\u0643\u0627\u062a\u06cc \u0628\u0627\u0646\u06af \u0628\u0647\u200c\u067e\u06ce\u06cc \u0626\u0627\u0633\u06c6\u06cc \u0634\u0627\u0631\u06cc " + "\u0633\u0644\u06ce\u0645\u0627\u0646\u06cc";
                break;
            case 4:
                label = "\u0643\u0627\u062a\u06cc \u0628\u0627\u0646\u06af \u0628\u0647\u200c\u067e\u06ce\u06cc \u0626\u0627\u0633\u06c6\u06cc \u0634\u0627\u0631\u06cc " + "\u0647\u0647\u200c\u0648\u0644\u06ce\u0631";
                break;
            default:
                label = "\u0643\u0627\u062a\u06cc \u0628\u0627\u0646\u06af \u0628\u0647\u200c\u067e\u06ce\u06cc \u0626\u0627\u0633\u06c6\u06cc \u0634\u0627\u0631\u06cc " + "\u0633\u0644\u06ce\u0645\u0627\u0646\u06cc";
        }
        return label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
