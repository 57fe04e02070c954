/*
 * A player's bowling figures in each of the four formats; a format may be missing.
 */
package com.telsavel.realscore.squad.model;

import com.google.gson.annotations.SerializedName;

public class Bowling {
    @SerializedName("ODIs")
    private ODIs odis;
    @SerializedName("tests")
    private Tests tests;
    @SerializedName("T20Is")
    private T20Is t20is;
    @SerializedName("firstClass")
    private FirstClass firstClass;

    public ODIs getODIs() {
        return odis;
    }

    public Tests getTests() {
        return tests;
    }

    public T20Is getT20Is() {
        return t20is;
    }

    public FirstClass getFirstClass() {
        return firstClass;
    }
}
