/*
 * Shows the receipt of a payment request and wires its menus, reactions and error messages from a
 * RequestReceiptViewModel. initViewModel subscribes to the view model's LiveData streams. Each
 * receipt emission first rebuilds the menus in bindReceipt, then draws the receipt on the next
 * frame. Reaction lists fill the reactions component and send a tracking event. One-off events
 * become error notifications or back navigation. The navigation arguments are read throughout:
 * receiptType decides which menus, reaction pickers and tracking roles apply, and isFromPush sets
 * the tracking origin.
 */
package dk.lorbelio.p2p.feature.request.ui.receipt

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.action.ActivityOrigin
import app.action.NavigationDestination
import app.action.ReactionAction
import app.action.TransactionType
import app.action.TransferRole
import app.features.FeatureFlags
import app.mvi.TrackingManager
import app.reactions.binding.setUpReactionPicker
import app.reactions.binding.showReceiptReactions
import app.reactions.mapping.showLoadingError
import com.galbeto.design.component.userreactions.UserReactionsComponent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.BaseMvvmFragment
import dk.lorbelio.p2p.databinding.ReceiptBinding
import dk.lorbelio.p2p.feature.component.receipt.P2pReceiptView
import dk.lorbelio.p2p.feature.component.receipt.ReceiptActionListener
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.home.HomeViewModel
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.request.repository.RequestReceiptType
import dk.lorbelio.p2p.feature.request.repository.model.RequestReceipt
import dk.lorbelio.p2p.feature.request.repository.model.mapTransactionDetailsToReceiptDetails
import dk.lorbelio.p2p.feature.request.service.model.Payer
import dk.lorbelio.p2p.feature.request.service.model.RequestReceiptStatus
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.ui.request.Recipient
import java.math.BigDecimal

class RequestReceiptFragment : BaseMvvmFragment<ReceiptBinding, RequestReceiptViewModel>() {
    override val layoutId: Int = R.layout.fragment_request_receipt

    /**
     * Activity-scoped, so it is the same HomeViewModel instance other fragments in this activity
     * get; it is passed on to the recipient menu.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * These lateinit fields must be assigned before the view model starts emitting; reading one
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var userNotifier: NotifyFactory

    lateinit var permissionsHelper: PermissionHelper

    lateinit var tracker: TrackingManager

    lateinit var features: FeatureFlags

    lateinit var contactHelper: ContactsLoader

    /**
     * Supplies receiptType (requester or payer side) and isFromPush.
     */
    private val navArgs: RequestReceiptFragmentArgs by navArgs()

    /**
     * Builds an error notification on the parent fragment's view. The message is chosen by error
     * type, and the error id is appended when it is non-empty, e.g. a timeout with id "E42" reads
     * "<timeout text> (E42)". The second argument is a location string taken from the first stack
     * frame of a freshly created NotifyException, which points at this method.
     * requireParentFragment throws without a parent, and the View cast fails if the parent has no
     * view.
     */
    private fun showServiceError(serviceError: ServiceError) {
        val container = requireParentFragment().view as View
        val context = container.context
        userNotifier.makeErrorDetails(container,
            dk.lorbelio.p2p.feature.error.ErrorDetails(
                when (serviceError.errorType) {
                    // The when is used as a value, so it must cover every ErrorType; adding an
                    // error type forces a new branch here and in the RequestCannotBeCanceled
                    // handler.
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
                    ServiceError.ErrorType.Unknown,
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.AccessTokenExpired,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization -> context.getString(R.string.error_generic_error)
                }.let { errorMessageString ->
                    serviceError.errorId?.takeIf { it.isNotEmpty() }?.let { errorId ->
                        "$errorMessageString ($errorId)"
                    } ?: errorMessageString
                },
                NotifyException().stackTrace[0].let { element ->
                    "at ${element.className}." +
                            "${element.methodName}" +
                            "(${element.fileName}" +
                            ":${element.lineNumber})"
                },
                serviceError),
            length = NotifyLength.Short,
            type = NotifyType.Error
        ).confirm()
    }

