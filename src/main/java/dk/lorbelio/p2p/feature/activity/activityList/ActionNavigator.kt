/*
 * Routes an ActionRequest to one of two optional handlers depending on whether its product name
 * contains "_mainframe", ignoring case. Mainframe requests go to secondaryHandler.open, and all
 * other non-null requests go to primaryHandler.dispatch along with the activity, tracker, payment
 * sources and flow flag. A null request, or a missing handler, leaves the call with no effect.
 */
package dk.lorbelio.p2p.feature.activity.activityList

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import app.mvi.TrackingManager
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionRequest
import dk.lorbelio.p2p.feature.activity.activityList.model.action
import dk.lorbelio.p2p.feature.activity.activityList.model.JSONObject
import dk.lorbelio.p2p.feature.activity.activityList.model.product
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource

/**
 * ActionNavigator is responsible for navigating the user to the appropriate screens based on the action provided in the [ActionRequest].
 */
class ActionNavigator(
    private val activity: Activity?,
    private val fragmentManager: FragmentManager,
    private val primaryHandler: IntrepidProductActionHandler? = null,
    private val secondaryHandler: ActivityListNavigator? = null,
    private val navController: NavController,
    private val tracker: TrackingManager,
    private val paymentSources: List<PaymentSource>,
    private val useDefaultFlow: Boolean
) {

    /**
     * Returns false for null, so a null request matches neither branch in dispatch.
     */
    private fun ActionRequest?.isNotMainframe(): Boolean {
        return this != null && !this.product.name.contains("_mainframe", true)
    }

    private fun ActionRequest?.isMainframe(): Boolean {
        return this != null && this.product.name.contains("_mainframe", true)
    }

    fun dispatch(data: ActionRequest?) {
        when {
            // The !! cannot fail here, because isMainframe is true only for a non-null request.
            data.isMainframe() -> secondaryHandler?.open(fragmentManager, navController, data!!.product, data.action, data.JSONObject)
            // For example, a product named "loan" lands here, while "LOAN_MAINFRAME" took the
            // branch above.
            data.isNotMainframe() -> primaryHandler?.dispatch(
                activity, fragmentManager, navController, data!!.product, data.action, data.JSONObject, tracker, paymentSources, useDefaultFlow
            )
        }
    }

    companion object
}
