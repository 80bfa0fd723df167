/*
 * Runs a card-onboarding screen whose card form is a PSP web page, driven by events from a
 * JavaScript bridge. At construction it subscribes to the bridge's streams. Loading flags go into
 * LiveData, keyboard events go to PspCallback, bridge errors become ErrorState, and a success
 * result starts a card save. A save reshapes the masked PAN, checks the 3DS fields and calls
 * onboardingService.addPaymentCard in viewModelScope. The returned PaymentSourceResult then
 * becomes exactly one NavigationEvent or ErrorState. All subscriptions are kept in BaseViewModel's
 * disposables, and navigation and errors are SingleLiveEvents.
 */
package dk.lorbelio.p2p.feature.card.psp.onboarding

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action.RegistrationFlowState
import app.mvi.TrackingManager
import app.payment.allNonEmpty
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.card.psp.js.JsKeyboardEvent
import dk.lorbelio.p2p.feature.card.psp.js.PspJavascriptBridge
import dk.lorbelio.p2p.feature.card.psp.js.PspPaymentResult
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentSourceResult
import dk.lorbelio.p2p.feature.service.onboarding.OnboardingService
import dk.lorbelio.p2p.feature.service.paymentsources.PaymentSourceOutcome
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * skipEnabled only decides whether the skip stream is subscribed, and cardPspUrl is handed back
 * unchanged by getCardPspUrl.
 */
