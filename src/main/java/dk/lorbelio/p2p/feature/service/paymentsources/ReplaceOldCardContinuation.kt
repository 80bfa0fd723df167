/*
 * Packages a card replacement into a suspend lambda that calls replaceOldCard with the captured
 * arguments.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

/**
 * Nothing runs on this call. All twelve string arguments are captured and passed through by name,
 * unchanged, when the returned lambda is invoked.
 */
private fun PaymentSourcesServiceImpl.replaceOldCardBridge(
    cardId: String,
    ticket: String,
    checksum: String,
    maskedCardNumber: String,
    cardType: String,
    prefix: String,
    expirationDate: String,
    issuingCountry: String,
    cardName: String,
    threeDSecureToken: String,
    transactionId: String,
    threeDSecureMerchant: String,
) = suspend {
    replaceOldCard(
        cardId = cardId,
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
