/*
 * One calendar entry: the match's unique id (a number once its squads are announced), its name and
 * its date.
 */
package com.telsavel.realscore.matches.model;

import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("unique_id")
    private String uniqueId;
    private String name;
    private String date;

    public String getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
