/*
 * Bowling figures of one format, as strings.
 */
package com.telsavel.realscore.squad.model;

import com.google.gson.annotations.SerializedName;

/**
 * Base class of the four per-format bowling classes. Each figure is kept as the text that arrives,
 * with no number parsing. A key missing from the reply leaves its getter returning null.
 */
public class BowlingFigures {
    /**
     * Gson maps these JSON keys onto the fields, so a "5w" value of "2" is what get5w returns.
     */
    @SerializedName("5w")
    private String fiveWickets;
    @SerializedName("SR")
    private String strikeRate;
    @SerializedName("Econ")
    private String economy;
    @SerializedName("Ave")
    private String average;
    @SerializedName("Wkts")
    private String wickets;
    @SerializedName("Runs")
    private String runs;
    @SerializedName("Mat")
    private String matches;
    @SerializedName("Inns")
    private String innings;

    public String get5w() {
        return fiveWickets;
    }

    public String getSR() {
        return strikeRate;
    }

    public String getEcon() {
        return economy;
    }

    public String getAve() {
        return average;
    }

    public String getWkts() {
        return wickets;
    }

    public String getRuns() {
        return runs;
    }

    public String getMat() {
        return matches;
    }

    public String getInns() {
        return innings;
    }
}
