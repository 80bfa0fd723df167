/*
 * Java-callable static helpers that fetch a WeShareTransferFragment's AuthAppSwitch and the stored
 * user name and phone number.
 */
package dk.lorbelio.p2p.feature.weshare

import dk.lorbelio.p2p.ui.appswitch.model.AuthAppSwitch
import dk.lorbelio.p2p.utils.AppPreferences

/*
 * Reads the transfer arguments and the current user's details
 */
abstract class WeShareTransferArgs {
    companion object {
        /**
         * Throws if the fragment has no arguments or nothing is stored under AUTH_KEY.
         */
        @JvmStatic
        fun getAuthAppSwitch(fragment: WeShareTransferFragment): AuthAppSwitch =
            fragment.requireArguments().getParcelable<AuthAppSwitch>("AUTH_KEY")!!

        @JvmStatic
        fun getUserName(): String = AppPreferences.getInstance().userName
        @JvmStatic
        fun getPhoneNumber(): String = AppPreferences.getInstance().phoneNumber

    }
}
