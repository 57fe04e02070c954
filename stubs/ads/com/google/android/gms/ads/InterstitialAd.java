/*
 * Stand-in for the ad service's full-screen ad (no ad service here): it takes a unit id, a
 * request and a listener, but no ad ever loads, so isLoaded() stays false and show() shows none.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
