/*
 * Builds the inputs for the address delivery selection screen. It reads the payment data from the
 * fragment's navigation arguments and wraps a close event stream together with that payment data
 * in a CloseReasonEmitter.
 */
package dk.lorbelio.p2p.feature.online.payment.information

import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReason
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReasonEmitter
import com.galbeto.app.architecture.livedata.SingleLiveEvent

object DeliverySelectionProvider {

    /**
     * Throws IllegalStateException if the fragment has no arguments, and throws from fromBundle if
     * the bundle lacks required keys.
     */
    fun providePaymentData(fragment: OnlineAddressDeliverySelectionFragment): OnlinePaymentData =
        OnlineAddressDeliverySelectionFragmentArgs.fromBundle(fragment.requireArguments()).paymentData

    fun createCloseHandler(
        onClose: SingleLiveEvent<CloseReason>,
        paymentData: OnlinePaymentData
    ): CloseReasonEmitter = CloseReasonEmitter(onClose, paymentData)

}
