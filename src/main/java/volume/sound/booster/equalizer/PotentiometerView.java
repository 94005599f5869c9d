/*
 * Draws a knob image rotated by a stored angle and turns it by touch: each move compares the
 * finger's bearing around the view centre with the previous one and steps the angle 3 degrees that
 * way, then redraws and reports progress to an optional listener. setProgress applies the reverse
 * mapping, redraws and does not notify.
 */
package volume.sound.booster.equalizer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.d.myapplication.R;

public class PotentiometerView extends ImageView {

    private PotentiometerListener listener;
    /**
     * Rotation in degrees; starting from zero, steps of 3 reach exactly -135 and 135, and the step
     * after either fails the range check.
     */
    private float angle =0.0f;
    /**
     * Bearing of the previous touch point, reset on each down event and replaced on every move.
     */
    private float theta_old = 0.0f;

    public PotentiometerView(Context context) {
        super(context);
        this.initialize();
    }

    public PotentiometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize();
    }

    public PotentiometerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initialize();
    }


    public void setPotentiometerListener(PotentiometerListener listener) {
        this.listener = listener;
    }


    //获取旋转角度，用于确定旋转方向
    private float getTheta(float x,float y) {
        // Bearing is taken from the view centre with y growing downward: a point right of centre
        // gives 0, below gives 90, and above gives -90, which is shifted to 270.
        float dx = x - (float) this.getWidth() / 2;
        float dy = y - (float) this.getHeight() / 2;
        float d = (float) Math.sqrt(dx * dx + dy * dy);
        float cx = dx / d;
        float cy = dy / d;
        float theta = (float) Math.atan2(cy, cx);
        theta *= 180 / Math.PI;
        if(theta<0){
            theta = 360 + theta;
        }
        return theta;
    }

    public void initialize() {
        this.setImageResource(R.drawable.ic_knob_needle);
        this.setOnTouchListener(new PotentiometerTouchListener());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    private void notifyListener(float angle) {
        if (this.listener != null) {
            // Angle -135 gives 0, angle 0 gives 499 after the int cast drops the .5 of 499.5, and
            // angle 135 gives about 999.
            int progress = (int)((angle + 135) * 3.7f);
            this.listener.onPotentiometerChanged(progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(this.angle, this.getWidth() / 2, this.getHeight() / 2);
        super.onDraw(canvas);
    }

    public void setProgress(int progress) {
        // Inverse of the listener mapping, e.g. progress 0 gives -135 and 999 gives 135.
        this.angle = progress / 3.7f - 135;
        invalidate();

    }

    /**
     * 0-270 -> -135 - 135
     * (angle + 135) * 3.7 = progress
     */

    class PotentiometerTouchListener implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent e) {
            float x = e.getX(0);
            float y = e.getY(0);
            float theta_new = getTheta(x, y);
            switch (e.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE: {
                    float da = theta_new - theta_old;   // 新角度与旧角度的差值
                    // Folds the difference into -180..180, so a move across 0/360 keeps its sign.
                    da = (da + 540) % 360 - 180;
                    // The reference moves even when the step below is rejected at a limit, so the
                    // next move is measured from here.
                    theta_old = theta_new;
                    // Only the sign of da counts, so each move event turns the knob exactly 3
                    // degrees however far the finger went; from bearing 350 to 10, da of -340
                    // folds to 20 and the angle rises by 3.
                    float newAngle = angle + (da > 0 ? 1:-1) * 3;
                    if (-136 <= newAngle && 136 >= newAngle) {
                        angle = newAngle;
                        invalidate();
                        notifyListener(angle);
                    }
                    break;
                }
                // A new gesture or a second finger resets the reference angle, so its first move
                // is not measured against an earlier touch.
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    theta_old = theta_new;
                    break;
            }
            // Consuming the down event keeps the following move events coming to this listener.
            return true;
        }
    }


    public interface PotentiometerListener {
        /**
         * 旋转角度改变时调用
         * @param progress 范围 0 - 1000
         */
        void onPotentiometerChanged(int progress);
    }
}
