/*
 * A player's stats: the header fields and, under data, the batting and bowling figures.
 */
package com.telsavel.realscore.squad.model;

/**
 * With no SerializedName annotations, Gson matches these fields by their exact names. The reply's
 * keys must therefore read fullName, playingRole and so on.
 */
public class Match {
    private String fullName;
    private String playingRole;
    private String currentAge;
    private String battingStyle;
    private String bowlingStyle;
    private String imageURL;
    /**
     * Holds the nested batting and bowling figures, or null when the reply has no data object.
     */
    private Data data;

    public String getFullName() {
        return fullName;
    }

    public String getPlayingRole() {
        return playingRole;
    }

    public String getCurrentAge() {
        return currentAge;
    }

    public String getBattingStyle() {
        return battingStyle;
    }

    public String getBowlingStyle() {
        return bowlingStyle;
    }

    public String getImageURL() {
        return imageURL;
    }

    public Data getData() {
        return data;
    }
}
