/*
 * Reports a ThemeMode as "Dark" or "Light" under the analytics name "Overlay Type".
 */
package app.analytics.properties

import app.action.ThemeMode
import app.core.base.Property

class OverlayTypeProperty(private val overlayType: ThemeMode) : Property<String>("Overlay Type") {
    override val value: String
        get() = when (overlayType){
            ThemeMode.Dark -> "Dark"
            ThemeMode.Light -> "Light"
        }
}
