/*
 * Stand-in for the ad service's full-screen ad, which can't be reached here: it loads at once, and
 * showing it logs its ad unit.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Nothing appears on screen, whereas the real ad opens full screen over the activity.
     */
    public void show() {
        Log.i("Ads", "interstitial " + adUnitId);
    }
}
