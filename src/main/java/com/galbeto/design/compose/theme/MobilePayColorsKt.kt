package com.galbeto.design.compose.theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Has no default, so reading it without a provider throws. Being static, its reads are not
 * tracked. Because each colour is snapshot state, changing fields in place recomposes only the
 * readers of those fields, while providing a different instance recomposes the whole provided
 * subtree.
 */
val LocalMobilePayColors = staticCompositionLocalOf<MobilePayColorPalette> { error("No MobilePayColorPalette provided") }

/**
 * CompositionLocal containing the preferred content color for a given position in the hierarchy.
 * If no value is provided via this CompositionLocal, then [ColorPalette.swatch9] will be used as a default.
 */
val localContentColor = compositionLocalOf { ColorPalette.swatch9 }

/**
 * CompositionLocal containing the preferred content alpha for a given position in the hierarchy.
 */
val LocalContentAlpha = compositionLocalOf { 1f }

/**
 * CompositionLocal containing the preferred background color for a given position in the
 * hierarchy.
 */
val localBackgroundColor = compositionLocalOf { ColorPalette.swatch11 }

/**
 * Matches by colour value in the order primary, secondary, background, surface, and the first
 * equal one wins. With the darkColors defaults, primary and secondary are both swatch36, so that
 * background yields onPrimary (swatch2), not onSecondary (swatch9). Any other colour, error
 * included, falls through to Color.Unspecified.
 */
fun MobilePayColorPalette.contentColorFor(backgroundColor: Color): Color =
    when (backgroundColor) {
        primary -> onPrimary
        secondary -> onSecondary
        background -> onBackground
        surface -> onSurface
        else -> Color.Unspecified
    }

/**
 * ColorPalette constructor for a dark theme, using the standard default colours.
 *
 * @param primary the primary color
 * @param primaryVariant the primary variant color
 * @param secondary the secondary color
 * @param secondaryVariant the secondary variant color
 * @param background the background color
 * @param surface the surface color
 * @param error the error color
 * @param onPrimary the color used for content/iconography when drawn on top of the primary color
 * @param onSecondary the color used for content/iconography when drawn on top of the secondary
 * color
 * @param onBackground the color used for content/iconography when drawn on top of the background
 * color
 * @param onSurface the color used for content/iconography when drawn on top of the surface color
 * @param onError the color used for content/iconography when drawn on top of the error color
 * @param onPrimaryVariant the color used for content/iconography when drawn on top of the primary
 * variant color
 * @param onSecondaryVariant the color used for content/iconography when drawn on top of the
 * secondary variant color
 */
 fun darkColors(
    primary: Color = ColorPalette.swatch36,
    onPrimary: Color = ColorPalette.swatch2,
    secondary: Color = ColorPalette.swatch36,
    onSecondary: Color = ColorPalette.swatch9,
    background: Color = Color(0xFF231E27),
    onBackground: Color = ColorPalette.swatch29,
    surface: Color = ColorPalette.swatch9,
    onSurface: Color = ColorPalette.swatch36,
    error: Color = ColorPalette.swatch36,
    onPrimaryVariant: Color = ColorPalette.swatch42,
    secondaryVariant: Color = ColorPalette.secondaryVariantSwatch,
    onSecondaryVariant: Color = ColorPalette.swatch28,
    onError: Color = ColorPalette.swatch12,
    primaryVariant: Color = ColorPalette.swatch9,
    surfaceVariant: Color = ColorPalette.swatch1,
    onSurfaceVariant: Color = ColorPalette.swatch9,
    errorVariant: Color = ColorPalette.swatch9
) = MobilePayColorPalette(
    primary = primary,
    onPrimary = onPrimary,
    secondary = secondary,
    onSecondary = onSecondary,
    background = background,
    onBackground = onBackground,
    surface = surface,
    onSurface = onSurface,
    error = error,
    onError = onError,
    primaryVariant = primaryVariant,
    onPrimaryVariant = onPrimaryVariant,
    secondaryVariant = secondaryVariant,
    onSecondaryVariant = onSecondaryVariant,
    surfaceVariant = surfaceVariant,
    onSurfaceVariant = onSurfaceVariant,
    errorVariant = errorVariant,
    isLight = false
)

/**
 * ColorPalette constructor for a light theme, using the standard default colours.
 *
 * @param primary the primary color
 * @param primaryVariant the primary variant color
 * @param secondary the secondary color
 * @param secondaryVariant the secondary variant color
 * @param background the background color
 * @param surface the surface color
 * @param error the error color
 * @param onPrimary the color used for content/iconography when drawn on top of the primary color
 * @param onSecondary the color used for content/iconography when drawn on top of the secondary
 * color
 * @param onBackground the color used for content/iconography when drawn on top of the background
 * color
 * @param onSurface the color used for content/iconography when drawn on top of the surface color
 * @param onError the color used for content/iconography when drawn on top of the error color
 * @param onPrimaryVariant the color used for content/iconography when drawn on top of the primary
 * variant color
 * @param onSecondaryVariant the color used for content/iconography when drawn on top of the
 * secondary variant color
 */
 fun lightColors(
    primary: Color = ColorPalette.swatch2,
    onPrimary: Color = ColorPalette.swatch36,
    secondary: Color = ColorPalette.swatch9,
    onSecondary: Color = ColorPalette.swatch36,
    background: Color = ColorPalette.swatch29,
    onBackground: Color = ColorPalette.swatch9,
    surface: Color = ColorPalette.swatch36,
    onSurface: Color = ColorPalette.swatch9,
    error: Color = ColorPalette.swatch11,
    onPrimaryVariant: Color = ColorPalette.swatch42,
    secondaryVariant: Color = ColorPalette.secondaryVariantSwatch,
    onSecondaryVariant: Color = ColorPalette.swatch28,
    onError: Color = ColorPalette.swatch14,
    primaryVariant: Color = ColorPalette.swatch9,
    surfaceVariant: Color = ColorPalette.swatch7,
    onSurfaceVariant: Color = ColorPalette.swatch37,
    errorVariant: Color = ColorPalette.swatch36
) = MobilePayColorPalette(
    primary = primary,
    onPrimary = onPrimary,
    secondary = secondary,
    onSecondary = onSecondary,
    background = background,
    onBackground = onBackground,
    surface = surface,
    onSurface = onSurface,
    error = error,
    onError = onError,
    primaryVariant = primaryVariant,
    onPrimaryVariant =  onPrimaryVariant,
    secondaryVariant = secondaryVariant,
    onSecondaryVariant = onSecondaryVariant,
    surfaceVariant = surfaceVariant,
    onSurfaceVariant = onSurfaceVariant,
    errorVariant = errorVariant,
    isLight = true
)

/**
 * Copies the mutable color values of [other] into this palette.
 */
fun MobilePayColorPalette.assignFrom(other: MobilePayColorPalette) {
    // Copies only the settable colours. onPrimaryVariant, secondaryVariant, onSecondaryVariant,
    // surfaceVariant, onSurfaceVariant, errorVariant and isLight keep this palette's values, so
    // assigning a dark palette into a light one leaves isLight true. Each line is a separate state
    // write, and with the default equality policy, writing an equal colour does not invalidate its
    // readers.
    primary = other.primary
    onPrimary = other.onPrimary
    background = other.background
    onBackground = other.onBackground
    secondary = other.secondary
    onSecondary = other.onSecondary
    surface = other.surface
    onSurface = other.onSurface
    error = other.error
    onError = other.onError
    primaryVariant = other.primaryVariant
}
