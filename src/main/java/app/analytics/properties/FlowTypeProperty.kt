/*
 * Maps DeviceMode to a "Flow Type" label, e.g. DualDevice becomes "Dual Device".
 */
package app.analytics.properties

import app.action.DeviceMode
import app.core.base.Property

data class FlowTypeProperty(private val flowType: DeviceMode) : Property<String>("Flow Type") {
    override val value: String
        get() = when(flowType){
            DeviceMode.SingleDevice -> "Single Device"
            DeviceMode.DualDevice -> "Dual Device"
        }

    /**
     * Replaces the generated data-class toString with one that shows only the wrapped DeviceMode.
     */
    override fun toString() = "FlowType(flowType=$flowType)"
}
