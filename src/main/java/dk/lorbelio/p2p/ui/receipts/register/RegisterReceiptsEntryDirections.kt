/*
 * Offers two navigation actions from the receipts registration entry point, neither taking
 * arguments. Each one returns the NavDirections produced by the matching NavigationActions.factory
 * method.
 */
package dk.lorbelio.p2p.ui.receipts.register

import androidx.navigation.NavDirections
import dk.lorbelio.p2p.NavigationActions

class RegisterReceiptsEntryDirections private constructor() {
    companion object {
        fun toReceiptsStart(): NavDirections =
            NavigationActions.factory.toReceiptsStart()

        fun toReceiptsOverview(): NavDirections =
            NavigationActions.factory.toReceiptsOverview()
    }
}
