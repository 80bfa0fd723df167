/*
 * Loads a list of activities for a group/subgroup pair or for a filter key, and publishes results,
 * errors and one-shot UI events through LiveData. Loading starts from init, and again on every
 * ConfirmEvent received from the default EventBus, which the ViewModel subscribes to until it is
 * cleared. Mainframe confirmation requests are validated through MoneyService, and the backend
 * error code then chooses one path: a RaiseLimitPresenter flow, a typed ValidationError, a plain
 * error, or fallback details. deletePayment works on the payment that RaiseLimitPresenter last
 * reported through onPayment.
 */
package dk.lorbelio.p2p.feature.activity.activityList.subactivities

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import de.greenrobot.event.EventBus
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.activity.activityList.model.Action
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionRequest
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivityResponse
import dk.lorbelio.p2p.feature.activity.activityList.model.GroupActivitiesError
import dk.lorbelio.p2p.feature.activity.activityList.model.GroupActivitiesResponse
import dk.lorbelio.p2p.feature.activity.activityList.model.Product
import dk.lorbelio.p2p.feature.activity.activityList.model.action
import dk.lorbelio.p2p.feature.activity.activityList.model.JSONObject
import dk.lorbelio.p2p.feature.activity.activityList.model.product
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.service.MoneyService
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.model.HandleRequest
import dk.lorbelio.p2p.service.model.Payment
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import dk.lorbelio.p2p.service.model.SendMoney
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.ui.RaiseLimitPresenter
import events.ConfirmAction
import events.ConfirmEvent
import app.features.FeatureFlags
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber
import util.exhaustive

