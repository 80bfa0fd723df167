/*
 * Sends a passcode change request and turns its outcome into UI states and a loading flag.
 * changePasscode sets isLoading, then subscribes on the main thread to the service call and keeps
 * the subscription in the base class's disposables. Each emitted item posts Success. A
 * ChangePasscodeException with code 400 posts WrongPasscode and one with 403 posts
 * TooManyAttempts. Other codes post nothing, and any other throwable is logged and posts
 * GenericError.
 */
package dk.lorbelio.p2p.ui.settings.passcode

import app.service.di.ClientAuthService
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class ChangePasscodeViewModel(private val clientAuthService: ClientAuthService) : BaseViewModel() {

	val uiState = SingleLiveEvent<ChangePasscodeState>()

	val isLoading = NonNullLiveData(initialValue = false)

	sealed class ChangePasscodeState {
		sealed class Failure: ChangePasscodeState() {
			data class GenericError(val throwable: Throwable?) : Failure()
			object WrongPasscode: Failure()
			object TooManyAttempts: Failure()
		}
		object Success: ChangePasscodeState()
	}

	fun changePasscode(currentPasscode: String, newPasscode: String) {
		isLoading.value = true
		disposables.add(
			clientAuthService.changePasscodeWithJwe(currentPasscode, newPasscode)
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally {
					// doFinally clears the loading flag after completion as well as after an
					// error, so the flag never stays true once the call ends.
					isLoading.value = false
				}
				.subscribeBy(
					onError = {
						isLoading.value = false
						if (it is ChangePasscodeException) {
							// For codes other than 400 and 403, uiState is left as it was and only
							// the loading flag changes.
							when(it.code) {
								400 -> {
									uiState.value = ChangePasscodeState.Failure.WrongPasscode
								}
								403 -> {
									uiState.value = ChangePasscodeState.Failure.TooManyAttempts
								}
								else -> {
									//Ignore the rest
								}
							}
						} else {
							Timber.e(it, "Failed to change password")
							uiState.value = ChangePasscodeState.Failure.GenericError(it)
						}
						Timber.d(it)
					},
					onNext = {
						uiState.value = ChangePasscodeState.Success
					}
				)
		)
	}
}
