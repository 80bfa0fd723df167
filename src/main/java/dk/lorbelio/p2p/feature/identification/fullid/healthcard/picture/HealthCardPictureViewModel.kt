/*
 * Uploads a scanned health card image for an identification process and reports the result to the
 * view through one-shot events. The caller must first pass a process id with setProcessId, then
 * call uploadImage. While the upload runs, isLoading is true. Each outcome, whether a service
 * failure or a thrown exception, ends up in uploadState.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.picture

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

class HealthCardPictureViewModel(
    private val fullIdService: FullIdService
) : BaseViewModel() {

    /**
     * Outcome handed to the view; the failure case carries the ServiceError so the view can show
     * what went wrong.
     */
    sealed class UploadState {
        object Success : UploadState()
        sealed class Failure : UploadState() {
            data class Unknown(val serviceError: ServiceError) : Failure()
        }

    }

    /**
     * If uploadImage runs before this is set, reading it throws inside the try block and is
     * reported as an Unknown failure.
     */
    private lateinit var processId: String

    val isLoading = NonNullLiveData(false)

    val navigationEvents = SingleLiveEvent<Unit?>()
    val dismissEvents = SingleLiveEvent<Unit?>()
    val uploadState = SingleLiveEvent<UploadState>()

    fun setProcessId(value: String) {
        this.processId = value
    }

    fun consumeNavigation() = navigationEvents.clear()
    fun consumeDismiss() = dismissEvents.clear()

    fun uploadImage(imageBytes: ByteArray) {
        viewModelScope.launch {
            // Set before the suspending call so the view shows progress for the whole upload.
            isLoading.value = true

            try {
                val result = fullIdService.uploadScannedIdDocument(
                    imageBytes,
                    processId
                )

                when (result) {
                    // Loading stays on after a successful upload
                    is ServiceResult.Success -> {
                        uploadState.value = UploadState.Success
                    }
                    is ServiceResult.Failure -> {
                        // The exhaustive call makes this an expression, so a new ProcessState
                        // failure kind fails compilation until it is mapped here.
                        when (val error = result.error) {
                            is ProcessState.Failure.UnknownFailure -> {
                                uploadState.value = UploadState.Failure.Unknown(error.serviceError)
                            }
                        }.exhaustive
                        Timber.w("Failed to upload health card image.")
                        isLoading.value = false
                    }
                }
            } catch (ex: Exception) {
                Timber.e(ex, "Failed to upload health card image.")
                uploadState.value = UploadState.Failure.Unknown(ex.toServiceError())
                isLoading.value = false
            }
        }
    }
}
