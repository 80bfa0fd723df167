/*
 * Reads the payment argument from a PosFailedReceiptFragment's arguments, and throws when the
 * arguments, the key or a non-null payment is missing.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed

import dk.lorbelio.p2p.service.model.Payment

abstract class PosFailedReceiptPayments {
    companion object {
        @JvmStatic
        fun extractPayment(fragment: PosFailedReceiptFragment): Payment {
            return PosFailedReceiptFragmentArgs.fromBundle(fragment.requireArguments()).payment as Payment
        }
    }
}
