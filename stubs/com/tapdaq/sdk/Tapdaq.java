/* Stand-in for the Tapdaq SDK, which no registry here serves: the mediation SDK itself. Initialising succeeds; with no network and no inventory every
 * load fails, unless a test sets fill. Each answer is posted to the main looper, and a shown video
 * closes itself after SHOWN_MILLIS, as a user would close it. */
package com.tapdaq.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;

import java.util.HashSet;
import java.util.Set;

public class Tapdaq {
    /**
     * Stand-in only: false, so every load fails. Only a test's own call sets it.
     */
    public static boolean fill = false;
    public static final long SHOWN_MILLIS = 5000;

    private static final Tapdaq instance = new Tapdaq();
    private final TapdaqConfig config = new TapdaqConfig();
    private final Set<String> readyVideos = new HashSet<>();

    public static Tapdaq getInstance() {
        return instance;
    }

    static void answer(long delayMillis, Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }

    static TMAdError noFill(String placementId) {
        return new TMAdError("No fill for " + placementId);
    }

    public TapdaqConfig config() {
        return config;
    }

    /**
     * The credentials and config are ignored and success is certain, whereas the real SDK checks
     * them with its server.
     */
    public void initialize(Activity activity, String appId, String clientKey, TapdaqConfig config, TMInitListener listener) {
        answer(0, listener::didInitialise);
    }

    public void loadVideo(Activity activity, String placementId, TMAdListener listener) {
        answer(0, () -> {
            if (fill) {
                readyVideos.add(placementId);
                listener.didLoad();
            } else {
                listener.didFailToLoad(noFill(placementId));
            }
        });
    }

    public boolean isVideoReady(Activity activity, String placementId) {
        return fill && readyVideos.contains(placementId);
    }

    public void showVideo(Activity activity, String placementId, TMAdListener listener) {
        if (!readyVideos.remove(placementId)) {
            answer(0, () -> listener.didFailToDisplay(new TMAdError("No video ready for " + placementId)));
            return;
        }
        answer(0, listener::didDisplay);
        answer(SHOWN_MILLIS, listener::didClose);
    }

    public void loadMediatedNativeAd(Activity activity, String placementId, TMAdListener listener) {
        answer(0, () -> {
            if (fill) {
                listener.didLoad(new TDMediatedNativeAd("Ad", "Sponsored: " + placementId));
            } else {
                listener.didFailToLoad(noFill(placementId));
            }
        });
    }
}
