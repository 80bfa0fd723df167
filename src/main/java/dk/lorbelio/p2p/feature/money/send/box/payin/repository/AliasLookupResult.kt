/*
 * Three outcomes of an alias lookup: a found id, no match, or a wrapped service error.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin.repository

import dk.lorbelio.p2p.service.model.ServiceError

sealed class AliasLookupResult {
	data class Success(
		val id: String,
	) : AliasLookupResult()

	object NotFound : AliasLookupResult()
	data class Error(
		val serviceError: ServiceError,
	) : AliasLookupResult()
}
