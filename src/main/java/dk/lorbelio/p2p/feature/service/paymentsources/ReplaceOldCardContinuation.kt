package dk.lorbelio.p2p.feature.service.paymentsources

/**
 * Builds a deferred call: replaceOldCard runs only when the returned lambda is invoked.
 */
private fun PaymentSourcesServiceImpl.replaceOldCardBridge(
    oldPaymentSourceId: String,
    oldPaymentSourceLabel: String,
    oldPaymentSourceType: String,
    newPaymentSourceId: String,
    newPaymentSourceLabel: String,
    newPaymentSourceType: String,
    oldPaymentSourceLast4Digits: String,
    newPaymentSourceLast4Digits: String,
    lastPaymentUsedEtag: String,
    fullRefundCmd: String,
    p2PSettings: String,
    listener: String,
) = suspend {
    // All twelve arguments are Strings, so only the names stop old and new values from being
    // swapped. Keep them named.
    replaceOldCard(
        oldPaymentSourceId = oldPaymentSourceId,
        oldPaymentSourceLabel = oldPaymentSourceLabel,
        oldPaymentSourceType = oldPaymentSourceType,
        newPaymentSourceId = newPaymentSourceId,
        newPaymentSourceLabel = newPaymentSourceLabel,
        newPaymentSourceType = newPaymentSourceType,
        oldPaymentSourceLast4Digits = oldPaymentSourceLast4Digits,
        newPaymentSourceLast4Digits = newPaymentSourceLast4Digits,
        lastPaymentUsedEtag = lastPaymentUsedEtag,
        fullRefundCmd = fullRefundCmd,
        p2PSettings = p2PSettings,
        listener = listener,
    )
}
