/*
 * Loads the online payment details for one pay key as soon as it is created. It exposes the
 * result, the loading state, errors and a receipt description through LiveData. Results and errors
 * are observed on the main thread. description is filled only when updateDescription is called,
 * and that method reads only status, payType and paySubType, never the loaded details.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.helper.RegionConfig as CountryHelper
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.model.GetOnlineDetails
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.math.BigDecimal
import timber.log.Timber

class OnlineReceiptViewModel constructor(
  private val status: String,
  private val payKey: String,
  private val payType: String,
  private val paySubType: String,
  val amount: BigDecimal,
  private val moneyService: PosPaymentService
) : BaseViewModel() {

  companion object

  internal val onlineDetails: MutableLiveData<GetOnlineDetails> = MutableLiveData()
  internal val loading: MutableLiveData<Boolean> = MutableLiveData()
  internal val error: SingleLiveEvent<Throwable> = SingleLiveEvent()
  internal val description: MutableLiveData<ReceiptDescription> = MutableLiveData()

  /**
   * This init block follows the LiveData property initializers, so they already exist when
   * loadOnlineDetails writes loading; if the block is moved above them, those fields are still
   * null at that point.
   */
  init {
    loadOnlineDetails()
  }

  /**
   * Returns true only for the HA and HC pay types.
   */
  private fun isSupportedPayType(): Boolean {
    val transactionRules = TransactionRules.getInstance()

    return transactionRules.isHa(payType) || transactionRules.isHc(payType)
  }

  private fun loadOnlineDetails() {
    // loading is set to true synchronously. doFinally sits after observeOn, so when the stream
    // errors or completes it clears loading on the main thread; it also runs if the subscription
    // is disposed.
    loading.value = true
    disposables.add(
      moneyService.getOnlineDetails(
        CountryHelper.getInstance().sgCurrencyCode,
        payKey,
        payType
      )
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally { loading.value = false }
        .subscribeBy(
          onError = {
            error.value = it
            Timber.d(it)
          },
          onNext = { result ->
            val onlineDetails = result.data.apply {
              // For HA and HC pay types, the payAmount returned by the service is replaced with
              // the amount from the navigation arguments, and result.data is changed in place.
              if (isSupportedPayType()) {
                payAmount = this@OnlineReceiptViewModel.amount
              }
            }

            this@OnlineReceiptViewModel.onlineDetails.value = onlineDetails
          }
        )
    )
  }

  fun updateDescription() {
    description.value =
      if (TransactionRules.getInstance().isOnHaHc(payType) &&
        TransactionRules.getInstance().isTxOrOthers(paySubType)) {
        // In this branch, HA and HC show the raw status text, and any other pay type that passes
        // isOnHaHc gets the rejected string. For example, payType "HA" with a subtype that passes
        // isTxOrOthers gives Text(status).
        when (payType) {
          "HA", "HC" ->
            ReceiptDescription.Text(status)
          else ->
            ReceiptDescription.ResourceId(R.string.online_receipt_description_rejected)
        }
      } else if (TransactionRules.getInstance().isF1F2(paySubType)) {
        // F1 and F2 subtypes also show the status text, whatever the pay type.
        ReceiptDescription.Text(status)
      } else {
        ReceiptDescription.ResourceId(R.string.online_receipt_description)
      }
  }

  /**
   * A description is either literal text or a string resource id, so the observer must resolve
   * ResourceId values against its own resources.
   */
  sealed class ReceiptDescription {
    data class Text(val text: String) : ReceiptDescription()
    data class ResourceId(@StringRes val id: Int) : ReceiptDescription()
  }
}
