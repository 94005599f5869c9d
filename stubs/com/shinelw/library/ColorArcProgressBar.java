/* Stand-in for shinelw's ColorArcProgressBar, which no registry here serves: a small working view
 * that draws a 270-degree track and, over it, the part of the arc that the current value (0..100)
 * fills. */
package com.shinelw.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws only two fixed-colour arcs for a value out of 100, ignoring any XML attributes, unlike the
 * library view, which takes its colours and maximum from them.
 */
public class ColorArcProgressBar extends View {
    private static final float START_ANGLE = 135;
    private static final float FULL_SWEEP = 270;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float currentValue;

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 10 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{trackPaint, valuePaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        trackPaint.setColor(Color.parseColor("#3a4150"));
        valuePaint.setColor(Color.parseColor("#ff6800"));
    }

    public void setCurrentValues(float currentValue) {
        this.currentValue = currentValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = trackPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, START_ANGLE, FULL_SWEEP, false, trackPaint);
        canvas.drawArc(oval, START_ANGLE, FULL_SWEEP * currentValue / 100, false, valuePaint);
    }
}
