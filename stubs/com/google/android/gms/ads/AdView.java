/*
 * Stand-in for the ad service's banner, which can't be reached here: a plain solid bar where the ad
 * would be.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void loadAd(AdRequest request) {
        // Only logs; the real banner fetches and draws an ad.
        Log.i("Ads", "banner loaded");
    }
}
