/*
 * Reports a MessageCategory as "Informational" or "Promotional" under the analytics name "Toast
 * Type".
 */
package app.analytics.properties

import app.action.MessageCategory
import app.core.base.Property

class ToastTypeProperty(private val toastType: MessageCategory) : Property<String>("Toast Type") {
    override val value: String
        get() = when (toastType){
            MessageCategory.Informational -> "Informational"
            MessageCategory.Promotional -> "Promotional"
        }
}
