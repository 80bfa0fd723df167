/*
 * Drives the upload of a proof-of-identification passport photo and reports the outcome to the
 * screen. The screen must set the process id with updateProcessId before calling
 * onUploadingStarted. That method launches a coroutine, turns isUploading on, calls FullIdService
 * and posts an UploadState to resultState. Returned and thrown failures both become
 * Failure.Unknown and turn isUploading off.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.picture

import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.identification.fullid.service.FullIdService
import dk.lorbelio.p2p.feature.identification.fullid.service.DocumentState
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import kotlinx.coroutines.launch
import timber.log.Timber
import util.exhaustive

class PassportPictureViewModel(
  private val fullIdService: FullIdService
) : BaseViewModel() {

  val isUploading = NonNullLiveData(false)

  val cancelEvents = SingleLiveEvent<Unit?>()
  val retryEvents = SingleLiveEvent<Unit?>()
  val resultState = SingleLiveEvent<UploadState>()

  /**
   * Read inside the try in onUploadingStarted, so a missing updateProcessId call throws
   * UninitializedPropertyAccessException there and ends as a Failure.Unknown state.
   */
  private lateinit var processId: String

  fun updateProcessId(value: String) { processId = value }

  fun setUploading(uploading: Boolean) { isUploading.value = uploading }

  fun clearRetryEvents() { retryEvents.clear() }
  fun clearCancelEvents() { cancelEvents.clear() }

  fun onUploadingStarted(imageBytes: ByteArray) {
    viewModelScope.launch {
      // Set before the service call so progress shows for the whole request; on success it is left
      // true.
      isUploading.value = true

      try {
        when (val result = fullIdService.uploadFileForProofOfIdentification(imageBytes, processId)) {
          is ServiceResult.Success -> resultState.value = UploadState.Success
          is ServiceResult.Failure -> {
            // Only UnknownVerificationFailure is mapped, carrying its serviceError into the UI
            // state.
            when (val reason = result.error) {
              is DocumentState.VerificationFailure.UnknownVerificationFailure -> {
                resultState.value = UploadState.Failure.Unknown(reason.serviceError)
              }
            }.exhaustive
            Timber.w("Failed to upload proof of identification image.")
            isUploading.value = false
          }
        }
      } catch (exception: Exception) {
        Timber.e(exception, "Failed to upload proof of identification image.")
        resultState.value = UploadState.Failure.Unknown(exception.toServiceError())
        isUploading.value = false
      }
    }
  }

  /**
   * Sealed, so an observer's when can cover Success and Failure.Unknown completely.
   */
  sealed class UploadState {
    object Success : UploadState()
    sealed class Failure() : UploadState() {
      data class Unknown(val serviceError: ServiceError) : Failure()
    }
  }
}
