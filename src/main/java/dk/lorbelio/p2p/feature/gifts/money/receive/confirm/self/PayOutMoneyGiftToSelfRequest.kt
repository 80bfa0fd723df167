/*
 * Wraps the single order id that a pay-out to oneself is requested for.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self

import androidx.annotation.Keep

@Keep
data class PayOutMoneyGiftToSelfRequest(val orderId: String)
