/*
 * Defines the default font family and a typography composition local, plus a helper that sets a
 * font family only where a style has none.
 */
package com.galbeto.design.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.galbeto.design.R

val DefaultFontFamily = FontFamily(
	Font(R.font.m_regular_blue, FontWeight.Normal),
	Font(R.font.m_medium_black, FontWeight.Medium)
)

/**
 * When no value is provided, reads of this local get a default Typography().
 */
val LocalTypography = staticCompositionLocalOf { Typography() }

internal fun TextStyle.applyDefaultFontFamily(
	defaultFontFamily: FontFamily
): TextStyle =
	withFontFamilyIfUnset(defaultFontFamily)

/**
 * Returns the same instance when a family is already set, so an explicit family is never replaced.
 */
private fun TextStyle.withFontFamilyIfUnset(
	defaultFontFamily: FontFamily
): TextStyle =
	if (fontFamily != null) this else copy(fontFamily = defaultFontFamily)
