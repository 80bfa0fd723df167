/*
 * Builds two settings NavDirections by delegating to NavigationActions.factory, so the action ids
 * and arguments come from that factory; the private constructor leaves only the companion
 * functions usable.
 */
package dk.lorbelio.p2p.ui.settings

import androidx.navigation.NavDirections
import dk.lorbelio.p2p.NavigationActions

class SettingsDirections private constructor() {
    companion object {
        fun settingsAction(): NavDirections {
            return NavigationActions.factory.settingsAction()
        }

        fun actionInvoiceSignUp(): NavDirections {
            return NavigationActions.factory.actionInvoiceSignUp()
        }
    }
}
