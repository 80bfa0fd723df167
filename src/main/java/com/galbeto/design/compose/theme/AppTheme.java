/*
 * Gives composables one place to read the current theme: colors, shapes and typography are each
 * whatever composer.w returns for their local, so the values follow what is provided further up.
 * changed is not read.
 */
package com.galbeto.design.compose.theme;

import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppTheme {
    @NotNull
    public static final AppTheme INSTANCE = new AppTheme();

    private AppTheme() {
    }

    @NotNull
    public final MobilePayColorPalette getColors(@Nullable Composer composer, int changed) {
        return composer.w(MobilePayColorsKt.getLocalMobilePayColors());
    }

    @NotNull
    public final MobilePayShapes getShapes(@Nullable Composer composer, int changed) {
        return composer.w(MobilePayShapesKt.getLocalShapes());
    }

    @NotNull
    public final Typography getTypography(@Nullable Composer composer, int changed) {
        return composer.w(TypographyDefaults.getLocalTypography());
    }
}
