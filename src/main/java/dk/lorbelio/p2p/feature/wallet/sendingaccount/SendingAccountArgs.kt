/*
 * Reads the sending account handed to SendingAccountActivity from its intent extras, throwing when
 * the extras or the entry are absent.
 */
package dk.lorbelio.p2p.feature.wallet.sendingaccount

import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource

abstract class SendingAccountArgs {
    companion object {
        @JvmStatic
        fun extractSendingAccount(activity: SendingAccountActivity): PaymentSource.SendingAccount {
            return activity.intent.extras?.getParcelable<PaymentSource.SendingAccount>("SENDING_ACCOUNT_KEY")!!
        }
    }
}
