/*
 * Applies a font from the app's "fonts/" assets folder to a text span. Loaded typefaces are kept
 * in a static cache of up to 12 entries, keyed by path, so spans with the same path reuse one
 * typeface. Measuring and drawing set the same typeface and subpixel flag, so layout widths match
 * the drawn text.
 */
package dk.lorbelio.p2p.helper;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.collection.LruCache;

public class FontSpan extends MetricAffectingSpan {
    private static LruCache<String, Typeface> fontCache = new LruCache<String, Typeface>(12);

    private Typeface typeface = null;

    public FontSpan(Context context, String fontPath) {
        typeface = fontCache.get(fontPath);

        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                    String.format("fonts/%s", fontPath));

            fontCache.put(fontPath, typeface);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }


    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
