/*
 * Acts as a spacer whose height equals the top system window inset, usually the status bar, and
 * whose width is whatever the parent offers. The inset is recorded and consumed in
 * onApplyWindowInsets on API 21 and up; below that the height stays zero.
 */
package volume.sound.booster.equalizer;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

public class StatusBarView extends View {

    private int mStatusBarHeight;

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            mStatusBarHeight = insets.getSystemWindowInsetTop();
            insets = insets.consumeSystemWindowInsets();

        }
        return insets;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored in favour of the stored inset, which is zero until insets
        // have been applied.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
                mStatusBarHeight);
    }
}
