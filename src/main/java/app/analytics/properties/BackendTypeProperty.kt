/*
 * Turns a BackendSystem into its "Backend Type" label; the when has no else, so a new
 * BackendSystem entry will not compile until it gets a branch here.
 */
package app.analytics.properties

import app.action.BackendSystem
import app.core.base.Property

class BackendTypeProperty(private val backendType: BackendSystem) : Property<String>("Backend Type") {
    override val value: String
        get() = when (backendType){
            BackendSystem.Mainframe -> "Mainframe"
            BackendSystem.Intrepid -> "Intrepid"
            BackendSystem.NotApplicable -> "Not Applicable"
        }
}
