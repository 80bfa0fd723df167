/*
 * Supplies shared button defaults: fixed dimensions computed once in the static block, plus
 * composable helpers that resolve colors, a border and elevation from AppTheme. In each helper, a
 * bit set in defaults replaces the matching argument with a theme or fixed value, and a clear bit
 * keeps the caller's argument. Every helper brackets its work between composer.M and a closing
 * composer.I.
 */
package com.galbeto.design.compose.button;

import androidx.compose.foundation.e_2;
import androidx.compose.foundation.layout.a0_2;
import androidx.compose.foundation.layout.y_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.b0_2;

import com.galbeto.design.compose.material.ButtonColors;
import com.galbeto.design.compose.theme.AppTheme;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import y.g;

public final class ButtonDefaults {
    @NotNull
    public static final ButtonDefaults INSTANCE = new ButtonDefaults();
    private static final float horizontalPadding;
    private static final float verticalPadding;
    private static final float minWidth;
    private static final float maxWidth;
    private static final float minHeight;
    private static final float iconSize;
    private static final float iconSpacing;
    private static final float defaultElevation;
    @NotNull
    private static final a0_2 contentPadding;
    private static final float outlineWidth;

    private ButtonDefaults() {
    }

    static {
        // horizontal and vertical are kept in locals so contentPadding below reuses exactly the
        // values stored in horizontalPadding and verticalPadding.
        float horizontal = g.p(16);
        horizontalPadding = horizontal;
        float vertical = g.p(8);
        verticalPadding = vertical;
        minWidth = g.p(120);
        maxWidth = g.p(280);
        minHeight = g.p(40);
        iconSize = g.p(18);
        iconSpacing = g.p(8);
        defaultElevation = g.p(4);
        contentPadding = y_2.b(horizontal, vertical, horizontal, vertical);
        outlineWidth = g.p(2);
    }

    /**
     * Both states use outlineWidth and the same b0_2.k call with 1.0f and 14; only the source
     * color differs, theme primary when enabled and theme onError when disabled.
     */
    @NotNull
    public final androidx.compose.foundation.d_2 outlinedBorder(boolean enabled, @Nullable Composer composer, int changed) {
        androidx.compose.foundation.d_2 border;
        composer.M(-2018267253, "C(defaultOutlinedBorder)");
        float width = outlineWidth;
        if (enabled) {
            // Each branch passes its own key to composer.d and closes it with composer.I before
            // the method's final composer.I.
            composer.d(-2018267127);
            border = e_2.a(width, b0_2.k(AppTheme.INSTANCE.getColors(composer, 0).getPrimary(), 1.0f, 0.0f, 0.0f, 0.0f, 14, null));
            composer.I();
        } else {
            composer.d(-2018267042);
            border = e_2.a(width, b0_2.k(AppTheme.INSTANCE.getColors(composer, 0).getOnError(), 1.0f, 0.0f, 0.0f, 0.0f, 14, null));
            composer.I();
        }
        composer.I();
        return border;
    }

    @NotNull
    public final androidx.compose.material.ButtonColors primaryButtonColors(long backgroundColor, long disabledBackgroundColor, long contentColor, long disabledContentColor, @Nullable Composer composer, int changed, int defaults) {
        long primary;
        long onError;
        long onPrimary;
        long onError2;
        androidx.compose.material.ButtonColors colors;
        composer.M(717597118, "C(defaultPrimaryButtonColors)P(0:c#ui.graphics.Color,2:c#ui.graphics.Color,1:c#ui.graphics.Color,3:c#ui.graphics.Color)");
        // Bit 1 selects theme primary for the background, 2 theme onError for the disabled
        // background, 4 onPrimary for the content and 8 onError for the disabled content. Example:
        // defaults 5 takes the background and content from the theme and keeps both disabled
        // colors from the arguments.
        if ((defaults & 1) != 0) {
            primary = AppTheme.INSTANCE.getColors(composer, 0).getPrimary();
        } else {
            primary = backgroundColor;
        }
        if ((defaults & 2) != 0) {
            onError = AppTheme.INSTANCE.getColors(composer, 0).getOnError();
        } else {
            onError = disabledBackgroundColor;
        }
        if ((defaults & 4) != 0) {
            onPrimary = AppTheme.INSTANCE.getColors(composer, 0).getOnPrimary();
        } else {
            onPrimary = contentColor;
        }
        if ((defaults & 8) != 0) {
            onError2 = AppTheme.INSTANCE.getColors(composer, 0).getOnError();
        } else {
            onError2 = disabledContentColor;
        }
        // The resolved values go in as background, content, disabled background, disabled content,
        // which is not the order of the method's parameters.
        colors = new ButtonColors(primary, onPrimary, onError, onError2, null);
        composer.I();
        return colors;
    }

