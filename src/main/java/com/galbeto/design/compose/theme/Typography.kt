/*
 * Groups the eight text styles the theme hands out, from a 40sp amount down to a 12sp small style.
 * The secondary constructor supplies sizes and weights, and gives the default font family to each
 * style that has none.
 */
package com.galbeto.design.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The primary constructor stores the styles as given, with no font-family defaulting.
 */
data class Typography(
	val amount: TextStyle,
	val title: TextStyle,
	val headline: TextStyle,
	val body: TextStyle,
	val caption: TextStyle,
	val small: TextStyle,
	val button: TextStyle,
	val toolbar: TextStyle
) {

	/**
	 * Every parameter has a default, so Typography() resolves here. A style passed with its own
	 * fontFamily keeps it; only styles whose fontFamily is null get defaultFontFamily.
	 */
	constructor(
		defaultFontFamily: FontFamily = DefaultFontFamily,
		amount: TextStyle = TextStyle(
			fontSize = 40.sp
		),
		title: TextStyle = TextStyle(
			fontSize = 20.sp
		),
		headline: TextStyle = TextStyle(
			fontSize = 18.sp
		),
		body: TextStyle = TextStyle(
			fontSize = 16.sp
		),
		caption: TextStyle = TextStyle(
			fontSize = 14.sp
		),
		small: TextStyle = TextStyle(
			fontSize = 12.sp
		),
		button: TextStyle = TextStyle(
			fontSize = 16.sp,
			fontWeight = FontWeight.Medium
		),
		toolbar: TextStyle = TextStyle(
			fontSize = 18.sp,
			fontWeight = FontWeight.Medium
		)
	) : this(
		amount = amount.applyDefaultFontFamily(defaultFontFamily),
		title = title.applyDefaultFontFamily(defaultFontFamily),
		headline = headline.applyDefaultFontFamily(defaultFontFamily),
		body = body.applyDefaultFontFamily(defaultFontFamily),
		caption = caption.applyDefaultFontFamily(defaultFontFamily),
		small = small.applyDefaultFontFamily(defaultFontFamily),
		button = button.applyDefaultFontFamily(defaultFontFamily),
		toolbar = toolbar.applyDefaultFontFamily(defaultFontFamily),
	)
}
