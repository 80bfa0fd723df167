/*
 * Switch on and off events for a ProgressSwitch; both default to doing nothing.
 */
package com.galbeto.design.component.progressswitch

interface SwitchCallback {
    fun onSwitchOn(switch: ProgressSwitch) {}
    fun onSwitchOff(switch: ProgressSwitch) {}
}
