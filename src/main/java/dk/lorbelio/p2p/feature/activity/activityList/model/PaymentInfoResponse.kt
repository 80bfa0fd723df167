package dk.lorbelio.p2p.feature.activity.activityList.model

import java.math.BigDecimal

/**
 * The amount of an activity, signed: negative when the user paid.
 */
data class PaymentInfoResponse(val amount: BigDecimal?, val currency: String?)
