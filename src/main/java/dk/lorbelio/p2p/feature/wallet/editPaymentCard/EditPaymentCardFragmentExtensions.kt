/*
 * Gives static accessors, callable from Java, for the edit-card fragment's arguments. Each call
 * parses the Bundle again through fromBundle, so it throws when the arguments are absent or
 * incomplete.
 */
package dk.lorbelio.p2p.feature.wallet.editPaymentCard

import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource

abstract class EditPaymentCardFragmentExtensions {
    companion object {
        @JvmStatic
        fun isPrimaryCard(fragment: EditPaymentCardFragment): Boolean =
            EditPaymentCardFragmentArgs.fromBundle(fragment.requireArguments()).isPrimary

        @JvmStatic
        fun isPossibleToDeleteCard(fragment: EditPaymentCardFragment): Boolean =
            EditPaymentCardFragmentArgs.fromBundle(fragment.requireArguments()).isPossibleToDelete

        @JvmStatic
        fun paymentCard(fragment: EditPaymentCardFragment): PaymentSource.Card =
            EditPaymentCardFragmentArgs.fromBundle(fragment.requireArguments()).paymentCard as PaymentSource.Card
    }
}
