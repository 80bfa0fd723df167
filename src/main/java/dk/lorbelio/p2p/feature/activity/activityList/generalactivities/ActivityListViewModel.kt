/*
 * Drives an activity list screen: it loads pending and history activities, pages further completed
 * ones, and turns each action request (a product and action pair) into a one-shot LiveData event,
 * often after a backend call. dispatchAction picks the branch; some branches emit at once, while
 * others validate the payment or fetch details first. Several events also store the selection that
 * a later user step reads back, such as paymentToReject, requestToCancel or paymentDetails, so the
 * dispatch must come first. The loading and errorMessages fields are shared by every flow. The
 * instance listens on the default EventBus from init until onCleared and reloads the list on each
 * PaymentStatusChangedEvent.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities

import app.mvi.TrackingManager
import android.content.res.Resources
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import util.exhaustive
import app.features.FeatureFlags
import de.greenrobot.event.EventBus
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.activity.activityList.ActionNavigator
import dk.lorbelio.p2p.feature.activity.activityList.BaseActivityListViewModel
import dk.lorbelio.p2p.feature.activity.activityList.OnlinePaymentIds as OnlinePaymentData
import dk.lorbelio.p2p.feature.activity.activityList.SmsEditorData
import dk.lorbelio.p2p.feature.activity.activityList.helper.ActionRules
import dk.lorbelio.p2p.feature.activity.activityList.model.Action
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionRequest
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivitiesError
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivityResponse
import dk.lorbelio.p2p.feature.activity.activityList.model.Product
import dk.lorbelio.p2p.feature.activity.activityList.model.SubscriptionsRejectData
import dk.lorbelio.p2p.feature.activity.activityList.model.action
import dk.lorbelio.p2p.feature.activity.activityList.model.JSONObject
import dk.lorbelio.p2p.feature.activity.activityList.model.jsonObject
import dk.lorbelio.p2p.feature.activity.activityList.model.product
import dk.lorbelio.p2p.feature.activity.activityList.service.ActivityListService
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.invoice.repository.model.AcceptInvoice
import dk.lorbelio.p2p.feature.invoice.repository.model.RejectInvoice
import dk.lorbelio.p2p.feature.invoice.service.model.AcceptInvoiceErrorResponse
import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceActivityInfo
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentRepository
import dk.lorbelio.p2p.feature.online.payment.repository.PaymentDetailsState
import dk.lorbelio.p2p.feature.online.payment.repository.RejectOnlinePaymentResult
import dk.lorbelio.p2p.feature.repository.paymentCards.CardResult
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.describeType
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import dk.lorbelio.p2p.feature.request.repository.RequestRepository
import dk.lorbelio.p2p.feature.request.repository.model.RequestCancellationResult
import dk.lorbelio.p2p.feature.request.repository.model.RequestRejectionResult
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsPaymentRetry
import dk.lorbelio.p2p.feature.util.extensions.isHighRiskAction
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.MoneyService.HandleRequestType
import dk.lorbelio.p2p.service.RecurringPaymentService
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import dk.lorbelio.p2p.service.model.HandleRequest
import dk.lorbelio.p2p.service.model.Payment
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import dk.lorbelio.p2p.service.model.SendMoney
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.ui.RaiseLimitPresenter
import dk.lorbelio.p2p.utils.DateAmountFormatter as Formatter
import events.ActionRequestEvent
import events.PaymentStatus
import events.PaymentStatusChangedEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber
import app.action.InvoiceEvent
import java.math.BigDecimal
import java.util.Date

/**
 * Takes services, repositories and helpers plus a start request. When needsPaymentDetailsLoad is
 * true, init loads the payment named by payKey and payType and ignores deepLink; otherwise a
 * non-empty deepLink is handed to deepLinkActionHelper once. deepLinkActionHelper is used only in
 * init and is not kept as a field. needsPaymentDetailsLoad is a var because the first details load
 * sets it to false, and isContentVisible reports that value.
 */
