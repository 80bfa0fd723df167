package dk.lorbelio.p2p.feature.home

sealed class HomeState {
    object IdleState : HomeState()
    object LoadingState : HomeState()
    /**
     * The full package name keeps the model type apart from this nested class's own name.
     */
    data class ServiceError(val serviceError: dk.lorbelio.p2p.service.model.ServiceError) : HomeState()
}
