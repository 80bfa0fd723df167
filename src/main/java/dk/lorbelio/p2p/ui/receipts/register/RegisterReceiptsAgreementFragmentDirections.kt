/*
 * Exposes the one navigation action that leaves the agreement screen. It passes its three
 * arguments unchanged to NavigationActions.factory.toAgreement and returns the NavDirections that
 * the factory builds.
 */
package dk.lorbelio.p2p.ui.receipts.register

import androidx.navigation.NavDirections
import dk.lorbelio.p2p.NavigationActions

class RegisterReceiptsAgreementFragmentDirections private constructor() {
    companion object {
        fun toAgreement(isExisting: Boolean, email: String, phoneNumber: String): NavDirections =
            NavigationActions.factory.toAgreement(isExisting, email, phoneNumber)
    }
}
