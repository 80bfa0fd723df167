/*
 * Models every outcome of confirming a peer-to-peer send as one closed set of states: a completed
 * send, an unknown recipient, or one of the Failure cases. Because the classes are sealed, a when
 * over them can cover every case without an else branch.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.service.model.SendMoney
import dk.lorbelio.p2p.service.model.ServiceError

sealed class P2pConfirmState {
    /**
     * Holds the send result and the alias used; receiverId can be null, so readers must handle a
     * missing id.
     */
    data class Success(val data: SendMoney, val alias: Alias, val receiverId: String?) : P2pConfirmState()
    data class UnknownUser(val contact: Contact.P2pContact) : P2pConfirmState()
    /**
     * Loading, Idle, Cancelled, Dismissed and InvalidContact also extend Failure, so matching on
     * Failure catches them as well as the error cases.
     */
    sealed class Failure : P2pConfirmState() {
        object Loading : Failure()
        object Idle : Failure()
        object Cancelled : Failure()
        object Dismissed : Failure()
        object InvalidContact : Failure()
        /**
         * Only this case allows a null throwable, while UnknownServiceError holds a ServiceError
         * instead of a Throwable.
         */
        data class GenericError(val throwable: Throwable?) : Failure()
        data class BackendError(val throwable: Throwable) : Failure()
        data class InvalidNumber(val throwable: Throwable) : Failure()
        data class NumberIsNotActive(val throwable: Throwable) : Failure()
        data class CannotRaiseDailyLimits(val throwable: Throwable) : Failure()
        data class CannotRaiseYearlyLimits(val throwable: Throwable) : Failure()
        data class UnknownServiceError(val serviceError: ServiceError) : Failure()
        data class ReceiverLimitsExceeded(val throwable: Throwable) : Failure()
    }
}
