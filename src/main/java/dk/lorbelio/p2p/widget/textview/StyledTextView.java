/*
 * Applies the shared regular typeface from AvatarColors at construction and carries over a bold or
 * italic style from the inflated typeface; bold wins when both are set, because it is checked
 * first.
 */
package dk.lorbelio.p2p.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import dk.lorbelio.p2p.helper.AvatarColors;

@Deprecated
public class StyledTextView extends TextView {

    public StyledTextView(Context context) {
        super(context);

        applyTypeface();
    }

    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyTypeface();
    }

    private void applyTypeface() {
        // In the layout editor the inflated typeface is kept as is.
        if (isInEditMode()) return;

        if (getTypeface() != null && getTypeface().isBold()) {
            this.setTypeface(AvatarColors.regularTypeface, Typeface.BOLD);
        } else if (getTypeface() != null && getTypeface().isItalic()) {
            this.setTypeface(AvatarColors.regularTypeface, Typeface.ITALIC);
        } else {
            this.setTypeface(AvatarColors.regularTypeface);
        }
    }
}
