/*
 * Hands out whatever AddressService.getInstance returns, on each call.
 */
package dk.lorbelio.p2p.feature.online.delivery.service

class BackendProvider {

    fun provideBackend(): AddressService {
        return AddressService.getInstance()
    }
}
