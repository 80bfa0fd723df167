/*
 * Shows the last screen of the regain-access flow. It hides the host toolbar, tracks
 * LoginAction.Signup, and finishes the activity with success when done is tapped.
 */
package dk.lorbelio.p2p.feature.regainaccess.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.RegainAccessSuccessBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessActivity
import app.action.LoginAction
import javax.inject.Inject
import app.mvi.TrackingManager

class RegainAccessSuccessFragment : InjectableBindingFragment<RegainAccessSuccessBinding, RegainAccessSuccessViewModel>() {

    @Inject
    lateinit var tracker: TrackingManager
    override val layoutId: Int = R.layout.fragment_regain_access_success

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (context as? RegainAccessActivity)?.hideToolbar()
        // The event is tracked on every onCreateView, so recreating the view records it again.
        tracker.track(LoginAction.Signup)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The done-button lookup below uses hard casts, unlike the toolbar call, so a missing
        // button or another host type throws.
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(ViewIds.doneButton) as Button).setOnClickListener { (activity as RegainAccessActivity).finishWithSuccess() }
    }

    fun observeViewModel() {}
}
