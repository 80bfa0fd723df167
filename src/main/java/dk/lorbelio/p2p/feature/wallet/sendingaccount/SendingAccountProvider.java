/*
 * Gets the sending account for the activity from SendingAccountArgs and returns the unwrapped
 * result.
 */
package dk.lorbelio.p2p.feature.wallet.sendingaccount;


import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;

import checks.ResultUnwrapper;

public final class SendingAccountProvider {
    public static PaymentSource.SendingAccount provideSendingAccount(SendingAccountActivity instance) {
        return ResultUnwrapper.unwrap(SendingAccountArgs.extractSendingAccount(instance));
    }
}
