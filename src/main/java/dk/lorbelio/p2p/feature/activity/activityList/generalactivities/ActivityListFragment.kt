/*
 * Runs the activity list screen: onViewCreated binds the list adapter and the toolbar's search and
 * menu controls, and initViewModel subscribes to the view model's live values, turning each into
 * an adapter update, a dialog, a navigation or a launched screen. Answers from the user come back
 * on two paths: the two reauthorization launchers, or onActivityResult, which matches request
 * codes to the prompts this fragment opened and calls back into the view model. The view model
 * holds the pending state, such as rejection data or a limit event, and onActivityResult reads it
 * back when the answer arrives. Most errors are shown on wActivityList, either through
 * showServiceError or directly through userNotifier.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.mvi.TrackingManager
import app.base.Callback
import app.features.FeatureFlags
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.NavigationActions
import dk.lorbelio.p2p.databinding.ActivityListBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.MainActivityViewModel
import dk.lorbelio.p2p.feature.activity.activityList.AbstractActivityListFragment
import dk.lorbelio.p2p.feature.activity.activityList.dispatchClearAll
import dk.lorbelio.p2p.feature.activity.activityList.dispatchPendingActivities
import dk.lorbelio.p2p.feature.activity.activityList.ActivityNavigator
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivityResponse
import dk.lorbelio.p2p.feature.activity.activityList.model.SubscriptionsRejectData
import dk.lorbelio.p2p.feature.base.livedata.NonNullObserver
import dk.lorbelio.p2p.feature.card.addnew.getAddedCardId
import dk.lorbelio.p2p.feature.card.addnew.isResultOk
import dk.lorbelio.p2p.feature.card.addnew.launch
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.SendingAccountLauncher
import dk.lorbelio.p2p.feature.component.addnewpaymentsourcepicker.showAddNewPaymentSourcePicker
import dk.lorbelio.p2p.feature.component.addnewpaymentsourcepicker.AddNewPaymentSourceType
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.addNewSourceTypes
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.pickerModeFor
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourcePickerSheet
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceType
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceActivityInfo
import dk.lorbelio.p2p.feature.invoice.ui.InvoiceActivity
import dk.lorbelio.p2p.feature.invoice.ui.confirm.InvoiceFuturePaymentFragmentArgs
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry.RetryPaymentFragmentArgs
import dk.lorbelio.p2p.feature.request.repository.RequestReceiptType
import dk.lorbelio.p2p.feature.invoice.ui.showRejectDialog
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.online.OnlineAppUpdateActivity
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentActivity
import dk.lorbelio.p2p.feature.online.payment.showActivateDialog
import dk.lorbelio.p2p.feature.online.payment.showAlreadyFinishedDialog
import dk.lorbelio.p2p.feature.online.payment.showClosePromptDialog
import dk.lorbelio.p2p.feature.online.payment.showInProgressDialog
import dk.lorbelio.p2p.feature.online.payment.showRequestExpiredDialog
import dk.lorbelio.p2p.feature.online.payment.showUserCancelDialog
import dk.lorbelio.p2p.feature.online.payment.repository.PaymentDetailsState
import dk.lorbelio.p2p.feature.online.payment.repository.RejectOnlinePaymentResult
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.settings.account.startAccountActivityFromFragment
import dk.lorbelio.p2p.feature.wallet.showCannotBeUsedDialog
import dk.lorbelio.p2p.feature.wallet.PaymentSourceCannotBeUsedReason
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.ActivityListDialogs
import dk.lorbelio.p2p.helper.launchLimitsFlow
import dk.lorbelio.p2p.helper.showLimitReachedDialog
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.service.MoneyService.HandleRequestType
import dk.lorbelio.p2p.service.model.Payment
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.ui.RaiseLimitPresenter
import dk.lorbelio.p2p.utils.DateAmountFormatter as Formatter
import dk.lorbelio.p2p.utils.listener.setThrottledClickListener as throttledClick
import util.exhaustive
import kotlinx.android.synthetic.main.fragment_activity_list.*

class ActivityListFragment :
    AbstractActivityListFragment<ActivityListBinding, ActivityListViewModel>(), Callback,
    RaiseLimitPresenter.PaymentListener {

    // These six collaborators are lateinit and nothing in this class assigns them, so they must be
    // set from outside before onViewCreated and initViewModel use them. Reading one earlier throws
    // UninitializedPropertyAccessException.
    lateinit var userNotifier: NotifyFactory
    lateinit var raiseLimitPresenter: RaiseLimitPresenter
    lateinit var features: FeatureFlags
    lateinit var avatarHelper: AvatarLoader
    lateinit var tracker: TrackingManager
    lateinit var navigator: ActivityNavigator

    override val layoutId: Int = R.layout.fragment_activity_list
    // Built on first access, which happens in onViewCreated, so avatarHelper and tracker must
    // already be set by then.
    private val adapter by lazy { ActivityListAdapter(avatarHelper, tracker, false) }
    // Shared with the host activity through activityViewModels; this class uses it only to update
    // the activities badge when the history list changes.
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    // Registered as a property initializer so the registration happens before the fragment starts,
    // as registerForActivityResult requires. On success, the result's data must hold the checksum
    // under the same key that the InvoiceReauthorizationRequired branch puts in the launch bundle.
    // On cancel, only the loading state is cleared.
    private val invoiceAcceptLauncher =
        registerForActivityResult(ReauthorizationContract()) { result ->
            when (result) {
                is ReauthorizationResult.Success -> viewModel.onInvoicePaymentCardSelected(
                    result.data!!.getString(
                        "INVOICE_ACCEPT_CHECKSUM_PARAM"
                    )!!
                )
                is ReauthorizationResult.Cancelled -> viewModel.hideLoading()
            }.exhaustive
        }

    // Follows the same pattern as invoiceAcceptLauncher. It reads back the key that
    // launchSubscriptionReauthorization writes and passes the checksum to
    // onSubscriptionPaymentCardChanged.
    private val subscriptionsReauthorizationLauncher =
        registerForActivityResult(ReauthorizationContract()) { result ->
            when (result) {
                is ReauthorizationResult.Success ->
                    viewModel.onSubscriptionPaymentCardChanged(
                        result.data!!.getString(
                            "SUBSCRIPTIONS_REAUTHORIZATION_CHECKSUM_PARAM"
                        )!!
                    )

                is ReauthorizationResult.Cancelled -> {
                    viewModel.hideLoading()
                }
            }.exhaustive
        }

    companion object {
        private val TAG = ActivityListFragment::class.java.name
    }

    // Called by the payment source picker sheets as their add-card callback. It hands the view
    // model's current cards value, which may be null, to the card-adding launch.
    fun onCardAdded() {
        launch(viewModel.getCardsChangedLive().value)
    }

    // Fed by the second observer of getActivitiesPending. A null list is ignored; any other list
    // is passed to the tracker.
    private fun setActivityList(activityList: List<ActivityResponse>?) {
        if (activityList != null) {
            tracker.dispatchPendingActivities(activityList)
        }
    }

    // Takes the absolute value first, so an amount of -150.5 formats the same as 150.5. The
    // fixed-format text is then passed through RegionConfig's formatAmount.
    private fun formatPaymentAmount(payment: Payment): String {
        return RegionConfig.getInstance().formatAmount(
            Formatter.formatAmountFixed(payment.amount
                .abs(),
                2,
                2,
                false))
    }

    // Runs for every activity result. isResultOk checks the request and result codes, so unrelated
    // results do nothing; a match retries the pending payment with the added card's id and the tag
    // "Card".
    private fun handleCardResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode.isResultOk(resultCode)) {
            viewModel.retryPendingPayment(data.getAddedCardId(), "Card")
        }
    }

    // Every branch except Error.Finished clears the loading flag. Only Success also refreshes the
    // list. Finished shows the user-cancel dialog and leaves loading as it is.
    private fun handleOnlinePaymentState(state: RejectOnlinePaymentResult) {
        when (state) {
            is RejectOnlinePaymentResult.Cancelled -> viewModel.loading.postValue(false)
            is RejectOnlinePaymentResult.Success -> {
                viewModel.loading.postValue(false)
                viewModel.onRefresh()
            }

            is RejectOnlinePaymentResult.Error.Generic -> {
                viewModel.loading.postValue(false)
                showServiceError(wActivityList, state.serviceError)
            }
            is RejectOnlinePaymentResult.Error.Finished -> showUserCancelDialog(this)
        }.exhaustive
    }

    // Called with each value of getOnlineRejectionLive. The 5322 branch of onActivityResult reads
    // that same live value back to get the payment and request ids. Only Loading, Success, Generic
    // and OutdatedApp change the loading flag; the other failures show a dialog without posting
    // false.
    private fun handlePaymentState(state: ActivityListViewModel.OnlinePaymentRejectionData) {
        when (val payment = state.onlinePayment) {
            is PaymentDetailsState.Loading -> viewModel.loading.postValue(true)
            is PaymentDetailsState.Success -> {
                viewModel.loading.postValue(false)
                showClosePromptDialog(RegionConfig.getInstance(), payment.paymentDetails, this)
            }
            is PaymentDetailsState.Failure.Generic -> {
                viewModel.loading.postValue(false)
                showServiceError(wActivityList, payment.serviceError)
            }
            is PaymentDetailsState.Failure.AuthorizationInProgress -> showInProgressDialog(this)
            is PaymentDetailsState.Failure.PaymentExpired -> showRequestExpiredDialog(this)
            is PaymentDetailsState.Failure.AuthorizationIsFinished -> showAlreadyFinishedDialog(this)
            is PaymentDetailsState.Failure.OnlineNotActivated -> showActivateDialog(getString(R.string.online_activate_dialog_content))
            is PaymentDetailsState.Failure.OutdatedApp -> {
                OnlineAppUpdateActivity.start(requireActivity())
                viewModel.loading.postValue(false)
            }
        }.exhaustive
    }

    // The two specific request errors pass their own user message, which showServiceError uses in
    // place of its default for every error type except TooManyRequests. The generic error falls
    // back to the per-type defaults.
    private fun showOnlinePaymentError(error: ActivityListViewModel.RequestError) {
        when (error) {
            is ActivityListViewModel.RequestError.RequestCannotBeRejected ->
                showServiceError(wActivityList, error.serviceError, getString(R.string.p2p_11103))
            is ActivityListViewModel.RequestError.RequestCannotBeCanceled ->
                showServiceError(wActivityList, error.serviceError, getString(R.string.p2p_11102))
            is ActivityListViewModel.RequestError.GenericRequestError ->
                showServiceError(wActivityList, error.serviceError)
        }.exhaustive
    }

    // Called only from the 40733 branch of onActivityResult, with the account number taken from
    // the result's extra.
    private fun showAccountUpdateSuccess(accountNumber: String) {
        userNotifier.makeDialog(wActivityList,
            getString(R.string.settings_wallet_update_card_success_account_notice_confirmation, accountNumber),
            NotifyLength.Short, NotifyType.Success, null).confirm()
    }

    // When no app can open the help URL, ActivityLauncher throws ActivityNotResolvedException. The
    // error is then shown on the fragment's root view, not on wActivityList.
    fun openHelp() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.activitybc_help_url))
        try {
            ActivityLauncher.startActivitySafely(requireContext(), intent)
        } catch (e: ActivityNotResolvedException) {
            userNotifier.makeError(requireView(),
                e,
                NotifyException(),
                null,
                NotifyLength.Long,
                NotifyType.Error).confirm()
        }
    }

    // The bundle key must match the one the subscriptionsReauthorizationLauncher callback reads
    // back on success.
    private fun launchSubscriptionReauthorization(checksum: String) {
        val bundle = Bundle().apply {
            putString("SUBSCRIPTIONS_REAUTHORIZATION_CHECKSUM_PARAM",
                checksum)
        }
        subscriptionsReauthorizationLauncher.launch(bundle)
    }

    // A null or empty display name falls back to the formatted alias. A transfer and any other
    // payment each get their own title and message, both filled with the amount and then the name.
    // Request code 33735 is the one onActivityResult matches, on RESULT_OK, to call
    // handlePaymentRequest(DELETE).
    private fun showPaymentDeleteConfirm(payment: Payment) {
        var displayName = payment.displayName
        if (displayName.isNullOrEmpty()) {
            displayName = PhoneNumberHelper.formatForDisplay(payment.alias)
        }
        val title: String
        val message: String
        if (TransactionRules.getInstance().isTransfer(payment)) {
            title = getString(R.string.activity_list_action_delete_transfer_confirm_title)
            message = String.format(getString(R.string.activity_list_action_delete_transfer_confirm),
                formatPaymentAmount(payment),
                displayName)
        } else {
            title = getString(R.string.activity_list_action_delete_confirm_title)
            message = String.format(getString(R.string.activity_list_action_delete_confirm),
                formatPaymentAmount(payment),
                displayName)
        }
        showPrompt(
            33735,
            title,
            message,
            getString(R.string.yes),
            getString(R.string.no))
    }

    // Does not show anything itself. It asks the view model to load sources, and the
    // getInvoicePaymentSourcesLoaded observer opens the sheet once they arrive.
    private fun showInvoicePaymentSourcePicker() {
        viewModel.loadPaymentSourcesForInvoices(pickerModeFor(PaymentSourceType.INVOICE, features))
    }

    // The two calls differ only in the fourth argument: null when errorCode is null, the code
    // otherwise.
    private fun showLoadError(error: Throwable, errorCode: String?) {

        if (errorCode == null) {
            userNotifier.makeError(wActivityList,
                error,
                NotifyException(),
                null,
                NotifyLength.Long,
                NotifyType.Error).confirm()

            return
        }
        userNotifier.makeError(wActivityList,
            error,
            NotifyException(),
            errorCode,
            NotifyLength.Long,
            NotifyType.Error).confirm()

    }

    // Returns without showing anything when info, its payment or the amount is null. A null
    // heading is passed as an empty string.
    private fun showInvoiceAmountPrompt(info: InvoiceActivityInfo?) {
        val invoiceAmount = info?.payment?.amount ?: return
        showRejectDialog(this, invoiceAmount, info.heading ?: "")
    }

    // currentSources may be null and is turned into an empty list for the sheet. The same sources
    // and the same add-card callback go to the nested add-new picker. A selected source is reduced
    // to its id before onSourceSelected is called, and errors from the sheet are shown on
    // wActivityList.
    private fun showAddPaymentSourcePicker(
        paymentSources: List<AddNewPaymentSourceType>,
        currentSources: List<PaymentSource>?,
        onSourceSelected: (String) -> Unit,
    ) {
        PaymentSourcePickerSheet.Builder(
            currentSources.orEmpty(),
            { onCardAdded() },
            {
                parentFragmentManager.showAddNewPaymentSourcePicker(
                    paymentSources,
                    currentSources,
                    { onCardAdded() },
                    { onShown() },
                    tracker)
            },
            { source: PaymentSource -> onSourceSelected(source.id) },
            { error: Throwable ->
                userNotifier.makeError(wActivityList,
                    error,
                    NotifyException(),
                    null,
                    NotifyLength.Long,
                    NotifyType.Error).confirm()
            },
            {},
            tracker,
            features.isInvoicesEnabled()
        ).build().show(parentFragmentManager, PaymentSourcePickerSheet.tag)
    }

    // Uses the same name fallback as showPaymentDeleteConfirm: a null or empty display name is
    // replaced by the formatted alias.
    private fun showPaymentSent(payment: Payment) {
        val name = payment.displayName.takeIf { !it.isNullOrEmpty() }
            ?: PhoneNumberHelper.formatForDisplay(payment.alias)
        ActivityListDialogs.showPaymentSent(this, payment.amount, name)
    }

    // Request code 35367 is matched in onActivityResult, which reads getSubscriptionRejectLive
    // again to get the payment id. The amount is shown as its absolute value, with currency.
    private fun showSubscriptionRejectPrompt(data: SubscriptionsRejectData) {
        showPrompt(
            35367,
            getString(R.string.mpr_agreement_payment_reject_header),
            getString(R.string.mpr_agreement_payment_reject_body,
                Formatter.formatAmountWithCurrency(data.amount.abs()),
                data.merchantName),
            getString(R.string.mpr_agreement_payment_reject_reject),
            getString(R.string.mpr_agreement_payment_reject_no))
    }

    // Like showInvoicePaymentSourcePicker, this only starts the load. The
    // getSubscriptionPaymentSourcesLoaded observer opens the sheet.
    private fun showSubscriptionPaymentSourcePicker() {
        viewModel.loadPaymentSourcesForSubscriptions(pickerModeFor(PaymentSourceType.SUBSCRIPTIONS, features))
    }

    // Also runs on pull-to-refresh through the adapter's refreshAction and after results for
    // request codes 5325 and 5326.
    override fun onShown() {
        viewModel.onRefresh()
    }

    override fun onHidden() {
        viewModel.loadCompletedActivities()
    }

    // The checks are independent rather than a when, so every handler sees every result. Each
    // shared helper (handleCardResult, OnlinePaymentActivity, SendingAccountLauncher,
    // ActivityListDialogs and launchLimitsFlow) must filter the request codes itself.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            viewModel.onLimitRaised()
        }

        handleCardResult(requestCode, resultCode, data)

        // The reject data the view model stored when the prompt was shown is read back here. If it
        // is gone, a generic error with a null throwable is shown and nothing is rejected.
        if (35367 == requestCode && resultCode == Activity.RESULT_OK) {
            val rejectData = viewModel.getSubscriptionRejectLive().value
            if (rejectData != null) {
                viewModel.rejectSubscriptionPayment(rejectData.paymentId)
            } else {
                userNotifier.makeError(wActivityList,
                    null,
                    NotifyException(),
                    null,
                    NotifyLength.Long,
                    NotifyType.Error).confirm()
            }
        }
        // Needs the rejection state that handlePaymentState received. Without it, an
        // IllegalStateException is shown as the error and no rejection is sent.
        if (5322 == requestCode && resultCode == Activity.RESULT_OK) {
            val state = viewModel.getOnlineRejectionLive().value
            if (state != null) {
                viewModel.rejectOnlinePayment(state.paymentId, state.requestId)
            } else {
                userNotifier.makeError(wActivityList,
                    IllegalStateException("Unknown Online payment rejection state"),
                    NotifyException(),
                    null,
                    NotifyLength.Long,
                    NotifyType.Error).confirm()
            }
        }
        // The extra must be present and is cast straight to String before it is shown in the
        // success dialog.
        if (40733 == requestCode && resultCode == Activity.RESULT_OK &&
            data != null && data.hasExtra("ACCOUNT_NUMBER_KEY")) {
            showAccountUpdateSuccess(data.getStringExtra("ACCOUNT_NUMBER_KEY") as String)
        }
        // A successful payment and a user rejection both just refresh the list. For an unhandled
        // error, only the ErrorDetails is shown; the second lambda argument is ignored.
        OnlinePaymentActivity.handleActivityResult(
            requestCode,
            resultCode,
            data,
            onSuccess = { viewModel.onRefresh() },
            onUserReject = { viewModel.onRefresh() },
            onUnhandledError = { errorDetails, _ ->
                userNotifier.makeErrorDetails(wActivityList, errorDetails, NotifyLength.Long, NotifyType.Error).confirm()
            }
        )
        // A chosen sending account retries the pending payment with that account's id and the tag
        // "SendingAccount".
        SendingAccountLauncher.handleResult(requestCode, resultCode, data, { viewModel.retryPendingPayment(it, "SendingAccount") })
        // Request codes 5325 and 5326 refresh the list whatever the result code, so a cancelled
        // result refreshes too.
        if (5325 == requestCode) {
            onShown()
        }
        if (5326 == requestCode) {
            onShown()
        }
        if (33735 == requestCode && resultCode == Activity.RESULT_OK) {
            viewModel.handlePaymentRequest(HandleRequestType.DELETE)
        }
        // The payment-sent dialog is opened both from sentPayment and from limitExceededEvent. The
        // branch that follows tells the two cases apart by whether limitExceededEvent currently
        // holds a value: if it does, the pending payment is retried; if not, the payment request
        // is handled.
        ActivityListDialogs.handlePaymentSentResult(requestCode, resultCode) {
            if (viewModel.limitExceededEvent.value != null) {
                viewModel.retryPendingPayment()
            } else {
                viewModel.handlePaymentRequest()
            }
        }
        if (10133 == requestCode && resultCode == Activity.RESULT_OK) {
            viewModel.onInvoiceRejected()
        }
        ActivityListDialogs.onDeclineConfirmed(requestCode, resultCode) { viewModel.rejectPaymentRequest() }
        ActivityListDialogs.onDeleteConfirmed(requestCode, resultCode) { viewModel.cancelPaymentRequest() }
        // Only RESULT_CANCELED reacts here. It calls the same imported launch that onCardAdded
        // uses, this time with no argument.
        if (43750 == requestCode && resultCode == Activity.RESULT_CANCELED) {
            launch()
        }
        // This pairs with the dialog shown by the limitWarning observer; confirming it calls
        // onLimitWarningConfirmed.
        ActivityListDialogs.handleLimitWarningResult(requestCode, resultCode) {
            viewModel.onLimitWarningConfirmed()
        }
        // activity is null when the fragment is detached, in which case the limits flow is not
        // handled.
        activity?.launchLimitsFlow(requestCode, resultCode, true)
    }

    // RaiseLimitPresenter.PaymentListener callback. Posting to sentPayment makes its observer open
    // the payment-sent dialog.
    override fun onPayment(payment: Payment?) {
        viewModel.sentPayment.postValue(payment)
    }

    // The adapter is assigned before it is cast back at the next step, so the cast always finds an
    // ActivityListAdapter. Pull-to-refresh turns the spinner on here, and the getRefreshing
    // observer turns it off.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityList.adapter = adapter
        setVariable(4, this)
        val listAdapter = activityList.adapter as ActivityListAdapter
        listAdapter.refreshAction = {
            refreshLayout.isRefreshing = true
            onShown()
        }
        listAdapter.setActionListener(this)
        listAdapter.setPagingListener(this)

        // Tapping the search icon only moves focus. The focus listener below then navigates to the
        // search screen.
        ivSearch.throttledClick {
            searchEditText.requestFocus()
        }

        bMore.throttledClick {
            viewModel.onMoreClicked()
        }
        viewModel.moreOptions.observe(viewLifecycleOwner, MenuOptionsObserver(viewModel, this))

        // On focus gain, the tracker is cleared before navigating. The toolbar and search field
        // are paired with transition names that the search screen must use for the shared-element
        // transition.
        searchEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                tracker.dispatchClearAll()
                findNavController().navigate(
                    R.id.activityListSearchFragment,
                    null,
                    null,
                    FragmentNavigatorExtras(toolbar to "activity_list_search_toolbar",
                        searchField to "activity_list_search_edittext")
                )
            }
        }

        // The toolbar is made taller only when search is enabled; otherwise the layout's height is
        // left unchanged.
        if (viewModel.isSearchEnabled()) {
            appBarLayout.layoutParams.height = resources
                .getDimensionPixelOffset(R.dimen.activity_list_toolbar_height_search)
        }
    }

    fun onRetryClicked() {
        viewModel.reloadActivities()
    }

    // Uses viewLifecycleOwner and activityList, so it must run after the view exists.
    // getViewLifecycleOwner throws when there is no view.
    override fun initViewModel(viewModel: ActivityListViewModel) {
        super.initViewModel(viewModel)
        // The full history replaces the adapter's history list, and the shared
        // MainActivityViewModel recounts the badge.
        viewModel.getActivityListLive().observe(viewLifecycleOwner, { activities ->
            (activityList.adapter as ActivityListAdapter).historyActivities = activities
            activityViewModel.updateActivitiesBadge()
        })
        // Paging results are appended to the history, whereas getActivityListLive replaces it.
        viewModel.getActivitiesLive().observe(viewLifecycleOwner, { activities ->
            (activityList.adapter as ActivityListAdapter).appendHistory(activities)
        })
        viewModel.getPagingLive().observe(viewLifecycleOwner, StringObserver(viewModel))
        viewModel.getActivitiesPending().observe(viewLifecycleOwner, { (activityList.adapter as ActivityListAdapter).pendingActivities = it })
        viewModel.filteredActivities.observe(viewLifecycleOwner, { filterList ->
            (activityList.adapter as ActivityListAdapter).setFilteredItems(filterList)
        })
        // Only an explicit false stops the spinner. True and null leave it as it is.
        viewModel.getRefreshing().observe(viewLifecycleOwner, { shouldShowRefresh ->
            if (shouldShowRefresh == false) {
                refreshLayout.isRefreshing = false
            }
        })
        viewModel.getTimeoutErrorLive().observe(viewLifecycleOwner, {
            (activityList.adapter as ActivityListAdapter).showTimeoutErrorIfEmpty()
        })
        // Null values are skipped here and in the sentPayment observer below, so clearing either
        // live value shows nothing.
        viewModel.getPaymentToCancel().observe(viewLifecycleOwner, { payment ->
            if (payment != null) {
                showPaymentDeleteConfirm(payment)
            }
        })
        viewModel.sentPayment.observe(viewLifecycleOwner, { payment ->
            if (payment != null) {
                showPaymentSent(payment)
            }
        })
        // Only the invoice and subscription pending payments start a source load. Every other
        // value is ignored.
        viewModel.getPaymentDetailsLive().observe(viewLifecycleOwner, { type ->
            when (type) {
                is ActivityListViewModel.PendingPayment.PendingInvoicePayment -> showInvoicePaymentSourcePicker()
                is ActivityListViewModel.PendingPayment.PendingSubscriptionPayment -> showSubscriptionPaymentSourcePicker()
                else -> {
                }
            }
        })
        viewModel.getInvoiceRejectLive().observe(viewLifecycleOwner, { info ->
            showInvoiceAmountPrompt(info)
        })
        viewModel.getSubscriptionRejectLive().observe(viewLifecycleOwner, { data ->
            if (data != null) {
                showSubscriptionRejectPrompt(data)
            }
        })
        // Each change is passed straight to the view model through a method reference.
        viewModel.paymentSourceChanges.observe(viewLifecycleOwner, viewModel::onPaymentSourcesChanged)
        // exhaustive makes every ActivityError subtype need a branch. Both LimitsError and
        // LimitsObject show the same limit-reached dialog. Limits errors go to raiseLimitPresenter
        // along with userNotifier.
        viewModel.errorMessages.observe(viewLifecycleOwner, { event ->
            when (event) {
                is ActivityListViewModel.ActivityError.GenericError -> showLoadError(event.throwable, event.message)
                is ActivityListViewModel.ActivityError.Limits -> raiseLimitPresenter.handleSendMoneyError(
                    event.error, event.reasonCode, event.sendMoney, null, userNotifier)
                is ActivityListViewModel.ActivityError.InvoiceReauthorizationRequired -> {
                    val bundle = Bundle().apply {
                        putString("INVOICE_ACCEPT_CHECKSUM_PARAM",
                            event.checksum)
                    }
                    // The checksum travels in the bundle and comes back in the result under the
                    // same key. It then reaches onInvoicePaymentCardSelected, the same method the
                    // invoice sheet calls with a source id.
                    invoiceAcceptLauncher.launch(bundle)
                }
                is ActivityListViewModel.ActivityError.CardInvalid ->
                    showCannotBeUsedDialog(PaymentSourceCannotBeUsedReason.Invalid)
                is ActivityListViewModel.ActivityError.CardExpired ->
                    showCannotBeUsedDialog(PaymentSourceCannotBeUsedReason.Expired)
                is ActivityListViewModel.ActivityError.GenericServiceError -> showServiceError(wActivityList, event.serviceError)
                is ActivityListViewModel.ActivityError.GenericServiceErrorWithMessage ->
                    showServiceError(wActivityList, event.serviceError, event.message)
                is ActivityListViewModel.ActivityError.LimitsError -> showLimitReachedDialog(this)
                is ActivityListViewModel.ActivityError.LimitsObject -> showLimitReachedDialog(this)
            }.exhaustive
        })
        viewModel.getOnlineRejectionLive().observe(viewLifecycleOwner, { paymentState ->
            handlePaymentState(paymentState)
        })
        viewModel.getRejectOnlineLive().observe(viewLifecycleOwner, { paymentState ->
            handleOnlinePaymentState(paymentState)
        })
        viewModel.getSubscriptionReauthorizationRequired().observe(viewLifecycleOwner, { checksum ->
            launchSubscriptionReauthorization(checksum)
        })
        viewModel.changeNotificationNumberEvent.observe(viewLifecycleOwner, {
            startAccountActivityFromFragment()
        })
        // The current sources come from getPaymentCardsLive at the moment the event fires, and may
        // be null. The add-new choices are derived from the invoice picker mode and the feature
        // flags.
        viewModel.getInvoicePaymentSourcesLoaded().observe(viewLifecycleOwner, {
            showAddPaymentSourcePicker(
                pickerModeFor(PaymentSourceType.INVOICE, features).addNewSourceTypes().orEmpty(),
                viewModel.getPaymentCardsLive().value,
                viewModel::onInvoicePaymentCardSelected)
        })
        // Mirrors the invoice case, but uses the subscriptions picker mode. The selected source id
        // goes to onSubscriptionPaymentCardChanged, which also receives the checksum from the
        // subscription reauthorization.
        viewModel.getSubscriptionPaymentSourcesLoaded().observe(viewLifecycleOwner, {
            showAddPaymentSourcePicker(
                pickerModeFor(PaymentSourceType.SUBSCRIPTIONS, features).addNewSourceTypes().orEmpty(),
                viewModel.getPaymentCardsLive().value,
                viewModel::onSubscriptionPaymentCardChanged)
        })
        // When the fragment has no view, the error is dropped and no notification is shown.
        viewModel.getThrowableLive().observe(viewLifecycleOwner, { error ->
            view?.let { container ->
                userNotifier.makeError(container,
                    error,
                    NotifyException(),
                    null,
                    NotifyLength.Long,
                    NotifyType.Error).confirm()
            }
        })

        // This observer and the ones that follow forward each event's payload to the navigator
        // unchanged.
        viewModel.reportFraudReceiveEvent.observe(viewLifecycleOwner,
            { navigator.requestReceiveForReportFraud(it) })

        viewModel.deleteActionConfirmEvent.observe(viewLifecycleOwner,
            { navigator.requestDeleteActionConfirm(it) })

        viewModel.directLinkActionEvent.observe(viewLifecycleOwner,
            { navigator.requestRunDirectLinkAction(it) })

        viewModel.directPayActionNotificationEvent.observe(viewLifecycleOwner,
            { navigator.requestShowDirectPayActionNotification(it) })

        viewModel.reportFraudActionEvent.observe(viewLifecycleOwner,
            { navigator.requestReportFraudAction(it) })

        viewModel.showSearchEvent.observe(viewLifecycleOwner,
            { navigator.requestShowSearch(it) })

        viewModel.removeActionNotificationEvent.observe(viewLifecycleOwner,
            { navigator.requestRemoveActionNotificationAction(it) })

        viewModel.qrCodeSendActionEvent.observe(viewLifecycleOwner,
            { navigator.requestRunQrCodeSendAction(it) })

        viewModel.notifyActionNotificationEvent.observe(viewLifecycleOwner,
            { navigator.requestNotifyActionNotification(it) })

        // The event's value is not used; it only triggers the navigator.
        viewModel.actionSheetEvent.observe(viewLifecycleOwner,
            { navigator.requestShowActionSheet() })

        viewModel.sendingAccountsEvent.observe(viewLifecycleOwner, { navigator.requestShowSendingAccounts() })

        viewModel.aliasEditEvent.observe(viewLifecycleOwner, { aliasEdit ->
            navigator.requestOpenAliasEdit(aliasEdit.id, aliasEdit.title)
        })

        viewModel.deletePaymentEvent.observe(viewLifecycleOwner, { payment ->
            navigator.requestShowDeletePayment(payment)
        })

        viewModel.sendAgainEvent.observe(viewLifecycleOwner, { payment ->
            navigator.requestShowSendAgain(payment)
        })

        viewModel.refundActionEvent.observe(viewLifecycleOwner, { paymentId ->
            navigator.requestRunRefundActionForPayment(paymentId)
        })

        viewModel.pickUpMoneyEvent.observe(viewLifecycleOwner, { paymentId ->
            navigator.requestPickUpMoneyForPayment(paymentId)
        })

        viewModel.addReceiptEvent.observe(viewLifecycleOwner, { info ->
            navigator.requestAddReceiptAction(info)
        })

        viewModel.internalPaymentPrefixEditEvent.observe(viewLifecycleOwner, { id ->
            navigator.requestShowInternalPaymentPrefixEdit(id)
        })

        viewModel.bookkeepingDataEvent.observe(viewLifecycleOwner, { id ->
            navigator.requestBookkeepingData(id)
        })

        viewModel.addMemoEvent.observe(viewLifecycleOwner, { label ->
            navigator.requestAddMemo(label)
        })

        viewModel.addNotifyMessageEvent.observe(viewLifecycleOwner, { paymentId ->
            navigator.requestAddNotifyMessageAction(paymentId)
        })

        viewModel.removeProposedPaymentNotificationEvent.observe(viewLifecycleOwner, { label ->
            navigator.requestRemoveProposedPaymentNotification(label)
        })

        viewModel.appListHowToEvent.observe(viewLifecycleOwner, {
            navigator.requestShowAppListHowToAction()
        })

        viewModel.showPaymentEvent.observe(viewLifecycleOwner, {
            navigator.requestShowPayment()
        })

        // Both the payment id and the request id are taken from the same event value.
        viewModel.getOnlinePaymentConfirmation().observe(viewLifecycleOwner, { ids ->
            navigator.requestShowPayQuestion(ids.paymentId, ids.requestId)
        })

        viewModel.requestQuestionEvent.observe(viewLifecycleOwner, { ids ->
            navigator.requestShowRequestQuestion(ids.id, ids.checksum)
        })

        // A group request's row opens the list of its requests.
        viewModel.getGroupRequest().observe(viewLifecycleOwner, { payment ->
            navigator.showGroupRequests(payment)
        })

        viewModel.serviceErrors.observe(viewLifecycleOwner, { error ->
            showServiceError(wActivityList, error)
        })

        // The answer to this dialog is handled by ActivityListDialogs.handleLimitWarningResult in
        // onActivityResult.
        viewModel.limitWarning.observe(viewLifecycleOwner, { limitInfo ->
            ActivityListDialogs.showLimitWarning(this, limitInfo.amount, limitInfo.name)
        })

        // Unlike the other observers, this one is wrapped in NonNullObserver. The limitExceededEvent
        // value is also checked directly in onActivityResult.
        viewModel.limitExceededEvent.observe(viewLifecycleOwner, NonNullObserver {
            // This opens the same dialog as showPaymentSent, filled with the event's amount and
            // name.
            ActivityListDialogs.showPaymentSent(this, it.amount, it.name)
        })

        viewModel.getRequestErrorLive().observe(viewLifecycleOwner, { error ->
            showOnlinePaymentError(error)
        })

        // A received request to decline and a sent one to cancel: each is confirmed first and
        // answered in onActivityResult. The view model clears a declined request with null.
        viewModel.getRequestToReject().observe(viewLifecycleOwner, Observer<ActivityListViewModel.DeclineRequest?> { request ->
            if (request != null) {
                ActivityListDialogs.run { showDeclineConfirmDialog(request.amount, request.name) }
            }
        })
        viewModel.getRequestToCancel().observe(viewLifecycleOwner, Observer<ActivityListViewModel.DeclineRequest?> { request ->
            if (request != null) {
                ActivityListDialogs.run { showDeleteConfirmDialog(request.amount, request.name) }
            }
        })
        // A sent request opens on the requester's receipt, as IntrepidProductActionHandler opens it.
        viewModel.getOpenRequestId().observe(viewLifecycleOwner, { requestId ->
            findNavController().navigate(NavigationActions.toRequestReceiptAction(
                requestId, RequestReceiptType.Requester, shouldReplaceTopFragment = true))
        })
        // A declined or cancelled request, a paid invoice or a retried subscription payment: the
        // list is loaded again.
        viewModel.getAcceptedLive().observe(viewLifecycleOwner, { viewModel.reloadActivities() })

        // An invoice to pay opens in the invoice flow; a planned invoice payment on its screen.
        viewModel.getPendingInvoiceId().observe(viewLifecycleOwner, { invoiceId ->
            startActivity(InvoiceActivity.createIntent(requireContext(), invoiceId))
        })
        viewModel.getFutureInvoiceId().observe(viewLifecycleOwner, { invoiceId ->
            findNavController().navigate(R.id.action_global_invoiceFuturePaymentFragment,
                InvoiceFuturePaymentFragmentArgs(invoiceId).toBundle())
        })
        // A failed subscription payment opens on its retry screen, as IntrepidProductActionHandler opens it.
        viewModel.getSubscriptionConfirmationId().observe(viewLifecycleOwner, { paymentId ->
            findNavController().navigate(R.id.action_global_subscriptionsRecurringRetryPaymentFragment,
                RetryPaymentFragmentArgs(paymentId, true).toBundle())
        })

        // Both this event and the fragment's public openHelp lead to the same intent and the same
        // error handling.
        viewModel.openHelpEvent.observe(viewLifecycleOwner, {
            openHelp()
        })

        // This is a second observer on getActivitiesPending. Each emission both sets the adapter's
        // pending list, through the earlier observer, and reaches the tracker through
        // setActivityList.
        viewModel.getActivitiesPending().observe(viewLifecycleOwner, { activities ->
            setActivityList(activities)
        })
    }

    // Shows the service error; the details name the place in the code that reported it.
    private inline fun showServiceError(container: View, error: ServiceError, userMessage: String? = null) {
        // The caller's userMessage replaces the per-type default for every type except
        // TooManyRequests, which always uses its own text. A null or empty userMessage counts as
        // absent: for example, Timeout with no message gives the network-timeout string.
        val context = container.context
        val errorId = error.errorId
        val message = when (error.errorType) {
            ServiceError.ErrorType.TooManyRequests -> {
                context.getString(R.string.error_too_many_requests)
            }
            ServiceError.ErrorType.Timeout -> {
                userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: context.getString(R.string.error_network_timeout_connection)
            }
            ServiceError.ErrorType.Io -> {
                userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: context.getString(R.string.error_communication_timed_out)
            }
            ServiceError.ErrorType.Connection -> {
                userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: context.getString(R.string.error_no_internet_connection_message)
            }
            ServiceError.ErrorType.AccessTokenExpired,
            ServiceError.ErrorType.Backend,
            ServiceError.ErrorType.NotFound,
            ServiceError.ErrorType.HighRiskActionAuthorization -> {
                userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: context.getString(R.string.error_generic_error)
            }
            ServiceError.ErrorType.Unknown -> userMessage.takeUnless { it.isNullOrEmpty() }
                ?: context.getString(R.string.error_generic_error)
        }.exhaustive
        // A null or empty errorId leaves the message alone. Otherwise the id is added in
        // parentheses, as in "Message (id)".
        val text = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
        // Because this function is inline, the NotifyException is built inside the calling method. Frame
        // 0 of its stack trace therefore names that caller and not showServiceError. Making the
        // function non-inline would make every report point here.
        val element = NotifyException().stackTrace[0]
        // The frame becomes a text of the form "at Class.method(File.kt:N)", naming the code that
        // called showServiceError.
        val details = "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
        // The ErrorDetails carries the shown text, the location text and the original ServiceError
        // together.
        userNotifier.makeErrorDetails(container,
            ErrorDetails(text, details, error),
            NotifyLength.Long,
            NotifyType.Error).confirm()
    }

}
