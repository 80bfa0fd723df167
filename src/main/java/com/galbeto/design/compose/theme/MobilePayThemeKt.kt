package com.galbeto.design.compose.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

@Composable
fun MobilePayTheme(
    darkTheme: Boolean = false,
    typography: Typography = AppTheme.typography,
    shapes: MobilePayShapes = AppTheme.shapes,
    content: @Composable () -> Unit
) {
	val colors = when (darkTheme) {
		false -> lightColors()
		true  -> darkColors()
	}

	// The inner provider below overrides LocalMobilePayColors, so content sees rememberedColors,
	// not the palette provided here.
	ProvideMobilePayColors(colors) {
		// Create a new copy of the colors as mutable, so that we can edit it in place
		val rememberedColors = remember {
			// We use the default colors as the initial colors
			colors.copy()
		}
		// Update the rememberedColor's initial colors, and most values, but don't change the instance
		rememberedColors.assignFrom(colors)

		val rippleIndication = rememberRipple()

		CompositionLocalProvider(
			LocalMobilePayColors provides rememberedColors,
			LocalContentAlpha provides ContentAlpha.high,
			LocalIndication provides rippleIndication,
			LocalRippleTheme provides AppRippleTheme,
			LocalShapes provides shapes,
			LocalTypography provides typography,
			content = {
				ProvideTextStyle(
					value = typography.body,
					content = content
				)
			}
		)
	}
}

@Composable
fun ProvideMobilePayColors(
	colors: MobilePayColorPalette,
	content: @Composable () -> Unit
) {
	// remember has no key, so switching darkTheme keeps this first instance; only assignFrom below
	// brings in the new values.
	val colorPalette = remember {
		// The first palette instance is kept; later palettes are copied into it
		colors
	}
	colorPalette.assignFrom(colors)
	CompositionLocalProvider(
		LocalMobilePayColors provides colorPalette,
		content = content
	)
}
