package com.galbeto.design.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The values that MobilePayTheme provides, read where a composable needs them.
 */
object AppTheme {
    val colors: MobilePayColorPalette
        @Composable
        @ReadOnlyComposable
        get() = LocalMobilePayColors.current

    val shapes: MobilePayShapes
        @Composable
        @ReadOnlyComposable
        get() = LocalShapes.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current
}
