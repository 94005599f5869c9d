/* Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: a banner's size in dp. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * An anchored banner as wide as asked, about a sixth as high, between 50 and 90 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The context is ignored, unlike the SDK, which also uses the screen.
        return new AdSize(width, Math.max(50, Math.min(90, width / 6)));
    }
}
