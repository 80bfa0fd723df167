/*
 * Wraps registerSendingAccount in a suspend lambda, so registration happens only when that lambda
 * is invoked.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.SendingAccount

private fun PaymentSourcesServiceImpl.registerSendingAccountBridge(
    sendingAccount: SendingAccount,
) = suspend {
    registerSendingAccount(sendingAccount)
}
