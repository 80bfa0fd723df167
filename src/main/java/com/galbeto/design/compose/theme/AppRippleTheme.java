/*
 * Supplies the app's ripple color and ripple alpha, both derived from the color read for
 * LocalBackgroundColor and from the palette's isLight flag.
 */
package com.galbeto.design.compose.theme;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.d0_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppRippleTheme implements RippleTheme {
    @NotNull
    public static final AppRippleTheme INSTANCE = new AppRippleTheme();
    @NotNull
    private static final RippleAlpha lightRippleAlpha = new RippleAlpha(0.08f, 0.12f, 0.08f, 0.12f);
    @NotNull
    private static final RippleAlpha darkRippleAlpha = new RippleAlpha(0.04f, 0.1f, 0.04f, 0.1f);
    /**
     * Combines the first two values of lightRippleAlpha with the last two of darkRippleAlpha.
     */
    @NotNull
    private static final RippleAlpha mixedRippleAlpha = new RippleAlpha(0.08f, 0.12f, 0.04f, 0.1f);

    private AppRippleTheme() {
    }

    /**
     * When isLight is false the result is always mixedRippleAlpha; otherwise d0_2.g of the
     * background must be strictly above 0.5 for lightRippleAlpha, and anything else gives
     * darkRippleAlpha. Example: a light palette with a value of exactly 0.5 gets darkRippleAlpha.
     */
    private final RippleAlpha rippleAlphaFor(long color, boolean isLight) {
        if (!isLight) {
            return mixedRippleAlpha;
        }
        if (d0_2.g(color) > 0.5d) {
            return lightRippleAlpha;
        }
        return darkRippleAlpha;
    }

    @Override // androidx.compose.material.ripple.RippleTheme
    public long a(@Nullable Composer composer, int changed) {
        composer.M(-1326030369, "C(defaultColor)");
        // The color choice is delegated to RippleTheme.a.b with the same two inputs that b uses to
        // pick the alpha.
        long color = RippleTheme.a.b(composer.w(MobilePayColorsKt.getLocalBackgroundColor()).u(), AppTheme.INSTANCE.getColors(composer, 0).isLight());
        composer.I();
        return color;
    }

    @Override // androidx.compose.material.ripple.RippleTheme
    @NotNull
    public RippleAlpha b(@Nullable Composer composer, int changed) {
        composer.M(-738888856, "C(rippleAlpha)");
        RippleAlpha rippleAlpha = rippleAlphaFor(composer.w(MobilePayColorsKt.getLocalBackgroundColor()).u(), AppTheme.INSTANCE.getColors(composer, 0).isLight());
        composer.I();
        return rippleAlpha;
    }
}
