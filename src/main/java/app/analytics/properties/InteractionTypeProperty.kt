/*
 * Labels a ToastAction for "Interaction Type": CloseToast becomes "Close Toast" and TapButton
 * becomes "Tap Button".
 */
package app.analytics.properties

import app.action.ToastAction
import app.core.base.Property

class InteractionTypeProperty(private val interactionType: ToastAction) : Property<String>("Interaction Type") {
    override val value: String
        get() = when (interactionType){
            ToastAction.CloseToast -> "Close Toast"
            ToastAction.TapButton -> "Tap Button"
        }
}
