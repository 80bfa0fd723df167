/*
 * Listens to scroll callbacks and shows or hides the reconcile view by setting it to VISIBLE or
 * GONE. Each change runs inside the parent group's runWithTransition.
 */
package dk.lorbelio.p2p.feature.myshop.ui.receipt

import android.view.View
import android.view.ViewGroup
import dk.lorbelio.p2p.feature.util.extensions.runWithTransition
import dk.lorbelio.p2p.helper.ScrollWatcher

class ReconcileVisibilityController(
    private val reconcileView: View,
    private val parentGroup: ViewGroup
) : ScrollWatcher.ScrollListener {

    override fun showReconcile() {
        parentGroup.runWithTransition {
            reconcileView.visibility = View.VISIBLE
        }
    }

    override fun hideReconcile() {
        parentGroup.runWithTransition {
            reconcileView.visibility = View.GONE
        }
    }
}
