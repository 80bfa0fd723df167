/*
 * Gets the PaymentWithDetails from a P2pRequestConfirmFragment's arguments and throws when the
 * fragment has no arguments or no valid payment.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm

import dk.lorbelio.p2p.service.model.PaymentWithDetails

abstract class PaymentArgsReader {
    companion object {
        @JvmStatic
        fun getPayment(fragment: P2pRequestConfirmFragment): PaymentWithDetails = (P2pRequestConfirmFragmentArgs.fromBundle(fragment.requireArguments()).payment)
    }
}
