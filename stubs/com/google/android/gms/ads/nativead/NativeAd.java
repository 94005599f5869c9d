/* Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: a loaded native ad, which only a test's fill brings. */
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
