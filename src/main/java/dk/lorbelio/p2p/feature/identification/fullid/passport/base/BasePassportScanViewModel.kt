/*
 * Uploads a scanned passport and turns the result into a scan state for the UI. The caller sets
 * the process id first, then hands over the parsed passport and the image bytes. A coroutine in
 * the view model scope sends them through the identity service. Each outcome goes to the tracker
 * as a finish-scanning event and is published once on scanState, while uploading shows that a
 * submission is running.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.base

import androidx.lifecycle.viewModelScope
import app.action.PassportIdentityEvent
import app.mvi.TrackingManager
import util.exhaustive
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner
import dk.lorbelio.p2p.feature.identification.fullid.service.ExpiryCheckState
import dk.lorbelio.p2p.feature.identification.fullid.service.FullIdService
import dk.lorbelio.p2p.helper.model.PassportModel
import dk.lorbelio.p2p.service.model.ServiceResult
import kotlinx.coroutines.launch
import timber.log.Timber

open class BasePassportScanViewModel(
    private val tracker: TrackingManager,
    private val fullIdService: FullIdService
) : BaseViewModel() {


    /**
     * This must be set through setProcessId before any upload. Reading it unset throws an
     * exception inside the try, so an upload without it ends as UploadFailedState.
     */
    private lateinit var processId: String

    /**
     * Starts false and is set true as soon as an upload coroutine begins.
     */
    val uploading = NonNullLiveData(false)
    /**
     * Carries the outcome of each upload attempt as a one-shot event.
     */
    val scanState = SingleLiveEvent<PassportScanner.ScanState>()

    fun setProcessId(value: String) {
        processId = value
    }

    fun onUploadingStarted(passport: PassportModel, image: ByteArray) {
        viewModelScope.launch {
            uploading.value = true
            try {
                val result = fullIdService.submitIdentityDetails(
                    compressedImage = image,
                    processId = processId,
                    nationality = passport.nationality,
                    passportExpirationDate =
                    passport.passportExpirationDate,
                    ssnNumber = passport.personalNumber
                )

                // On success the tracker gets ScanSuccessful and the scan state goes back to idle.
                if (result is ServiceResult.Success) {
                    tracker.track(
                        PassportIdentityEvent.FinishPassportScanning(
                            PassportIdentityEvent.FinishPassportScanning.PassportScanOutcome.ScanSuccessful
                        )
                    )
                    scanState.value = PassportScanner.ScanState.IdleState
                }
                if (result is ServiceResult.Failure) {
                    // The cast assumes every failure's error is an ExpiryFailure. Any other type
                    // throws ClassCastException, which the catch below turns into
                    // UploadFailedState.
                    val failure = result.error as ExpiryCheckState.ExpiryFailure
                    // An expired passport leads to InterruptedState and an SSN mismatch to
                    // ScanAbortedState, and both are tracked. An unknown failure passes on the
                    // service error and sends no tracking event.
                    scanState.value = when (failure) {
                        is ExpiryCheckState.ExpiryFailure.Expired -> {
                            tracker.track(
                                PassportIdentityEvent.FinishPassportScanning(PassportIdentityEvent.FinishPassportScanning.PassportScanOutcome.ExpiredPassport)
                            )
                            PassportScanner.ScanState.ErrorState.InterruptedState
                        }
                        is ExpiryCheckState.ExpiryFailure.SsnMismatchFailure -> {
                            tracker.track(
                                PassportIdentityEvent.FinishPassportScanning(PassportIdentityEvent.FinishPassportScanning.PassportScanOutcome.WrongSsn)
                            )
                            PassportScanner.ScanState.ErrorState.ScanAbortedState
                        }
                        is ExpiryCheckState.ExpiryFailure.UnknownExpiryFailure -> PassportScanner.ScanState.ErrorState.UnknownErrorState(
                            failure.serviceError
                        )
                    }.exhaustive

                    uploading.value = false
                }
            } catch (ex: Exception) {
                tracker.track(
                    PassportIdentityEvent.FinishPassportScanning(
                        PassportIdentityEvent.FinishPassportScanning.PassportScanOutcome.UploadFail
                    )
                )
                Timber.e(ex, "Failed to upload scanned passport.")
                scanState.value = PassportScanner.ScanState.ErrorState.UploadFailedState(ex)
                uploading.value = false
            }
        }
    }
}
