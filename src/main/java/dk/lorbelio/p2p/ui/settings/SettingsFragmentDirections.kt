/*
 * Builds the NavDirections a caller passes to NavController.navigate when leaving the settings
 * screen. Most functions return an ActionOnlyNavDirections that carries only an action id from R
 * and an empty argument set. toMainSettings delegates to NavigationActions.factory, and toEmail
 * wraps the address in the private ToEmail class because it needs an argument. The private
 * constructor means callers use only the companion functions.
 */
package dk.lorbelio.p2p.ui.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.NavigationActions

class SettingsFragmentDirections private constructor() {

    /**
     * Being a data class, two ToEmail values with the same address compare equal, which
     * ActionOnlyNavDirections gives only by action id.
     */
    private data class ToEmail(private val email: String) : NavDirections {

        override fun getActionId(): Int = R.id.toEmail

        /**
         * A fresh Bundle is built on each call, and the receiving destination has to read the
         * address under this same "email" key.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("email", this.email)
            return result
        }
    }

    companion object {
        fun toLicensesList(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_licensesListFragment)

        fun toMainSettings(): NavDirections = NavigationActions.factory.toMainSettings()

        fun toNameAndAddress(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_nameAndAddressFragment)

        fun toRegisterReceipts(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_registerReceiptsFragment)

        fun toInvoiceSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsInvoiceFragment)

        fun toSettingsAddresses(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsAddressesFragment)

        fun toSettingsAddressesLegacy(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsAddressesLegacyFragment)

        fun toSettingsConnectList(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsConnectListFragment)

        fun toSettingsPasscode(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsPasscodeFragment)

        fun toSettingsPayWithoutPin(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsPayWithoutPinFragment)

        fun toSettingsPayWithoutPinNotAvailable(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsPayWithoutPinNotAvailableFragment)

        fun toSettingsReceipts(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsReceiptsFragment)

        fun toTermsInfo(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_termsInfoFragment)

        /**
         * The return type is the NavDirections interface, so ToEmail stays hidden outside this
         * class.
         */
        fun toEmail(email: String): NavDirections = ToEmail(email)
    }
}
