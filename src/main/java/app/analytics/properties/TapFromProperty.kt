/*
 * Maps ResultScreen to "Tap From": Receipt keeps its name, and Confirmation becomes "Swipe
 * confirmation screen".
 */
package app.analytics.properties

import app.action.ResultScreen
import app.core.base.Property

class TapFromProperty(private val tapFrom: ResultScreen) : Property<String>("Tap From") {
    override val value: String
        get() = when (tapFrom){
            ResultScreen.Receipt -> "Receipt"
            ResultScreen.Confirmation -> "Swipe confirmation screen"
        }
}
