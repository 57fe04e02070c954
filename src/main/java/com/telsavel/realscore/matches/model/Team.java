/*
 * The two teams of a calendar entry, as parsed from its name.
 */
package com.telsavel.realscore.matches.model;

public class Team {
    private String team1;
    private String team2;

    public Team(String team1, String team2) {
        this.team1 = team1;
        this.team2 = team2;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }
}
