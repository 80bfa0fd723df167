package dk.lorbelio.p2p.feature.missingaddress.service

import kotlinx.coroutines.CoroutineDispatcher

/**
 * With no service supplied, each getService call builds a new MissingAddressServiceImpl.
 */
class MissingAddressServiceHolder(
    private val service: MissingAddressService? = null
) {

    // Falls back to the default implementation when no service was supplied.
    fun getService(ioDispatcher: CoroutineDispatcher): MissingAddressService {
        return service ?: MissingAddressServiceImpl(ioDispatcher = ioDispatcher)
    }
}
