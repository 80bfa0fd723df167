/*
 * Wraps a button selection state and derives idle and active flags from it.
 */
package com.galbeto.design.screen.home

data class ControlButtonsData(
    val selection: ControlButtonsSelection
) {

    /**
     * Both flags are false for DisabledSelection and are computed once, at construction.
     */
    val idle = selection == ControlButtonsSelection.IdleSelection
    val active = selection == ControlButtonsSelection.ActiveSelection

    sealed class ControlButtonsSelection {

        object IdleSelection : ControlButtonsSelection()
        object ActiveSelection : ControlButtonsSelection()
        object DisabledSelection : ControlButtonsSelection()
    }
}
