/*
 * Keypad events as one sealed Event hierarchy, where only TapNextInKeypad carries data: whether an
 * amount was entered.
 */
package app.action

import app.mvi.Event

sealed class KeypadAction : Event {
    object Done : KeypadAction()
    object Clear : KeypadAction()
    data class TapNextInKeypad(val amountEntered: Boolean) : KeypadAction()
    object Search : KeypadAction()
    object Submit : KeypadAction()
    object Back : KeypadAction()
}
