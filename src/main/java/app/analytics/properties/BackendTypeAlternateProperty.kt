/*
 * Reports a BackendSystem under the analytics name "Backend Type" by mapping each entry to a fixed
 * label, e.g. NotApplicable becomes "Not Applicable".
 */
package app.analytics.properties

import app.action.BackendSystem
import app.core.base.Property

class BackendTypeAlternateProperty(private val backendTypeProperty: BackendSystem) : Property<String>("Backend Type") {
    override val value: String
        get() = when (backendTypeProperty){
            BackendSystem.Mainframe -> "Mainframe"
            BackendSystem.Intrepid -> "Intrepid"
            BackendSystem.NotApplicable -> "Not Applicable"
        }
}
