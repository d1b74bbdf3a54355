// Stand-in for the Google Mobile Ads SDK's AdSize (the ad service is not rebuilt here).
package com.google.android.gms.ads;

public final class AdSize {
    /** The fixed 320x50 banner. */
    public static final AdSize BANNER = new AdSize();
    /** Full screen width by a height that depends on the screen. */
    public static final AdSize SMART_BANNER = new AdSize();

    /**
     * Sizes here carry no width or height, unlike the SDK's AdSize.
     */
    private AdSize() {
    }
}
