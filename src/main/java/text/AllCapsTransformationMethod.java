/*
 * Shows a view's text upper-cased using the locale taken at construction, while the underlying
 * text stays as set; focus changes have no effect.
 */
package text;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformationMethod implements TransformationMethod {
    private Locale locale;

    public AllCapsTransformationMethod(Context context) {
        // Read once, so a later locale change does not reach this instance.
        this.locale = context.getResources().getConfiguration().locale;
    }

    public CharSequence getTransformation(CharSequence charSequence, View view) {
        // Null text is returned as null.
        return charSequence != null ? charSequence.toString().toUpperCase(this.locale) : null;
    }

    public void onFocusChanged(View v, CharSequence charSequence, boolean focused, int direction, Rect bounds) {
    }
}
