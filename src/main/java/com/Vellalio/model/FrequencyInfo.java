/*
 * Holds the four reception strings: title, frequency, symbol rate and polarity. MainActivity
 * builds it once from appConfig, and FrequencyFragment displays it. It has no setters, so the
 * values never change after construction.
 */
package com.Vellalio.model;

/**
 * The satellite reception data that FrequencyFragment shows.
 */
public class FrequencyInfo {
    private String title;
    private String frequency;
    private String symbolRate;
    private String polarity;

    /**
     * Values are stored exactly as given, for example frequency "11766", with no parsing or
     * checking, and null is kept as null.
     */
    public FrequencyInfo(String title, String frequency, String symbolRate, String polarity) {
        this.title = title;
        this.frequency = frequency;
        this.symbolRate = symbolRate;
        this.polarity = polarity;
    }

    public String getTitle() {
        return title;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getSymbolRate() {
        return symbolRate;
    }

    public String getPolarity() {
        return polarity;
    }
}
