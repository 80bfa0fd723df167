/*
 * Validates a pay-in to a box in two steps: it resolves the recipient alias to an id, then asks
 * the box service to validate the pay-in against that id. The lookup result is first turned into
 * an AliasLookupResult, which decides whether the box call runs at all. Box rejections are
 * translated into BoxPayInValidation outcomes. Thrown exceptions also become outcomes, except
 * cancellation, which is rethrown.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin.repository

import dk.lorbelio.p2p.feature.box.model.ValidatePayInMobilePayUserRequest
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.service.alias.AliasLookupService
import dk.lorbelio.p2p.service.alias.model.LookUpAliasErrorResponse
import dk.lorbelio.p2p.service.alias.model.LookUpAliasesResponse
import dk.lorbelio.p2p.service.alias.model.getFirstAliasId
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import dk.lorbelio.p2p.service.box.BoxService
import dk.lorbelio.p2p.service.box.PaymentRejection
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import kotlin.coroutines.cancellation.CancellationException

class BoxPayInRepositoryImpl(
	val aliasService: AliasLookupService,
	val boxService: BoxService,
) : PayInMobilePayRepository {
	override suspend fun validatePayInMobilePayUser(
		alias: Alias,
		request: ValidatePayInMobilePayUserRequest,
	): BoxPayInValidation =
		try {
			// The alias is looked up in its country-prefixed form as a one-element array.
			// Exceptions other than cancellation from either the lookup or the validation land in mapException.
			mapAliasResult(aliasService.lookUpAliases(arrayOf(alias.withCountryPrefix)))
				.resolveAlias(request)
		} catch (exception: CancellationException) {
			// Cancellation is rethrown so coroutine cancellation still propagates, because
			// CancellationException is an Exception and the generic catch below would otherwise
			// swallow it.
			throw exception
		} catch (exception: Exception) {
			mapException(exception)
		}

	/**
	 * A successful lookup with no first alias id counts as NotFound rather than as an error, and a
	 * failure keeps its service error.
	 */
	private fun mapAliasResult(result: ServiceResult<LookUpAliasesResponse, LookUpAliasErrorResponse>) =
		when (result) {
			is ServiceResult.Success -> result.data.getFirstAliasId()?.let(AliasLookupResult::Success) ?: AliasLookupResult.NotFound
			is ServiceResult.Failure -> AliasLookupResult.Error(result.error.serviceError)
		}

	private suspend fun AliasLookupResult.resolveAlias(request: ValidatePayInMobilePayUserRequest): BoxPayInValidation =
		when (this) {
			is AliasLookupResult.Success -> id.validatePayIn(request)
			// Without an id there is nothing to validate against, so the box service is never
			// called and the pay-in passes.
			AliasLookupResult.NotFound -> BoxPayInValidation.Outcome.Passed
			is AliasLookupResult.Error -> BoxPayInValidation.Outcome.UnknownError(serviceError)
		}

	/**
	 * The receiver string is the box id from the lookup, and a successful validation carries it
	 * into Success as boxId.
	 */
	private suspend fun String.validatePayIn(request: ValidatePayInMobilePayUserRequest): BoxPayInValidation =
		when (val boxResult = boxService.validatePayInMobilePayUser(this, request)) {
			is ServiceResult.Success -> BoxPayInValidation.Success(boxResult.data, this)
			is ServiceResult.Failure -> boxResult.error.toOutcome()
		}

	private fun mapException(exception: Exception): BoxPayInValidation.Outcome {
		// Only the cause is checked for a 404, so an AzureBackendException thrown directly, not
		// wrapped, ends in UnknownError.
		val cause = exception.cause
		// A backend 404 gives the same result as an alias that was not found.
		return if (cause is AzureBackendException && cause.statusCode == 404) {
			BoxPayInValidation.Outcome.Passed
		} else {
			// The cause supplies the service error, and the exception itself is used when no cause
			// is set.
			BoxPayInValidation.Outcome.UnknownError((cause ?: exception).toServiceError())
		}
	}

	/**
	 * Each rejection maps to exactly one outcome and keeps its service error, with
	 * UnknownRejection becoming UnknownError.
	 */
	private fun PaymentRejection.toOutcome(): BoxPayInValidation.Outcome =
		when (this) {
			is PaymentRejection.CardExpired -> BoxPayInValidation.Outcome.CardExpired(serviceError)
			is PaymentRejection.CardNotFound -> BoxPayInValidation.Outcome.CardNotFound(serviceError)
			is PaymentRejection.CardReservation -> BoxPayInValidation.Outcome.CardReservation(serviceError)
			is PaymentRejection.ReceiversYearlyLimitExceeded -> BoxPayInValidation.Outcome.ReceiversYearlyLimitsExceeded(serviceError)
			is PaymentRejection.SendersDailyLimitExceeded -> BoxPayInValidation.Outcome.SendersDailyLimitsExceeded(serviceError)
			is PaymentRejection.SendersYearlyLimitExceeded -> BoxPayInValidation.Outcome.SendersYearlyLimitsExceeded(serviceError)
			is PaymentRejection.UnknownRejection -> BoxPayInValidation.Outcome.UnknownError(serviceError)
			is PaymentRejection.PayInLimitExceeded -> BoxPayInValidation.Outcome.PayInLimitExceeded(serviceError)
		}
}
