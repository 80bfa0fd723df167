/*
 * Keeps the request logic over two shared live values, the recipient list and the amount string.
 * onContinue checks the amount against the limits checker, then emits an error event, asks the
 * fragment to reopen the picker, or writes the parsed amount into each recipient. setRecipients
 * writes the amount at once when the new list is non-empty and the amount is allowed.
 */
package dk.lorbelio.p2p.feature.request.ui

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import app.features.FeatureFlags
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.helper.AmountLimitChecker
import dk.lorbelio.p2p.helper.AmountLimitChecker.LimitResult
import dk.lorbelio.p2p.helper.AmountLimitChecker.LimitResult.Restricted
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.utils.DateAmountFormatter

class RequestViewModel(
  val selectedRecipients: NonNullLiveData<List<Recipient>>,
  val initialRequestAmount: NonNullLiveData<String>,
  private val limitsHelper: AmountLimitChecker,
  private val features: FeatureFlags
) : BaseViewModel() {
  private val _navigateEvent = SingleLiveEvent<Unit?>()
  val navigateEvent get() = _navigateEvent

  private val _selfOnlyEvent = SingleLiveEvent<Unit?>()
  val selfOnlyEvent get() = _selfOnlyEvent

  private val _noRecipientsEvent = SingleLiveEvent<Unit?>()
  val noRecipientsEvent get() = _noRecipientsEvent

  private val _limitErrorEvent = SingleLiveEvent<Restricted>()
  val limitErrorEvent get() = _limitErrorEvent

  private fun canSubmit(): Boolean = selectedRecipients.value.isNotEmpty() && isAmountAllowed()

  private fun isAmountAllowed() = validateAmount() == LimitResult.Allowed
  /**
   * True only for exactly one recipient that isSelf; a list of self plus one other is not
   * self-only.
   */
  private fun isSingleSelfRecipient() = selectedRecipients.value.size == 1 && selectedRecipients.value.single().isSelf()

  private fun applyAmountToRecipients() {
    selectedRecipients.value = selectedRecipients.value.map { recipient ->
      recipient.copy(
        amount = DateAmountFormatter.str2BigDecimal(initialRequestAmount.value)
      )
    }
    navigateEvent.clear()
  }

  /**
   * The amount string is parsed again on each call, and the feature flag is passed as isApproved.
   */
  private fun validateAmount(): LimitResult {
    val amount = DateAmountFormatter.str2BigDecimal(initialRequestAmount.value)
    return limitsHelper.evaluateWithApproval(amount = amount, isApproved = features.isRequestSplitOnIntrepidEnabled())
  }

  fun setRecipients(recipients: ArrayList<Recipient>) {
    selectedRecipients.value = recipients
    if(canSubmit()) {
      applyAmountToRecipients()
    }
  }

  fun clearRecipients() {
    selectedRecipients.value = arrayListOf()
  }

  fun onContinue() {
    // The limit check runs first, so a restricted amount shows its error even when no recipient is
    // selected. The self-only case is tested before the empty case.
    when(val result = validateAmount()) {
      is Restricted -> {
       limitErrorEvent.postValue(result)
        return
      }
      is LimitResult.Allowed -> {
        when {
          isSingleSelfRecipient() -> selfOnlyEvent.postValue(null)
          selectedRecipients.value.isEmpty() -> noRecipientsEvent.postValue(null)
          else -> applyAmountToRecipients()
        }
      }
    }
  }
}
