// Stand-in for the Google Mobile Ads SDK's AdRequest (the ad service is not rebuilt here).
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        /** Test devices only matter to the real ad service. */
        public Builder addTestDevice(String deviceId) {
            // This stub ignores the id, unlike the Mobile Ads SDK, which records it in the
            // request.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
