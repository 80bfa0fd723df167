/*
 * Validates an edited email address and asks the user retail service to change it, reporting the
 * result to the UI as one-shot success or error events while a loading flag tracks the request.
 * The email LiveData starts at the current address and holds the value that is both checked and
 * sent. onChangeEmail is the only entry point, and it runs the service call in viewModelScope.
 */
package dk.lorbelio.p2p.feature.settings.email.ui

import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.settings.email.service.model.ChangeEmail
import dk.lorbelio.p2p.helper.StringUtils
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.userretail.UserRetailService
import util.exhaustive
import kotlinx.coroutines.launch

class SettingsEmailViewModel(private val userRetailService: UserRetailService, private val currentEmail: String) : BaseViewModel() {

    private val _loading = NonNullLiveData(false)
    val loading: NonNullLiveData<Boolean> = _loading

    val email: NonNullLiveData<String> = NonNullLiveData(currentEmail)

    val successEvents = SingleLiveEvent<ChangeEmailState.Success>()
    val errorEvents = SingleLiveEvent<ChangeEmailState.ChangeEmailError>()

    fun onChangeEmail() {
        // A malformed address never reaches the service: it emits InvalidEmailFormat and returns
        // without touching the loading flag.
        if (!StringUtils.isValid(email.value)) {
            errorEvents.value = ChangeEmailState.ChangeEmailError.InvalidEmailFormat
            return
        }

        viewModelScope.launch {
            _loading.value = true

            try {
                val result = userRetailService.changeEmail(email.value)
                when (result) {
                    is ServiceResult.Success -> successEvents.value = ChangeEmailState.Success(currentEmail, email.value)
                    is ServiceResult.Failure -> {
                        // The failure's error is cast to ChangeEmail.Error. Any other type throws
                        // ClassCastException, which the catch below turns into a Generic error.
                        // Calling exhaustive makes the compiler require one branch per subtype.
                        errorEvents.value = when (val error = (result.error as ChangeEmail.Error)) {
                            is ChangeEmail.Error.InvalidEmail -> ChangeEmailState.ChangeEmailError.InvalidEmail(error.serviceError)
                            is ChangeEmail.Error.Unknown -> ChangeEmailState.ChangeEmailError.UnknownServiceError(error.serviceError)
                        }.exhaustive

                        _loading.value = false
                    }
                }
            } catch (e: Exception) {
                errorEvents.value = ChangeEmailState.ChangeEmailError.Generic(e)

                _loading.value = false
            }
        }
    }

    sealed class ChangeEmailState {

        /**
         * oldEmail is the address the view model was built with, and newEmail is the value that
         * was submitted.
         */
        data class Success(val oldEmail: String, val newEmail: String) : ChangeEmailState()

        sealed class ChangeEmailError : ChangeEmailState() {
            object InvalidEmailFormat : ChangeEmailError()
            data class InvalidEmail(val serviceError: ServiceError) : ChangeEmailError()
            data class UnknownServiceError(val serviceError: ServiceError) : ChangeEmailError()
            data class Generic(val throwable: Throwable) : ChangeEmailError()
        }
    }
}
