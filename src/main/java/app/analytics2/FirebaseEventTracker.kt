/*
 * Turns app events into Firebase Analytics calls. A completed payment state is logged as an event
 * with no parameters, and AppAction.Dismiss clears the collected analytics data. All other events
 * are dropped.
 */
package app.analytics2

import app.action.AppAction
import app.action.PaymentFlowState
import app.mvi.AnalyticsListener
import app.mvi.Event
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Firebase Analytics 埋点实现。
 */
class FirebaseEventTracker(
    private val analytics: FirebaseAnalytics
) : AnalyticsListener {

    override fun onEvent(event: Event) {
        when (event) {
            is PaymentFlowState -> trackPaymentEvent(event)
            is AppAction.Dismiss -> analytics.resetAnalyticsData()
            else -> { }
        }
    }

    private fun trackPaymentEvent(event: PaymentFlowState) {
        // Other PaymentFlowState values reach this method but log nothing.
        if (event is PaymentFlowState.PaymentCompleted) {
            analytics.logEvent("myshop_payment_completed", null)
        }
    }

    companion object
}
