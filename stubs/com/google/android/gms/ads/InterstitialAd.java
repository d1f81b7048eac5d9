// Stand-in for the Mobile Ads SDK, which no registry here serves: no ad is fetched, so no
// interstitial ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored; the SDK keeps the id.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
