/*
 * Forces the shared bold typeface from AvatarColors onto the text view at construction, whatever
 * typeface the layout gave it, except in the layout editor.
 */
package dk.lorbelio.p2p.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import dk.lorbelio.p2p.helper.AvatarColors;

@Deprecated
public class TextViewDanskeHeadline extends TextView {

    public TextViewDanskeHeadline(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyHeadlineFont();
    }

    private void applyHeadlineFont() {
        if (isInEditMode()) return;

        this.setTypeface(AvatarColors.boldTypeface);
    }
}
