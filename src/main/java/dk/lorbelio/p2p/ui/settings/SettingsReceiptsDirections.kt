package dk.lorbelio.p2p.ui.settings

import androidx.navigation.NavDirections
import dk.lorbelio.p2p.NavigationActions

class SettingsReceiptsDirections private constructor() {
    companion object {
        /**
         * Built by the shared NavigationActions factory, not constructed here.
         */
        fun settingsAction(): NavDirections {
            return NavigationActions.factory.actionSettings()
        }

        /**
         * The receipts signup, for a user who turns receipts on before signing up.
         */
        fun actionReceiptsActivation(): NavDirections = NavigationActions.factory.toReceiptsStart()
    }

}
