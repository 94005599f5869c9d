/* Stand-in for the Tapdaq SDK, which no registry here serves: the banner view. It stays empty unless a test's fill lets it load, and then shows a plain
 * grey placeholder of the banner's height. */
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;

public class TMBannerAdView extends View {

    public TMBannerAdView(Context context) {
        super(context);
    }

    public void load(Activity activity, String placementId, TMBannerAdSizes size, TMAdListener listener) {
        Tapdaq.answer(0, () -> {
            if (Tapdaq.fill) {
                setMinimumHeight((int) (size.height * getResources().getDisplayMetrics().density));
                setBackgroundColor(Color.LTGRAY);
                listener.didLoad();
            } else {
                listener.didFailToLoad(Tapdaq.noFill(placementId));
            }
        });
    }
}
