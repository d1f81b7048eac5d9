// Stand-in for the Mobile Ads SDK, which no registry here serves: no ad is fetched.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
