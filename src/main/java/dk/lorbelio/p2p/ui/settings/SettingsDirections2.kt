package dk.lorbelio.p2p.ui.settings

import androidx.navigation.NavDirections
import dk.lorbelio.p2p.NavigationActions

class SettingsDirections2 private constructor() {
    companion object {
        /**
         * Built by the shared NavigationActions factory, not constructed here.
         */
        fun settingsAction(): NavDirections {
            return NavigationActions.factory.actionSettings()
        }
    }

}
