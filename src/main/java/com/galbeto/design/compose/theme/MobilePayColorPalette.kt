/*
 * Holds the design system's colours as Compose snapshot state, so composables that read a colour
 * recompose when it changes. The first eleven colours have module-internal setters, so the palette
 * can be updated in place from inside the module. The variant colours and isLight have no setters,
 * so they keep their constructor values for the palette's lifetime. The use-named properties are
 * computed getters that read a palette colour on each access, so they follow any in-place update.
 * copy returns a new palette and leaves this one unchanged.
 */
package com.galbeto.design.compose.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Class holding all of the colour values displayed in the design system
 */
class MobilePayColorPalette internal constructor(
    primary: Color,
    onPrimary: Color,
    secondary: Color,
    onSecondary: Color,
    background: Color,
    onBackground: Color,
    surface: Color,
    onSurface: Color,
    error: Color,
    onError: Color,
    primaryVariant: Color,
    onPrimaryVariant: Color,
    secondaryVariant: Color,
    onSecondaryVariant: Color,
    surfaceVariant: Color,
    onSurfaceVariant: Color,
    errorVariant: Color,
    isLight: Boolean
) {
    /**
     * Writes are allowed only from within the module, but any reader sees the new value because
     * the delegate is snapshot state.
     */
    var primary by mutableStateOf(primary)
        internal set
    var onPrimary by mutableStateOf(onPrimary)
        internal set
    var secondary by mutableStateOf(secondary)
        internal set
    var onSecondary by mutableStateOf(onSecondary)
        internal set
    var background by mutableStateOf(background)
        internal set
    var onBackground by mutableStateOf(onBackground)
        internal set
    var surface by mutableStateOf(surface)
        internal set
    var onSurface by mutableStateOf(onSurface)
        internal set
    var error by mutableStateOf(error)
        internal set
    var onError by mutableStateOf(onError)
        internal set
    var primaryVariant by mutableStateOf(primaryVariant)
        internal set
    /**
     * Although backed by mutableStateOf, this property is a val with no setter, so assignFrom
     * cannot change it; a new value needs copy or a new palette.
     */
    val onPrimaryVariant by mutableStateOf(onPrimaryVariant)
    val secondaryVariant by mutableStateOf(secondaryVariant)
    val onSecondaryVariant by mutableStateOf(onSecondaryVariant)
    val surfaceVariant by mutableStateOf(surfaceVariant)
    val onSurfaceVariant by mutableStateOf(onSurfaceVariant)
    val errorVariant by mutableStateOf(errorVariant)
    val isLight by mutableStateOf(isLight)

    /**
     * The colours the components ask for by their use, each one of the palette colours above.
     */
    val text get() = onBackground
    val textSecondary get() = error
    val textDisabled get() = onSecondary
    /**
     * iconTint reads a mutable colour, so it changes when primaryVariant is reassigned, while
     * divider reads a read-only colour and stays fixed.
     */
    val iconTint get() = primaryVariant
    val divider get() = onSecondaryVariant
    val disabled get() = onError
    /**
     * disabledBackground and backgroundGradientStart both read surfaceVariant, so they always
     * return the same colour.
     */
    val disabledBackground get() = surfaceVariant
    val switchBackground get() = secondary
    val toolbarBackground get() = errorVariant
    val backgroundGradientStart get() = surfaceVariant
    val backgroundGradientEnd get() = onSurfaceVariant

    /**
     * Returns a copy of this palette, optionally overriding some of the values.
     */
    fun copy(
        primary: Color = this.primary,
        secondary: Color = this.secondary,
        background: Color = this.background,
        surface: Color = this.surface,
        onPrimary: Color = this.onPrimary,
        onSecondary: Color = this.onSecondary,
        onBackground: Color = this.onBackground,
        onSurface: Color = this.onSurface,
        error: Color = this.error,
        onError: Color = this.onError,
        primaryVariant: Color = this.primaryVariant,
        onPrimaryVariant: Color = this.onPrimaryVariant,
        secondaryVariant: Color = this.secondaryVariant,
        onSecondaryVariant: Color = this.onSecondaryVariant,
        surfaceVariant: Color = this.surfaceVariant,
        onSurfaceVariant: Color = this.onSurfaceVariant,
        errorVariant: Color = this.errorVariant,
        isLight: Boolean = this.isLight
    ) = MobilePayColorPalette(
        primary,
        onPrimary,
        secondary,
        onSecondary,
        background,
        onBackground,
        surface,
        onSurface,
        error,
        onError,
        primaryVariant,
        onPrimaryVariant,
        secondaryVariant,
        onSecondaryVariant,
        surfaceVariant,
        onSurfaceVariant,
        errorVariant,
        isLight
    )
}
