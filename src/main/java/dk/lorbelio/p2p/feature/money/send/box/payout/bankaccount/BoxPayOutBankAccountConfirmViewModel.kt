/*
 * Runs the bank-account pay-out confirmation. The confirm data is held as LiveData, and
 * confirmPayment builds a ConfirmPayOutAccountRequest from it plus requestId and sends it through
 * BoxService. On success it marks the pay-out confirmed and calls fetchReceipt to load receipt
 * data. On failure it publishes the error to errorEvents. requestId is a UUID sent as orderId:
 * init sets it, and only certain failures replace it.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action.FundingSource
import app.action.PaymentFailureReason
import app.analytics.boxpayment.trackBoxPayOut
import app.analytics.boxpayment.trackBoxPayOutBasic
import app.analytics.boxpayment.trackBoxPayOutTransaction
import app.analytics.boxpayment.trackBoxPayOutWithExit
import app.mvi.TrackingManager
import util.exhaustive
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.box.model.BoxPayOutRepository
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutAccountRequest
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutAccountResponse
import dk.lorbelio.p2p.feature.box.model.PayOutBankAccountConfirmData
import dk.lorbelio.p2p.feature.box.model.PayOutBankAccountReceiptData
import dk.lorbelio.p2p.feature.box.model.PayOutBankAccountReceiptResponse
import dk.lorbelio.p2p.service.box.BoxService
import dk.lorbelio.p2p.service.box.PaymentError
import dk.lorbelio.p2p.service.model.ServiceResult
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID

class BoxPayOutBankAccountConfirmViewModel(
	private val boxService: BoxService,
	private val payOutRepository: BoxPayOutRepository,
	private val tracker: TrackingManager,
	payOutBankAccountConfirmData: PayOutBankAccountConfirmData
) : BaseViewModel() {
	val errorEvents: SingleLiveEvent<PaymentError> = SingleLiveEvent()
	val processing: MutableLiveData<Boolean> = MutableLiveData()
	val confirmed: MutableLiveData<Boolean> = MutableLiveData()
	val confirmData: MutableLiveData<PayOutBankAccountConfirmData> = MutableLiveData()

	val receiptData: MutableLiveData<PayOutBankAccountReceiptData> = MutableLiveData()

	/**
	 * Sent as orderId on each confirm call. Because of the private setter, only
	 * regenerateRequestId changes it.
	 */
	var requestId: String? = null
		private set

	/**
	 * regenerateRequestId runs first so requestId is non-null before confirmPayment reads it with
	 * !!. confirmData is stored before trackPaymentViewed because the tracker reads it with !!.
	 */
	init {
		regenerateRequestId()
		this.confirmData.value = payOutBankAccountConfirmData
		processing.value = false

		trackPaymentViewed()
	}

	fun confirmPayment() {
		trackPaymentStarted()
		// An empty confirmData ends the call with a GenericError. Otherwise the request runs in
		// viewModelScope and is cancelled along with the view model.
		if (confirmData.value == null) {
			val exception = Exception("No data provided to the confirm screen!")
			errorEvents.value = PaymentError.GenericError(exception)
			return
		}

		viewModelScope.launch {
			// On success, processing stays true because fetchReceipt sets it again and clears it
			// only in its finally block.
			processing.value = true
			val boxIdInput = ConfirmPayOutAccountRequest(
				receiverRegNumber = confirmData.value!!.receiverRegNumber,
				receiverAccountNumber = confirmData.value!!.receiverAccountNumber,
				amount = confirmData.value!!.amount,
				eCurrency = confirmData.value!!.eCurrency,
				orderId = requestId!!
			)

			val result = boxService.confirmPayOutAccount(confirmData.value!!.senderOccasionId, boxIdInput)
			when (result) {
				is ServiceResult.Success -> {
					val eTransactionId = result.data.eTransactionId

					trackTransactionIdEvent(eTransactionId)
					confirmed.value = true
					// Completion is flagged on the repository as well as in this view model's
					// confirmed value.
					payOutRepository.payOutCompleted.value = true
					fetchReceipt(eTransactionId)
				}
				is ServiceResult.Failure -> {
					// requestId is replaced only for the errors checkErrorDisplayable lists, for
					// example a daily limit or a timed-out reservation, so the next attempt goes
					// out as a new order. After any other error, a retry reuses the old id.
					if (checkErrorDisplayable(result.error))
						regenerateRequestId()

					errorEvents.setValueOrClear(result.error)
					confirmed.value = false
					// A HighRiskActionAuthorizationError leaves processing true, and
					// clearProcessing is the public way to reset it. Every other error sets
					// processing to false.
					processing.value = when (result.error) {
						is PaymentError.HighRiskActionAuthorizationError -> true
						else -> false
					}
				}
			}.exhaustive
		}
	}

	private fun fetchReceipt(transactionId: String) {
		viewModelScope.launch {
			processing.value = true
			// Unlike confirmPayment, this call sits in try/catch, so a thrown exception becomes a
			// GenericError and the finally block always clears processing.
			try {
				when (val result = boxService.getPayOutBankAccountReceipt(transactionId)) {
					is ServiceResult.Success -> {
						// The response wraps the receipt payload, and only that inner data is
						// published to receiptData.
						receiptData.value = result.data.data
					}
					is ServiceResult.Failure -> {
						errorEvents.value = result.error
					}
				}.exhaustive
			} catch (ex: Exception) {
				Timber.d(ex)
				errorEvents.value = PaymentError.GenericError(ex)
			} finally {
				processing.value = false
			}
		}
	}

	private fun regenerateRequestId() {
		requestId = UUID.randomUUID().toString()
	}

	/**
	 * Returns true for the sender and receiver limit errors, ApiError, ReservationTimedOut and
	 * ReceiverAccountMissing, and false otherwise. Its only caller uses it to decide whether to
	 * issue a new requestId.
	 */
	private fun checkErrorDisplayable(error: PaymentError): Boolean {
		return when (error) {
			is PaymentError.SendersDailyLimitExceeded,
			is PaymentError.SendersYearlyLimitExceeded,
			is PaymentError.ReceiversYearlyLimitExceeded,
			is PaymentError.ApiError,
			is PaymentError.ReservationTimedOut,
			is PaymentError.ReceiverAccountMissing -> true
			else -> false
		}
	}

	private fun trackPaymentStarted() {
		tracker.trackBoxPayOut(
			FundingSource.BankAccount,
			confirmData.value!!.senderOccasionAlias,
			confirmData.value!!.amount,
			confirmData.value!!.senderOccasionName
		)
	}

	private fun trackTransactionIdEvent(transactionId: String) {
		tracker.trackBoxPayOutTransaction(
			FundingSource.BankAccount,
			confirmData.value!!.senderOccasionAlias,
			confirmData.value!!.amount,
			transactionId
		)
	}

	private fun trackPaymentViewed() {
		tracker.trackBoxPayOutBasic(
			FundingSource.BankAccount,
			confirmData.value!!.senderOccasionAlias,
			confirmData.value!!.amount,
			confirmData.value!!.senderOccasionName
		)
	}

	fun clearProcessing() {
		processing.value = false
	}

	fun trackPaymentRejected() {
		// A null confirmed, meaning no attempt has finished yet, counts as not confirmed. So
		// leaving before a successful confirm records a UserReject exit, and after a success
		// nothing is tracked.
		val alreadyConfirmed = confirmed.value ?: false
		if (!alreadyConfirmed) {
			tracker.trackBoxPayOutWithExit(
				FundingSource.BankAccount,
				confirmData.value!!.senderOccasionAlias,
				confirmData.value!!.amount,
				confirmData.value!!.senderOccasionName,
				PaymentFailureReason.UserReject
			)
		}
	}
}
