package dk.lorbelio.p2p.widget.squareprogressbar;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * How a SquareProgressBar writes the progress as text: alignment, size in pixels, colour and
 * whether a percent sign follows the number.
 */
public class PercentStyle {

    private final Paint.Align align;
    private final float textSize;
    private final boolean percentSign;
    private int textColor = Color.BLACK;

    public PercentStyle(Paint.Align align, float textSize, boolean percentSign) {
        this.align = align;
        this.textSize = textSize;
        this.percentSign = percentSign;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isPercentSign() {
        return percentSign;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
