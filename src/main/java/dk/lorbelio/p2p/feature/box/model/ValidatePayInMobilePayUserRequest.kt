/*
 * Holds an amount and its currency as a string for a validation request.
 */
package dk.lorbelio.p2p.feature.box.model

import java.math.BigDecimal

data class ValidatePayInMobilePayUserRequest(
		val amount: BigDecimal,
		val currency: String
)