class SubActivityListViewModel(private val service: GroupActivitiesService,
                               private val features: FeatureFlags,
                               private val paymentValidationService: RaiseLimitPresenter,
                               private val resources: Resources,
                               private val moneyService: MoneyService,
                               private val contactHelper: ContactsLoader,
                               private val groupId: String?,
                               private val subgroupId: String?,
                               private val filterKey: String?,
                               private val userNotifier: NotifyFactory) : BaseViewModel(), RaiseLimitPresenter.PaymentListener
{

    val errorLive = SingleLiveEvent<ServiceError>()
    val validationErrorLive = SingleLiveEvent<ValidationError>()
    val selectedPaymentLive = SingleLiveEvent<Payment>()
    // Set to null by reloadActivities before each reload, so observers see a cleared list until
    // the new result arrives.
    val activitiesLive = MutableLiveData<List<ActivityResponse>?>()
    // Every operation here sets this to false when it starts and back to true when it finishes or
    // fails.
    val loadingLive = MutableLiveData<Boolean>()
    val detailsLive = SingleLiveEvent<PaymentWithDetails>()
    val refreshLive = SingleLiveEvent<Unit?>()
    val paymentDetailsLive = SingleLiveEvent<PaymentWithDetails>()
    val actionRequestLive = SingleLiveEvent<ActionRequest>()
    // Holds the payment whose validation was handed to RaiseLimitPresenter, so it is still
    // available after that flow has finished.
    val paymentLive = MutableLiveData<Payment>()

    // This block must stay below the LiveData properties: initializers run in declaration order,
    // and loadInitialData may write loadingLive before init returns.
    init {
        EventBus.getDefault().register(this)
        loadInitialData()
    }

    private fun handleActivitiesResult(result: ServiceResult<GroupActivitiesResponse, GroupActivitiesError>) {
        // `.exhaustive` makes the inner when a compile-time check, so adding a
        // GroupActivitiesError subtype forces it to be handled here.
        when(result) {
            is ServiceResult.Success -> activitiesLive.value = result.data.activities
            is ServiceResult.Failure -> when(result.error) {
                is GroupActivitiesError.UnknownServiceError -> errorLive.value = result.error.error
            }.exhaustive
        }
    }

    private fun isMainframeConfirmation(request: ActionRequest?) : Boolean {
        // The safe call makes this false for a null request; once the first comparison holds,
        // request is smart-cast to non-null for the action check.
        return request?.product == Product.WESHARE_MAINFRAME
                && request.action == Action.OPEN_CONFIRMATION
    }

    private fun loadInitialData() {
        // Both ids are needed for the group endpoint; if either is null, the P2P endpoint is used
        // with filterKey, and a null filterKey is sent as an empty string.
        if (groupId != null && subgroupId != null) {
            viewModelScope.launch {
                loadingLive.value = false
                try {
                    // Exceptions thrown by the service become ServiceErrors on errorLive; typed
                    // failures go through handleActivitiesResult; finally resets loadingLive on
                    // both paths.
                    val result = service.getGroupActivities(groupId, subgroupId)
                    handleActivitiesResult(result)
                } catch (ex: Exception) {
                    Timber.d(ex)
                    errorLive.value = ex.toServiceError()
                } finally {
                    loadingLive.value = true
                }
            }
        } else {
            viewModelScope.launch {
                loadingLive.value = false
                try {
                    val result = service.getP2pGroupActivities(filterKey ?: "")
                    handleActivitiesResult(result)
                } catch (ex: Exception) {
                    Timber.d(ex)
                    errorLive.value = ex.toServiceError()
                } finally {
                    loadingLive.value = true
                }
            }
        }
    }

    private fun reloadActivities() {
        activitiesLive.value = null
        loadInitialData()
    }

    // Results are observed on the main thread because both handlers write LiveData. Loading is
    // reset by handleValidationError on error and by applyPaymentDetails on success.
    private fun validatePayment(payment: Payment, onSuccess: (PaymentWithDetails) -> Unit) {
        loadingLive.value = false

        disposables += moneyService.handleRequest(MoneyService.HandleRequestType.VALIDATE, payment.key, payment.subType,
                payment.alias, payment.aliasType, payment.amount, null)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { }
                .subscribeBy(
                        onError = {
                            handleValidationError(payment, it)
                            Timber.d(it)
                        },
                        onNext = {
                            val handleRequest = it.data
                            applyPaymentDetails(payment, handleRequest, onSuccess)
                        }
                )
    }

    private fun handleValidationError(payment: Payment, throwable: Throwable) {
        loadingLive.value = true

        when (throwable) {
            is DbBackendException -> {
                val e = throwable
                val backendCode = e.code
                // The flow is handed to RaiseLimitPresenter only when all four conditions hold.
                // For example, code 5 with reason "04" and a JSON body takes this branch only if
                // the feature flag is on; otherwise it falls to the checks below.
                if (features.isLocalFaceEnabled
                        && (backendCode == 4 || backendCode == 5 || backendCode == 6 || backendCode == 68 || backendCode == 69)
                        && "04" == e.reason
                        && e.getJson() != null) {
                    // A parse failure is only logged, and the return below still skips the generic
                    // error and the fallback details.
                    try {
                        val money = SendMoney.fromJSON(e.getJson())
                        paymentLive.value = payment
                        paymentValidationService.handleSendMoneyError(throwable, backendCode, money, resources.getString(R.string.activity_list_action_decline), userNotifier)
                    } catch (ignore: Exception) {
                        Timber.e(ignore)
                    }
                    return
                } else if (RaiseLimitPresenter.isCardException(e)) {
                    // Card exceptions become typed validation errors on validationErrorLive
                    // instead of a generic ServiceError.
                    if (RaiseLimitPresenter.isLimitReasonCode(e)) {
                        validationErrorLive.value = ValidationError.Expired(e)
                    } else { // invalid
                        validationErrorLive.value = ValidationError.Invalid(e)
                    }
                    return
                } else if (backendCode == 67) {
                    errorLive.value = throwable.toServiceError()
                    return
                }
            }
        }

        // Reached by every non-DbBackendException and by any backend code not matched above: the
        // error is posted first, then the fallback.
        errorLive.value = throwable.toServiceError()

        // If validation flow is unsuccessful, attempt to show an available DetailPayment as fallback.
        // Assume fees of 0 on failure
        val paymentWithDetails = PaymentWithDetails(payment, "0", payment.aliasName).apply {
            key = payment.key
        }

        // Payments of type "ON" get only the error, with no fallback details.
        if (payment.type != "ON")  {
            detailsLive.setValueOrClear(paymentWithDetails)
        }
    }

    private fun applyPaymentDetails(payment: Payment, request: HandleRequest, onSuccess: (PaymentWithDetails) -> Unit) {
        // The Payment passed in is changed directly, so the caller's object gets the image id as
        // well.
        payment.detailsImgId = request.imageId

        val paymentWithDetails = PaymentWithDetails(payment, request.feeAmountTransaction, request.toName).apply {
            key = payment.key
            defaultCardCheckSum = request.defaultCardCheckSum
            payUserType = request.toUserType
        }

        // The contact is looked up by the alias after the request, and its photo and name are
        // added only when a contact is found.
        val contactHelper = contactHelper.findContactByCleaned(paymentWithDetails.alias)
        contactHelper?.let {
            paymentWithDetails.contactImageURI = it.photoUri
            paymentWithDetails.contactName = it.name
        }

        // The callback runs before loadingLive is reset, so observers receive the details while
        // loading is still false.
        onSuccess(paymentWithDetails)

        loadingLive.value = true
    }

    override fun onCleared() {
        super.onCleared()

        // Ends the subscription made in init; without it the default bus would keep delivering
        // events to, and referencing, a cleared ViewModel.
        EventBus.getDefault().unregister(this)
    }

    // RaiseLimitPresenter callback; the value stored here is the one deletePayment acts on.
    override fun onPayment(payment: Payment?) {
        selectedPaymentLive.value = payment
    }

    fun deletePayment() {
        // Requires a payment already set through onPayment; with none selected this throws.
        val payment = selectedPaymentLive.value!!

        loadingLive.value = false
        disposables += moneyService.handleRequest(MoneyService.HandleRequestType.DELETE, payment.key, payment.subType,
                payment.alias, payment.aliasType, payment.amount, null)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { }
                .subscribeBy(
                        onError = {
                            loadingLive.value = true
                            errorLive.value = it.toServiceError()
                            Timber.d(it)
                        },
                        onNext = {
                            loadingLive.value = true

                            // Post a rejection event for the deleted payment
                            EventBus.getDefault().post(ConfirmEvent(payment, ConfirmAction.REJECTED))

                            refreshLive.clear()
                        })

    }

    fun onActionRequested(request: ActionRequest?) {
        if (isMainframeConfirmation(request)) {
            // The `!!` cannot fail here because isMainframeConfirmation returns true only for a
            // non-null request.
            val payment = Payment(request!!.JSONObject, false)
            validatePayment(payment) { paymentDetailsLive.setValueOrClear(it) }
        } else {
            // Every other request, including null, is passed on to observers unchanged.
            actionRequestLive.setValueOrClear(request)
        }
    }

    // Reloads on any ConfirmEvent, whatever its action, including the ones this ViewModel posts
    // after a delete.
    fun onEvent(event: ConfirmEvent) {
        reloadActivities()
    }

    // Invalid and Expired both carry the backend exception; handleValidationError picks Expired
    // when RaiseLimitPresenter reports a limit reason code, and Invalid for any other card
    // exception.
    sealed class ValidationError(private val exception: DbBackendException) {
        data class Invalid(val exception: DbBackendException) : ValidationError(exception)
        data class Expired(val exception: DbBackendException) : ValidationError(exception)
    }

}
