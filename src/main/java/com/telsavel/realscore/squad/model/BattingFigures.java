/*
 * Batting figures of one format, as strings.
 */
package com.telsavel.realscore.squad.model;

import com.google.gson.annotations.SerializedName;

/**
 * Base class of the four per-format batting classes. Gson fills each field from its SerializedName
 * key, and a key absent from the JSON leaves its getter returning null.
 */
public class BattingFigures {
    /**
     * JSON keys such as 50 and 100 cannot be Java names, so they are mapped onto named fields.
     */
    @SerializedName("50")
    private String fifties;
    @SerializedName("100")
    private String hundreds;
    @SerializedName("HS")
    private String highScore;
    @SerializedName("Ave")
    private String average;
    @SerializedName("Runs")
    private String runs;
    @SerializedName("Inns")
    private String innings;

    public String get50() {
        return fifties;
    }

    public String get100() {
        return hundreds;
    }

    public String getHS() {
        return highScore;
    }

    public String getAve() {
        return average;
    }

    public String getRuns() {
        return runs;
    }

    public String getInns() {
        return innings;
    }
}
