/*
 * A player in a squad: the pid that his stats are fetched by, and his name.
 */
package com.telsavel.realscore.squad.model;

public class Player {
    private int pid;
    private String name;

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }
}
