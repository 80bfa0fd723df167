/*
 * Fetches an invoice PDF through InvoiceInteractor and reports the outcome as live data that
 * ViewInvoicePdfFragment observes. loadInvoicePdf records a tap event, raises the loading flag and
 * subscribes to the interactor. Each emitted result becomes a file, a URL or an error event, and
 * the loading flag drops back to false once the stream ends, fails or is disposed. The
 * subscription goes into BaseViewModel's disposables.
 */
package dk.lorbelio.p2p.feature.invoice.ui.viewpdf

import app.mvi.TrackingManager
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import app.action.InvoiceEvent
import app.action.NavigationDestination
import app.action.ResultScreen
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.invoice.InvoiceInteractor
import dk.lorbelio.p2p.feature.invoice.InvoicePdfLink
import dk.lorbelio.p2p.feature.invoice.InvoiceResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import util.Do
import util.exhaustive
import java.io.File

class ViewInvoicePdfViewModel(
    private val url: String,
    private val urlType: String,
    getInvoicePdfUseCase: InvoiceInteractor,
    private val tracker: TrackingManager,
    private val productType: NavigationDestination,
    private val tapFrom: ResultScreen
) : BaseViewModel() {

    private val useCase: InvoiceInteractor = getInvoicePdfUseCase
    val loadingLiveData = NonNullLiveData(false)
    val urlLiveData = SingleLiveEvent<String>()
    val fileLiveData = SingleLiveEvent<File>()
    val errorLiveData = SingleLiveEvent<Throwable>()

    fun loadInvoicePdf() {
        tracker.track(InvoiceEvent.TapViewInvoice(productType, tapFrom))
        // The loading flag stays true until doFinally runs.
        loadingLiveData.setValue(true)

        disposables.add(
            useCase.execute(InvoicePdfLink(url, urlType))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // This runs on completion, on error and on disposal, so loading never stays on
                    // after the work stops.
                    loadingLiveData.setValue(false)
                }
                .subscribeBy(
                    onError = { throwable ->
                        errorLiveData.setValue(throwable)
                        Timber.d(throwable)
                    },
                    onNext = { result ->
                        Do exhaustive when (result) {
                            is InvoiceResult.Success -> {
                                fileLiveData.setValue(result.invoicePdfFile)
                            }
                            is InvoiceResult.WebView -> {
                                postUrl(result.url)
                            }
                            is InvoiceResult.GenericError -> {
                                // GenericError carries no detail that is used, so the fragment
                                // always gets this fixed message.
                                errorLiveData.setValue(Exception("Failed to show invoice"))
                            }
                        }
                    }))
    }

    private fun postUrl(url: String) {
        // An empty URL becomes an error instead of a prompt. For example, WebView with "" reaches
        // the error notice and no dialog is shown.
        if (url.isEmpty()) {
            errorLiveData.setValue(Exception("Cannot open webView as url is empty"))
        } else {
            urlLiveData.setValue(url)
        }
    }
}
