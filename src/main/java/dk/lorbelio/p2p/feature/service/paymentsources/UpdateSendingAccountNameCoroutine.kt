package dk.lorbelio.p2p.feature.service.paymentsources

import dk.lorbelio.p2p.service.model.ServiceResult

/**
 * Thin suspend wrapper; the result comes unchanged from changeSendingAccountNameRequest.
 */
internal suspend fun PaymentSourcesServiceImpl.UpdateSendingAccountNameCoroutine(
    userId: String,
    accountName: String
): ServiceResult<Unit, Exception> {

    return changeSendingAccountNameRequest(userId, accountName)
}
