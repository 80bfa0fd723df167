/*
 * Uploads a scanned health card image for the current identification process and reports the
 * outcome to the screen through LiveData. onUploadingStarted runs the upload in viewModelScope and
 * raises loading while it runs. Each attempt publishes one UploadEvent: Success, or
 * Failure.Unknown for both a service failure and a thrown exception. processId must be assigned
 * before an upload starts.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.scanningunavailable

import androidx.lifecycle.viewModelScope
import util.exhaustive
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

class HealthCardScanningUnavailableViewModel(private val fullIdService: FullIdService) : BaseViewModel() {
    /**
     * This is read only inside the try block of onUploadingStarted, so an unassigned value throws
     * UninitializedPropertyAccessException there, which is caught and reported as Failure.Unknown.
     */
    lateinit var processId: String

    val loading = NonNullLiveData(false)
    val uploadDoneEvent = SingleLiveEvent<Unit?>()
    val resultEvent = SingleLiveEvent<UploadEvent>()

    /**
     * Emits a SINGLE upload done event
     */
    fun emitUploadDone() {
        uploadDoneEvent.clear()
    }

    fun onUploadingStarted(imageBytes: ByteArray) {
        viewModelScope.launch {
            loading.value = true
            try {
                when (val result = fullIdService.uploadScannedIdDocument(imageBytes, processId)) {
                    is ServiceResult.Success -> {
                        // Loading stays on after a successful upload
                        resultEvent.value = UploadEvent.Success
                    }
                    is ServiceResult.Failure -> {
                        // Calling exhaustive on this when turns it into an expression, so the
                        // compiler demands a branch for every case of the error's type.
                        when (val error = result.error) {
                            is ProcessState.Failure.UnknownFailure -> {
                                resultEvent.value = UploadEvent.Failure.Unknown(error.serviceError)
                            }
                        }.exhaustive
                        Timber.w("Failed to upload health card image.")
                        loading.value = false
                    }
                }
            } catch (exception: Exception) {
                Timber.e(exception, "Failed to upload health card image.")
                // The exception is converted with toServiceError so that both failure paths reach
                // observers as the same Unknown case.
                resultEvent.value = UploadEvent.Failure.Unknown(exception.toServiceError())
                loading.value = false
            }
        }
    }

    sealed class UploadEvent {
        object Success : UploadEvent()
        sealed class Failure : UploadEvent() {
            data class Unknown(val serviceError: ServiceError) : Failure()
        }
    }
}
