/* Stand-in for the Tapdaq SDK, which no registry here serves: a loaded native ad, which only a test's fill brings. */
package com.tapdaq.sdk.adnetworks;

import android.content.Context;

public class TDMediatedNativeAd {
    private final String title;
    private final String body;

    public TDMediatedNativeAd(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    /**
     * A real SDK reports the impression to its network; the stand-in has none to report to.
     */
    public void trackImpression(Context context) {
    }
}
