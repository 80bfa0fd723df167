package com.gitonway.countzero;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for TimelyView of CountZero (com.gitonway.countzero, not served by the registry): shows
 * one number and, once started, counts it down by one each second until it reaches zero.
 */
public class TimelyView extends View {

    private static final long TICK_MILLIS = 1000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (number > 0) {
                number--;
                invalidate();
                if (number > 0) {
                    postDelayed(this, TICK_MILLIS);
                }
            }
        }
    };

    public TimelyView(Context context) {
        this(context, null);
    }

    public TimelyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setFromNumber(int number) {
        removeCallbacks(tick);
        this.number = number;
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Starts counting down from the number set last. */
    public void start() {
        removeCallbacks(tick);
        postDelayed(tick, TICK_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        paint.setTextSize(height * 0.8f);
        float x = getPaddingLeft() + width / 2f;
        float y = getPaddingTop() + height / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(String.valueOf(number), x, y, paint);
    }
}
