/*
 * Shows a list of sub-activities and connects SubActivityListViewModel's LiveData streams to the
 * list adapter, dialogs, error notifications and ActivityNavigator. onViewCreated attaches the
 * lazily built adapter and registers this fragment as its listener, so adapter callbacks reach
 * onActivityResponse and are forwarded to the view model. initViewModel observes every stream with
 * viewLifecycleOwner, so updates arrive only while the view exists. Results of launched dialogs
 * and screens return through onActivityResult, which passes each request and result code to the
 * dialog helpers and RaiseLimitPresenter.
 */
package dk.lorbelio.p2p.feature.activity.activityList.subactivities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.FragmentActivityListBinding
import dk.lorbelio.p2p.feature.activity.activityList.ActivityNavigator
import dk.lorbelio.p2p.feature.activity.activityList.dispatchActivityDetail
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivityResponse
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.card.addnew.launch
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.setTitleText
import dk.lorbelio.p2p.feature.wallet.PaymentSourceCannotBeUsedReason
import dk.lorbelio.p2p.feature.wallet.showCannotBeUsedDialog
import dk.lorbelio.p2p.helper.ActivityListDialogs
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.service.model.Payment
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.ui.RaiseLimitPresenter
import javax.inject.Inject
import app.mvi.TrackingManager

