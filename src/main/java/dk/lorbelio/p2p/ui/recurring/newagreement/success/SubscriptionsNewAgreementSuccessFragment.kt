/*
 * Shows the confirmation screen for a new agreement, with the current date and time and a button
 * whose label counts down from the view model's timer. Both a button tap and the view model's
 * close event hand control back to the host through its refresh callback, so the hosting context
 * must implement that callback.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement.success

import android.content.Context
import android.os.Bundle
import android.view.View
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.RecurringSuccessBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.ui.Refreshable as SuccessCallback
import dk.lorbelio.p2p.utils.DateAmountFormatter
import kotlinx.android.synthetic.main.fragment_subscriptions_new_agreement_success.*
import kotlinx.android.synthetic.main.fragment_subscriptions_new_agreement_success.view.*
import java.util.Calendar

class SubscriptionsNewAgreementSuccessFragment : InjectableBindingFragment<RecurringSuccessBinding, SubscriptionsNewAgreementSuccessViewModel>() {

    override val layoutId: Int = R.layout.fragment_subscriptions_new_agreement_success
    private lateinit var callback: SuccessCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement the callback, so the
        // fragment can only be attached to such a host.
        callback = context as SuccessCallback
    }

    override fun initViewModel(viewModel: SubscriptionsNewAgreementSuccessViewModel) {
        super.initViewModel(viewModel)

        viewModel.timerSeconds.observe(
                viewLifecycleOwner,
                {
                    success_button.text = getString(
                            R.string.mpr_agreement_success_screen_button_title, it.toString()
                    )
                }
        )
        viewModel.closeEvent.observe(viewLifecycleOwner, { callback.refresh() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.success_button.setOnClickListener { callback.refresh() }

        // Stamped with the device clock each time the view is created.
        view.mpr_success_date.text = DateAmountFormatter.formatDateAndTime(Calendar.getInstance().time)
    }
}
