/*
 * Returns the injected repository if one was given, and otherwise builds a new
 * BoxPayInRepositoryImpl from the passed services on every call.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin.repository

import dk.lorbelio.p2p.service.alias.AliasLookupService
import dk.lorbelio.p2p.service.box.BoxService

class BoxPayInRepositoryHolder(
	private val repository: PayInMobilePayRepository? = null,
) {
	fun getRepository(
		boxService: BoxService,
		aliasService: AliasLookupService,
	): PayInMobilePayRepository =
		repository ?: BoxPayInRepositoryImpl(
			aliasService = aliasService,
			boxService = boxService,
		)
}
