/*
 * Result of fetching addresses: Success wraps the Addresses, while Generic failure holds an
 * optional throwable.
 */
package dk.lorbelio.p2p.feature.online.delivery.repository.mainframe

import dk.lorbelio.p2p.service.model.Addresses

sealed class AddressesResult {
    data class Success(val addresses: Addresses) : AddressesResult()
    sealed class Failure : AddressesResult() {
        data class Generic(val throwable: Throwable?) : Failure()
    }
}
