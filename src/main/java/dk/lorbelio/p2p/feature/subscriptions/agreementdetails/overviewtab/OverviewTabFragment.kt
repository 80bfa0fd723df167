/*
 * Shows one subscription agreement's overview as a RecyclerView list and lets the user change the
 * agreement's payment source. All agreement data lives in the parent fragment's
 * SubscriptionsAgreementDetailsViewModel, so this tab and its siblings share one state. The
 * adapter is fed from that shared model's LiveData. User changes go back through updateAgreement
 * and updateNotifications. Results from the add-card and add-sending-account screens also arrive
 * through onActivityResult and are applied with updateAgreement.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails.overviewtab

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.action.SubscriptionAction
import dk.lorbelio.mobilepay.R
import app.features.FeatureFlags
import app.mvi.TrackingManager
import dk.lorbelio.p2p.databinding.OverviewTabBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.card.addnew.getAddedCardId
import dk.lorbelio.p2p.feature.card.addnew.isResultOk
import dk.lorbelio.p2p.feature.card.addnew.launch
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.SendingAccountLauncher
import dk.lorbelio.p2p.feature.component.addnewpaymentsourcepicker.showAddNewPaymentSourcePicker
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourcePickerSheet
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceType
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.addNewSourceTypes
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.pickerModeFor
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.showNoSourceToast
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.describeType
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.SubscriptionsAgreementDetailsViewModel
import dk.lorbelio.p2p.feature.subscriptions.model.AgreementDetails
import dk.lorbelio.p2p.ViewIds
import javax.inject.Inject

/**
 * Agreement overview tab with common information.
 *
 * This is a part of agreement overview flow.
 * @see SubscriptionsAgreementDetailsViewModel
 */
class OverviewTabFragment : InjectableBindingFragment<OverviewTabBinding, OverviewTabViewModel>(), OverviewTabView {

    /**
     * User notifier.
     * */
    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * Decides the picker mode and whether the add-card option is offered in the payment source
     * sheet.
     */
    @Inject
    lateinit var features: FeatureFlags

    /**
     * Stats tracker.
     * */
    @Inject
    lateinit var tracker: TrackingManager

    /**
     * Layout ID.
     * */
    override val layoutId: Int = R.layout.fragment_subscriptions_agreement_overview_tab

    /**
     * Assigned in onViewCreated. The observers in initViewModel call it, so it must be set before
     * any of them fires.
     */
    private lateinit var adapter: AgreementOverviewAdapter

    /**
     * Scoped to the parent fragment, so all tabs get the same instance. requireParentFragment
     * throws if this fragment is not nested. The lazy delegate defers that lookup until first use.
     */
    private val agreementViewModelLazy: Lazy<SubscriptionsAgreementDetailsViewModel> = lazy {
        ViewModelProvider(requireParentFragment())[SubscriptionsAgreementDetailsViewModel::class.java]
    }

    private val agreementViewModel: SubscriptionsAgreementDetailsViewModel
        get() = agreementViewModelLazy.value

    /**
     * Whether the agreement is accepted but has no payment sources left,
     * in which case the source picker has to be shown manually.
     **/
    private fun isAcceptedWithoutSources(
        isCancelEnabled: Boolean,
    ): Boolean {
        // Returns true only if cancel is enabled, the source list is loaded and empty, and the
        // status is "Accepted". For example, true, an empty list and "Accepted" gives true. A
        // status of "Pending" or a null list gives false.
        if (isCancelEnabled && agreementViewModel.paymentSources.value?.isEmpty() == true) {
            return agreementViewModel.agreementDetails.value?.agreement?.status == "Accepted"
        }
        return false
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the add-card screen returned OK, the agreement is switched to the newly added card
        // with type "Card".
        if (requestCode.isResultOk(resultCode)) {
            agreementViewModel.updateAgreement(data.getAddedCardId(), "Card")
        }

        // Every result is also offered to the sending-account handler. It calls back with the new
        // account id, which is applied with type "SendingAccount".
        SendingAccountLauncher.handleResult(requestCode, resultCode, data, { sendingAccountId ->
            agreementViewModel.updateAgreement(sendingAccountId, "SendingAccount")
        })
    }

