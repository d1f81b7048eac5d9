// Stand-in for the Mobile Ads SDK, which no registry here serves: no ad is fetched, so the
// request carries nothing.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {
        /**
         * Ignores both arguments; the SDK keeps them.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
