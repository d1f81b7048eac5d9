// Stand-in for the ad consent library, which no registry here serves: no ad server is reached.
// The status is the one last chosen on this device, UNKNOWN until one is chosen.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        // Returns a new object on each call, where the library keeps one shared instance.
        return new ConsentInformation(context);
    }

    /** Answers on the main thread, after the caller returns, as a server's answer would. */
    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // publisherIds is ignored, and the failure callback never runs.
                listener.onConsentInfoUpdated(getConsentStatus());
            }
        });
    }

    /** No server tells the location here, so it is unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString("status", ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("status", status.name()).apply();
    }
}
