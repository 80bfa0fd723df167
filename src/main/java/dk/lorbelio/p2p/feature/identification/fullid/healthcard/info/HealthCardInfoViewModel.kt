/*
 * Drives the health card scan step: the screen supplies address approval data and a process id,
 * then forwards the scanner's activity result here. A non-empty first result string starts an
 * upload coroutine. It converts the image bytes held in the injected ByteSlice on the Default
 * dispatcher and sends them, with the scanned serial, name and address, to FullIdService. Each
 * outcome is posted to resultState as a ScanState, and loading reflects the upload in progress.
 * setAddressApprovalData and setProcessId must run before a scan result arrives, since the upload
 * reads those lateinit properties.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.info

import app.action.PassportIdentityEvent.FinishHealthInsuranceIdScanning
import app.action.PassportIdentityEvent.FinishHealthInsuranceIdScanning.HealthInsuranceScanOutcome
import app.model.ByteSlice
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.AddressApprovalData
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.AddressData
import dk.lorbelio.p2p.feature.identification.fullid.service.FullIdService
import dk.lorbelio.p2p.feature.identification.fullid.service.SsnCheckResult
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import imaging.ImageConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.mvi.TrackingManager
import util.exhaustive

class HealthCardInfoViewModel(
    private val fullIdService: FullIdService,
    private val scanAndPayResultHelper: ByteSlice,
    private val imageConverter: ImageConverter,
    private val tracker: TrackingManager
) : BaseViewModel() {

    /**
     * Set only through setAddressApprovalData; reading it before that throws.
     */
    lateinit var addressData: AddressData
        private set

    lateinit var fullName: String
        private set

    /**
     * Read inside the upload's try block, so if setProcessId was never called, the
     * uninitialized-property exception is caught there and reported as UploadFailed.
     */
    private lateinit var processId: String

    val loading: NonNullLiveData<Boolean> = NonNullLiveData(false)

    val startScanner: SingleLiveEvent<Unit?> = SingleLiveEvent()

    /**
     * One-shot outcome for the screen; values are posted, so they can be sent from any thread.
     */
    val resultState: SingleLiveEvent<ScanState> = SingleLiveEvent()

    fun setAddressApprovalData(value: AddressApprovalData) {
        // Throws if the approval data carries no address, and fullName then stays unset as well.
        addressData = value.addressData!!
        fullName = value.fullName
    }

    fun onStartScannerClicked() {
        startScanner.clear()
    }

    /**
     * Any other request code, or a result without the "return.result" extra (for example a
     * cancelled scan), is treated as the user closing the scanner.
     */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        // 100 is the scanner's request code
        if (requestCode == 100 && data?.hasExtra("return.result") == true) {
            val result = data.getStringArrayExtra("return.result")!!

            // An empty array matches neither branch, so nothing is tracked or posted.
            if (result.isNotEmpty()) {
                // The first entry holds the scanned health card data
                if (result[0].isNotEmpty()) {
                    uploadScannedHealthCard(result[0])
                } else {
                    // An empty serial string counts as a faulty scan, and no upload starts.
                    Timber.w("Health card scan failed, faulty data scanned!")
                    tracker.track(FinishHealthInsuranceIdScanning(HealthInsuranceScanOutcome.ScanError))
                    resultState.postValue(ScanState.Failure.FaultyDataScanned())
                }
            }
        } else {
            tracker.track(FinishHealthInsuranceIdScanning(HealthInsuranceScanOutcome.CloseScanner))
            resultState.postValue(ScanState.CloseScanner)
        }
    }

    fun setProcessId(value: String) {
        processId = value
    }

    private fun uploadScannedHealthCard(healthCardData: String) {

        viewModelScope.launch {

            // Set to true before any work; only the failure paths below set it back to false.
            loading.postValue(true)

            try {
                // Conversion runs off the main thread, and the slice's data, offset and length
                // select the bytes passed to the converter.
                val image = withContext(Dispatchers.Default) {
                    val helper = scanAndPayResultHelper
                    imageConverter.convert(helper.data, helper.offset, helper.length)
                }

                val proofOfAddressResult = fullIdService.uploadScannedProofOfAddress(
                        proofOfAddressImage = image,
                        processId = processId,
                        serial = healthCardData,
                        fullName = fullName,
                        addressLine1 = addressData.addressLine1,
                        addressLine2 = addressData.addressLine2,
                        postalCode = addressData.postalCode,
                        city = addressData.city)

                when (proofOfAddressResult) {
                    is ServiceResult.Success -> {

                        // Tells the screen whether the uploaded proof of address still awaits
                        // approval.
                        val pendingApproval = proofOfAddressResult.data.pendingApproval

                        tracker.track(FinishHealthInsuranceIdScanning(HealthInsuranceScanOutcome.ScanSuccessful))
                        resultState.postValue(ScanState.Success(pendingApproval))
                    }

                    is ServiceResult.Failure -> {
                        // A mismatch becomes GenericFailure and an unknown result keeps its
                        // ServiceError; neither case is tracked, unlike the other outcomes.
                        resultState.postValue(when (proofOfAddressResult.error) {
                            is SsnCheckResult.SsnMismatch -> ScanState.Failure.GenericFailure
                            is SsnCheckResult.UnknownSsnResult -> ScanState.Failure.Unknown(proofOfAddressResult.error.serviceError)
                        }.exhaustive)
                        loading.postValue(false)
                    }
                }
            } catch (exception: Exception) {

                // Any exception from conversion or upload, including an unset lateinit property,
                // ends here as UploadFailed with a tracked UploadFail event; the exception is
                // logged but not put into the state.
                tracker.track(FinishHealthInsuranceIdScanning(HealthInsuranceScanOutcome.UploadFail))
                resultState.postValue(ScanState.Failure.UploadFailed())
                Timber.e(exception, "Failed to upload scanned health card.")
                loading.postValue(false)
            }
        }
    }

    /**
     * Outcomes the screen reacts to; Failure subclasses expose an optional throwable, which every
     * construction in this class leaves null.
     */
    sealed class ScanState {
        object CloseScanner : ScanState()

        sealed class Failure(open val throwable: Throwable?) : ScanState() {
            object GenericFailure : Failure(null)
            data class FaultyDataScanned(override val throwable: Throwable? = null) : Failure(throwable)
            data class UploadFailed(override val throwable: Throwable? = null) : Failure(throwable)
            data class Unknown(val serviceError: ServiceError) : Failure(null)
        }

        data class Success(val pendingApproval: Boolean) : ScanState()
    }
}
