/*
 * Shows a subscription's payments in a list and lets the user reject a payment, change its payment
 * source, or add a card or sending account for it. Payments and payment sources come from the
 * parent fragment's agreement-details view model. This fragment's own view model holds the chosen
 * payment id, the reject data and the loading, error and success events. Actions picked in the
 * list go to an ActionNavigator that is rebuilt on every payment-source emission. Its handlers
 * store the payment id before starting a flow, and each flow's result comes back through
 * onActivityResult or the reauthorization callback into the view model.
 */
package dk.lorbelio.p2p.feature.subscriptions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.base.Callback
import app.features.FeatureFlags
import app.mvi.TrackingManager
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.SubscriptionsListBinding
import dk.lorbelio.p2p.feature.activity.activityList.ActionNavigator
import dk.lorbelio.p2p.feature.activity.activityList.IntrepidProductActionHandler
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListAdapter
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListCallback
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListViewModel
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionRequest
import dk.lorbelio.p2p.feature.activity.activityList.model.SubscriptionsRejectData
import dk.lorbelio.p2p.feature.base.livedata.NonNullObserver
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.card.addnew.getAddedCardId
import dk.lorbelio.p2p.feature.card.addnew.isResultOk
import dk.lorbelio.p2p.feature.card.addnew.launch
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.SendingAccountLauncher
import dk.lorbelio.p2p.feature.component.addnewpaymentsourcepicker.showAddNewPaymentSourcePicker
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceType
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.pickerModeFor
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.addNewSourceTypes
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.SubscriptionsAgreementDetailsViewModel
import dk.lorbelio.p2p.utils.DateAmountFormatter as Formatter
import kotlinx.android.synthetic.main.fragment_subscriptions_payments_list.*
import timber.log.Timber

class SubscriptionsPaymentsFragment : InjectableBindingFragment<SubscriptionsListBinding, SubscriptionsPaymentsTabViewModel>(), Callback, ActivityListCallback {

    lateinit var userNotifier: NotifyFactory
    lateinit var features: FeatureFlags
    /**
     * Null until paymentSources first emits; until then the safe call in onActionRequestSelected
     * drops selected actions without any message.
     */
    private var activityListController: ActionNavigator? = null
    lateinit var avatarHelper: AvatarLoader
    lateinit var tracker: TrackingManager
    override val layoutId: Int = R.layout.fragment_subscriptions_payments_list

