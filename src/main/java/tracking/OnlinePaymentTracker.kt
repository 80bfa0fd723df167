package tracking

import android.graphics.drawable.Drawable
import app.action.BackendSystem
import app.action.PaymentFailureReason
import app.action.PaymentFlowEvent
import app.action.PaymentInstrument
import app.mvi.TrackingManager
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReason
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.toPaymentSourceType
import dk.lorbelio.p2p.feature.repository.paymentsources.toTrackerCardType

/**
 * Sends the online payment's tracking events (PaymentFlowEvent) for one payment: the confirm screen, the merchant
 * logo, accept started and completed; [deepTrack] sends the exit of the flow for a close reason.
 * Online payments run on the Intrepid backend.
 */
class OnlinePaymentTracker(
    private val tracker: TrackingManager,
    private val paymentData: OnlinePaymentData
) {
    private val details get() = paymentData.paymentDetails

    fun trackScreen() {
        tracker.track(
            PaymentFlowEvent.ReceiveAmount(
                merchantName = details.merchantName,
                paymentAmount = details.amount.toDouble(),
                currency = details.currencyCode,
                paymentSourceType = PaymentInstrument.Unknown,
                backendType = BackendSystem.Intrepid,
                paymentId = paymentData.paymentId,
                requestId = paymentData.requestId,
                isCheckout = details.isCheckout,
                pspName = details.pspName,
            )
        )
    }

    fun trackAcceptStart(source: PaymentSource) {
        tracker.track(
            PaymentFlowEvent.ConfirmPayment(
                merchantName = details.merchantName,
                paymentAmount = details.amount.toDouble(),
                currency = details.currencyCode,
                paymentSourceType = source.toPaymentSourceType(),
                backendType = BackendSystem.Intrepid,
                paymentId = paymentData.paymentId,
                requestId = paymentData.requestId,
                cardType = (source as? PaymentSource.Card)?.toTrackerCardType(),
                isCheckout = details.isCheckout,
                pspName = details.pspName,
            )
        )
    }

    fun trackAcceptComplete(source: PaymentSource) {
        tracker.track(
            PaymentFlowEvent.PaymentCompleted(
                merchantName = details.merchantName,
                paymentAmount = details.amount.toDouble(),
                currency = details.currencyCode,
                paymentSourceType = source.toPaymentSourceType(),
                backendType = BackendSystem.Intrepid,
                paymentId = paymentData.paymentId,
                requestId = paymentData.requestId,
                cardType = (source as? PaymentSource.Card)?.toTrackerCardType(),
                isCheckout = details.isCheckout,
                pspName = details.pspName,
            )
        )
    }

    /**
     * The address screens' info (help) item, tracked as the delivery selection screen tracks it.
     */
    fun trackInfo() {
        tracker.track(PaymentFlowEvent.UserAction.SubmitAction)
    }

    /**
     * The logo's size is the drawable's own size; a missing drawable sends none.
     */
    fun trackMerchantLogo(logo: Drawable?) {
        tracker.track(
            PaymentFlowEvent.ViewMerchantLogo(
                merchantName = details.merchantName,
                pspName = details.pspName,
                logoUrl = details.merchantLogoUrl,
                logoWidth = logo?.intrinsicWidth,
                logoHeight = logo?.intrinsicHeight,
            )
        )
    }

    fun trackLogoError(errorDetails: String?) {
        tracker.track(
            PaymentFlowEvent.ViewMerchantLogoPlaceholder(
                merchantName = details.merchantName,
                pspName = details.pspName,
                logoUrl = details.merchantLogoUrl,
                errorDetails = errorDetails,
            )
        )
    }

    companion object {
        /**
         * A flow that ends without completing the payment is tracked as an exit with its reason. Success and the
         * authorization states send nothing here (the completion is tracked when the payment is accepted).
         */
        fun deepTrack(tracker: TrackingManager, reason: CloseReason) {
            val exitReason = when (reason) {
                is CloseReason.UserCancel, is CloseReason.OutdatedApp -> PaymentFailureReason.ExitFlow
                is CloseReason.UserReject -> PaymentFailureReason.UserReject
                is CloseReason.PaymentExpired, is CloseReason.PaymentExpiredOnSwipe -> PaymentFailureReason.Timeout
                is CloseReason.UnhandledError -> PaymentFailureReason.UnknownFailure
                is CloseReason.Success, is CloseReason.AuthorizationInProgress, is CloseReason.AuthorizationIsFinished -> return
            }
            val details = reason.paymentDetails
            tracker.track(
                PaymentFlowEvent.ExitConfirmPayment(
                    merchantName = details?.merchantName,
                    paymentAmount = details?.amount?.toDouble(),
                    currency = details?.currencyCode,
                    paymentSourceType = null,
                    exitReason = exitReason,
                    backendType = BackendSystem.Intrepid,
                    paymentId = reason.paymentId,
                    requestId = reason.requestId,
                    isCheckout = details?.isCheckout,
                    pspName = details?.pspName,
                )
            )
        }
    }
}