    @NotNull
    public final androidx.compose.material.ButtonColors secondaryButtonColors(long backgroundColor, long contentColor, long disabledContentColor, @Nullable Composer composer, int changed, int defaults) {
        long background;
        long primary;
        long onError;
        androidx.compose.material.ButtonColors colors;
        composer.M(691825773, "C(defaultSecondaryButtonColors)P(0:c#ui.graphics.Color,1:c#ui.graphics.Color,2:c#ui.graphics.Color)");
        // Bit 1 replaces the background with b0_2.b.d(), bit 2 takes the content from theme
        // primary and bit 4 takes the disabled content from theme onError.
        if ((defaults & 1) != 0) {
            background = b0_2.b.d();
        } else {
            background = backgroundColor;
        }
        if ((defaults & 2) != 0) {
            primary = AppTheme.INSTANCE.getColors(composer, 0).getPrimary();
        } else {
            primary = contentColor;
        }
        if ((defaults & 4) != 0) {
            onError = AppTheme.INSTANCE.getColors(composer, 0).getOnError();
        } else {
            onError = disabledContentColor;
        }
        // background fills both the first and third slots, the slots that primaryButtonColors
        // fills with background and disabled background.
        colors = new ButtonColors(background, primary, background, onError, null);
        composer.I();
        return colors;
    }

    @NotNull
    public final androidx.compose.material.ButtonElevation elevation(float elevation, float pressedElevation, float disabledElevation, @Nullable Composer composer, int changed, int defaults) {
        float resolvedElevation;
        float resolvedPressed;
        float resolvedDisabled;
        androidx.compose.material.ButtonElevation buttonElevation;
        composer.M(-391311108, "C(elevation)P(0:c#ui.unit.Dp,2:c#ui.unit.Dp,1:c#ui.unit.Dp)");
        // Bit 1 falls back to defaultElevation, and bits 2 and 4 fall back to a zero value for
        // pressed and disabled. Example: defaults 6 keeps the caller's resting elevation and
        // zeroes the other two.
        if ((defaults & 1) != 0) {
            resolvedElevation = getDefaultElevation();
        } else {
            resolvedElevation = elevation;
        }
        if ((defaults & 2) != 0) {
            resolvedPressed = g.p(0);
        } else {
            resolvedPressed = pressedElevation;
        }
        if ((defaults & 4) != 0) {
            resolvedDisabled = g.p(0);
        } else {
            resolvedDisabled = disabledElevation;
        }
        // The three masks together keep changed & 1022; for example, changed 1023 forwards 1022 |
        // 4096 = 5118. defaults is forwarded as 0.
        buttonElevation = androidx.compose.material.ButtonDefaults.a.b(resolvedElevation, resolvedPressed, resolvedDisabled, composer, (changed & 14) | 4096 | (changed & 112) | (changed & 896), 0);
        composer.I();
        return buttonElevation;
    }

    public final float getDefaultElevation() {
        return defaultElevation;
    }

    @NotNull
    public final a0_2 getContentPadding() {
        return contentPadding;
    }

    public final float getMinWidth() {
        return minWidth;
    }

    public final float getMaxWidth() {
        return maxWidth;
    }

    public final float getMinHeight() {
        return minHeight;
    }
}
