package dk.lorbelio.p2p.feature.online.payment.confirm

import tracking.OnlinePaymentTracker
import app.mvi.TrackingManager
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReason
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReasonEmitter
import dk.lorbelio.p2p.feature.online.payment.receipt.ReceiptViewModel
import dk.lorbelio.p2p.feature.online.payment.receipt.SuccessReceiptView

object OnlinePaymentConfirmModule {

    fun provideOnlinePaymentTracker(
        tracker: TrackingManager,
        paymentData: OnlinePaymentData
    ): OnlinePaymentTracker {
        return OnlinePaymentTracker(tracker, paymentData)
    }

    fun provideCloseReasonViewModel(
        onClose: SingleLiveEvent<CloseReason>,
        paymentData: OnlinePaymentData
    ): CloseReasonEmitter =
        CloseReasonEmitter(onClose, paymentData)

    fun providePaymentData(
        fragment: OnlinePaymentConfirmFragment
    ): OnlinePaymentData = OnlinePaymentConfirmFragmentArgs.fromBundle(fragment.requireArguments()).paymentData

    fun provideReceiptViewModel(
        fragment: OnlinePaymentConfirmFragment
    ) = ReceiptViewModel(fragment.resources, isBankingEnabled = false)

    fun provideReceiptPresenter(
        fragment: OnlinePaymentConfirmFragment,
        viewModel: ReceiptViewModel
    ) = SuccessReceiptView(viewModel, fragment)
}
