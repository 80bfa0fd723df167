/*
 * Registers a new sending account as soon as the view model is created and publishes the outcome
 * through state. The launched coroutine sets Loading and calls the service. It then sets Valid or
 * ValidFirstAccount depending on isFirst, or an ErrorWithMessage whose string comes from the
 * failure type. Along the way the tracker receives LoadPaymentSources, followed either by a
 * successful bank validation and the completed payment source, or by an unsuccessful bank
 * validation.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action.PaymentInstrument
import app.action.PaymentSourceAction
import app.mvi.TrackingManager
import util.exhaust
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.SendingAccount
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.model.RegisterNewSendingAccountResponse
import dk.lorbelio.p2p.feature.service.paymentsources.PaymentSourceFailure
import dk.lorbelio.p2p.feature.service.paymentsources.PaymentSourcesService
import dk.lorbelio.p2p.service.model.ServiceResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel dedicated to handle account validation, responsible for handle the request to the backend when requesting to
 * register a new sending account.
 */
class AccountValidationViewModel(
    private val service: PaymentSourcesService,
    private val account: SendingAccount,
    private val isFirst: Boolean,
    private val bankName: String,
    private val bankIdentifier: String,
    private val tracker: TrackingManager,
) : BaseViewModel() {

  /**
   * Both valid states carry the id returned by the service; the error variant always wraps the
   * same fixed exception, so the message resource is what tells failures apart.
   */
  sealed class ValidationState {
    data class Valid(val id: String) : ValidationState()
    data class ValidFirstAccount(val id: String) : ValidationState()
    object Loading : ValidationState()
    sealed class Error(val exception: Exception) : ValidationState() {
      class ErrorWithMessage(
          @StringRes val messageRes: Int
      ) : Error(Exception("Impossible to validate payment source"))
    }
  }

  /**
   * Observers see Loading first, then at most one outcome state, since validation runs once per
   * instance.
   */
  val state = MutableLiveData<ValidationState>()

  init {
    // Runs in init, so the request starts when the view model is constructed; no caller triggers
    // it, and a new instance sends it again.
    validateAccount()
  }

  private fun handleFailure(failure: PaymentSourceFailure) {
    // Records a CompleteBankValidation event with isValidationSuccessful = false before the error
    // state is set.
    postLoading(false)

    state.value =
        ValidationState.Error.ErrorWithMessage(
            messageRes = getErrorMessageRes(failure),
        )
  }

  /** Generates error message from failure */
  private fun getErrorMessageRes(failure: PaymentSourceFailure): Int =
      when (failure) {
        is PaymentSourceFailure.InformationIncorrect -> R.string.src_3002
        is PaymentSourceFailure.Inoperative -> R.string.src_3003
        is PaymentSourceFailure.InvalidNumber -> R.string.src_3004
        is PaymentSourceFailure.Unavailable -> R.string.src_3005
        is PaymentSourceFailure.TechnicalError -> R.string.src_3006
        is PaymentSourceFailure.RegisteredToMaximumNumberOfUsers -> R.string.src_3007
        is PaymentSourceFailure.Unknown -> R.string.error_generic_error
      }.exhaust

  /**
   * Changes no state. It only tracks CompleteBankValidation, passing isLoading as
   * isValidationSuccessful.
   */
  private fun postLoading(isLoading: Boolean) {

    tracker.track(
        PaymentSourceAction.CompleteBankValidation(
            isValidationSuccessful = isLoading,
            bankIdentifier = bankIdentifier,
            bankName = bankName))
  }

  /**
   * Reports the finished addition with the id from the backend response; it is only called after
   * the success state is set.
   */
  private fun postValidated(response: RegisterNewSendingAccountResponse) {
    tracker.track(
        PaymentSourceAction.CompleteAddNewPaymentSource(
            PaymentInstrument.SendingAccount,
            bankIdentifier,
            bankName,
            response.id,
            false))
  }

  /** Use case used for handle the request for register the new account to de backend */
  private fun validateAccount() {
    Timber.i("Validating account")
    // viewModelScope cancels this coroutine when the view model is cleared and runs it on the main
    // dispatcher, so state.value can be assigned directly.
    viewModelScope.launch {
      state.value = ValidationState.Loading
      tracker.track(PaymentSourceAction.LoadPaymentSources)
      try {
        when (val result = service.registerSendingAccount(account)) {
          is ServiceResult.Success -> {

            if (isFirst) {
              state.value = ValidationState.ValidFirstAccount(result.data.id)
            } else {
              state.value = ValidationState.Valid(result.data.id)
            }
            // On success, bank validation is tracked as successful, then the completed
            // payment source with its new id.
            postLoading(isLoading = true)
            postValidated(result.data)
          }
          is ServiceResult.Failure -> {
            // If the error is not a PaymentSourceFailure the cast throws, and the generic catch
            // below turns it into an Unknown failure.
            handleFailure(result.error as PaymentSourceFailure)
          }
        }
      } catch (e: CancellationException) {
        // Rethrown so that cancellation, e.g. when the view model is cleared, ends the coroutine
        // without tracking or posting an error state.
        throw e
      } catch (e: Exception) {
        // Any other exception from the service call is logged and shown as the generic error
        // message through Unknown.
        Timber.d(e)
        handleFailure(PaymentSourceFailure.Unknown(e))
      }
    }
  }
}
