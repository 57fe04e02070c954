/*
 * A player's batting figures in each of the four formats; a format may be missing.
 */
package com.telsavel.realscore.squad.model;

import com.google.gson.annotations.SerializedName;

public class Batting {
    @SerializedName("ODIs")
    private ODIs_ odis;
    @SerializedName("tests")
    private Tests_ tests;
    @SerializedName("T20Is")
    private T20Is_ t20is;
    @SerializedName("firstClass")
    private FirstClass_ firstClass;

    public ODIs_ getODIs() {
        return odis;
    }

    public Tests_ getTests() {
        return tests;
    }

    public T20Is_ getT20Is() {
        return t20is;
    }

    public FirstClass_ getFirstClass() {
        return firstClass;
    }
}
