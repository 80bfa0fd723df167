/*
 * Backs a screen where the user sends a photo as proof of an entered address. It exposes fixed
 * texts and a loading flag as live data, and tracks the take-a-picture step. It uploads the image
 * bytes with the address through one of two service calls chosen by the endpoint. Outcomes reach
 * the view through single-fire events. Loading turns true when an upload starts and is set back to
 * false only on failure paths, so after success it stays true.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.base

import androidx.lifecycle.viewModelScope
import app.action.AddressFlowState
import app.action.CountryScope
import app.mvi.TrackingManager
import util.exhaustive
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData
import dk.lorbelio.p2p.feature.missingaddress.service.MissingAddressService
import dk.lorbelio.p2p.feature.missingaddress.service.ProofOfAddressResult
import dk.lorbelio.p2p.feature.missingaddress.service.ProofOfProtectedAddressResult
import dk.lorbelio.p2p.feature.util.extensions.toBulletList
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * serviceEndpoint decides both the service call used by uploadImage and the country scope reported
 * by submit. addressData.country must be set before an upload, because both upload paths
 * dereference it with !!.
 */
abstract class BaseProvideDocumentationViewModel(
    texts: MissingAddressTexts,
    private val processId: String,
    private val addressData: EnterAddressData,
    private val missingAddressService: MissingAddressService,
    private val serviceEndpoint: ServiceEndpoint,
    private val tracker: TrackingManager
) : BaseViewModel() {

    val titleText = NonNullLiveData(texts.title)
    val subtitleText = NonNullLiveData(texts.subtitle)
    val buttonText = NonNullLiveData(texts.button)
    /**
     * The description is turned into a bullet list once, at construction. None of these text
     * values is changed afterwards in this class.
     */
    val descriptionText = NonNullLiveData(texts.description.toBulletList())
    val errorText = NonNullLiveData(texts.error)
    val loading = NonNullLiveData(false)

    val resetEvent = SingleLiveEvent<Unit?>()
    val uploadResultEvent = SingleLiveEvent<UploadState>()
    val closeEvent = SingleLiveEvent<Unit?>()

    /**
     * Every failure, whether returned by the service or thrown, ends up as Error.Unknown carrying
     * a ServiceError.
     */
    sealed class UploadState {
        object Success : UploadState()
        sealed class Error : UploadState() {
            data class Unknown(
                val serviceError: ServiceError
            ) : Error()
        }
    }

    sealed class ServiceEndpoint {
        object Abroad : ServiceEndpoint()
        object Protected : ServiceEndpoint()
    }

    fun submit() {
        resetEvent.clear()

        // The endpoint maps one-to-one onto CountryScope: Abroad to Abroad and Protected to
        // Protected. This gives the tracked event the right scope.
        val countryScope = when (serviceEndpoint) {
            ServiceEndpoint.Abroad -> CountryScope.Abroad
            ServiceEndpoint.Protected -> CountryScope.Protected
        }

        tracker.track(AddressFlowState.SelectTakeAPicture(countryScope))
    }

    fun uploadImage(imageBytes: ByteArray) {
        // The coroutine runs in viewModelScope, so an upload still in flight is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            loading.value = true

            try {
                // Reading .exhaustive off the when makes it an expression. The compiler then
                // requires a branch for every ServiceEndpoint subclass.
                when (serviceEndpoint) {
                    ServiceEndpoint.Abroad -> uploadProofOfAddress(imageBytes)
                    ServiceEndpoint.Protected -> uploadProofOfProtectedAddress(imageBytes)
                }.exhaustive
            } catch (exception: Exception) {
                // This also catches exceptions thrown before the service call, such as the
                // null-pointer exception from addressData.country!! when no country was chosen.
                Timber.e(exception, "Failed to upload image.")

                // The when has only an else branch, so any exception type maps to Unknown via
                // toServiceError.
                uploadResultEvent.value = when (exception) {
                    else -> UploadState.Error.Unknown(exception.toServiceError())
                }

                loading.value = false
            }
        }
    }

    private suspend fun uploadProofOfAddress(bytes: ByteArray) {
        // The Abroad path uses submitAddressDocument, passing the address fields split into line,
        // postal code, city and country code.
        val submitResult = missingAddressService.submitAddressDocument(
            image = bytes,
            processId = processId,
            address = addressData.addressLine,
            postalCode = addressData.postalCode,
            city = addressData.city,
            country = addressData.country!!.countryCode
        )

        when (submitResult) {
            is ServiceResult.Success -> uploadResultEvent.value = UploadState.Success
            is ServiceResult.Failure -> {
                // The failure error is mapped to UploadState. The chained also block then logs a
                // warning and clears loading once the mapping is done.
                when (val error = submitResult.error) {
                    is ProofOfAddressResult.Failure.Unknown -> {
                        uploadResultEvent.value = UploadState.Error.Unknown(error.serviceError)
                    }
                }.exhaustive.also {
                    Timber.w("Failed to upload proof of address image.")
                    loading.value = false
                }
            }
        }
    }

    private suspend fun uploadProofOfProtectedAddress(bytes: ByteArray) {
        // The Protected path calls submitAddress with the same arguments. Its failure is handled
        // the same way as the Abroad path, only with the protected-address error type.
        val submitResult = missingAddressService.submitAddress(
            image = bytes,
            processId = processId,
            address = addressData.addressLine,
            postalCode = addressData.postalCode,
            city = addressData.city,
            country = addressData.country!!.countryCode
        )

        when (submitResult) {
            is ServiceResult.Success -> uploadResultEvent.value = UploadState.Success
            is ServiceResult.Failure -> {
                when (val error = submitResult.error) {
                    is ProofOfProtectedAddressResult.AddressSubmissionError.UnknownFailure -> {
                        uploadResultEvent.value = UploadState.Error.Unknown(error.serviceError)
                    }
                }.exhaustive.also {
                    Timber.w("Failed to upload proof of protected address image.")
                    loading.value = false
                }
            }
        }
    }
}
