/*
 * Collects the navigation actions used across the registration flow: back to the receipts start,
 * on to the OTP step, and on to success. Every method passes its arguments unchanged to
 * NavigationActions.factory.
 */
package dk.lorbelio.p2p.ui.receipts.register

import androidx.navigation.NavDirections
import dk.lorbelio.p2p.NavigationActions

class RegisterReceiptsFlowDirections private constructor() {
    companion object {
        fun toReceiptsStart(): NavDirections =
            NavigationActions.factory.toReceiptsStart()

        fun toOtp(isExisting: Boolean, otpId: String, phone: String): NavDirections =
            NavigationActions.factory.toOtp(isExisting, otpId, phone)

        /**
         * The name toSuccess differs from the factory method it calls, toReceiptsSuccess, and only
         * isExisting is passed along.
         */
        fun toSuccess(isExisting: Boolean): NavDirections =
            NavigationActions.factory.toReceiptsSuccess(isExisting)
    }
}
