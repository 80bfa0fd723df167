/*
 * Outcome of an environment lookup: either a successful Environment or one of three failure kinds,
 * one of which wraps a ServiceError.
 */
package dk.lorbelio.p2p.feature.repository.pos

sealed class EnvironmentResult {
    data class Success(val environment: Environment) : EnvironmentResult()
    sealed class Failure : EnvironmentResult() {
        object UnknownFlow : Failure()
        object GenericFailure : Failure()
        data class ServiceError(val serviceError: dk.lorbelio.p2p.service.model.ServiceError) : Failure()
    }
}
