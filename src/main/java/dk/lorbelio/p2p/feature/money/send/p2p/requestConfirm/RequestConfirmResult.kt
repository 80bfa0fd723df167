/*
 * Outcomes of confirming a payment request: idle, completed, an error of any kind, or a backend
 * error marked as expired or invalid.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm

import dk.lorbelio.p2p.service.backend.DbBackendException

sealed class RequestConfirmResult {
    object Idle : RequestConfirmResult()
    object Completed : RequestConfirmResult()
    data class GenericError(val throwable: Throwable?) : RequestConfirmResult()

    /**
     * Both subtypes keep the backend's DbBackendException, so callers can tell them apart by type
     * and still read the underlying error.
     */
    sealed class BackendError(open val exception: DbBackendException) : RequestConfirmResult() {
        data class Expired(override val exception: DbBackendException) : BackendError(exception)
        data class Invalid(override val exception: DbBackendException) : BackendError(exception)
    }
}