    private fun handleViewAction(action: RequestReceiptViewModel.ViewEvent) {
        when (action) {
            RequestReceiptViewModel.ViewEvent.Closed -> {
                // Closed carries no service error, so the notification gets a null message and
                // only a new NotifyException.
                userNotifier.makeError(
                    requireParentFragment().view as View,
                    null,
                    NotifyException(),
                    null,
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
            is RequestReceiptViewModel.ViewEvent.RequestCancellationFailure -> {
                showServiceError(action.serviceError)
            }
            is RequestReceiptViewModel.ViewEvent.RequestDataLoadFailure -> {
                // The error is shown first and then the screen is left, because a receipt that
                // failed to load has nothing to display.
                showServiceError(action.serviceError)
                requireActivity().onBackPressed()
            }
            is RequestReceiptViewModel.ViewEvent.RequestCannotBeCanceled -> {
                val container = requireParentFragment().view as View
                // Shown instead of the default texts, except for too many requests
                val userMessage = getString(R.string.p2p_11103)
                val context = container.context
                userNotifier.makeErrorDetails(container,
                    dk.lorbelio.p2p.feature.error.ErrorDetails(
                        when (action.serviceError.errorType) {
                            ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                            // getString never returns null here, so the default text is used only
                            // when the resource string is empty. For example, an Io error with an
                            // empty string falls back to the communication timeout text.
                            ServiceError.ErrorType.Io -> userMessage.takeUnless { it.isNullOrEmpty() }
                                ?: context.getString(R.string.error_communication_timed_out)
                            ServiceError.ErrorType.Timeout -> userMessage.takeUnless { it.isNullOrEmpty() }
                                ?: context.getString(R.string.error_network_timeout_connection)
                            ServiceError.ErrorType.Connection -> userMessage.takeUnless { it.isNullOrEmpty() }
                                ?: context.getString(R.string.error_no_internet_connection_message)
                            ServiceError.ErrorType.Unknown,
                            ServiceError.ErrorType.Backend,
                            ServiceError.ErrorType.AccessTokenExpired,
                            ServiceError.ErrorType.NotFound,
                            ServiceError.ErrorType.HighRiskActionAuthorization -> userMessage.takeUnless { it.isNullOrEmpty() }
                                ?: context.getString(R.string.error_generic_error)
                        }.let { errorMessageString ->
                            action.serviceError.errorId?.takeIf { it.isNotEmpty() }?.let { errorId ->
                                "$errorMessageString ($errorId)"
                            } ?: errorMessageString
                        },
                        NotifyException().stackTrace[0].let { element ->
                            "at ${element.className}." +
                                    "${element.methodName}" +
                                    "(${element.fileName}:${element.lineNumber})"
                        },
                        action.serviceError),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
            // The !! throws if the fragment view is already gone when this event arrives.
            RequestReceiptViewModel.ViewEvent.ReactionsLoadFailure -> {
                val component: UserReactionsComponent =
                    view?.findViewById<UserReactionsComponent>(ViewIds.wUserReactions)!!
                component.showLoadingError()
            }
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * added again on recreation.
     */
    override fun initViewModel(viewModel: RequestReceiptViewModel) {
        super.initViewModel(viewModel)
        viewModel.receipt.observe(viewLifecycleOwner, {
            // Menus are built synchronously, while drawing is posted to the container's message
            // queue so it runs after the current layout pass.
            bindReceipt(it)
            (view?.findViewById<View>(ViewIds.receiptContainer) as FrameLayout).post {
                view?.findViewById<P2pReceiptView>(ViewIds.rReceipt)!!.showRequestReceipt(
                    type = it.type,
                    status = it.status,
                    title = it.title,
                    imageId = it.imageId,
                    amount = it.amount,
                    payers = it.payers,
                    message = it.message,
                    date = it.date,
                    receiptDetails = it.mapTransactionDetailsToReceiptDetails(),
                    topRounded = false
                )
                // The scroll view is made visible only after the receipt content has been filled
                // in.
                view?.findViewById<View>(ViewIds.svReceipt)!!.visibility = View.VISIBLE
            }
        })

        // The tracking call runs on every non-empty emission, not only the first. An empty list
        // still updates the component so it can show the empty state.
        viewModel.reactions.observe(viewLifecycleOwner, { reactions ->
            if (reactions.isNotEmpty()) navigateToActivity()
            val component: UserReactionsComponent =
                view?.findViewById<UserReactionsComponent>(ViewIds.wUserReactions)!!
            component.showReceiptReactions(reactions, navArgs.receiptType)
        })

        // The emitted value is ignored; any emission goes back.
        viewModel.closeSignal.observe(viewLifecycleOwner, { // go back
            requireActivity().onBackPressed()
        })

        // Every one-off event is routed to handleViewAction.
        viewModel.events.observe(viewLifecycleOwner, { handleViewAction(it) })
    }

    /**
     * Records a ViewReaction tracking event. The origin is Push when the screen was opened from a
     * push, otherwise ActivityList. The requester side counts as Sender and the payer side as
     * Receiver.
     */
    private fun navigateToActivity() {
        tracker.track(ReactionAction.ViewReaction(
            origin = if (navArgs.isFromPush) ActivityOrigin.Push else ActivityOrigin.ActivityList,
            party = when (navArgs.receiptType) {
                RequestReceiptType.Requester -> TransferRole.Sender
                RequestReceiptType.Payer -> TransferRole.Receiver
            }
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The picker is attached only when reactions are enabled; a chosen reaction goes straight
        // to the view model.
        if (viewModel.isUserReactionsEnabled()) {
            val component: UserReactionsComponent =
                this.view?.findViewById<UserReactionsComponent>(ViewIds.wUserReactions)!!
            component.setUpReactionPicker(navArgs.receiptType) { reaction -> viewModel.sendUserReaction(reaction) }
        }
    }

    @Suppress("NestedBlockDepth")
    private fun bindReceipt(receipt: RequestReceipt) {
        // The decline (delete) menu is offered only to the requester while the request is still
        // Created. It reads the current LiveData value, which equals the receipt passed in when
        // this runs from the observer. payers.first() throws if the list is empty.
        if (navArgs.receiptType == RequestReceiptType.Requester &&
            viewModel.receipt.value?.status == RequestReceiptStatus.Created
        ) {
            actionHelper.createDeclineMenu(
                this,
                tracker,
                NavigationDestination.P2p,
                TransactionType.Request,
                { viewModel.cancelRequest() },
                R.string.delete,
                receipt.payers.first().userName,
                receipt.amount
            )
        }

        // Recipient and main menus need a single counterpart, so with zero or several payers they
        // are skipped. The payer becomes a private-payment P2p contact with a zero amount and no
        // linked request.
        if (receipt.payers.size == 1) {
            receipt.payers.first().let { payer: Payer ->
                Recipient(
                    contact = Contact.P2pContact(
                        id = payer.payerId,
                        name = payer.userName,
                        alias = Alias(payer.alias, AliasType.PrivatePayment)
                    ),
                    amount = BigDecimal.ZERO, request = null
                ).let {
                    actionHelper.createRecipientMenu(
                        this,
                        tracker,
                        features,
                        NavigationDestination.P2p,
                        TransactionType.Request,
                        homeViewModel,
                        it
                    )
                }

                actionHelper.createMainMenu(
                    this,
                    tracker,
                    userNotifier,
                    contactHelper,
                    permissionsHelper,
                    NavigationDestination.P2p,
                    TransactionType.Request,
                    payer.userName,
                    payer.alias
                )
            }
        }

        // The same receipt view is passed both as the view and as the action listener; the cast
        // throws if P2pReceiptView does not implement ReceiptActionListener.
        actionHelper.createReceiptMenu(
            this,
            tracker,
            NavigationDestination.P2p,
            TransactionType.Request,
            view?.findViewById<View>(ViewIds.rReceipt)!!,
            view?.findViewById<View>(ViewIds.rReceipt)!! as ReceiptActionListener
        )

        // The share menu is given the receipt help URL resource.
        actionHelper.createShareMenu(
            this,
            userNotifier,
            tracker,
            NavigationDestination.P2p,
            TransactionType.Request,
            R.string.send_receipt_help_url
        )

        // The activity is asked to rebuild its options menu so the menus just created appear, and
        // the fragment is opted into options-menu callbacks.
        activity?.invalidateOptionsMenu()
        setHasOptionsMenu(true)
    }
}
