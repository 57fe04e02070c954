/*
 * One available match, as the available-matches list gives it: its id and the two teams.
 */
package com.telsavel.realscore.matches.model;

public class Match {
    private int id;
    private String t1;
    private String t2;

    public int getId() {
        return id;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }
}
