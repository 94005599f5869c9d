/* Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: an ad request. With no network and no inventory every request goes unfilled, and each
 * answer is posted to the main looper, as the SDK answers on the main thread. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    /**
     * Stand-in only: false, so every load fails. Only a test's own call sets it, to reach the
     * app's paths for a filled ad.
     */
    public static boolean fill = false;

    /**
     * How long a shown full-screen stand-in ad stays up before it closes itself, as a user would.
     */
    public static final long SHOWN_MILLIS = 5000;

    public static void answer(long delayMillis, Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
