// Stand-in for the Mobile Ads SDK, which no registry here serves: no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Nothing to set up: there is no ad server here. */
    public static void initialize(Context context, String applicationCode) {
    }
}
