/*
 * One team's squad for a match.
 */
package com.telsavel.realscore.squad.model;

import java.util.List;

public class Squad {
    private String name;
    private List<Player> players;

    public String getName() {
        return name;
    }

    public List<Player> getPlayers() {
        return players;
    }
}
