/*
 * Loads one invoice's context as soon as the view model is created and lets the screen reject that
 * invoice, exposing each result as observable state. Both coroutines raise the loading flag, await
 * the repository, route a success or an error into its own LiveData or one-shot event, then lower
 * the flag again. A successful rejection is also broadcast on the default EventBus as a rejected
 * confirmation. The expanded flag and the date formatting serve only the view and never touch the
 * repository.
 */
package dk.lorbelio.p2p.feature.invoice.ui.context

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import events.ConfirmAction
import events.ConfirmEvent
import de.greenrobot.event.EventBus
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.invoice.repository.InvoiceRepository
import dk.lorbelio.p2p.feature.invoice.repository.model.InvoiceContext
import dk.lorbelio.p2p.feature.invoice.repository.model.RejectInvoice
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceContextResponse
import dk.lorbelio.p2p.utils.DateUtils
import dk.lorbelio.p2p.utils.formatDateLong
import util.exhaustive
import kotlinx.coroutines.launch

class InvoiceContextViewModel(
  private val invoiceRepository: InvoiceRepository,
  private val invoiceId: String
) : ViewModel() {

  private val loading: MutableLiveData<Boolean> = NonNullLiveData(false)
  /**
   * Seeded with false, so the !! in toggleExpanded finds a value from the very first call.
   */
  private val expanded: MutableLiveData<Boolean> = NonNullLiveData(false)
  val invoiceContext = MutableLiveData<GetInvoiceContextResponse?>()
  val rejectSuccess = SingleLiveEvent<Unit?>()
  val rejectError = SingleLiveEvent<RejectInvoice.Error>()
  private val contextError = SingleLiveEvent<InvoiceContext.Error>()

  init {
    // Starting the fetch from init means it runs once per view model instance, before any observer
    // is attached.
    loadData()
  }

  /**
   * Keeps the text before the first T and formats it only when that part is exactly ten
   * characters, parsed as yyyy-MM-dd; null, empty or T-less input, or a date part of any other
   * length, gives an empty string.
   */
  fun formatDate(sourceDate: String?): String {
    return if (sourceDate != null && !TextUtils.isEmpty(sourceDate) && sourceDate.contains("T")) {
      val datePart = sourceDate.substring(0, sourceDate.indexOf("T"))
      if (datePart.length == 10) {
        formatDateLong(DateUtils.parseDate(datePart, "yyyy-MM-dd"))
      } else {
        ""
      }
    } else {
      ""
    }
  }

  fun getExpandedState(): MutableLiveData<Boolean> {
    return expanded
  }

  fun getInvoiceContextState(): MutableLiveData<GetInvoiceContextResponse?> {
    return invoiceContext
  }

  fun getLoadingState(): MutableLiveData<Boolean> {
    return loading
  }

  fun getContextErrorState(): SingleLiveEvent<InvoiceContext.Error> {
    return contextError
  }

  fun getRejectSuccessState(): SingleLiveEvent<Unit?> {
    return rejectSuccess
  }

  fun getRejectErrorState(): SingleLiveEvent<RejectInvoice.Error> {
    return rejectError
  }

  private fun loadData() {
    viewModelScope.launch {
      loading.value = true
      when (val context = invoiceRepository.getInvoiceContext(invoiceId)) {
        is InvoiceContext.Success -> invoiceContext.value = context.invoiceContext
        is InvoiceContext.Error -> contextError.setValueOrClear(context)
      }
      loading.value = false
    }
  }

  fun onRejectInvoice() {
    viewModelScope.launch {
      loading.value = true
      when (val invoice = invoiceRepository.rejectInvoice(invoiceId)) {
        is RejectInvoice.Success -> {
          EventBus.getDefault().post(ConfirmEvent(null, ConfirmAction.REJECTED))
          rejectSuccess.clear()
        }
        is RejectInvoice.Error -> rejectError.setValueOrClear(invoice)
      }.exhaustive
      loading.value = false
    }
  }

  fun toggleExpanded() {
    // The !! relies on expanded having been seeded with false and never being set to null.
    expanded.value = !expanded.value!!
  }
}