class ActivityListViewModel(
    deepLinkActionHelper: ActionNavigator,
    private val activityListService: ActivityListService,
    private val moneyService: PosPaymentService,
    private val userService: CustomerService,
    private val resources: Resources,
    private val features: FeatureFlags,
    private val countryHelper: RegionConfig,
    private val paymentHelper: TransactionRules,
    private val contactHelper: ContactsLoader,
    private val tracker: TrackingManager,
    private val paymentSourcesRepository: PaymentCardsRepository,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val requestRepository: RequestRepository,
    private val onlinePaymentRepository: OnlinePaymentRepository,
    private var needsPaymentDetailsLoad: Boolean,
    private val payKey: String,
    private val payType: String,
    private val deepLink: String
) : BaseActivityListViewModel() {

    /**
     * Cursor for loadCompletedActivities; null or empty means there is nothing more to page. It is
     * written by setPagingState and by each further page's response. getActivitiesList publishes
     * its own cursor only through pagingStateLiveData, so paging can only start after
     * setPagingState receives a non-empty value.
     */
    private var pagingState: String? = null
    /**
     * Both flags are read once in init and returned unchanged by isInvoicesEnabled and
     * isSubscriptionsEnabled, so a flag change takes effect only for a new instance.
     */
    private val invoicesEnabled: Boolean
    private val subscriptionsEnabled: Boolean

    /**
     * History and pending lists from the last full load. Null means that load threw, or failed
     * with an unknown service error other than an expired access token.
     */
    private val activitiesHistory = MutableLiveData<List<ActivityResponse>?>()
    private val activitiesPending = MutableLiveData<List<ActivityResponse>?>()
    /**
     * Cursor from the last full load, handed to the screen rather than stored in pagingState.
     */
    private val pagingStateLiveData = SingleLiveEvent<String>()
    /**
     * Indicator for the refreshActivities and onRefresh path, kept apart from the loading flag
     * used by the first load and by reloads.
     */
    private val refreshing = MutableLiveData<Boolean>()
    /**
     * Set only when a full load fails with ActivitiesError.Timeout; the lists keep their previous
     * values in that case.
     */
    private val activitiesTimeoutError = MutableLiveData<ActivitiesError.Timeout>()
    /**
     * Set to true after an operation succeeds: invoice accepted or rejected, subscription retry,
     * recurring payment deleted, or request cancelled or rejected through the repository. Most of
     * these success paths leave loading on.
     */
    private val liveAccepted = SingleLiveEvent<Boolean>()
    /**
     * Each further page from loadCompletedActivities, as a fresh ArrayList holding only that page;
     * earlier pages are not merged in here.
     */
    private val activitiesLive = SingleLiveEvent<List<ActivityResponse>>()
    /**
     * Payment picked for cancelling. Besides prompting the screen, the stored value is what
     * handlePaymentRequest(DELETE) reads back later.
     */
    private val paymentToCancel = SingleLiveEvent<Payment>()
    /**
     * Read back by handlePaymentRequest(REJECT). P2P and business rejects store the raw Payment,
     * while a backend request reject stores the PaymentWithDetails returned by validation.
     */
    private val paymentToReject = SingleLiveEvent<Payment>()
    /**
     * Pending invoice or subscription payment whose card is being changed or whose payment is
     * retried. onInvoicePaymentCardSelected, onSubscriptionPaymentCardChanged and
     * retryPendingPayment read its current value and branch on its subtype.
     */
    private val paymentDetails = SingleLiveEvent<PendingPayment>()
    private val subscriptionsRejectData = SingleLiveEvent<SubscriptionsRejectData>()
    /**
     * Parsed from an invoice reject request. onInvoiceRejected requires it to be set, and
     * notifyInvoiceActivityId reads its id for tracking.
     */
    private val invoiceActivityInfo = SingleLiveEvent<InvoiceActivityInfo>()
    /**
     * Carries the card checksum, which is the payment source id, when a subscription retry fails
     * with a high-risk AzureBackendException; loading stays on in that case.
     */
    private val subscriptionReauthorizationRequired = SingleLiveEvent<String>()
    private val openBankAccount = SingleLiveEvent<Any?>()
    /**
     * Payment sources from the last successful source load; the card selection calls look the
     * chosen id up in this list.
     */
    private val paymentSources = MutableLiveData<List<PaymentSource>>()
    private val setNewCardAsFavorite = MutableLiveData<Boolean>()
    /**
     * These two signals tell which source load finished, because both loads write the same
     * paymentSources and setNewCardAsFavorite.
     */
    private val invoicePaymentSourcesLoaded = SingleLiveEvent<Unit?>()
    private val subscriptionPaymentSourcesLoaded = SingleLiveEvent<Unit?>()
    /**
     * One event per details state collected for an online rejection, paired with its ids.
     */
    private val onlinePaymentRejection = SingleLiveEvent<OnlinePaymentRejectionData>()
    private val onlinePaymentRejectionResult = SingleLiveEvent<RejectOnlinePaymentResult>()
    private val errorEvent = SingleLiveEvent<Throwable>()
    /**
     * Both confirmations are emitted only from validatePayment callbacks, with server details or
     * the fallback details built on error.
     */
    private val p2pConfirmation = SingleLiveEvent<PaymentWithDetails>()
    private val businessConfirmation = SingleLiveEvent<PaymentWithDetails>()
    /**
     * Filled by the P2P and WeShare group request actions without validation, and by history
     * routing for group request types.
     */
    private val groupRequest = SingleLiveEvent<Payment>()
    private val onlineReceipt = SingleLiveEvent<Payment>()
    private val privateReceipt = SingleLiveEvent<Payment>()
    private val posReceipt = SingleLiveEvent<Payment>()
    /**
     * Filled by the app switch confirmation action and by routeCompletedPayment for app switch
     * types.
     */
    private val appSwitchReceipt = SingleLiveEvent<Payment>()
    private val paymentReceipt = SingleLiveEvent<Payment>()
    private val businessReceipt = SingleLiveEvent<Payment>()
    /**
     * These fire when handlePaymentRequest's call ends, on success or error: requestCancelFinished
     * for DELETE and requestRejectFinished for any other type.
     */
    private val requestCancelFinished = SingleLiveEvent<Unit?>()
    private val requestRejectFinished = SingleLiveEvent<Unit?>()
    private val smsInvite = SingleLiveEvent<SmsEditorData>()
    private val partialReservation = SingleLiveEvent<Payment>()
    private val fullReservation = SingleLiveEvent<Payment>()
    private val pendingInvoiceId = SingleLiveEvent<String>()
    private val futureInvoiceId = SingleLiveEvent<String>()
    private val backendRequestConfirmation = SingleLiveEvent<PaymentWithDetails>()
    private val subscriptionConfirmationId = SingleLiveEvent<String>()
    private val subscriptionFuturePaymentId = SingleLiveEvent<String>()
    private val subscriptionOneOffReceiptId = SingleLiveEvent<String>()
    private val groupActivityId = SingleLiveEvent<String>()
    private val openRequestId = SingleLiveEvent<String>()
    private val subscriptionRaiseLimit = SingleLiveEvent<Unit?>()
    private val invoiceRaiseLimit = SingleLiveEvent<Unit?>()
    private val onlinePaymentConfirmation = SingleLiveEvent<OnlinePaymentData>()
    private val onlinePayment = SingleLiveEvent<OnlinePaymentData>()
    /**
     * Payment held back by a limits error in handlePaymentError; retryPendingPayment() validates
     * it again.
     */
    private val limitsPayment = MutableLiveData<Payment>()
    /**
     * Nullable so that rejectPaymentRequest can reset it after its call.
     */
    private val requestToReject = SingleLiveEvent<DeclineRequest?>()
    private val requestToCancel = SingleLiveEvent<DeclineRequest>()
    /**
     * Errors from request cancel and reject calls, kept apart from errorMessages.
     */
    private val requestErrorLive = SingleLiveEvent<RequestError>()
    /**
     * Fired by requestRefresh; this class starts no load when it fires.
     */
    private val refreshRequested = SingleLiveEvent<Unit?>()

    /**
     * Order matters here. The flags are read first, EventBus registration comes before the first
     * load, and the details or deep link step follows the start of the activity load.
     */
    init {
        invoicesEnabled = features.isInvoicesEnabled()
        subscriptionsEnabled = features.isSubscriptionsEnabled()
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The load runs in viewModelScope and returns at once, so the details load or deep link
        // below runs alongside it.
        loadPaymentSourcesAndActivities()
        if (needsPaymentDetailsLoad) {
            // loadPaymentDetails clears needsPaymentDetailsLoad right away, so isContentVisible
            // turns true before the details arrive.
            loadPaymentDetails(payKey, payType)
        } else if (deepLink.length > 0) {
            // The deep link is wrapped in an ActionRequest with an empty first argument and sent
            // through the helper, not through this class's dispatchAction.
            deepLinkActionHelper.dispatch(ActionRequest("", deepLink))
        }
    }

    override fun onCleared() {
        // Unregistering before super.onCleared stops PaymentStatusChangedEvent deliveries to a
        // cleared instance.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * The first matching check wins, so order decides overlaps. For example, the local P2P reject
     * check, which stores a Payment, runs before ActionRules.isP2pRequestRejected, which stores a
     * DeclineRequest, so the later branch runs only when the earlier check returns false. A null
     * request matches none of the local checks and goes to super.dispatchAction. Each branch
     * expects its JSON fields to be present and reads them without checks; the amount strings go
     * to the BigDecimal constructor.
     */
    override fun dispatchAction(request: ActionRequest?) {
        // Posted for every request, null included, before any routing.
        EventBus.getDefault().post(ActionRequestEvent())
        if (isP2pGroupRequest(request)) {
            // Group requests open directly, with no validation call.
            groupRequest.setValue(Payment(request!!.JSONObject, false))
        } else if (isP2pPaymentSenderReceipt(request)) {
            // The confirmation opens only from the validatePayment callback, with either server
            // details or the fallback details built in handlePaymentError.
            validatePayment(Payment(request!!.JSONObject, false)) { paymentWithDetails ->
                p2pConfirmation.setValue(paymentWithDetails)
            }
        } else if (isP2pSmsReminder(request)) {
            // This action opens no screen; it logs a warning and posts a generic error wrapping an
            // empty Throwable.
            Timber.w("Tried to open Mainframe sms reminder")
            errorMessages.setValue(ActivityError.GenericError(Throwable(), null))
        } else if (isP2pSmsInvite(request)) {
            // The request JSON is parsed into a Payment twice, once for the alias and once for the
            // amount. The sign of the amount picks the message text in formatTipMessage.
            val alias = Payment(request!!.JSONObject, false).getAlias()
            val amount = Payment(request.JSONObject, false).getAmount()
            smsInvite.setValue(SmsEditorData(alias, formatTipMessage(amount)))
        } else if (isP2pRequestCancelPayment(request)) {
            paymentToCancel.setValue(
                Payment(request!!.JSONObject, false)
            )
        } else if (isP2pRequestRejected(request)) {
            paymentToReject.setValue(
                Payment(request!!.JSONObject, false)
            )
        } else if (isAppSwitchConfirmation(request)) {
            appSwitchReceipt.setValue(Payment(request!!.JSONObject, false))
        } else if (ActionRules.isP2pMainframeReceipt(request)) {
            // ActionRules decides this case. It comes after the app switch check, so an app switch
            // confirmation never reaches it.
            privateReceipt.setValue(Payment(request!!.JSONObject, false))
        } else if (isP2pOpenBankAccount(request)) {
            // Events without a payload are raised in this class with clear() rather than setValue.
            openBankAccount.clear()
        } else if (isPosReservation(request)) {
            // A reservation that is neither partial nor full emits nothing.
            val payment = Payment(request!!.JSONObject, false)
            if (payment.isPartialReservation()) {
                partialReservation.setValue(payment)
            } else if (payment.isFullReservation()) {
                fullReservation.setValue(payment)
            }
        } else if (isBusinessReject(request)) {
            // Unlike the backend reject branch, a business reject stores the raw Payment without
            // validation.
            paymentToReject.setValue(Payment(request!!.JSONObject, false))
        } else if (isBusinessConfirmation(request)) {
            validatePayment(Payment(request!!.JSONObject, false)) { paymentWithDetails ->
                businessConfirmation.setValue(paymentWithDetails)
            }
        } else if (isInvoiceChangeCard(request)) {
            // Both the change-card action and the failed-retry action put the invoiceId into a
            // PendingInvoicePayment. The card picked next is applied through
            // onInvoicePaymentCardSelected or retryPendingPayment.
            val invoiceId = request!!.jsonObject.get("invoiceId").asString
            paymentDetails.setValue(PendingPayment.PendingInvoicePayment(invoiceId))
        } else if (isInvoiceFailedPaymentRetry(request)) {
            val invoiceId = request!!.jsonObject.get("invoiceId").asString
            paymentDetails.setValue(PendingPayment.PendingInvoicePayment(invoiceId))
        } else if (isInvoiceReject(request)) {
            // Gson maps the request's jsonObject onto InvoiceActivityInfo; fields absent from the
            // JSON keep their defaults.
            invoiceActivityInfo.setValue(
                Gson().fromJson(request!!.jsonObject, InvoiceActivityInfo::class.java)
            )
        } else if (isInvoiceRaiseLimit(request)) {
            openInvoiceRaiseLimit()
        } else if (isInvoiceOpenPending(request)) {
            pendingInvoiceId.setValue(request!!.jsonObject.get("invoiceId").asString)
        } else if (isInvoiceFuturePayment(request)) {
            futureInvoiceId.setValue(request!!.jsonObject.get("invoiceId").asString)
        } else if (isOnlineConfirmation(request)) {
            // An online confirmation needs no fetch; the two ids go straight to
            // onlinePaymentConfirmation.
            val paymentId = request!!.JSONObject.getString("payment_id")
            val requestId = request.JSONObject.getString("request_id")
            openOnlinePayment(paymentId, requestId)
        } else if (isOnlineReject(request)) {
            // An online reject first fetches the payment's details, and the screen gets
            // OnlinePaymentRejectionData for each emitted state.
            val paymentId = request!!.JSONObject.getString("payment_id")
            val requestId = request.JSONObject.getString("request_id")
            openOnlinePaymentRejection(paymentId, requestId)
        } else if (isWeShareGroupRequest(request)) {
            groupRequest.setValue(Payment(request!!.JSONObject, false))
        } else if (isBackendRequestConfirmation(request)) {
            validatePayment(Payment(request!!.JSONObject, false)) { paymentWithDetails ->
                backendRequestConfirmation.setValue(paymentWithDetails)
            }
        } else if (isBackendRequestReject(request)) {
            // The validated PaymentWithDetails is stored as the payment to reject, so a later
            // handlePaymentRequest(REJECT) uses the server's details.
            validatePayment(Payment(request!!.JSONObject, false)) { paymentWithDetails ->
                paymentToReject.setValue(paymentWithDetails)
            }
        } else if (isSubscriptionChangeCard(request)) {
            // Stores the payment_id; onSubscriptionPaymentCardChanged later casts paymentDetails
            // to this subtype.
            val paymentId = request!!.JSONObject.getString("payment_id")
            paymentDetails.setValue(PendingPayment.PendingSubscriptionPayment(paymentId))
        } else if (isSubscriptionConfirmation(request)) {
            subscriptionConfirmationId.setValue(request!!.JSONObject.getString("payment_id"))
        } else if (isSubscriptionFuturePayment(request)) {
            subscriptionFuturePaymentId.setValue(request!!.JSONObject.getString("payment_id"))
        } else if (isSubscriptionOneOffReceipt(request)) {
            subscriptionOneOffReceiptId.setValue(request!!.JSONObject.getString("payment_id"))
        } else if (isSubscriptionRaiseLimit(request)) {
            subscriptionRaiseLimit.clear()
        } else if (isSubscriptionReject(request)) {
            // A subscription reject first fetches the recurring payment through the one-argument
            // loadPaymentDetails; its merchant name and amount fill SubscriptionsRejectData.
            loadPaymentDetails(request!!.JSONObject.getString("payment_id"))
        } else if (isOpenGroupActivity(request)) {
            groupActivityId.setValue(request!!.JSONObject.getString("activityId"))
        } else if (ActionRules.isP2pRequestCancel(request)) {
            // payerName fills DeclineRequest.name, but cancelPaymentRequest later reads only
            // requestId.
            val requestId = request!!.JSONObject.getString("requestId")
            val payerName = request.JSONObject.getString("payerName")
            val amount = BigDecimal(request.JSONObject.getString("amount"))
            requestToCancel.setValue(DeclineRequest(requestId, payerName, amount))
        } else if (ActionRules.isP2pRequestRequesterReceipt(request)) {
            openRequestId.setValue(request!!.JSONObject.getString("requestId"))
        } else if (ActionRules.isP2pRequestRejected(request)) {
            // Here the name is the requester's; rejectPaymentRequest reads back only requestId.
            val requestId = request!!.JSONObject.getString("requestId")
            val requesterName = request.JSONObject.getString("requesterName")
            val amount = BigDecimal(request.JSONObject.getString("amount"))
            requestToReject.setValue(DeclineRequest(requestId, requesterName, amount))
        } else {
            // Any request that no branch claims, null included, is handled by the base class.
            super.dispatchAction(request)
        }
    }

    /**
     * Every predicate below follows this pattern. actionRequest?.let yields null for a null
     * request, so the comparison with a Product is false and the !! after && is never evaluated.
     * Each predicate matches exactly one product and action pair.
     */
    private fun isBackendRequestConfirmation(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.BACKENDREQUEST_MAINFRAME && actionRequest!!.action == Action.OPEN_CONFIRMATION
    }

    private fun isBackendRequestReject(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.BACKENDREQUEST_MAINFRAME && actionRequest!!.action == Action.REJECT
    }

    private fun isOpenGroupActivity(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.ACTIVITIES && actionRequest!!.action == Action.OPEN_GROUP_ACTIVITY
    }

    private fun isInvoiceChangeCard(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.INVOICE && actionRequest!!.action == Action.CHANGE_CARD
    }

    private fun isInvoiceFuturePayment(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.INVOICE && actionRequest!!.action == Action.OPEN_FUTURE_PAYMENT
    }

    private fun isInvoiceOpenPending(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.INVOICE && actionRequest!!.action == Action.OPEN_PENDING_INVOICE
    }

    private fun isInvoiceRaiseLimit(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.INVOICE && actionRequest!!.action == Action.RAISE_LIMIT
    }

    private fun isInvoiceReject(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.INVOICE && actionRequest!!.action == Action.REJECT
    }

    private fun isInvoiceFailedPaymentRetry(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.INVOICE && actionRequest!!.action == Action.FAILED_PAYMENT_RETRY
    }

    private fun isAppSwitchConfirmation(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.APPSWITCH_MAINFRAME && actionRequest!!.action == Action.OPEN_CONFIRMATION
    }

    private fun isP2pOpenBankAccount(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.P2P_MAINFRAME && actionRequest!!.action == Action.OPEN_BANK_ACCOUNT
    }

    private fun isBusinessConfirmation(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.BUSINESS_MAINFRAME && actionRequest!!.action == Action.OPEN_CONFIRMATION
    }

    private fun isBusinessReject(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.BUSINESS_MAINFRAME && actionRequest!!.action == Action.REJECT
    }

    private fun isP2pGroupRequest(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.P2P_MAINFRAME && actionRequest!!.action == Action.OPEN_GROUP_REQUEST
    }

    private fun isP2pRequestCancelPayment(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.P2P_MAINFRAME && actionRequest!!.action == Action.CANCEL
    }

    /**
     * dispatchAction answers this pair, P2P_MAINFRAME with OPEN_CONFIRMATION, with validation and
     * then p2pConfirmation.
     */
    private fun isP2pPaymentSenderReceipt(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.P2P_MAINFRAME && actionRequest!!.action == Action.OPEN_CONFIRMATION
    }

    /**
     * dispatchAction tests this before ActionRules.isP2pRequestRejected, so a request that both
     * accept goes to paymentToReject.
     */
    private fun isP2pRequestRejected(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.P2P_MAINFRAME && actionRequest!!.action == Action.REJECT
    }

    private fun isP2pSmsReminder(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.P2P_MAINFRAME && actionRequest!!.action == Action.OPEN_SMS_REMINDER
    }

    private fun isPosReservation(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.POS_MAINFRAME && actionRequest!!.action == Action.OPEN_RESERVATION
    }

    private fun isP2pSmsInvite(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.P2P_MAINFRAME && actionRequest!!.action == Action.OPEN_SMS_INVITE
    }

    private fun isWeShareGroupRequest(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.WESHARE_MAINFRAME && actionRequest!!.action == Action.OPEN_GROUP_REQUEST
    }

    private fun isOnlineConfirmation(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.ONLINE && actionRequest!!.action == Action.OPEN_CONFIRMATION
    }

    private fun isOnlineReject(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.ONLINE && actionRequest!!.action == Action.REJECT
    }

    private fun isSubscriptionChangeCard(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.SUBSCRIPTIONS && actionRequest!!.action == Action.CHANGE_CARD
    }

    private fun isSubscriptionConfirmation(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.SUBSCRIPTIONS && actionRequest!!.action == Action.OPEN_CONFIRMATION
    }

    private fun isSubscriptionOneOffReceipt(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.SUBSCRIPTIONS && actionRequest!!.action == Action.OPEN_ONE_OFF_RECEIPT
    }

    private fun isSubscriptionRaiseLimit(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.SUBSCRIPTIONS && actionRequest!!.action == Action.RAISE_LIMIT
    }

    private fun isSubscriptionReject(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.SUBSCRIPTIONS && actionRequest!!.action == Action.REJECT
    }

    private fun isSubscriptionFuturePayment(actionRequest: ActionRequest?): Boolean {
        return actionRequest?.let { actionRequest.product } == Product.SUBSCRIPTIONS && actionRequest!!.action == Action.OPEN_FUTURE_PAYMENT
    }

    /**
     * Runs the activity load with loading as its indicator. Payment sources are loaded only by
     * loadPaymentSourcesForInvoices and loadPaymentSourcesForSubscriptions.
     */
    private fun loadPaymentSourcesAndActivities() {
        getActivitiesList({ loading.setValue(true) }, { loading.setValue(false) })
    }

    /**
     * Runs the same load as the first one, but drives refreshing instead of loading.
     */
    fun refreshActivities() {
        getActivitiesList({ refreshing.setValue(true) }, { refreshing.setValue(false) })
    }

    /**
     * onStart runs synchronously before the coroutine starts, and onFinish runs in finally. The
     * indicator is therefore cleared after success, a handled failure, an exception or
     * cancellation of viewModelScope. On success, all three values are posted from the one
     * response.
     */
    private fun getActivitiesList(onStart: () -> Unit, onFinish: () -> Unit) {
        onStart()
        viewModelScope.launch {
            try {
                // getAllActivities is a suspend call returning a ServiceResult; whether it is a
                // Success or a Failure decides which LiveData changes.
                when (val activities = activityListService.getAllActivities()) {
                    is ServiceResult.Success -> {
                        activitiesPending.setValue(activities.data.pendingActivities)
                        activitiesHistory.setValue(activities.data.historyActivities)
                        pagingStateLiveData.setValue(activities.data.pagingState)
                    }
                    is ServiceResult.Failure -> {
                        // Reading .exhaustive on the when makes it an expression, so the compiler
                        // demands a branch for each ActivitiesError subtype, and each branch must
                        // yield a value.
                        when (val error = activities.error) {
                            is ActivitiesError.Timeout -> activitiesTimeoutError.setValue(error)
                            is ActivitiesError.UnknownServiceError -> {
                                // An expired access token leaves both lists as they were; any
                                // other unknown service error clears them to null. For example, a
                                // ServiceError of type AccessTokenExpired changes nothing here
                                // except the indicator that onFinish clears.
                                if (error.error.errorType != ServiceError.ErrorType.AccessTokenExpired) {
                                    activitiesHistory.setValue(null)
                                    activitiesPending.setValue(null)
                                }
                                // Gives this branch a Unit value, matching the setValue result of
                                // the timeout branch.
                                Unit
                            }
                        }.exhaustive
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the call or from posting are logged and treated like an unknown
                // error: both lists become null.
                Timber.d(e)
                activitiesHistory.setValue(null)
                activitiesPending.setValue(null)
            } finally {
                onFinish()
            }
        }
    }

    /**
     * Maps a repository cancellation error to a RequestError for requestErrorLive. An Error
     * subtype other than the two handled here posts nothing, but loading is still switched off.
     */
    private fun handleCancellationResult(result: RequestCancellationResult.Error) {
        if (result is RequestCancellationResult.Error.RequestCannotBeCanceled) {
            requestErrorLive.setValue(RequestError.RequestCannotBeCanceled(result.serviceError))
        } else if (result is RequestCancellationResult.Error.Unknown) {
            requestErrorLive.setValue(RequestError.GenericRequestError(result.serviceError))
        }
        loading.setValue(false)
    }

    /**
     * The same mapping for rejections, with RequestCannotBeRejected in place of
     * RequestCannotBeCanceled.
     */
    private fun handleRejectionResult(result: RequestRejectionResult.Error) {
        if (result is RequestRejectionResult.Error.RequestCannotBeRejected) {
            requestErrorLive.setValue(RequestError.RequestCannotBeRejected(result.serviceError))
        } else if (result is RequestRejectionResult.Error.Unknown) {
            requestErrorLive.setValue(RequestError.GenericRequestError(result.serviceError))
        }
        loading.setValue(false)
    }

    /**
     * A Success counts as accepted only when it carries a receipt and a non-empty invoiceId;
     * TextUtils.isEmpty treats null as empty. Any other Success is reported as a generic failure.
     */
    private fun isInvoiceAccepted(result: AcceptInvoice.Success): Boolean {
        return result.data.receipt != null && !TextUtils.isEmpty(result.data.invoiceId)
    }

    /**
     * checksum is the payment source id the caller used, and it only travels on into
     * InvoiceReauthorizationRequired. For example, a Service error with HighRiskActionError posts
     * InvoiceReauthorizationRequired(checksum) and leaves loading true, while a LimitsError posts
     * ActivityError.LimitsError and switches loading off.
     */
    private fun handleInvoiceAcceptance(result: AcceptInvoice, checksum: String) {
        // Loading stays on when the flow continues (accepted or reauthorization required).
        var keepLoading = true
        if (result is AcceptInvoice.Success) {
            if (isInvoiceAccepted(result)) {
                liveAccepted.setValue(true)
            } else {
                errorMessages.setValue(
                    ActivityError.GenericError(
                        Exception("Failed to accept invoice"),
                        null
                    )
                )
                keepLoading = false
            }
        } else if (result is AcceptInvoice.Error.Generic) {
            errorMessages.setValue(ActivityError.GenericError(result.throwable, null))
            keepLoading = false
        } else if (result is AcceptInvoice.Error.Service) {
            val errorResponse = result.acceptInvoiceError
            val error: ActivityError
            if (errorResponse is AcceptInvoiceErrorResponse.HighRiskActionError) {
                error = ActivityError.InvoiceReauthorizationRequired(checksum)
            } else {
                error = if (errorResponse is AcceptInvoiceErrorResponse.ErrorWithMessage) {
                    ActivityError.GenericServiceErrorWithMessage(
                        errorResponse.serviceError,
                        errorResponse.message
                    )
                } else if (errorResponse is AcceptInvoiceErrorResponse.LimitsError) {
                    ActivityError.LimitsError
                } else {
                    ActivityError.GenericServiceError(errorResponse.serviceError)
                }
                keepLoading = false
            }
            errorMessages.setValue(error)
        } else {
            keepLoading = false
        }
        loading.setValue(keepLoading)
    }

    /**
     * On success it fires invoicePaymentSourcesLoaded. An error posts a generic error and fires no
     * loaded signal.
     */
    private fun handlePaymentCardsResult(result: CardResult) {
        when (result) {
            is CardResult.Success -> {
                paymentSources.setValue(result.paymentSources)
                setNewCardAsFavorite.setValue(result.shouldSetNewCardAsFavorite)
                invoicePaymentSourcesLoaded.clear()
            }
            is CardResult.Error -> {
                errorMessages.setValue(ActivityError.GenericError(result.throwable, null))
            }
        }
    }

    /**
     * The subscription counterpart of handlePaymentCardsResult; on success it fires
     * subscriptionPaymentSourcesLoaded instead.
     */
    private fun handlePaymentCardsChanged(result: CardResult) {
        when (result) {
            is CardResult.Success -> {
                paymentSources.setValue(result.paymentSources)
                setNewCardAsFavorite.setValue(result.shouldSetNewCardAsFavorite)
                subscriptionPaymentSourcesLoaded.clear()
            }
            is CardResult.Error -> {
                errorMessages.setValue(ActivityError.GenericError(result.throwable, null))
            }
        }
    }

    /**
     * Success sets liveAccepted and leaves loading on. A failure whose throwable is a high-risk
     * AzureBackendException passes cardChecksum to subscriptionReauthorizationRequired and also
     * leaves loading on. Any other failure is logged, posted with the throwable's message, and
     * switches loading off.
     */
    private fun handleSubscriptionRetryResult(result: SubscriptionsPaymentRetry, cardChecksum: String) {
        when (result) {
            is SubscriptionsPaymentRetry.Success -> {
                liveAccepted.setValue(true)
            }
            is SubscriptionsPaymentRetry.Error -> {
                val errorResult = result
                if (errorResult.throwable is AzureBackendException && errorResult.throwable.isHighRiskAction()) {
                    subscriptionReauthorizationRequired.setValue(cardChecksum)
                } else {
                    Timber.d(errorResult.throwable)
                    errorMessages.setValue(ActivityError.GenericError(errorResult.throwable, errorResult.throwable.message))
                    loading.setValue(false)
                }
            }
        }
    }

    /**
     * The checks run in a fixed order: POS type, app switch type, then business payment by pay
     * user type and type. The first hit picks the receipt, and anything else goes to
     * paymentReceipt.
     */
    private fun routeCompletedPayment(completedPayment: Payment) {
        if (paymentHelper.isPosType(completedPayment.getType())) {
            posReceipt.setValue(completedPayment)
        } else if (paymentHelper.isAppSwitchType(completedPayment.getType())) {
            appSwitchReceipt.setValue(completedPayment)
        } else if (paymentHelper.isBusinessPayment(
                completedPayment.getPayUserType(),
                completedPayment.getType()
            )) {
            businessReceipt.setValue(completedPayment)
        } else {
            paymentReceipt.setValue(completedPayment)
        }
    }

    /**
     * Tracks the invoice reject flow with the stored invoice id, or with an empty string when no
     * info or id is stored.
     */
    private fun notifyInvoiceActivityId() {
        var invoiceId = ""
        val invoiceInfo = invoiceActivityInfo.value
        if (invoiceInfo != null && invoiceInfo.getId() != null) {
            invoiceId = invoiceInfo.getId()
        }
        tracker.track(InvoiceEvent.RejectFlowFromActivityList(invoiceId))
    }

    /**
     * Validates with a VALIDATE handleRequest call before a confirmation opens. Loading goes on
     * here. onPaymentValidated switches it off after the callback, and handlePaymentError switches
     * it off on failure. The callback is reached on success, through the code 7 path, or after a
     * generic error.
     */
    private fun validatePayment(
        payment: Payment,
        handlePaymentWithDetails: (PaymentWithDetails) -> Unit
    ) {
        loading.setValue(true)
        // Calls handleRequest with VALIDATE and the payment's key, subtype, alias, alias type and
        // amount, passing null as the last argument. Results are observed on the main thread, as
        // LiveData.setValue requires.
        val disposable = moneyService
            .handleRequest(
                HandleRequestType.VALIDATE,
                payment.getKey(),
                payment.getSubType(),
                payment.getAlias(),
                payment.getAliasType(),
                payment.getAmount(),
                null
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = {
                    handlePaymentError(payment, it, handlePaymentWithDetails)
                    Timber.d(it)
                },
                onNext = {
                    onPaymentValidated(
                        payment,
                        it.data,
                        handlePaymentWithDetails
                    )
                }
            )
        // Kept in disposables with the class's other Rx subscriptions.
        disposables.add(disposable)
    }

    /**
     * The checks run in order, and the first match ends the method: limits error, code 7, card
     * exception, code 67, then the general case. Only the code 7 path and the general case call
     * handlePaymentWithDetails, so a limits, card or code 67 error opens no confirmation. For
     * example, code 5 with reason "04" while the limits flow flag is off skips the first check and
     * is not 7. Unless it is a card exception, it ends in the general case: a generic error plus a
     * callback with fee "0".
     */
    private fun handlePaymentError(
        payment: Payment,
        err: Throwable,
        handlePaymentWithDetails: (PaymentWithDetails) -> Unit
    ) {
        // loading goes off first on every path, including the paths that then call back.
        loading.setValue(false)
        if (err is DbBackendException) {
            val code = err.code
            // The limits path needs the flag, one of the codes 4, 5, 6, 68 or 69, reason "04" and
            // a JSON body.
            if (features.isLimitsFlowEnabled() && (code == 4 || code == 5 || code == 6 || code == 68 || code == 69) &&
                "04" == err.reason && err.json != null
            ) {
                // When parsing succeeds, the payment is kept in limitsPayment for
                // retryPendingPayment(), and a Limits error carries the code and the parsed
                // SendMoney. If parsing throws, the exception is only logged and nothing is
                // posted; the method returns either way.
                try {
                    val sendMoney = SendMoney.fromJSON(err.json)
                    limitsPayment.setValue(payment)
                    errorMessages.setValue(
                        ActivityError.Limits(
                            err,
                            code,
                            sendMoney
                        )
                    )
                } catch (e: Exception) {
                    Timber.e(e)
                }

                return
            }
            // Code 7 with reason "04" and a JSON body builds details from the error's SendMoney
            // and continues to the callback as if validated, with no error posted.
            if (code == 7 && err.json != null && "04" == err.reason) {
                val sendMoney = SendMoney.fromJSON(err.json)
                sendMoneyPaymentDetails(payment, sendMoney, handlePaymentWithDetails)
                loading.setValue(false)
                return
            }
            // RaiseLimitPresenter decides whether this is a card exception and whether the card is
            // expired; in both cases no callback follows.
            if (RaiseLimitPresenter.isCardException(err)) {
                if (RaiseLimitPresenter.isCardExpired(err)) {
                    errorMessages.setValue(ActivityError.CardExpired(err))
                } else {
                    errorMessages.setValue(ActivityError.CardInvalid(err))
                }

                return
            }
            // Code 67 posts a generic error and, unlike the general case below, does not open the
            // confirmation.
            if (code == 67) {
                errorMessages.setValue(ActivityError.GenericError(err, null))

                return
            }
        }
        // In the general case the error is posted and the confirmation still opens with fallback
        // details: fee "0" and the payment's own alias name, since no server response exists.
        errorMessages.setValue(ActivityError.GenericError(err, null))
        val paymentWithDetails = PaymentWithDetails(payment, "0", payment.getAliasName())
        paymentWithDetails.setKey(payment.getKey())
        handlePaymentWithDetails(paymentWithDetails)
    }

    /**
     * Builds the confirmation details from the VALIDATE response: image id on the payment, fee,
     * toName, the payment's key, default card checksum and toUserType. A contact that
     * ContactsLoader finds for the alias then supplies photo and name. The callback runs before
     * loading goes off, so anything it starts sees loading still true.
     */
    private fun onPaymentValidated(
        payment: Payment,
        handleRequest: HandleRequest,
        handlePaymentWithDetails: (PaymentWithDetails) -> Unit
    ) {
        payment.setDetailsImgId(handleRequest.imageId)
        val paymentWithDetails = PaymentWithDetails(
            payment,
            handleRequest.feeAmountTransaction,
            handleRequest.toName
        )
        paymentWithDetails.setKey(payment.getKey())
        paymentWithDetails.setDefaultCardCheckSum(handleRequest.defaultCardCheckSum)
        paymentWithDetails.setPayUserType(handleRequest.toUserType)

        val contact = contactHelper.findContactByCleaned(paymentWithDetails.getAlias())
        if (contact != null) {
            paymentWithDetails.setContactImageURI(contact.photoUri)
            paymentWithDetails.setContactName(contact.name)
        }
        handlePaymentWithDetails(paymentWithDetails)
        loading.setValue(false)
    }

    /**
     * True when TransactionRules classes the subtype as a subscription; loadPaymentDetails uses
     * this to choose handleGroupDetails over history routing.
     */
    private fun isSubscriptionPaymentMethod(payment: PaymentWithDetails): Boolean {
        return paymentHelper.isSubscription(payment.getSubType())
    }

    /**
     * Builds details from a code 7 error body. The fee is an empty string, toName and toUserType
     * come from SendMoney, and no image id or default card checksum is set. The contact lookup
     * works as in onPaymentValidated.
     */
    private fun sendMoneyPaymentDetails(
        payment: Payment,
        err: SendMoney,
        handlePaymentWithDetails: (PaymentWithDetails) -> Unit
    ) {
        val paymentWithDetails = PaymentWithDetails(payment, "", err.toName)
        paymentWithDetails.setKey(payment.getKey())
        paymentWithDetails.setPayUserType(err.toUserType)
        val contact = contactHelper.findContactByCleaned(paymentWithDetails.getAlias())
        if (contact != null) {
            paymentWithDetails.setContactImageURI(contact.photoUri)
            paymentWithDetails.setContactName(contact.name)
        }
        handlePaymentWithDetails(paymentWithDetails)
    }

    /**
     * Marks the details as history, then routes them. Group request types go to groupRequest.
     * Types other than "ON", "HC" and "HA" go to privateReceipt when payUserType is "P" and
     * otherwise through routeCompletedPayment. "ON", "HC" and "HA" go to onlineReceipt. For
     * example, type "HC" with payUserType "P" still lands in onlineReceipt, because the type test
     * comes first.
     */
    private fun handlePaymentDetailsHistory(details: PaymentWithDetails) {
        details.setHistory(true)
        if (paymentHelper.isGr(details.getType())) {
            groupRequest.setValue(details)
        } else if ("ON" != details.getType() && "HC" != details.getType() && "HA" != details.getType()) {
            if ("P" == details.getPayUserType()) {
                privateReceipt.setValue(details)
            } else {
                routeCompletedPayment(details)
            }
        } else {
            onlineReceipt.setValue(details)
        }
    }

    /**
     * Both branches validate first. TransactionRules.isPrivateUser on the pay user type picks
     * p2pConfirmation; anything else gets businessConfirmation.
     */
    private fun handleGroupDetails(payment: PaymentWithDetails) {
        if (paymentHelper.isPrivateUser(payment.getPayUserType())) {
            validatePayment(payment) { validatedPayment ->
                p2pConfirmation.setValue(validatedPayment)
            }
        } else {
            validatePayment(payment) { validatedPayment ->
                businessConfirmation.setValue(validatedPayment)
            }
        }
    }

    /**
     * Formats with 2 and 2 as the decimal arguments; then the RegionConfig singleton, not the
     * injected countryHelper, adds the currency.
     */
    private fun formatAmount(amount: BigDecimal): String {
        return RegionConfig.getInstance().formatAmountWithCurrency(
            Formatter.formatAmountWithMaxAndMinDecimal(
                amount, 2, 2, true
            )
        )
    }

    /**
     * A negative amount is shown as its absolute value in send_request_tip_message, while zero or
     * positive uses request_tip_message. For example, -50 puts 50 into the send-request text, and
     * 50 puts 50 into the request text.
     */
    private fun formatTipMessage(amountToShow: BigDecimal): String {
        return if (amountToShow.compareTo(BigDecimal.ZERO) < 0) {
            val amount = amountToShow.abs()
            resources.getString(R.string.send_request_tip_message, formatAmount(amount))
        } else {
            resources.getString(R.string.request_tip_message, formatAmount(amountToShow))
        }

    }

    /**
     * Sets the cursor that loadCompletedActivities starts from; null or empty disables paging.
     */
    fun setPagingState(pagingState: String?) {
        this.pagingState = pagingState
    }

    /**
     * Requires invoiceActivityInfo to hold the info set by the invoice reject action; the !!
     * throws inside the coroutine otherwise. Success sets liveAccepted and tracks the flow, while
     * generic and service errors post an error. loading goes off after any result, including other
     * result types.
     */
    fun onInvoiceRejected() {
        viewModelScope.launch {
            loading.setValue(true)
            val rejectInvoiceData = invoiceActivityInfo.value!!
            val invoiceId = rejectInvoiceData.getId()

            invoiceRepository.rejectInvoice(invoiceId).let { reject ->
                if (reject is RejectInvoice.Success) {
                    liveAccepted.setValue(true)
                    notifyInvoiceActivityId()
                } else if (reject is RejectInvoice.Error.Generic) {
                    errorMessages.setValue(ActivityError.GenericError(reject.throwable, null))
                } else if (reject is RejectInvoice.Error.Service) {
                    errorMessages.setValue(ActivityError.GenericServiceError(reject.rejectInvoiceErrorResponse.serviceError))
                }
            }
            loading.setValue(false)
        }
    }

    /**
     * Collects the repository flow until it completes or viewModelScope is cancelled. Each emitted
     * details state becomes a new rejection event with the same ids.
     */
    private fun openOnlinePaymentRejection(paymentId: String, requestId: String) {
        viewModelScope.launch {
            onlinePaymentRepository.getOnlinePaymentData(paymentId).collect { onlinePaymentDetails ->
                onlinePaymentRejection.setValue(OnlinePaymentRejectionData(onlinePaymentDetails, paymentId, requestId))
            }
        }
    }

    /**
     * Collects getOnlinePaymentReceipt for the payment and request and posts each emitted
     * RejectOnlinePaymentResult. No loading state is set around this call.
     */
    fun rejectOnlinePayment(paymentId: String, requestId: String) {
        viewModelScope.launch {
            onlinePaymentRepository.getOnlinePaymentReceipt(paymentId, requestId).collect {
                onlinePaymentRejectionResult.setValue(it)
            }
        }
    }

    /**
     * Fires invoiceRaiseLimit; dispatchAction reaches it for the invoice raise-limit action.
     */
    private fun openInvoiceRaiseLimit() {
        invoiceRaiseLimit.clear()
    }

    /**
     * Clears needsPaymentDetailsLoad before the request, so the list counts as visible even if the
     * load fails. No loading indicator is set here. On success, a subscription subtype goes
     * through handleGroupDetails and its validation, and anything else through
     * handlePaymentDetailsHistory; on error a generic error is posted.
     */
    private fun loadPaymentDetails(payId: String, paymentType: String) {
        needsPaymentDetailsLoad = false
        val disposable = moneyService
            .getDetails(countryHelper.sgCurrencyCode, payId, paymentType)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = {
                    errorMessages.setValue(ActivityError.GenericError(it, null))
                    Timber.d(it)
                },
                onNext = { response ->
                    val paymentWithDetails = response.data.payment
                    if (isSubscriptionPaymentMethod(paymentWithDetails)) {
                        handleGroupDetails(paymentWithDetails)
                    } else {
                        handlePaymentDetailsHistory(paymentWithDetails)
                    }
                }
            )
        disposables.add(disposable)
    }

    /**
     * Returns at once when there is no cursor. Otherwise it fetches the page after pagingState,
     * posts that page alone to activitiesLive and moves the cursor to the response's value, so a
     * null or empty next cursor ends paging. For example, cursor "abc" returns a page with a null
     * cursor, and the next call returns without a request. loadingMore goes off on both success
     * and error.
     */
    fun loadCompletedActivities() {
        if (pagingState.isNullOrEmpty()) {
            return
        }
        loadingMore.setValue(true)
        val disposable = activityListService.observeCompletedActivities(pagingState!!)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = {
                    Timber.d(it)
                    loadingMore.setValue(false)
                    errorMessages.setValue(ActivityError.GenericError(it, null))
                    Timber.d(it)
                },
                onNext = {
                    loadingMore.setValue(false)
                    activitiesLive.setValue(ArrayList(it.data.activities))
                    pagingState = it.data.pagingState
                }
            )
        disposables.add(disposable)
    }

    /**
     * The overload for the subscription reject action. loading goes on, then off in doFinally
     * after success or error. Success posts SubscriptionsRejectData with the id and the recurring
     * payment's merchant name and amount.
     */
    private fun loadPaymentDetails(paymentId: String) {
        loading.setValue(true)
        val disposable = RecurringPaymentService.getInstance()
            .getRecurringPayment(paymentId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading.setValue(false) }
            .subscribeBy(
                onError = {
                    Timber.d(it)
                    errorMessages.setValue(ActivityError.GenericError(it, null))
                    Timber.d(it)
                },
                onNext = {
                    subscriptionsRejectData.setValue(
                        SubscriptionsRejectData(
                            paymentId, it.data.merchantName,
                            it.data.amount
                        )
                    )
                }
            )
        disposables.add(disposable)
    }

    /**
     * Deletes the recurring payment. Success sets liveAccepted and leaves loading on; an error
     * posts a generic error and switches loading off.
     */
    fun rejectSubscriptionPayment(paymentId: String) {
        loading.setValue(true)
        val disposable = RecurringPaymentService.getInstance()
            .deleteRecurringPayment(paymentId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = {
                    Timber.d(it)
                    errorMessages.setValue(ActivityError.GenericError(it, null))
                    loading.setValue(false)
                    Timber.d(it)
                },
                onNext = {
                    liveAccepted.setValue(true)
                }
            )
        disposables.add(disposable)
    }

    /**
     * The type picks the stored payment: DELETE uses paymentToCancel, REJECT (the default) uses
     * paymentToReject, and any other type finds nothing. The call does nothing when no payment is
     * found.
     */
    fun handlePaymentRequest(type: HandleRequestType = HandleRequestType.REJECT) {
        val payment = when (type) {
            HandleRequestType.DELETE -> paymentToCancel.value
            HandleRequestType.REJECT -> paymentToReject.value
            else -> null
        }
        if (payment != null) {
            loading.setValue(true)
            // On success, a PaymentStatusChangedEvent with REJECTED is posted for DELETE as well
            // as REJECT. EventBus delivers it to this instance's onEvent, which reloads the list.
            val disposable = moneyService
                .handleRequest(
                    type,
                    payment.getKey(),
                    payment.getSubType(),
                    payment.getAlias(),
                    payment.getAliasType(),
                    payment.getAmount(),
                    null
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // Runs after success or error. DELETE fires requestCancelFinished, and every
                    // other type fires requestRejectFinished.
                    if (type == HandleRequestType.DELETE) {
                        requestCancelFinished.clear()
                    } else {
                        requestRejectFinished.clear()
                    }
                }
                .subscribeBy(
                    onError = {
                        loading.setValue(false)
                        errorMessages.setValue(ActivityError.GenericError(it, null))
                        Timber.d(it)
                    },
                    onNext = {
                        loading.setValue(false)
                        EventBus.getDefault().post(PaymentStatusChangedEvent(payment, PaymentStatus.REJECTED))
                    }
                )
            disposables.add(disposable)
        }
    }

    /**
     * Emits the ids directly; dispatchAction's online confirmation branch also calls this.
     */
    fun openOnlinePayment(paymentId: String, requestId: String) {
        onlinePaymentConfirmation.setValue(OnlinePaymentData(paymentId, requestId))
    }

    /**
     * Needs requestToCancel to be set by dispatchAction; otherwise nothing happens. Success sets
     * liveAccepted and leaves loading on, while errors go to handleCancellationResult, which
     * switches it off. requestToCancel keeps its value afterwards.
     */
    fun cancelPaymentRequest() {
        if (requestToCancel.value != null) {
            val requestId = requestToCancel.value!!.requestId
            viewModelScope.launch {
                loading.setValue(true)
                when (val result = requestRepository.cancelRequest(requestId)) {
                    RequestCancellationResult.Success -> liveAccepted.setValue(true)
                    is RequestCancellationResult.Error -> handleCancellationResult(result)
                }.exhaustive
            }
        }
    }

    /**
     * Works like cancelPaymentRequest but for rejection, except that requestToReject is set to
     * null after any result. A second call without a new dispatch therefore does nothing.
     */
    fun rejectPaymentRequest() {
        if (this.requestToReject.value != null) {
            val requestId = requestToReject.value!!.requestId
            viewModelScope.launch {
                loading.setValue(true)
                when (val result = requestRepository.rejectRequest(requestId)) {
                    RequestRejectionResult.Success -> liveAccepted.setValue(true)
                    is RequestRejectionResult.Error -> handleRejectionResult(result)
                }.exhaustive
                requestToReject.setValue(null)
            }
        }
    }

    /**
     * The blank check runs after the lookup, so a blank id ends with a generic error and no call.
     * paymentDetails must then hold a PendingInvoicePayment, and the !! throws otherwise. The
     * invoice is accepted with today's date in formatDateSearch form, the source id, and
     * describeType of the looked-up source, which is null when no source has that id. The source
     * id then serves as the checksum in handleInvoiceAcceptance.
     */
    fun onInvoicePaymentCardSelected(paymentSourceId: String) {
        val paymentSource = paymentSources.value?.find { it.id == paymentSourceId }
        if (paymentSourceId.isBlank()) {
            Timber.w("cardChecksum can't be null")
            errorMessages.setValue(
                ActivityError.GenericError(
                    IllegalArgumentException("cardChecksum is null"),
                    null
                )
            )
            return
        }

        viewModelScope.launch {
            loading.setValue(true)

            val payment = paymentDetails.value as? PendingPayment.PendingInvoicePayment
            val invoiceId = payment?.payment!!

            val acceptInvoice = invoiceRepository.acceptInvoice(
                invoiceId,
                Formatter.formatDateSearch(Date()),
                paymentSourceId,
                paymentSource.describeType()
            )
            handleInvoiceAcceptance(acceptInvoice, paymentSourceId)
        }
    }

    /**
     * The cast runs before the coroutine and throws when paymentDetails does not hold a
     * PendingSubscriptionPayment. If no loaded source has the id, retryPayment receives an empty
     * id, while the raw paymentSourceId still goes to handleSubscriptionRetryResult as the card
     * checksum.
     */
    fun onSubscriptionPaymentCardChanged(paymentSourceId: String) {
        val paymentDetailsState = paymentDetails.value as PendingPayment.PendingSubscriptionPayment
        val paymentSource = paymentSources.value?.find { it.id == paymentSourceId }
        viewModelScope.launch {
            loading.setValue(true)
            val retry = subscriptionsRepository.retryPayment(paymentDetailsState.paymentId, paymentSource?.id ?: "", paymentSource.describeType())
            handleSubscriptionRetryResult(retry, paymentSourceId)
        }
    }

    /**
     * Retries using the source id and type the caller gives, chosen by the kind of payment in
     * paymentDetails; with no pending payment stored, nothing happens.
     */
    fun retryPendingPayment(paymentSourceId: String, paymentSourceType: String) {
        val paymentDetailsState = paymentDetails.value
        if (paymentDetailsState is PendingPayment.PendingInvoicePayment) {
            retryPendingInvoicePayment(paymentSourceId, paymentSourceType, paymentDetailsState)
        } else if (paymentDetailsState is PendingPayment.PendingSubscriptionPayment) {
            retryPendingSubscriptionsPayment(paymentSourceId, paymentSourceType, paymentDetailsState)
        }
    }

    /**
     * The same acceptance call as onInvoicePaymentCardSelected, but with the caller's type and
     * without the lookup or the blank check.
     */
    private fun retryPendingInvoicePayment(
        paymentSourceId: String,
        paymentSourceType: String,
        pendingPayment: PendingPayment.PendingInvoicePayment
    ) {
        viewModelScope.launch {
            loading.setValue(true)
            val acceptInvoice = invoiceRepository.acceptInvoice(
                pendingPayment.payment,
                Formatter.formatDateSearch(Date()),
                paymentSourceId,
                paymentSourceType
            )
            handleInvoiceAcceptance(acceptInvoice, paymentSourceId)
        }
    }

    /**
     * The subscription counterpart, passing the caller's id and type straight to retryPayment.
     */
    private fun retryPendingSubscriptionsPayment(
        paymentSourceId: String,
        paymentSourceType: String,
        pendingPayment: PendingPayment.PendingSubscriptionPayment
    ) {
        viewModelScope.launch {
            loading.setValue(true)
            val retry = subscriptionsRepository.retryPayment(pendingPayment.paymentId, paymentSourceId, paymentSourceType)
            handleSubscriptionRetryResult(retry, paymentSourceId)
        }
    }

    /**
     * Both source loaders fetch with the given filter. They differ only in the handler, which
     * decides whether invoicePaymentSourcesLoaded or subscriptionPaymentSourcesLoaded fires.
     */
    fun loadPaymentSourcesForInvoices(supportedPaymentSources: PaymentSourceFilter) {
        viewModelScope.launch {
            val cardResult = paymentSourcesRepository.getPaymentSources(supportedPaymentSources)
            handlePaymentCardsResult(cardResult)
        }
    }

    fun loadPaymentSourcesForSubscriptions(supportedPaymentSources: PaymentSourceFilter) {
        viewModelScope.launch {
            val cardResult = paymentSourcesRepository.getPaymentSources(supportedPaymentSources)
            handlePaymentCardsChanged(cardResult)
        }
    }

    /**
     * EventBus calls this for each posted PaymentStatusChangedEvent while the instance is
     * registered, including the event posted by handlePaymentRequest. The event's content is
     * ignored, and the whole list reloads with loading shown.
     */
    fun onEvent(event: PaymentStatusChangedEvent) {
        loadPaymentSourcesAndActivities()
    }

    /**
     * Only fires refreshRequested; no load starts here.
     */
    fun requestRefresh() {
        refreshRequested.clear()
    }

    /**
     * Switches off loading, which several success paths leave on: invoice acceptance, subscription
     * retry, recurring payment deletion, and request cancel or reject.
     */
    fun hideLoading() {
        loading.setValue(false)
    }

    /**
     * reloadActivities shows loading, while onRefresh below shows refreshing; both run the same
     * load.
     */
    fun reloadActivities() {
        loadPaymentSourcesAndActivities()
    }

    fun onRefresh() {
        refreshActivities()
    }

    /** The list's "more" button: the fragment's options menu observes this. */
    val moreOptions = SingleLiveEvent<Unit?>()

    fun onMoreClicked() = moreOptions.clear()

    /**
     * Both features are read from FeatureFlags on each call, unlike invoicesEnabled and
     * subscriptionsEnabled, which are fixed in init.
     */
    fun isExportAvailable() = features.isActivityListExportEnabled()

    fun isSearchEnabled() = features.isActivityListSearchEnabled

    /** A payment the raise-limit prompt let through (the fragment's onPayment): the list tells it was sent. */
    val sentPayment = MutableLiveData<Payment?>()

    /** A limit about to be reached, and one that held a payment back: name and amount for the list's notices. */
    val limitWarning = SingleLiveEvent<LimitInfo>()
    val limitExceededEvent = SingleLiveEvent<LimitInfo>()

    /** After the limits screen: the list and its payment sources are loaded again. */
    fun onLimitRaised() = loadPaymentSourcesAndActivities()

    /**
     * Calls the no-argument retryPendingPayment, which validates the held limits payment again,
     * not the two-argument overload for pending invoices and subscriptions.
     */
    fun onLimitWarningConfirmed() = retryPendingPayment()

    /** Sends again the payment the limit held back (kept in limitsPayment); with none held, nothing happens. */
    fun retryPendingPayment() {
        // The payment, once validated again, opens p2pConfirmation whatever its user type.
        limitsPayment.value?.let { payment -> validatePayment(payment) { p2pConfirmation.setValue(it) } }
    }

    /** The list narrowed to a filter, and the wallet's sources changed elsewhere (the list is loaded again). */
    val filteredActivities = MutableLiveData<List<ActivityResponse>>()
    val paymentSourceChanges = SingleLiveEvent<Unit?>()

    /**
     * The change value is ignored; any call reloads the list with loading shown.
     */
    fun onPaymentSourcesChanged(change: Unit?) = loadPaymentSourcesAndActivities()

    val changeNotificationNumberEvent = SingleLiveEvent<Unit?>()
    val openHelpEvent = SingleLiveEvent<Unit?>()

    // Requests the fragment hands to its navigator (ActivityNavigator): the ids, labels or payments they name.
    val reportFraudReceiveEvent = SingleLiveEvent<String>()
    val deleteActionConfirmEvent = SingleLiveEvent<String>()
    val directLinkActionEvent = SingleLiveEvent<String>()
    val directPayActionNotificationEvent = SingleLiveEvent<String>()
    val reportFraudActionEvent = SingleLiveEvent<String>()
    val showSearchEvent = SingleLiveEvent<String?>()
    val removeActionNotificationEvent = SingleLiveEvent<String>()
    val qrCodeSendActionEvent = SingleLiveEvent<String>()
    val notifyActionNotificationEvent = SingleLiveEvent<String>()
    val actionSheetEvent = SingleLiveEvent<Unit?>()
    val sendingAccountsEvent = SingleLiveEvent<Unit?>()
    val aliasEditEvent = SingleLiveEvent<AliasEdit>()
    val deletePaymentEvent = SingleLiveEvent<Payment>()
    val sendAgainEvent = SingleLiveEvent<Payment>()
    val refundActionEvent = SingleLiveEvent<String>()
    val pickUpMoneyEvent = SingleLiveEvent<String>()
    val addReceiptEvent = SingleLiveEvent<String>()
    val internalPaymentPrefixEditEvent = SingleLiveEvent<String>()
    val bookkeepingDataEvent = SingleLiveEvent<String>()
    val addMemoEvent = SingleLiveEvent<String>()
    val addNotifyMessageEvent = SingleLiveEvent<String>()
    val removeProposedPaymentNotificationEvent = SingleLiveEvent<String>()
    val appListHowToEvent = SingleLiveEvent<Unit?>()
    val showPaymentEvent = SingleLiveEvent<Unit?>()
    val requestQuestionEvent = SingleLiveEvent<RequestQuestion>()

    /**
     * The getters below hand out the private LiveData objects themselves, with their mutable
     * types.
     */
    fun getOpenBankAccount(): SingleLiveEvent<Any?> {
        return openBankAccount
    }

    fun getRequestToCancel(): SingleLiveEvent<DeclineRequest> {
        return requestToCancel
    }

    fun getRefreshRequested(): SingleLiveEvent<Unit?> {
        return refreshRequested
    }

    fun getAcceptedLive(): SingleLiveEvent<Boolean> {
        return liveAccepted
    }

    fun getRejectOnlineLive(): SingleLiveEvent<RejectOnlinePaymentResult> {
        return onlinePaymentRejectionResult
    }

    fun isInvoicesEnabled(): Boolean {
        return invoicesEnabled
    }

    /**
     * The list is shown unless a payment opened at start (payKey/payType) is still to be loaded.
     */
    fun isContentVisible(): Boolean {
        return !needsPaymentDetailsLoad
    }

    fun getInvoicePaymentSourcesLoaded(): SingleLiveEvent<Unit?> {
        return invoicePaymentSourcesLoaded
    }

    fun isSubscriptionsEnabled(): Boolean {
        return subscriptionsEnabled
    }

    fun getSubscriptionPaymentSourcesLoaded(): SingleLiveEvent<Unit?> {
        return subscriptionPaymentSourcesLoaded
    }

    fun getOnlineRejectionLive(): SingleLiveEvent<OnlinePaymentRejectionData> {
        return onlinePaymentRejection
    }

    fun getRequestToReject(): SingleLiveEvent<DeclineRequest?> {
        return requestToReject
    }

    fun getRequestErrorLive(): SingleLiveEvent<RequestError> {
        return requestErrorLive
    }

    fun getAppSwitchReceipt(): SingleLiveEvent<Payment> {
        return appSwitchReceipt
    }

    fun getBusinessReceipt(): SingleLiveEvent<Payment> {
        return businessReceipt
    }

    fun getBackendRequestConfirmation(): SingleLiveEvent<PaymentWithDetails> {
        return backendRequestConfirmation
    }

    fun getBusinessConfirmation(): SingleLiveEvent<PaymentWithDetails> {
        return businessConfirmation
    }

    fun getFutureInvoiceId(): SingleLiveEvent<String> {
        return futureInvoiceId
    }

    fun getSubscriptionFuturePaymentId(): SingleLiveEvent<String> {
        return subscriptionFuturePaymentId
    }

    fun getPaymentReceipt(): SingleLiveEvent<Payment> {
        return paymentReceipt
    }

    fun getGroupRequest(): SingleLiveEvent<Payment> {
        return groupRequest
    }

    fun getInvoiceRaiseLimit(): SingleLiveEvent<Unit?> {
        return invoiceRaiseLimit
    }

    fun getRequestCancelFinished(): SingleLiveEvent<Unit?> {
        return requestCancelFinished
    }

    fun getSubscriptionOneOffReceiptId(): SingleLiveEvent<String> {
        return subscriptionOneOffReceiptId
    }

    fun getOnlinePaymentConfirmation(): SingleLiveEvent<OnlinePaymentData> {
        return onlinePaymentConfirmation
    }

    fun getOnlinePayment(): SingleLiveEvent<OnlinePaymentData> {
        return onlinePayment
    }

    fun getOnlineReceipt(): SingleLiveEvent<Payment> {
        return onlineReceipt
    }

    fun getGroupActivityId(): SingleLiveEvent<String> {
        return groupActivityId
    }

    fun getPrivateReceipt(): SingleLiveEvent<Payment> {
        return privateReceipt
    }

    fun getP2pConfirmation(): SingleLiveEvent<PaymentWithDetails> {
        return p2pConfirmation
    }

    fun getOpenRequestId(): SingleLiveEvent<String> {
        return openRequestId
    }

    fun getPendingInvoiceId(): SingleLiveEvent<String> {
        return pendingInvoiceId
    }

    fun getFullReservation(): SingleLiveEvent<Payment> {
        return fullReservation
    }

    fun getRefreshing(): MutableLiveData<Boolean> {
        return refreshing
    }

    fun getPosReceipt(): SingleLiveEvent<Payment> {
        return posReceipt
    }

    fun getPartialReservation(): SingleLiveEvent<Payment> {
        return partialReservation
    }

    fun getSubscriptionConfirmationId(): SingleLiveEvent<String> {
        return subscriptionConfirmationId
    }

    fun getRequestRejectFinished(): SingleLiveEvent<Unit?> {
        return requestRejectFinished
    }

    fun getSmsInvite(): SingleLiveEvent<SmsEditorData> {
        return smsInvite
    }

    fun getSubscriptionRaiseLimit(): SingleLiveEvent<Unit?> {
        return subscriptionRaiseLimit
    }

    fun getTimeoutErrorLive(): MutableLiveData<ActivitiesError.Timeout> {
        return activitiesTimeoutError
    }

    fun getPaymentCardsLive(): MutableLiveData<List<PaymentSource>> {
        return paymentSources
    }

    fun getThrowableLive(): SingleLiveEvent<Throwable> {
        return errorEvent
    }

    fun getActivitiesPending(): MutableLiveData<List<ActivityResponse>?> {
        return activitiesPending
    }

    fun getPaymentDetailsLive(): SingleLiveEvent<PendingPayment> {
        return paymentDetails
    }

    fun getSubscriptionReauthorizationRequired(): SingleLiveEvent<String> {
        return subscriptionReauthorizationRequired
    }

    fun getPaymentToReject(): SingleLiveEvent<Payment> {
        return paymentToReject
    }

    fun getInvoiceRejectLive(): SingleLiveEvent<InvoiceActivityInfo> {
        return invoiceActivityInfo
    }

    fun getSubscriptionRejectLive(): SingleLiveEvent<SubscriptionsRejectData> {
        return subscriptionsRejectData
    }

    /**
     * Returns setNewCardAsFavorite, the flag from the last successful source load.
     */
    fun getCardsChangedLive(): MutableLiveData<Boolean> {
        return setNewCardAsFavorite
    }

    fun getActivitiesLive(): SingleLiveEvent<List<ActivityResponse>> {
        return activitiesLive
    }

    fun getPaymentToCancel(): SingleLiveEvent<Payment> {
        return paymentToCancel
    }

    /**
     * Returns the history list; the pending list comes from getActivitiesPending.
     */
    fun getActivityListLive(): MutableLiveData<List<ActivityResponse>?> {
        return activitiesHistory
    }

    fun getPagingLive(): SingleLiveEvent<String> {
        return pagingStateLiveData
    }

    /**
     * Errors posted to errorMessages. GenericError covers most failures, sometimes with the
     * throwable's message, and the service variants come from invoice acceptance and rejection.
     * Limits carries the reason code and parsed SendMoney from a failed validation. CardExpired
     * and CardInvalid follow RaiseLimitPresenter's card checks. InvoiceReauthorizationRequired
     * carries the payment source id from a high-risk invoice acceptance.
     */
    sealed class ActivityError {

        data class GenericError(val throwable: Throwable, val message: String? = null) : ActivityError()

        data class GenericServiceError(val serviceError: ServiceError) : ActivityError()

        data class GenericServiceErrorWithMessage(val serviceError: ServiceError, val message: String) :
            ActivityError()

        object LimitsError : ActivityError()
        data class CardExpired(val throwable: Throwable) : ActivityError()
        data class CardInvalid(val throwable: Throwable) : ActivityError()
        data class Limits(val error: Throwable, val reasonCode: Int, val sendMoney: SendMoney) :
            ActivityError()

        object LimitsObject : ActivityError()
        data class InvoiceReauthorizationRequired(val checksum: String) : ActivityError()
    }

    /**
     * name holds the payerName for a cancel and the requesterName for a reject; amount is parsed
     * from the request's amount string.
     */
    data class DeclineRequest(
        val requestId: String,
        val name: String,
        val amount: BigDecimal
    )

    /**
     * Errors for requestErrorLive; each keeps the repository's ServiceError.
     */
    sealed class RequestError {
        abstract val serviceError: ServiceError

        data class RequestCannotBeCanceled(override val serviceError: ServiceError) : RequestError()

        data class RequestCannotBeRejected(override val serviceError: ServiceError) : RequestError()

        data class GenericRequestError(override val serviceError: ServiceError) : RequestError()
    }

    /**
     * Built once per details state from the repository, together with the ids that
     * rejectOnlinePayment takes later.
     */
    data class OnlinePaymentRejectionData(
        val onlinePayment: PaymentDetailsState,
        val paymentId: String,
        val requestId: String
    )

    data class LimitInfo(val amount: BigDecimal, val name: String)

    data class AliasEdit(val id: String, val title: String)

    data class RequestQuestion(val id: String, val checksum: String)

    /**
     * The target of a card change or retry. PendingInvoicePayment.payment holds the invoiceId read
     * from the action request, and PendingSubscriptionPayment.paymentId holds the request's
     * payment_id.
     */
    sealed class PendingPayment {

        data class PendingInvoicePayment(val payment: String) : PendingPayment()

        data class PendingSubscriptionPayment(val paymentId: String) : PendingPayment()
    }

}
