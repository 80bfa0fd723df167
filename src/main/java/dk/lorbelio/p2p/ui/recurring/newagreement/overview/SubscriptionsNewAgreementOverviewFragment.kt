/*
 * Shows a pending agreement's details before the user goes on to confirm it. The host activity
 * supplies the NewAgreementOverviewView callback in onAttach. Each agreement the view model
 * publishes is passed to the host, binds the merchant logo, the title and the continue button, and
 * records a tracking event. Continue navigates to the confirm fragment, and uiState either hands
 * navigation to the host or shows an error notice.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement.overview

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.action.MessageKind as FlowStart
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.FragmentSubscriptionsNewAgreementOverviewBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.subscriptions.overview.SubscriptionsTracker
import dk.lorbelio.p2p.feature.util.extensions.setTitleText
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.service.model.recurring.PendingAgreement
import dk.lorbelio.p2p.ui.recurring.newagreement.SubscriptionsNewAgreementConfirmFragmentArgs
import dk.lorbelio.p2p.utils.listener.setThrottledClickListener as setOnThrottledClick
class SubscriptionsNewAgreementOverviewFragment :
        InjectableBindingFragment<FragmentSubscriptionsNewAgreementOverviewBinding, SubscriptionsNewAgreementOverviewViewModel>() {

    /**
     * These three fields must be assigned before the view model emits, because the observers below
     * use them without checks.
     */
    lateinit var merchantLogos: UrlImageLoader

    lateinit var userNotifier: NotifyFactory

    lateinit var tracker: TrackingManager

    private lateinit var callback: NewAgreementOverviewView
    override val layoutId = R.layout.fragment_subscriptions_new_agreement_overview

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context must implement NewAgreementOverviewView, or this cast throws
        // ClassCastException when the fragment attaches.
        callback = context as NewAgreementOverviewView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called and the screen's menu gets inflated.
        setHasOptionsMenu(true)
        setTitleText(getString(R.string.mpr_new_agreement_details_screen_title))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.rp_new_agreement, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun initViewModel(viewModel: SubscriptionsNewAgreementOverviewViewModel) {
        with(viewModel) {
            // Runs on every emission: the host is updated, the button listener is replaced by one
            // holding the newest agreement, and a payment-started event is tracked again.
            agreement.observe(viewLifecycleOwner, Observer {
                callback.showAgreement(it)
                showAgreement(it)
                trackAgreement(it)
            })

            uiState.observe(viewLifecycleOwner, Observer(::handleState))
        }
    }

    override fun clearViewCache() {}

    private fun handleState(state: OverviewState) {
        when (state) {
            is OverviewState.Dismissed -> callback.onNavigateNext()
            is OverviewState.GenericError -> {
                // ViewIds.root must resolve to a CoordinatorLayout inside this fragment's view; it
                // anchors the error notice.
                val rootView = view?.findViewById<CoordinatorLayout>(ViewIds.root)!!
                userNotifier.makeError(rootView, state.throwable, NotifyException(), null, NotifyLength.Short, NotifyType.Error).confirm()
            }
        }
    }

    private fun isFromPush(): Boolean {
        // Parsed from the argument bundle on each call; fromBundle throws if any required key is
        // absent.
        return SubscriptionsNewAgreementOverviewFragmentArgs.fromBundle(requireArguments()).isFromPush
    }

    private fun showAgreement(agreement: PendingAgreement) {
        view?.findViewById<View>(ViewIds.bContinue)!!.setOnThrottledClick {
            this@SubscriptionsNewAgreementOverviewFragment.findNavController().navigate(
                    R.id.action_subscriptionsNewAgreementOverviewFragment_to_subscriptionsNewAgreementConfirmFragment,
                    SubscriptionsNewAgreementConfirmFragmentArgs(
                            agreementId = agreement.id,
                            pendingAgreement = agreement,
                            isDualDeviceFlow = SubscriptionsNewAgreementOverviewFragmentArgs.fromBundle(requireArguments()).isDualDeviceFlow
                    ).toBundle()
            )
        }

        merchantLogos.loadImage(
            view?.findViewById<ImageView>(ViewIds.ivMerchantLogo)!!,
            agreement.merchant.id
        )

        with(agreement) {
            // The title set in onCreate is replaced only for one-off agreements and otherwise
            // stays as it is.
            if (oneOffPay != null) setTitleText(getString(R.string.mpr_overview_one_off_screen_title))
        }
    }

    private fun trackAgreement(agreement: PendingAgreement) {
        // A screen opened from a push is tracked as PushNotification and any other as
        // ActionRequest; a non-null oneOffPay sets the one-time flag.
        val flowStart = if (isFromPush()) FlowStart.PushNotification else FlowStart.ActionRequest
        SubscriptionsTracker.trackPaymentStarted(
            tracker = tracker,
            merchant = agreement.merchant,
            payment = agreement.pay,
            forMobilePayOneTimePayment = agreement.oneOffPay != null,
            kind = flowStart
        )
    }
}
