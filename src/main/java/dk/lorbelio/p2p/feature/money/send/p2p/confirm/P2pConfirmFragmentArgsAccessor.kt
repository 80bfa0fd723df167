/*
 * Exposes static getters that each decode one confirm-screen argument from the fragment's
 * arguments bundle. Each getter rebuilds P2pConfirmFragmentArgs through fromBundle on every call,
 * so it throws if the fragment has no arguments or a required key is missing.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.ui.request.Recipient
import java.math.BigDecimal

@Suppress("UtilityClassWithPublicConstructor")
abstract class P2pConfirmFragmentArgsAccessor {
    companion object {
        @JvmStatic
        fun getRecipient(fragment: P2pConfirmFragment): Recipient? =
            P2pConfirmFragmentArgs.fromBundle(fragment.requireArguments()).recipient

        @JvmStatic
        fun getPaymentProvider(): PermissionHelper {
            // Returns the PermissionHelper object itself; no fragment state is read.
            return PermissionHelper
        }

        @JvmStatic
        fun getAmount(fragment: P2pConfirmFragment): BigDecimal =
            P2pConfirmFragmentArgs.fromBundle(fragment.requireArguments()).amount

        @JvmStatic
        fun getAlias(fragment: P2pConfirmFragment): Alias =
            P2pConfirmFragmentArgs.fromBundle(fragment.requireArguments()).alias
    }
}
