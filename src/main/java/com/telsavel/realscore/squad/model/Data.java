/*
 * A player's batting and bowling figures.
 */
package com.telsavel.realscore.squad.model;

public class Data {
    private Batting batting;
    private Bowling bowling;

    public Batting getBatting() {
        return batting;
    }

    public Bowling getBowling() {
        return bowling;
    }
}
