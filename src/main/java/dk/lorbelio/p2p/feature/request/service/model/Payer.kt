/*
 * Holds one payer's share of a request, keeping the amount exact as BigDecimal.
 */
package dk.lorbelio.p2p.feature.request.service.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class Payer(
    val requestId: String,
    val payerId: String,
    val amount: BigDecimal,
    val userName: String,
    val alias: String,
    val profilePictureId: String
)