    override fun initViewModel(viewModel: OverviewTabViewModel) {
        super.initViewModel(viewModel)
        // Re-renders the list on each new details value. A null value is ignored.
        agreementViewModel.agreementDetails.observe(this.viewLifecycleOwner) { agreementDetails ->
            agreementDetails?.let {
                adapter.submitAgreement(agreementDetails.agreement, agreementDetails.paymentSources)
            }
        }
        // On any other error, resubmits the current agreement and sources. The !! throws if either
        // is still unloaded.
        agreementViewModel.otherError.observe(this.viewLifecycleOwner) {
            adapter.submitAgreement(
                agreement = agreementViewModel.agreement.value!!,
                paymentSources = agreementViewModel.paymentSources.value!!
            )
        }
        // Each cancelEnabled change re-checks the state and may open the picker with no
        // preselected source.
        agreementViewModel.cancelEnabled.observe(this.viewLifecycleOwner) {
            if (isAcceptedWithoutSources(it)) {
                showPaymentSource(null)
            }
        }
    }

    override fun showPaymentSource(source: PaymentSource?) {
        // Captured by the callbacks below. onSelected overwrites it, and onDismiss reads it to
        // decide the no-source toast.
        var selectedSource = source
        // Requires a loaded source list, otherwise !! throws. The initial selected id is the given
        // source's id, or an empty string when it is null.
        PaymentSourcePickerSheet.Builder(
            agreementViewModel.paymentSources.value!!,
            onAddCardSelected = { this@OverviewTabFragment.launch() },
            onAddPaymentSourceSelected = {
                fragmentManager?.showAddNewPaymentSourcePicker(
                    pickerModeFor(PaymentSourceType.SUBSCRIPTIONS, features).addNewSourceTypes() ?: emptyList(),
                    agreementViewModel.paymentSources.value!!,
                    onCardClicked = { this@OverviewTabFragment.launch() },
                    onAccountClicked = {
                        val sendingAccount = agreementViewModel.paymentSources.value
                            ?.firstOrNull { it is PaymentSource.SendingAccount }
                        SendingAccountLauncher.startAddSendingAccount(this@OverviewTabFragment, sendingAccount == null)
                    },
                    tracker = tracker,
                )
            },
            onSelected = {
                selectedSource = it
                agreementViewModel.updateAgreement(it.id, it.describeType())
            },
            onError = { throwable -> agreementViewModel.error.postValue(throwable) },
            onDismiss = {
                val anchor = parentFragment?.view?.findViewById<View>(R.id.wAgreementDetails)!!
                showNoSourceToast(selectedSource, anchor, userNotifier)
            },
            tracker = tracker,
            showAddCard = features.isSendingAccountsEnabled,
        ).setSelectedSourceId(selectedSource?.id ?: "")
            .build().show(parentFragmentManager, PaymentSourcePickerSheet.tag)
    }

    /**
     * Creates the adapter with this view as its callback target and attaches it to the overview
     * list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = AgreementOverviewAdapter(this)
        this.view?.findViewById<RecyclerView>(ViewIds.agreementOverviewList)!!.adapter = adapter
    }

    /**
     * Tracks the notification change with the merchant id, merchant name and agreement id only
     * when an agreement is loaded. The view model update then runs in every case.
     */
    override fun setLoading(loading: Boolean) {
        agreementViewModel.agreementDetails.value?.agreement?.let {
            tracker.track(
                SubscriptionAction.AgreementAction.ManageAgreementNotification(
                    it.merchant.id,
                    it.merchant.name,
                    it.id,
                    loading,
                )
            )
        }
        agreementViewModel.updateNotifications(loading)
    }
}
