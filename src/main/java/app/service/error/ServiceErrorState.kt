/*
 * Sealed error state where each case carries the underlying ServiceError.
 */
package app.service.error

import dk.lorbelio.p2p.service.model.ServiceError

sealed class ServiceErrorState {

	abstract val serviceError: ServiceError

	data class Unknown(override val serviceError: ServiceError) : ServiceErrorState()

}
