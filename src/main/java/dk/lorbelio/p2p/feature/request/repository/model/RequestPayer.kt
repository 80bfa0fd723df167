package dk.lorbelio.p2p.feature.request.repository.model

import java.math.BigDecimal

/**
 * One payer of a group request as it is sent: the payer's user id and the amount asked of them.
 */
data class RequestPayer(
    val contactId: String,
    val amount: BigDecimal
)
