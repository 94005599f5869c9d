/* Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: a full-screen interstitial. Loads fail unless a test sets AdRequest.fill; a shown one
 * closes itself after AdRequest.SHOWN_MILLIS. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        AdRequest.answer(0, () -> {
            if (AdRequest.fill) {
                loadCallback.onAdLoaded(new InterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError("No fill for " + adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Unlike the SDK, this needs a callback set and shows again on a second call.
     */
    public void show(Activity activity) {
        AdRequest.answer(0, callback::onAdShowedFullScreenContent);
        AdRequest.answer(AdRequest.SHOWN_MILLIS, callback::onAdDismissedFullScreenContent);
    }
}
