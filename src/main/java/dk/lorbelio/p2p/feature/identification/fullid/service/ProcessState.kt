/*
 * Models a process as Completed or a Failure carrying a ServiceError; Failure is nested without
 * extending ProcessState.
 */
package dk.lorbelio.p2p.feature.identification.fullid.service

import dk.lorbelio.p2p.service.model.ServiceError

sealed class ProcessState
{
    object Completed : ProcessState()

    sealed class Failure {
        abstract val serviceError: ServiceError

        data class UnknownFailure(override val serviceError: ServiceError) : Failure()
    }
}
