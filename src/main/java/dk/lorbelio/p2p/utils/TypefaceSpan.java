package dk.lorbelio.p2p.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * TypefaceSpan is a typeface span that allows to set a custom typeface on a selected text.
 *
 */
public class TypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    /**
     * Creates a span applying the given typeface.
     */
    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    private void applyTypeface(Paint paint) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Styles the old paint had but the new typeface lacks are faked. For example, old bold
        // with a regular typeface gives fake = BOLD.
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // A negative skew slants glyphs right to mimic italic.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }

    /**
     * Applied for both measuring and drawing, so measured widths match the drawn glyphs.
     */
    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applyTypeface(textPaint);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        applyTypeface(tp);
    }
}
