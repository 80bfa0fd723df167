package dk.lorbelio.p2p.feature.request.repository.model

import dk.lorbelio.p2p.feature.contacts.Alias
import java.math.BigDecimal

/**
 * What the payer of a request is asked to pay, and by whom.
 */
data class RequestPaymentData(
    val amount: BigDecimal,
    val imageId: String,
    val message: String,
    val requesterUserName: String,
    val alias: Alias,
    val requesterProfilePictureId: String
)
