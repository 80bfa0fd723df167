/*
 * Gives activity-list screens one entry point for user actions. POS and invoice receipt actions
 * are fetched in viewModelScope, and the result is posted to posReceipts or invoiceReceipts.
 * Errors go to errorMessages or serviceErrors, and loading is true while a fetch runs. Every other
 * action is forwarded unchanged through actionRequests for the screen to handle.
 */
package dk.lorbelio.p2p.feature.activity.activityList

import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListViewModel.ActivityError
import dk.lorbelio.p2p.feature.activity.activityList.helper.ActionRules
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionRequest
import dk.lorbelio.p2p.feature.activity.activityList.model.JSONObject
import dk.lorbelio.p2p.feature.activity.activityList.model.jsonObject
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.invoice.repository.InvoiceRepository
import dk.lorbelio.p2p.feature.invoice.repository.model.InvoiceReceipt
import dk.lorbelio.p2p.feature.pos.service.PosReceipt
import dk.lorbelio.p2p.feature.pos.service.PosReceiptError
import dk.lorbelio.p2p.feature.pos.service.PosReceiptService
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import kotlinx.coroutines.launch
import util.exhaustive

open class BaseActivityListViewModel : BaseViewModel() {

    val loading = NonNullLiveData(false)
    val busy = NonNullLiveData(false)
    val errorMessages = SingleLiveEvent<ActivityError>()
    val serviceErrors = SingleLiveEvent<ServiceError>()

    val loadingMore = NonNullLiveData(false)

    /**
     * Carries actions that this view model does not resolve itself, as forwarded by
     * dispatchAction.
     */
    val actionRequests = SingleLiveEvent<ActionRequest>()
    val posReceipts = SingleLiveEvent<PosReceipt>()
    val invoiceReceipts = SingleLiveEvent<InvoiceReceiptData>()
    /**
     * Takes the payment id from the request's JSON under "payment_id". On failure, only an
     * UnknownServiceError is posted, and other failure kinds post nothing.
     */
    private fun shopPosReceipt(data: ActionRequest?) {
        // Requires a non-null request, and the id is read before the coroutine starts.
        val jo = data!!.JSONObject
        val paymentId = jo.getString("payment_id")
        viewModelScope.launch {
            try {
                loading.value = true
                when (val posReceipt = posReceiptService.fetchReceipt(paymentId)) {
                    is ServiceResult.Success -> posReceipts.setValueOrClear(posReceipt.data)
                    is ServiceResult.Failure -> {
                        val error = posReceipt.error
                        if (error is PosReceiptError.UnknownServiceError) {
                            serviceErrors.setValueOrClear(error.serviceError)
                        }
                    }
                }
            } catch (exception: Exception) {
                // Any exception thrown during the fetch becomes a GenericError instead of escaping
                // the coroutine.
                errorMessages.setValueOrClear(ActivityError.GenericError(exception))
            } finally {
                // Runs on success, failure and exception, so the loading indicator is always
                // reset.
                loading.value = false
            }
        }
    }

    /**
     * Reads "invoiceId" from the request's jsonObject, a different accessor from the one the POS
     * path uses. There is no catch here, so exceptions reach the coroutine scope, though finally
     * still clears loading.
     */
    private fun showInvoiceReceipt(data: ActionRequest?) {
        val invoiceId = data!!.jsonObject.get("invoiceId").asString
        viewModelScope.launch {
            try {
                loading.value = true
                when (val invoiceReceiptResult = invoiceRepository.getInvoiceReceipt(invoiceId)) {
                    is InvoiceReceipt.Success -> {
                        // The id is kept with the receipt so observers know which invoice it
                        // belongs to.
                        invoiceReceipts.setValueOrClear(InvoiceReceiptData(invoiceReceiptResult.receipt, invoiceId))
                    }
                    is InvoiceReceipt.Error.Generic -> {
                        errorMessages.setValueOrClear(ActivityError.GenericError(invoiceReceiptResult.throwable))
                    }
                    is InvoiceReceipt.Error.Service -> {
                        errorMessages.setValueOrClear(ActivityError.GenericServiceError(invoiceReceiptResult.getReceiptError.serviceError))
                    }
                }.exhaustive
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * Paged screens fetch the page after the last one loaded; the base has no pages.
     */
    open fun loadNextPage() {}

    open fun reloadFirstPage() {}

    /**
     * The POS receipt check runs before the invoice check, and anything matching neither is
     * forwarded.
     */
    open fun dispatchAction(data: ActionRequest?) {
        with(ActionRules.ActionRequestMatcher) {
            when {
                isPosReceipt(data) -> {
                    shopPosReceipt(data)
                }
                isInvoiceReceipt(data) -> {
                    showInvoiceReceipt(data)
                }
                else -> {
                    actionRequests.setValueOrClear(data)
                }
            }
        }
    }

    companion object {}

    /**
     * Must be assigned before a receipt action is dispatched, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var posReceiptService: PosReceiptService
    lateinit var invoiceRepository: InvoiceRepository
}
