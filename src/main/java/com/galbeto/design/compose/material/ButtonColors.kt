/*
 * Provides a fixed button color scheme: one background and content color pair for enabled buttons
 * and another for disabled ones, picked on each call by the enabled flag. Equality and hashing use
 * exactly those four colors, so two instances built from the same values compare equal.
 */
package com.galbeto.design.compose.material

import androidx.compose.material.ButtonColors
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

class DefaultButtonColors internal constructor(
    private val enabledBackground: Color,
    private val enabledContent: Color,
    private val disabledBackground: Color,
    private val disabledContent: Color,
) : ButtonColors {

    /**
     * rememberUpdatedState keeps one State across recompositions and only replaces its value, so
     * toggling enabled swaps the color in place rather than creating a new State.
     */
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) enabledBackground else disabledBackground)

    @Composable
    override fun contentColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) enabledContent else disabledContent)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DefaultButtonColors

        if (enabledBackground != other.enabledBackground) return false
        if (enabledContent != other.enabledContent) return false
        if (disabledBackground != other.disabledBackground) return false
        if (disabledContent != other.disabledContent) return false
        return true
    }

    /**
     * Folds the same four fields that equals compares, in declaration order with the multiplier
     * 31, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = enabledBackground.hashCode()
        result = 31 * result + enabledContent.hashCode()
        result = 31 * result + disabledBackground.hashCode()
        result = 31 * result + disabledContent.hashCode()
        return result
    }
}
