/*
 * Assigns named color roles from ColorPalette swatches once, when this class is initialized, and
 * exposes most of them through getters. Each role is a plain copy of the swatch value taken at
 * that time, and the gradient is an ordered list of seven swatches.
 */
package com.galbeto.design.compose.theme;

import androidx.compose.ui.graphics.b0_2;
import androidx.compose.ui.graphics.d0_2;

import java.util.List;

import kotlin.collections.r_2;

import org.jetbrains.annotations.NotNull;

public final class ThemeDefaults {
    @NotNull
    public static final ThemeDefaults INSTANCE = new ThemeDefaults();
    private static final long accentColor;
    private static final long secondaryAccentColor;
    private static final long surfaceColor;
    private static final long whiteColor;
    private static final long disabledColor;
    private static final long hoverColor;
    @NotNull
    private static final List<b0_2> gradientColors;
    private static final long errorColor;
    private static final long borderColor;
    private static final long shadowColor;

    private ThemeDefaults() {
    }

    static {
        ColorPalette colorPalette = ColorPalette.INSTANCE;
        accentColor = colorPalette.getSwatch42();
        secondaryAccentColor = colorPalette.getSwatch43();
        surfaceColor = colorPalette.getSwatch9();
        // Not taken from ColorPalette; it is built here from the literal that ColorPalette also
        // uses for swatch36.
        whiteColor = d0_2.c(4294967295L);
        disabledColor = colorPalette.getSwatch4();
        hoverColor = colorPalette.getSwatch3();
        // Seven entries, each swatch wrapped with b0_2.g; the list order runs from swatch44 to
        // swatch50.
        gradientColors = r_2.o(new b0_2[]{b0_2.g(colorPalette.getSwatch44()), b0_2.g(colorPalette.getSwatch45()), b0_2.g(colorPalette.getSwatch46()), b0_2.g(colorPalette.getSwatch47()), b0_2.g(colorPalette.getSwatch48()), b0_2.g(colorPalette.getSwatch49()), b0_2.g(colorPalette.getSwatch50())});
        errorColor = colorPalette.getSwatch51();
        borderColor = colorPalette.getSwatch20();
        shadowColor = colorPalette.getSwatch36();
    }

    public final long getBorderColor() {
        return borderColor;
    }

    public final long getDisabledColor() {
        return disabledColor;
    }

    public final long getErrorColor() {
        return errorColor;
    }

    /**
     * Returns the same list instance on every call.
     */
    @NotNull
    public final List<b0_2> getGradientColors() {
        return gradientColors;
    }

    public final long getHoverColor() {
        return hoverColor;
    }

    public final long getShadowColor() {
        return shadowColor;
    }

    public final long getSurfaceColor() {
        return surfaceColor;
    }

    public final long getWhiteColor() {
        return whiteColor;
    }
}
