/*
 * Replaces the text field's typeface once, at construction, with one of two shared typefaces from
 * AvatarColors, picking the bold one when the inflated typeface is already bold.
 */
package dk.lorbelio.p2p.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import dk.lorbelio.p2p.helper.AvatarColors;

public class EditTextStandard extends EditText {

    public EditTextStandard(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFont();
    }

    private void applyFont() {
        if (isInEditMode()) return;

        if (getTypeface() != null && getTypeface().isBold()) {
            this.setTypeface(AvatarColors.boldTypeface);
        } else {
            this.setTypeface(AvatarColors.regularTypeface);
        }
    }
}
