package com.galbeto.design.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Named theme colors taken from ColorPalette once, when the object is first used.
 */
object ThemeDefaults {
    private val accentColor = ColorPalette.swatch42
    private val secondaryAccentColor = ColorPalette.swatch43
    val surfaceColor = ColorPalette.swatch9
    val whiteColor = Color(0xFFFFFFFF)
    val disabledColor = ColorPalette.swatch4
    val hoverColor = ColorPalette.swatch3

    /**
     * Seven entries, swatches 44 through 50, kept in this order.
     */
    val gradientColors = listOf(
        ColorPalette.swatch44,
        ColorPalette.swatch45,
        ColorPalette.swatch46,
        ColorPalette.swatch47,
        ColorPalette.swatch48,
        ColorPalette.swatch49,
        ColorPalette.swatch50,
    )
    val errorColor = ColorPalette.swatch51
    val borderColor = ColorPalette.swatch20
    val shadowColor = ColorPalette.swatch36
}
