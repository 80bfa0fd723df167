/*
 * Supplies the collaborators of the payment information screen. It reads OnlinePaymentData from an
 * OnlineAddressInformationFragment's arguments. It then passes that data, with the given close
 * event or tracking manager, into new CloseReasonEmitter and OnlinePaymentTracker instances. Each
 * call creates a fresh object and nothing is cached.
 */
package dk.lorbelio.p2p.feature.online.payment.information

import app.mvi.TrackingManager
import tracking.OnlinePaymentTracker
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReason
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReasonEmitter

object PaymentInformationProviders {
    fun provideCloseReasonEmitter(
        onClose: SingleLiveEvent<CloseReason>,
        paymentData: OnlinePaymentData
    ): CloseReasonEmitter {
        return CloseReasonEmitter(onClose, paymentData)
    }

    fun getPaymentData(fragment: OnlineAddressInformationFragment): OnlinePaymentData {
        // requireArguments throws if the fragment has no arguments bundle, so call this only on a
        // fragment that was created with its arguments.
        val args = OnlineAddressInformationFragmentArgs.fromBundle(fragment.requireArguments())
        return args.paymentData
    }

    fun provideOnlinePaymentTracker(tracker: TrackingManager, paymentData: OnlinePaymentData): OnlinePaymentTracker {
        return OnlinePaymentTracker(tracker, paymentData)
    }
}
