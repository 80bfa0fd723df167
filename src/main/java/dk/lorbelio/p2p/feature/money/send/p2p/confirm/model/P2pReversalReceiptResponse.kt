package dk.lorbelio.p2p.feature.money.send.p2p.confirm.model

import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptType

/**
 * Arguments are positional; fields a reversal lacks get null or empty strings.
 */
fun P2pReversalReceiptResponse.toP2pReceipt(): P2pReceipt = P2pReceipt(
    transactionId,
    amount,
    currencyCode,
    timestamp,
    null,
    message,
    senderUserName,
    senderAlias,
    senderProfilePictureId,
    null,
    null,
    "",
    "",
    "",
    "",
    P2pReceiptType.Reversal
)
