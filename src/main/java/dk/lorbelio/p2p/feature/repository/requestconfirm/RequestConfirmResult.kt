/*
 * Groups the outcomes of handling a request into four sealed families (confirm, reject, receipt
 * and payment), so callers can match each family exhaustively with when.
 */
package dk.lorbelio.p2p.feature.repository.requestconfirm

import dk.lorbelio.p2p.service.model.HandleRequest
import dk.lorbelio.p2p.service.model.PaymentWithDetails

sealed class RequestConfirmResult {
    sealed class ConfirmResult : RequestConfirmResult() {
        data class Success(val handleRequest: HandleRequest) : ConfirmResult()
    }

    sealed class RejectResult : RequestConfirmResult() {
        data class Success(val handleRequest: HandleRequest) : RejectResult()
    }

    /**
     * Only the receipt family models failures; confirm, reject and payment each hold a single
     * Success.
     */
    sealed class ReceiptResult : RequestConfirmResult() {
        object NoReceipt : ReceiptResult()
        object Unavailable : ReceiptResult()
        object Declined : ReceiptResult()
        /**
         * GenericError, ReceiptError and LimitsError each carry the underlying throwable, so
         * callers can tell the failure kind apart and still keep the cause.
         */
        data class GenericError(val throwable: Throwable) : ReceiptResult()
        object Expired : ReceiptResult()
        object NotFound : ReceiptResult()
        data class ReceiptError(val throwable: Throwable) : ReceiptResult()
        data class LimitsError(val throwable: Throwable) : ReceiptResult()
    }

    sealed class PaymentResult : RequestConfirmResult() {
        data class Success(val paymentWithDetails: PaymentWithDetails) : PaymentResult()
    }
}