    /**
     * Scoped to the parent fragment, so the parent and any sibling using the same provider share
     * one instance and its payment data; requireParentFragment throws if this fragment has no
     * parent.
     */
    private val agreementDetailsViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(SubscriptionsAgreementDetailsViewModel::class.java)
    }

    /**
     * Lazy so it is built only after avatarHelper and tracker are set, and kept across view
     * recreations, which is why onDestroyView detaches it instead of discarding it.
     */
    private val activityAdapter by lazy { ActivityListAdapter(avatarHelper, tracker, true) }

    /**
     * Registered when the fragment is constructed, as result launchers must be registered before
     * the fragment starts. On success the card id is read back under the key startReauthorization
     * wrote, and both !! throw if the data or the key is absent. An empty source list is used if
     * sources have not loaded yet.
     */
    private val reauthorizationLauncher = registerForActivityResult(ReauthorizationContract()) {
        when (it) {
            is ReauthorizationResult.Success -> viewModel.changePaymentSourceForSubscription(it.data!!.getString("REAUTHORIZATION_CARD_ID_PARAM")!!, agreementDetailsViewModel.paymentSources.value ?: listOf())
            is ReauthorizationResult.Cancelled -> viewModel.hideDialogAndLoading()
        }.exhaustive
    }

    /**
     * Reloads the payments each time the tab is shown, showing the dialog while loading and hiding
     * it and the loading state when finished.
     */
    override fun onShown() {
        agreementDetailsViewModel.loadPaymentsList({ viewModel.showDialog() }, { viewModel.hideDialogAndLoading() })
    }

    /**
     * Three separate checks run for every result, each matching its own flow: the reject prompt,
     * the add-card flow and the add-sending-account flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 35367 is the request code of the payment reject prompt
        if (35367 == requestCode && resultCode == Activity.RESULT_OK) {
            // If the reject data is gone by the time the prompt returns, a generic error is shown
            // on the list instead of rejecting.
            viewModel.rejectData.value?.let {
                viewModel.rejectSubscription(it.paymentId)
            } ?: run {
                userNotifier.makeError(rv_activities, null, NotifyException(), null, NotifyLength.Short, NotifyType.Error).confirm()
            }
        }
        if (requestCode.isResultOk(resultCode)) {
            // The "Card" tag tells the view model which kind of source the new id refers to; the
            // sending-account branch below passes "SendingAccount".
            viewModel.retryPaymentAfterAddingPaymentSource(data.getAddedCardId(), "Card")
        }
        SendingAccountLauncher.handleResult(
            requestCode = requestCode,
            resultCode = resultCode,
            data = data,
            onAccountAdded = { accountId ->
                viewModel.retryPaymentAfterAddingPaymentSource(accountId, "SendingAccount")
            }
        )

    }

    /**
     * A null request is only logged at debug level, with no message to the user.
     */
    override fun onActionRequestSelected(actionRequest: ActionRequest?) {
        if (actionRequest != null) {
            activityListController?.dispatch(actionRequest)
        } else {
            Timber.d(Exception("Action request is null"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binds this fragment as a layout variable
        setVariable(4, this)
        rv_activities.adapter = activityAdapter
        // The cast holds because the adapter was assigned on the line above.
        with(rv_activities.adapter as ActivityListAdapter) {
            setPagingListener(this@SubscriptionsPaymentsFragment)
            // The all-empty check passes only when both lists are null, while the both-null check
            // below passes only when both are non-null and empty; for example (null, emptyList)
            // satisfies neither.
            setAllEmptyCheck { listOne, listTwo -> listOne == null && listTwo == null }
            setBothNullCheck { listOne, listTwo -> listOne?.isEmpty() == true && listTwo?.isEmpty() == true }
            setActionListener(this@SubscriptionsPaymentsFragment)
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached from the old list; onViewCreated sets it again.
        rv_activities.adapter = null
        super.onDestroyView()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, which exists only while the view does, so
     * this must run after the view is created; the observers stop when the view is destroyed.
     */
    override fun initViewModel(viewModel: SubscriptionsPaymentsTabViewModel) {
        super.initViewModel(viewModel)
        viewModel.let {
            // Each new non-null reject data opens the reject confirmation prompt for that payment.
            it.rejectData.observe(
                viewLifecycleOwner,
                NonNullObserver { showPaymentRejectDialog(it!!) }
            )
        }

        agreementDetailsViewModel.payments.observe(viewLifecycleOwner, Observer {
            // Null pending or history lists become empty, and the history is copied into a fresh
            // ArrayList before it reaches the adapter.
            activityAdapter.submitActivities(it.pendingActivities.orEmpty(), ArrayList(it.historyActivities.orEmpty()))
        })

        // The dialog-visible flag drives the pull-to-refresh spinner directly.
        viewModel.dialogVisible.observe(viewLifecycleOwner, Observer { swipe_container.isRefreshing = it })

        // Every error posted here must be a GenericError; the cast throws for any other
        // ActivityError.
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            userNotifier.makeError(
                swipe_container,
                (it as ActivityListViewModel.ActivityError.GenericError).throwable,
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error).confirm()
        })

        // After an action succeeds, the payments are reloaded with the loading state instead of
        // the dialog.
        viewModel.successEvent.observe(viewLifecycleOwner, Observer {
            agreementDetailsViewModel.loadPaymentsList({ viewModel.showLoading() }, { viewModel.hideDialogAndLoading() })
        })

        // The value passed on is the card id to reauthorize, not display text.
        viewModel.retryErrorMessage.observe(viewLifecycleOwner, Observer {
            startReauthorization(it)
        })

        // The navigator is rebuilt on each emission so its handlers use the latest source list.
        agreementDetailsViewModel.paymentSources.observe(viewLifecycleOwner, Observer {
            paymentSources -> setupPaymentSourcePicker(paymentSources)
        })

    }

    /**
     * Each list action stores the payment id in the view model before acting. Reject loads the
     * recurring payment details. Change-card switches the source using the list given here.
     * Add-card launches the card flow. Add-source opens a picker whose account option passes true
     * when the current sources hold no SendingAccount.
     */
    private fun setupPaymentSourcePicker(paymentSources: List<PaymentSource>) {
        activityListController = ActionNavigator(
            activity = activity,
            fragmentManager = parentFragmentManager,
            primaryHandler = IntrepidProductActionHandler(
                rejectSubscriptionPaymentUseCase = { viewModel.loadRecurringPaymentDetails(it) },
                changeCardSubscriptionPaymentUseCase = { newPaymentSourceId, paymentId ->
                    viewModel.paymentId.value = paymentId
                    viewModel.changePaymentSourceForSubscription(newPaymentSourceId, paymentSources)
                },
                startAddCardFlow = { paymentId ->
                    viewModel.paymentId.value = paymentId
                    launch()
                },
                addPaymentSource = { paymentId, allMobilePaySources, disabledModes ->
                    fragmentManager?.showAddNewPaymentSourcePicker(
                        disabledModes,
                        allMobilePaySources,
                        onCardClicked = {
                            viewModel.paymentId.value = paymentId
                            launch()
                        },
                        onAccountClicked = {
                            viewModel.paymentId.value = paymentId
                            val hasSendingAccount = agreementDetailsViewModel.paymentSources.value?.firstOrNull { it is PaymentSource.SendingAccount } == null
                            SendingAccountLauncher.startAddSendingAccount(this, hasSendingAccount)
                        },
                        tracker = tracker)
                },
                enabledPaymentSourceForSubscription = pickerModeFor(PaymentSourceType.SUBSCRIPTIONS, features)
            ),
            navController = NavHostFragment.findNavController(this),
            tracker = tracker,
            paymentSources = paymentSources,
            useDefaultFlow = features.isSendingAccountsEnabled
        )
    }

    /**
     * Uses request code 35367 so onActivityResult can recognise the answer; the amount is shown as
     * an absolute value with currency, next to the merchant name.
     */
    private fun showPaymentRejectDialog(rejectData: SubscriptionsRejectData) {
        showPrompt(
            35367,
            getString(R.string.mpr_agreement_payment_reject_header),
            getString(R.string.mpr_agreement_payment_reject_body, Formatter.formatAmountWithCurrency(rejectData.amount.abs()), rejectData.merchantName),
            getString(R.string.mpr_agreement_payment_reject_reject),
            getString(R.string.mpr_agreement_payment_reject_no),
            )
    }
    /**
     * The card id may be null and is stored under the same key the result callback reads back.
     */
    private fun startReauthorization(cardId: String?) {
        val intent = Bundle()
        intent.putString("REAUTHORIZATION_CARD_ID_PARAM", cardId)
        reauthorizationLauncher.launch(intent)
    }

    /**
     * Hiding the tab needs no work; loading happens only when it is shown.
     */
    override fun onHidden() {
    }

    override fun clearViewCache() {
    }

    companion object
}
