/*
 * Home screen states: idle, loading, or error carrying the ServiceError.
 */
package dk.lorbelio.p2p.feature.home

import dk.lorbelio.p2p.service.model.ServiceError

sealed class HomeState {
    object IdleState : HomeState()
    object LoadingState : HomeState()
    data class ErrorState(val serviceError: ServiceError) : HomeState()
}
