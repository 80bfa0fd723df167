/*
 * Wraps one add-card request so it can be stored and started later as a suspending call. The
 * captured strings go as named arguments to PaymentSourcesServiceImpl.addCardRequest. Its
 * ServiceResult, holding either an AddCardResponse or an Exception, is handed back as is.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.paymentsources.model.AddCardResponse

/**
 * Captures the add-card fields once so the request starts by invoking the object. Every field is
 * forwarded unchanged to addCardRequest.
 */
internal class AddCardResultCall(
    private val service: PaymentSourcesServiceImpl,
    private val ticket: String,
    private val checksum: String,
    private val maskedCardNumber: String,
    private val cardType: String,
    private val prefix: String,
    private val expirationDate: String,
    private val issuingCountry: String,
    private val cardName: String,
    private val threeDSecureToken: String,
    private val transactionId: String,
    private val threeDSecureMerchant: String,
) {
    /**
     * Nothing is cached, so every invoke sends a fresh request with the same captured fields. The
     * named arguments keep the eleven strings from swapping places.
     */
    suspend operator fun invoke(): ServiceResult<AddCardResponse, Exception> = service.addCardRequest(
        ticket = ticket,
        checksum = checksum,
        maskedCardNumber = maskedCardNumber,
        cardType = cardType,
        prefix = prefix,
        expirationDate = expirationDate,
        issuingCountry = issuingCountry,
        cardName = cardName,
        threeDSecureToken = threeDSecureToken,
        transactionId = transactionId,
        threeDSecureMerchant = threeDSecureMerchant,
    )
}
