package dk.lorbelio.p2p.feature.repository.paymentCards

import p2.c_2

/**
 * Carries only the name, under the same "CardName" tag as PaymentCard.name.
 */
data class CardName(
    @field:c_2("CardName") val name: String
)
