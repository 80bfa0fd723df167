package dk.lorbelio.p2p.feature.gifts.service.giftcard.model

import androidx.annotation.Keep

/**
 * One key of the gift-card service (giftcards-restapi .../jwks): its key id and its certificate
 * chain (base64 DER, leaf first).
 */
@Keep
data class JwksResponse(
    val kid: String,
    val x5c: List<String>,
)
