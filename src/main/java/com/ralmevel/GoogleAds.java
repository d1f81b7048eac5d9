/*
 * Builds the interstitial ad with the fixed ad unit id. The ad is returned to the caller right
 * after its load begins.
 */
package com.ralmevel;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's interstitial ad.
 */
public class GoogleAds {
    // Placeholder ad unit, like the app id in MainActivity.
    private static final String ID_INTERSTITIAL = "ca-app-pub-0000000000000000/0000000000";

    /** Creates the interstitial for the app's ad unit and starts loading it. */
    public static InterstitialAd getIntersitial(Context context)
    {
        InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(ID_INTERSTITIAL);
        // Each call builds a separate ad object and starts its own request. The returned ad may
        // still be loading when the caller gets it.
        interstitial.loadAd(new AdRequest.Builder().build());
        return interstitial;
    }
}