class SubActivityListFragment :
    InjectableBindingFragment<FragmentActivityListBinding, SubActivityListViewModel>(),
    ActivityResponseListener {

    companion object

    /**
     * Injected lateinit fields throw UninitializedPropertyAccessException if read before
     * injection, so they must be set before onViewCreated or initViewModel use them.
     */
    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var navigator: ActivityNavigator

    @Inject
    lateinit var paymentValidationService: RaiseLimitPresenter

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var avatarHelper: AvatarLoader

    override val layoutId: Int = R.layout.fragment_sub_activity_list

    /**
     * The adapter is created on first access, in onViewCreated, and needs avatarHelper to be
     * injected by then.
     */
    private val adapter: SubActivityListAdapter by lazy {
        SubActivityListAdapter(avatarHelper)
    }

    private fun showPaymentRecipient(payment: Payment) {
        // A blank or null displayName falls back to the formatted alias. For example, a
        // displayName of "" shows the formatted alias, while "Anna" is shown as is.
        val recipient = payment.displayName.takeUnless(String?::isNullOrEmpty)
                ?: PhoneNumberHelper.formatForDisplay(payment.alias)

        // The outcome of this dialog reaches onActivityResult, where
        // ActivityListDialogs.onDeclineConfirmed gets viewModel.deletePayment as its callback.
        with(ActivityListDialogs) { showDeclineConfirmDialog(payment.amount, recipient) }
    }

    private fun trackActivity(response: ActivityResponse) {
        tracker.dispatchActivityDetail(response, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is offered to each handler in turn, so each helper must ignore request
        // codes that are not its own.
        ActivityListDialogs.onDeclineConfirmed(requestCode, resultCode) { viewModel.deletePayment() }

        if (43750 == requestCode && Activity.RESULT_CANCELED == resultCode) {
            launch(true)
        }

        paymentValidationService.showLimitsPrompt(requestCode, resultCode)
        // The current paymentLive value is read at result time and may be null if no payment has
        // been set.
        paymentValidationService.showRaiseLimitPayment(
            requestCode, resultCode, viewModel, viewModel.paymentLive.value
        )
        paymentValidationService.raiseLimitMessage(
            requestCode, resultCode, viewModel, viewModel.paymentLive.value
        )
    }

    override fun initViewModel(viewModel: SubActivityListViewModel) {
        super.initViewModel(viewModel)

        viewModel.activitiesLive.observe(viewLifecycleOwner) {
            // Null lists are ignored, so the adapter keeps showing its previous contents.
            if (it != null) {
                // This looks up the same adapter instance that onViewCreated attached.
                val adapter = (view?.findViewById<RecyclerView>(ViewIds.rv_sub_activities)
                        ?.adapter as SubActivityListAdapter)
                adapter
                    .setActivities(it)
            }
        }

        viewModel.selectedPaymentLive.observe(viewLifecycleOwner) {
            // The !! makes a null selected payment throw instead of opening the dialog.
            showPaymentRecipient(it!!)
        }

        viewModel.errorLive.observe(viewLifecycleOwner) { e->
            val list = view?.findViewById<RecyclerView>(ViewIds.rv_sub_activities)!!
            val content =
                list.context.run {
                    val message = e.errorId
                    // Because the when is used as an expression, it must cover every ErrorType, so
                    // adding a new type stops compilation here until it is mapped.
                    val value = when (e.errorType) {
                        ServiceError.ErrorType.NotFound -> getString(R.string.error_generic_error)
                        ServiceError.ErrorType.TooManyRequests -> getString(R.string.error_too_many_requests)
                        ServiceError.ErrorType.AccessTokenExpired -> getString(R.string.error_generic_error)
                        ServiceError.ErrorType.HighRiskActionAuthorization -> getString(R.string.error_generic_error)
                        ServiceError.ErrorType.Timeout -> getString(R.string.error_network_timeout_connection)
                        ServiceError.ErrorType.Io -> getString(R.string.error_communication_timed_out)
                        ServiceError.ErrorType.Connection -> getString(R.string.error_no_internet_connection_message)
                        ServiceError.ErrorType.Backend -> getString(R.string.error_generic_error)
                        ServiceError.ErrorType.Unknown -> getString(R.string.error_generic_error)
                    }.exhaustive
                    // The error id is appended in parentheses when present. For example, "Generic
                    // error" with errorId "E42" becomes "Generic error (E42)".
                    if (message.isNullOrEmpty()) {
                        value
                    } else {
                        "$value ($message)"
                    }
                }
            // Takes the top frame of a newly created NotifyException and formats it as "at
            // Class.method(File:line)" for the error details.
            val stackTrace = NotifyException().stackTrace[0].run {
                "at $className.$methodName($fileName:$lineNumber)"
            }
            val showError = userNotifier.makeErrorDetails(list,
                ErrorDetails(content, stackTrace, e), NotifyLength.Short, NotifyType.Error)
            showError.confirm()
        }

        viewModel.validationErrorLive.observe(viewLifecycleOwner) {
            // Each ValidationError case maps to the matching PaymentSourceCannotBeUsedReason for
            // the dialog.
            when(it) {
                is SubActivityListViewModel.ValidationError.Expired -> {
                    showCannotBeUsedDialog(PaymentSourceCannotBeUsedReason.Expired)
                }
                is SubActivityListViewModel.ValidationError.Invalid -> {
                    showCannotBeUsedDialog(PaymentSourceCannotBeUsedReason.Invalid)
                }
            }
        }

        viewModel.detailsLive.observe(viewLifecycleOwner) { details ->
            navigator.showP2pRequestConfirm(details)
        }

        // A refresh event navigates back rather than reloading this list.
        viewModel.refreshLive.observe(viewLifecycleOwner) {
            navigator.showPreviousScreen()
        }

        viewModel.paymentDetailsLive.observe(viewLifecycleOwner) { details ->
            navigator.showWeShareConfirm(details)
        }

        viewModel.actionRequestLive.observe(viewLifecycleOwner) { details ->
            navigator.handleAction(details)
        }
    }

    override fun onActivityResponse(actionRequest: ActivityResponse) {
        // Tracking happens before the action is forwarded, and it runs even when the response has
        // no actions.
        trackActivity(actionRequest)

        // Only the request of the first action is passed on.
        viewModel.onActionRequested(actionRequest.actions?.firstOrNull()?.request)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleText(getString(R.string.activitybc_activitylist_group_title))
        val list = view.findViewById<RecyclerView>(ViewIds.rv_sub_activities)
        list.adapter = adapter

        (view.findViewById<RecyclerView>(ViewIds.rv_sub_activities).adapter as SubActivityListAdapter).listener = this
    }
}
