/*
 * Maps payment sources to tracking values: a card brand worked out from card type and masked
 * number, an instrument kind, or a type label.
 */
package dk.lorbelio.p2p.feature.repository.paymentsources

import dk.lorbelio.p2p.helper.CardStyleHelper
import app.action.CardBrand
import app.action.PaymentInstrument

fun PaymentSource.Card.toTrackerCardType(): CardBrand {
    return CardStyleHelper.getInstance().run {
        toBrand(getCardType(cardType, maskedCardNumber))
    }
}

/**
 * A null receiver falls through to the else branch and yields Unknown.
 */
fun PaymentSource?.toPaymentSourceType(): PaymentInstrument {
    return when (this) {
        is PaymentSource.Card -> PaymentInstrument.Card
        is PaymentSource.SendingAccount -> PaymentInstrument.SendingAccount
        else -> PaymentInstrument.Unknown
    }
}

fun PaymentSource?.describeType(): String {
    return when (this) {
        is PaymentSource.Card -> "Card"
        is PaymentSource.SendingAccount -> "SendingAccount"
        else -> "Unknown payment source type"
    }
}
