/*
 * Makes the success screen's action available through this class by forwarding isExisting to
 * NavigationActions.factory.toReceiptsSuccess.
 */
package dk.lorbelio.p2p.ui.receipts.register

import androidx.navigation.NavDirections
import dk.lorbelio.p2p.NavigationActions

class RegisterReceiptsSuccessDirections private constructor() {
    companion object {
        fun toReceiptsSuccess(isExisting: Boolean): NavDirections =
            NavigationActions.factory.toReceiptsSuccess(isExisting)
    }
}
