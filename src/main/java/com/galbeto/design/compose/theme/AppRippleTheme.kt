package com.galbeto.design.compose.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

object AppRippleTheme : RippleTheme {
    private val lightRippleAlpha = RippleAlpha(0.08f, 0.12f, 0.08f, 0.12f)
    private val darkRippleAlpha = RippleAlpha(0.04f, 0.1f, 0.04f, 0.1f)
    private val mixedRippleAlpha = RippleAlpha(0.08f, 0.12f, 0.04f, 0.1f)

    /**
     * Any non-light palette gets mixedRippleAlpha regardless of color. Otherwise a luminance above
     * 0.5 picks lightRippleAlpha, and exactly 0.5 or below picks darkRippleAlpha.
     */
    private fun rippleAlphaFor(color: Color, isLight: Boolean): RippleAlpha =
        when {
            !isLight -> mixedRippleAlpha
            color.luminance() > 0.5f -> lightRippleAlpha
            else -> darkRippleAlpha
        }

    // Reads the same background color and isLight flag as rippleAlpha, so ripple color and alpha
    // follow the same inputs.
    @Composable
    override fun defaultColor(): Color =
        RippleTheme.defaultRippleColor(localBackgroundColor.current, AppTheme.colors.isLight)

    @Composable
    override fun rippleAlpha(): RippleAlpha =
        rippleAlphaFor(localBackgroundColor.current, AppTheme.colors.isLight)
}
