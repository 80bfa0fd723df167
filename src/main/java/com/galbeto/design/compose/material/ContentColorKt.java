/*
 * Resolves the content color to draw on a given background color, preferring the pairing that the
 * current palette defines.
 */
package com.galbeto.design.compose.material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.b0_2;

import com.galbeto.design.compose.theme.AppTheme;
import com.galbeto.design.compose.theme.MobilePayColorsKt;

import org.jetbrains.annotations.Nullable;

public final class ContentColorKt {
    public static final long resolveContentColor(long color, @Nullable Composer composer, int changed) {
        // The palette is the one AppTheme reads through the composer, so the same background can
        // yield different content colors under different themes.
        long contentColorFor = MobilePayColorsKt.contentColorFor(AppTheme.INSTANCE.getColors(composer, 0), color);
        // Fall back to the ambient content color when the palette defines none
        if (contentColorFor != b0_2.b.e()) {
            return contentColorFor;
        }
        return composer.w(MobilePayColorsKt.getLocalContentColor()).u();
    }
}
