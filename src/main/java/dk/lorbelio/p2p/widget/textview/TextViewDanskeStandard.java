/*
 * Sets the shared bold typeface, also requested with a BOLD style, when the inflated typeface is
 * bold, and the shared regular typeface otherwise, once at construction and never in the layout
 * editor.
 */
package dk.lorbelio.p2p.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import dk.lorbelio.p2p.helper.AvatarColors;

@Deprecated
public class TextViewDanskeStandard extends TextView {

    public TextViewDanskeStandard(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyStandardFont();
    }

    private void applyStandardFont() {
        if (isInEditMode()) return;

        if (getTypeface() != null && getTypeface().isBold()) {
            this.setTypeface(AvatarColors.boldTypeface, Typeface.BOLD);
        } else {
            this.setTypeface(AvatarColors.regularTypeface);
        }
    }
}
