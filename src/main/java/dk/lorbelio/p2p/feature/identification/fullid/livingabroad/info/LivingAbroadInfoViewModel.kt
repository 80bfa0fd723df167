/*
 * Uploads a scanned passport image for a full-ID process and reports the outcome through
 * observable screen state. setProcessId must run before onUploadingStarted, because the lateinit
 * process id is read inside the upload coroutine. Each upload runs in viewModelScope and raises
 * the loading flag. It then posts either UploadState.Success or UploadState.Failure.Unknown, which
 * carries a ServiceError.
 */
package dk.lorbelio.p2p.feature.identification.fullid.livingabroad.info

import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.identification.fullid.service.FullIdService
import dk.lorbelio.p2p.feature.identification.fullid.service.ProcessState
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import kotlinx.coroutines.launch
import timber.log.Timber
import util.exhaustive

class LivingAbroadInfoViewModel(private val fullIdService: FullIdService) : BaseViewModel() {
    val uploadState = SingleLiveEvent<UploadState>()
    val loading = NonNullLiveData(false)
    val dismissEvent = SingleLiveEvent<Unit?>()
    val buttonEnabled = NonNullLiveData(true)
    /**
     * Reading this before setProcessId throws UninitializedPropertyAccessException inside the try
     * block, so the catch below reports it as Failure.Unknown.
     */
    private lateinit var processId: String

    fun setProcessId(value: String) {
        processId = value
    }

    fun resetUploadState() {
        buttonEnabled.postValue(false)
        dismissEvent.clear()
    }

    fun onUploadingStarted(imageBytes: ByteArray) {
        viewModelScope.launch {
            // Posted from the coroutine. Both failure paths post false again once the result is
            // known.
            loading.postValue(true)
            try {
                // A Failure result carries a ProcessState in error, while exceptions thrown by the
                // service call go to the catch block instead.
                when (val result = fullIdService.uploadScannedPassport(imageBytes, processId)) {
                    is ServiceResult.Success -> {
                        uploadState.postValue(UploadState.Success)
                    }
                    is ServiceResult.Failure -> {
                        when (val processState = result.error) {
                            is ProcessState.Failure.UnknownFailure -> {
                                uploadState.postValue(UploadState.Failure.Unknown(
                                        processState.serviceError
                                ))
                            }
                        }.exhaustive
                        Timber.w("Failed to upload proof of address image.")
                        loading.postValue(false)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to upload proof of address image.")
                // toServiceError converts the exception so observers get the same Failure.Unknown
                // shape as a failure returned by the service.
                uploadState.postValue(UploadState.Failure.Unknown(e.toServiceError()))
                loading.postValue(false)
            }
        }
    }

    /**
     * Success is a singleton, while failures hold the ServiceError so observers can read what went
     * wrong.
     */
    sealed class UploadState {
        object Success : UploadState()
        sealed class Failure : UploadState() {
            data class Unknown(val serviceError: ServiceError) : Failure()
        }
    }
}
