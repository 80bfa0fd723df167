/*
 * Holds the currency symbol text and the backspace callback for amount input.
 */
package com.galbeto.design.screen.home

data class AmountInputConfiguration(
    val currencySymbolText: String,
    val onBackspaceClicked: () -> Unit,
)
