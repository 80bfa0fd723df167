package dk.lorbelio.p2p.feature.online.payment

import com.galbeto.app.architecture.livedata.SingleLiveEvent

import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReason

/**
 * Provides dependencies of the online payment flow from [OnlinePaymentActivity]
 */
abstract class OnlinePaymentFactory {

    /**
     * Every call creates a separate close event, so screens that must react together need the same
     * instance.
     */
    companion object {

        /**
         * The presenter is the activity's flowType.
         */
        fun providePresenter(activity: OnlinePaymentActivity) = activity.flowType

        /**
         * Initializes a shared event mechanism for closing the flow
         */
        fun createClosePaymentFlow() = SingleLiveEvent<CloseReason>()

    }
}
