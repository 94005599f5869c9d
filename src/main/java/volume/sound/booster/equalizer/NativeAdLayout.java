package volume.sound.booster.equalizer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd;

/**
 * Shows a Tapdaq native ad's title and text in the exit dialog's ad container.
 */
public class NativeAdLayout extends TextView {

    /**
     * Inflated from layout XML, so it needs this two-argument constructor.
     */
    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void populate(TDMediatedNativeAd ad) {
        // Title and body go on separate lines. A null title or body shows as the text "null", as
        // Java string concatenation gives.
        setText(ad.getTitle() + "\n" + ad.getBody());
    }
}
