/*
 * Shows the agreement info tab. It renders the current agreement through an InfoTabAdapter and
 * handles InfoTabView callbacks by tracking taps, opening URLs, starting an email, or asking the
 * parent to load cancellation terms. Agreement data comes from the
 * SubscriptionsAgreementDetailsViewModel owned by the parent fragment, so this fragment must be
 * nested in that parent. The agreement observer writes to the adapter, which is only assigned in
 * onViewCreated. When an activity cannot be launched, a short error notification is shown on the
 * parent's wAgreementDetails view.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails.infotab

import app.action.HelpLink
import app.action.SubscriptionAction
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.AgreementInfoTabBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.SubscriptionsAgreementDetailsViewModel
import dk.lorbelio.p2p.feature.subscriptions.overview.SubscriptionsTracker
import dk.lorbelio.p2p.helper.ActivityLauncher
import javax.inject.Inject
import timber.log.Timber
import app.mvi.TrackingManager

class AgreementInfoTabFragment : InjectableBindingFragment<AgreementInfoTabBinding, InfoTabViewModel>(), InfoTabView {
    @Inject
    lateinit var userNotifier: NotifyFactory
    @Inject
    lateinit var tracker: TrackingManager

    private lateinit var adapter: InfoTabAdapter

    /**
     * Scoped to the parent fragment, so this tab shares the parent's instance and data. The lazy
     * delegate resolves it on first access, and requireParentFragment throws if the fragment is
     * not nested.
     */
    private val detailsViewModel: SubscriptionsAgreementDetailsViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(SubscriptionsAgreementDetailsViewModel::class.java)
    }

    override fun initViewModel(viewModel: InfoTabViewModel) {
        super.initViewModel(viewModel)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Each emission
        // resubmits the whole agreement to the adapter.
        detailsViewModel.agreementDetails.observe(viewLifecycleOwner, Observer {
            adapter.submitAgreement(it.agreement)
        })
    }

    override val layoutId: Int
        get() = R.layout.fragment_subscriptions_agreement_info_tab

    /**
     * When an agreement is loaded, this sends a ManageAgreement event with the merchant id,
     * merchant name and agreement id, then opens the URL. With no agreement loaded, only the URL
     * is opened.
     */
    override fun showInfoText(url: String) {
        detailsViewModel.agreementDetails.value?.agreement?.let {
            tracker.track(SubscriptionAction.AgreementAction.ManageAgreement(it.merchant.id, it.merchant.name, it.id))
        }
        showInfoTitle(url)
    }

    /**
     * Only records the tap, and only when an agreement is loaded. Any navigation for the tapped
     * link happens elsewhere.
     */
    override fun showInfoItems(contactItem: HelpLink) {
        detailsViewModel.agreementDetails.value?.agreement?.let {
            SubscriptionsTracker.trackAgreementTapped(tracker, contactItem, it.merchant, it.id, it.status)
        }
    }

    override fun showInfoTitle(url: String) {
        // ACTION_VIEW on the parsed URI lets the system choose a handler. startActivitySafely
        // reports a missing handler by throwing ActivityNotResolvedException.
        val launchBrowser = Intent(Intent.ACTION_VIEW)
        launchBrowser.data = Uri.parse(url)
        try {
            ActivityLauncher.startActivitySafely(context, launchBrowser)
        } catch (error: ActivityNotResolvedException) {
            userNotifier.makeError(
                parentFragment?.view?.findViewById<View>(R.id.wAgreementDetails)!!,
                error,
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
        }
    }

    override fun hideInfo() {
        // Makes no change in this fragment; it asks the shared parent view model to load
        // cancellation terms.
        detailsViewModel.loadCancellationTerms()
    }

    override fun showInfoMessage(email: String, subject: String) {
        val context = requireContext()
        val intent = Intent(Intent.ACTION_SEND)
        // The message/rfc822 type limits handlers to email apps, and EXTRA_EMAIL must be an array
        // of addresses.
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)

        // If no app can take the chooser, startActivity throws ActivityNotFoundException. It is
        // wrapped in ActivityNotResolvedException so the failure is reported the same way as in
        // showInfoTitle.
        val chooser = Intent.createChooser(intent, null)
        try {
            context.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            Timber.d(e)
            val cause = ActivityNotResolvedException(
                ActivityLauncher.getNoActivityErrorMessage(context, chooser),
                e
            )
            userNotifier.makeError(
                requireParentFragment().requireView().findViewById<View>(R.id.wAgreementDetails),
                cause,
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter gets this fragment as its InfoTabView, which routes row taps back to the
        // methods above.
        adapter = InfoTabAdapter(this)
        (this.view?.findViewById<View>(ViewIds.infoList) as RecyclerView).adapter = adapter
    }
}
