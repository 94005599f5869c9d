/* Stand-in for Google's native ad templates (nativetemplates), which no registry here serves: the view that shows an AdMob native ad, here as a plain grey placeholder once it has one. */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends View {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The placeholder has no template to style.
     */
    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * The ad's content is ignored, while the real view shows its assets.
     */
    public void setNativeAd(NativeAd nativeAd) {
        setMinimumHeight((int) (100 * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.LTGRAY);
    }
}
