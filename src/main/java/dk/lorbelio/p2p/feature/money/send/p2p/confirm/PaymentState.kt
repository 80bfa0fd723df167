/*
 * Models a P2P payment's outcome as a sealed hierarchy: Success carries the SendMoney result, and
 * every other state, including Idle and Loading, is a subtype of Error, so an `is Error` check
 * matches them too.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import dk.lorbelio.p2p.service.model.SendMoney

sealed class PaymentState {
    sealed class Error : PaymentState() {
        object Idle : Error()
        object Cancelled : Error()
        /**
         * GenericError allows a null throwable, unlike CardError and PaymentApiStatusError.
         */
        data class GenericError(val throwable: Throwable?) : Error()
        data class CardError(val throwable: Throwable) : Error()
        object Loading : Error()
        object Dismissed : Error()
        data class PaymentApiStatusError(val sendMoney: SendMoney, val throwable: Throwable) :
            Error()
        data class PaymentAlreadyMadeError(val sendMoney: SendMoney) : Error()
    }
    data class Success(val sendMoney: SendMoney) : PaymentState()
}
