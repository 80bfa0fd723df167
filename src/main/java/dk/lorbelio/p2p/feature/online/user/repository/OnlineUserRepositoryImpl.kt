/*
 * Turns one call to update the online shopping setting into a cold flow that first reports Loading
 * and then reports the mapped outcome.
 */
package dk.lorbelio.p2p.feature.online.user.repository

import dk.lorbelio.p2p.feature.online.user.service.OnlineUserService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnlineUserRepositoryImpl(
    private val onlineUserService: OnlineUserService
) : OnlineUserRepository {
    /**
     * Nothing runs until the flow is collected, and each collection emits Loading and calls the
     * service again.
     */
    override suspend fun getOnlineUserStatus(enable: Boolean): Flow<UpdateOnlineShoppingResult> = flow {
        emit(UpdateOnlineShoppingResult.Loading)
        val onlineShoppingResult = onlineUserService.updateOnlineShopping(enable)
        emit(onlineShoppingResult.toOnlineShoppingResult())
    }
}
