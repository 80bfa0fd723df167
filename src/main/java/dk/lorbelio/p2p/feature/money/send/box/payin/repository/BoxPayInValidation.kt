/*
 * Result of a box pay-in validation. Success carries the confirmation data and the box id it was
 * checked against. Outcome covers each rejection with its service error, plus Passed, which is
 * returned when no alias id was found or the backend answered 404.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin.repository

import androidx.annotation.Keep
import dk.lorbelio.p2p.feature.box.model.ConfirmPayInData
import dk.lorbelio.p2p.service.model.ServiceError

@Keep
sealed class BoxPayInValidation {
	data class Success(
		val data: ConfirmPayInData,
		val boxId: String,
	) : BoxPayInValidation()

	sealed class Outcome : BoxPayInValidation() {
		data class SendersDailyLimitsExceeded(
			val serviceError: ServiceError,
		) : Outcome()

		data class SendersYearlyLimitsExceeded(
			val serviceError: ServiceError,
		) : Outcome()

		data class ReceiversYearlyLimitsExceeded(
			val serviceError: ServiceError,
		) : Outcome()

		data class CardNotFound(
			val serviceError: ServiceError,
		) : Outcome()

		data class CardExpired(
			val serviceError: ServiceError,
		) : Outcome()

		data class CardReservation(
			val serviceError: ServiceError,
		) : Outcome()

		data class PayInLimitExceeded(
			val serviceError: ServiceError,
		) : Outcome()

		data class UnknownError(
			val serviceError: ServiceError,
		) : Outcome()

		/**
		 * Passed carries no data, so a caller gets no box id with it.
		 */
		object Passed : Outcome()
	}
}
