/*
 * Maps the service layer's result for the online shopping update into the repository's result
 * type.
 */
package dk.lorbelio.p2p.feature.online.user.repository

import dk.lorbelio.p2p.feature.online.user.service.model.UpdateOnlineShoppingError
import dk.lorbelio.p2p.service.model.ServiceResult

/**
 * A success drops its Unit payload, and a failure of any UpdateOnlineShoppingError subtype becomes
 * Generic, holding that error's serviceError.
 */
fun ServiceResult<Unit, out UpdateOnlineShoppingError>.toOnlineShoppingResult(): UpdateOnlineShoppingResult {
    return when (this) {
        is ServiceResult.Success -> UpdateOnlineShoppingResult.Success
        is ServiceResult.Failure -> UpdateOnlineShoppingResult.Failure.Generic(error.serviceError)
    }
}
