/*
 * Provides the single action from the OTP screen, which targets the OTP step itself. It forwards
 * isExisting, otpId and phone to NavigationActions.factory.toOtp.
 */
package dk.lorbelio.p2p.ui.receipts.register

import androidx.navigation.NavDirections
import dk.lorbelio.p2p.NavigationActions

class RegisterReceiptsOtpFragmentDirections private constructor() {
    companion object {
        fun toOtp(isExisting: Boolean, otpId: String, phone: String): NavDirections =
            NavigationActions.factory.toOtp(isExisting, otpId, phone)
    }
}
