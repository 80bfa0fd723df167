/*
 * Holds a two-state selection, Enabled or Disabled, as singleton sealed objects, with private
 * flags comparing against each.
 */
package com.galbeto.design.compose.scan

data class ScannerSwitchData(val selection: Selection2) {
    private val enabled: Boolean = selection == Selection2.Enabled
    private val disabled: Boolean = selection == Selection2.Disabled

    sealed class Selection2 {
        object Enabled : Selection2()
        object Disabled : Selection2()
    }
}