class OnboardingCardViewModel(
	val jsInterface: PspJavascriptBridge,
	private val cardPspUrl: String,
	private val skipEnabled: Boolean,
	private val onboardingService: OnboardingService,
	private val paymentSourcesRepository: PaymentCardsRepository,
	private val countryHelper: RegionConfig,
	private val tracker: TrackingManager,
	private val pspCallback: PspCallback
) : BaseViewModel() {

	/**
	 * Starts as false in subscribeToJsInterface and becomes true while a card save is running or
	 * when the bridge reports loading.
	 */
	val loading = MutableLiveData<Boolean>()
	val navigation = SingleLiveEvent<NavigationEvent>()
	val errors = SingleLiveEvent<ErrorState>()
	private val keyboardChange = MutableLiveData<JsKeyboardEvent>()
	private val skipping = MutableLiveData<Boolean>()
	val clientName: String = "MPAndroid"

	init {
		// Subscribing in init means bridge events are handled from the moment the view model
		// exists.
		subscribeToJsInterface()
	}

	@SuppressLint("CheckResult")
	private fun subscribeToJsInterface() {
		loading.value = false
		skipping.value = false

		// Each stream is observed on the main thread because LiveData values may only be assigned
		// there. onError only logs, so a stream that fails stops updating its LiveData.
		val loadingDisposable = jsInterface.observeLoading()
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally { }
				.subscribeBy(
						onError = {
							Timber.d(it)
						},
						onNext = {
							loading.value = it
						}
				)
		disposables.add(loadingDisposable)

		val keyboardDisposable = jsInterface.observeKeyboardChanges()
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally { }
				.subscribeBy(
						onError = {
							Timber.d(it)
						},
						onNext = {
							handleKeyboardChange(it)
						}
				)
		disposables.add(keyboardDisposable)

		// The bridge error's code and message are passed on unchanged as CardPspError.
		val errorDisposable = jsInterface.observeErrors()
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally { }
				.subscribeBy(
						onError = {
							Timber.d(it)
						},
						onNext = {
							errors.value = ErrorState.CardPspError(it.code, it.message)
						}
				)
		disposables.add(errorDisposable)

		val successDisposable = jsInterface.observeSuccess()
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally { }
				.subscribeBy(
						onError = {
							Timber.d(it)
						},
						onNext = {
							saveCardDetails(it)
						}
				)
		disposables.add(successDisposable)

		if (skipEnabled) {
			// Only a true emission tracks the timeout and navigates away; a false emission is
			// ignored.
			val skipDisposable = jsInterface.observeSkip()
					.observeOn(AndroidSchedulers.mainThread())
					.doFinally { }
					.subscribeBy(
							onError = {
								Timber.d(it)
							},
							onNext = {
								if (it) {
									tracker.track(RegistrationFlowState.CardScanTimedOut)
									navigation.value = NavigationEvent.SkipNavigation
								}
							}
					)
			disposables.add(skipDisposable)
		}
	}

	@SuppressLint("CheckResult")
	private fun saveCardDetails(result: PspPaymentResult) {
		// Loading is set to true here, and every later exit path sets it back to false.
		tracker.track(RegistrationFlowState.CardScanCompleted)
		loading.value = true

		val ticket = result.ticket
		val checksum = result.checksum

		var panMasked = result.cardNumberMasked
		val cardType = result.cardType
		val cardName = result.prefix
		val cardExpDate = result.expirationDate

		// Replace the leading part of the masked PAN with the card prefix
		if (panMasked.length >= cardName.length) {
			// For example, the masked value "XXXXXXXXXXXX1234" with the prefix "457199" becomes
			// "457199XXXXXX1234". If the prefix is longer than the masked value, the masked value
			// is sent as is.
			val lastDigits = panMasked.substring(cardName.length)
			panMasked = cardName + lastDigits
		}

		val threeDToken = result.threeDToken
		val transactionId = result.transactionId
		val threeDMerchant = result.threeDMerchant

		// Verify that all 3DS parameters are present
		if (!threeDToken.allNonEmpty(transactionId, threeDMerchant)) {

			// When a 3DS field is missing, the method clears loading and returns before any
			// backend call is made.
			loading.value = false
			errors.value = ErrorState.GenericTechnicalError()
			Timber.w("Card could not be added because 3DS is forced, but one or more parameters is missing")

			return
		}

		// The coroutine belongs to viewModelScope, so if the view model is cleared it is cancelled
		// and handlePaymentResult may never run.
		viewModelScope.launch {
			val result = onboardingService.addPaymentCard(
					ticket,
					checksum,
					panMasked,
					cardType,
					cardName,
					cardExpDate,
					countryHelper.sgCountryCode,
					"",
					threeDToken,
					transactionId,
					threeDMerchant
			)
			handlePaymentResult(result)
		}
	}

	/**
	 * Every branch clears loading before it emits its single navigation or error event.
	 */
	private fun handlePaymentResult(result: PaymentSourceResult) {
		when (result) {
			is PaymentSourceResult.Success -> {
				loading.value = false
				navigation.value = NavigationEvent.CardAdded
			}
			is PaymentSourceResult.Error -> {
				loading.value = false
				val errorData = result.error
				// A blocked card is shown as already added rather than as an error; every other
				// Error becomes a GenericTechnicalError without a throwable.
				if (errorData is PaymentSourceOutcome.PaymentSourceError.CardBlockedError) {
					navigation.value = NavigationEvent.CardAlreadyAdded
				} else {
					errors.value = ErrorState.GenericTechnicalError()
				}
			}
			is PaymentSourceResult.UnknownError -> {
				val error = result.throwable

				when (error) {
					is AzureBackendException -> {
						// Only an AzureBackendException with errorCode "103" maps to
						// CardAlreadyAdded. Any other code or throwable becomes a
						// GenericTechnicalError that carries the throwable.
						if ("103" == error.errorCode) {
							loading.value = false
							navigation.value = NavigationEvent.CardAlreadyAdded
						} else {
							loading.value = false
							errors.value = ErrorState.GenericTechnicalError(error)
						}
					}
					else -> {
						loading.value = false
						errors.value = ErrorState.GenericTechnicalError(error)
					}
				}
			}
		}
	}

	/**
	 * These are the three ways this screen navigates away: the card was added, the card was
	 * already present, or the user skipped.
	 */
	sealed class NavigationEvent {
		object CardAlreadyAdded : NavigationEvent()
		object SkipNavigation : NavigationEvent()
		object CardAdded : NavigationEvent()
	}

	sealed class ErrorState {
		data class CardPspError(val errorCode: Int, val message: String) : ErrorState()
		/**
		 * throwable stays null for the 3DS check failure and for PaymentSourceResult.Error.
		 */
		data class GenericTechnicalError(val throwable: Throwable? = null) : ErrorState()
	}

	private fun handleKeyboardChange(event: JsKeyboardEvent) {
		//this is for type of the keyboard
		val keyboardType = event.firstValue.toLowerCase()
		when (keyboardType) {
			"native" -> {
				pspCallback.onNativeActionButton(event.secondValue)
			}
			else -> {
				pspCallback.onWebActionButton(event.secondValue)
			}
		}
	}

	fun sendCardDetailsError(message: String, errorCode: Int) {
		// Reports the card details error to the repository
		viewModelScope.launch {
			paymentSourcesRepository.getCardLimit(message, errorCode)
		}
	}

	fun getCardPspUrl(): String {
		return cardPspUrl
	}

	companion object {
		const val MAX_INPUT_LENGTH = 8
	}

	interface PspCallback {
		fun onNativeActionButton(actionButton: String)
		fun onWebActionButton(actionButton: String)
	}
}
