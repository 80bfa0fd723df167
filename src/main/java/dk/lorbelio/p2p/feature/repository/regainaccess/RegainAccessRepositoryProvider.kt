/*
 * Returns the repository given at construction if there is one; otherwise it builds a new
 * ClientAuthRegainAccessGateway from the passed service on every call.
 */
package dk.lorbelio.p2p.feature.repository.regainaccess

import app.service.di.ClientAuthService

class RegainAccessRepositoryProvider(private val repository: RegainAccessRepository? = null) {
    fun getOrCreateRepository(clientAuthService: ClientAuthService): RegainAccessRepository {
        return repository ?: ClientAuthRegainAccessGateway(clientAuthService)
    }
}
