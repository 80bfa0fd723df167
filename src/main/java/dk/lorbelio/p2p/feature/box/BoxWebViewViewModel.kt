/*
 * Backs a web view screen: it fetches a fresh bearer token for the page, exports a receipt PDF as
 * a file model, and resolves a contact by alias. Results reach the UI through LiveData fields, and
 * one-off outcomes use SingleLiveEvent fields. The error field carries failures and also the
 * close-screen and open-settings requests, all as ViewState values. Token refresh runs on RxJava
 * and is observed on the main thread, while export and contact lookup run as coroutines in
 * viewModelScope.
 */
package dk.lorbelio.p2p.feature.box

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.box.model.BoxPayOutRepository
import dk.lorbelio.p2p.feature.box.model.ExportBoxResponse
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.helper.model.FileDataModel
import dk.lorbelio.p2p.service.alias.AliasResolver
import dk.lorbelio.p2p.service.alias.ContactLookupResult
import dk.lorbelio.p2p.service.box.BoxActionResult
import dk.lorbelio.p2p.service.box.BoxService
import dk.lorbelio.p2p.service.model.ServiceResult
import filehelper.FileDataModelHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber

class BoxWebViewViewModel(
    val userAgent: String,
    payOutRepository: BoxPayOutRepository,
    private val boxService: BoxService,
    private val fileDataModelHelper: FileDataModelHelper,
    private val contactResolver: AliasResolver
) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()

    val bearerToken = MutableLiveData<String>()

    val error = SingleLiveEvent<ViewState>()

    val exportState = SingleLiveEvent<BoxActionResult>()

    val exportedFile = SingleLiveEvent<FileDataModel>()

    /**
     * This is the repository's own LiveData instance, so any value the repository posts shows up
     * here.
     */
    val payOutCompleted: MutableLiveData<Boolean> = payOutRepository.payOutCompleted

    val resolvedContact = SingleLiveEvent<Contact>()

    val contactResolution = SingleLiveEvent<ContactLookupResult.Failure>()

    init {
        loading.value = false
    }

    private fun publishExportedFile(success: ServiceResult.Success<ByteArray>) {
        // If conversion throws, ExportError goes to error and the early return leaves exportedFile
        // unset.
        exportedFile.value = try {
            fileDataModelHelper.toFileDataModel(success)
        } catch (e: Exception) {
            error.value = ViewState.ExportError(e)
            return
        }
    }

    fun refreshBearerToken() {
        val refreshFlow = BaseApplication.getInstance()
            .intrepidBackend
            .refreshAccessToken(false)
            .map {
                val headers = BaseApplication.getInstance().intrepidBackend.accessHeaders
                var token = ""

                // The token is read from the Authorization access header only when the refresh
                // call reports true. For example, a false result leaves token as "", which posts
                // NewBearerTokenIsEmpty, and "" is still returned downstream.
                if (it && headers.containsKey("Authorization")) {
                    token = headers["Authorization"] ?: ""
                }

                if (token.isEmpty()) {
                    Timber.e("Failed to refresh bearer token!")
                    error.value = ViewState.NewBearerTokenIsEmpty
                }

                Timber.v("new bearer token received")
                return@map token
            }.observeOn(AndroidSchedulers.mainThread())

        // Because of observeOn, onNext and onError set their LiveData values on the main thread.
        refreshFlow.subscribeBy(
            onNext = {
                bearerToken.value = it
            },
            onError = {
                error.value = ViewState.TokenRefreshError(it)
            }
        )
    }

    fun exportBox(response: ExportBoxResponse) {
        // viewModelScope cancels this work when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                val result = boxService.getReceiptPdf(
                    response.occasionId,
                    0,
                    response.fromDate,
                    response.toDate
                )
                if (result is ServiceResult.Success) {
                    publishExportedFile(result)
                }
                // Failure carries a BoxActionResult, which goes straight to exportState. Thrown
                // exceptions are wrapped as GenericActionFailure below.
                if (result is ServiceResult.Failure) {
                    exportState.value = result.error
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to get exported Box data")
                exportState.value = BoxActionResult.GenericActionFailure(e)
            }
        }
    }

    fun requestClose() {
        error.value = ViewState.CloseScreen
    }

    fun hideLoading() {
        loading.value = false
    }

    fun showLoading() {
        loading.value = true
    }

    fun resolveContact(contact: Contact) {
        viewModelScope.launch {
            // The finally block resets this flag on success, on failure and on an exception, so
            // the spinner never stays on after a lookup.
            loading.value = true

            try {
                val result = contactResolver.resolveAlias(contact.alias)
                if (result is ContactLookupResult.Success) {
                    resolvedContact.value = result.contact
                } else if (result is ContactLookupResult.Failure) {
                    contactResolution.value = result
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to resolve contact: $contact")
                contactResolution.value =
                    ContactLookupResult.Failure.ThrowableFailure(e)
            } finally {
                loading.value = false
            }
        }
    }

    fun requestOpenSettings() {
        error.value = ViewState.OpenSettings
    }

    /**
     * Outcomes sent through the error event: real failures plus the navigation requests
     * CloseScreen and OpenSettings.
     */
    sealed class ViewState {
        class TokenRefreshError(private val throwable: Throwable) : ViewState()
        object CloseScreen : ViewState()
        class ExportError(val throwable: Throwable) : ViewState()
        object NewBearerTokenIsEmpty : ViewState()
        object OpenSettings : ViewState()
    }

    companion object
}
