/*
 * Holds a keypad's height, a click callback taking a Char, and the label and callback for a
 * special right button.
 */
package com.galbeto.design.screen.home

import androidx.compose.ui.unit.Dp

data class KeyPadConfiguration(
    val height: Dp,
    val onTextButtonClicked: (Char) -> Unit,
    val rightSpecialButtonText: String,
    val onRightSpecialButtonClicked: () -> Unit
)
