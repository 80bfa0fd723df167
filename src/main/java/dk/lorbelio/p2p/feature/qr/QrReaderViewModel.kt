/*
 * Runs the QR scanning screen. At construction it collects decoded strings from the analyzer and
 * handles only the first one: it tracks it, then emits it as a Uri event or reports InvalidCode.
 * Scan state, flash and sheet visibility live in state flows that the screen reads, and scan state
 * is also mapped into switch data for the UI. The PosView callbacks pass straight to the
 * PosScanner. Clearing the view model stops the analyzer.
 */
package dk.lorbelio.p2p.feature.qr

import app.action.AppAction
import app.action.PaymentChannel
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.galbeto.design.compose.scan.ScannerSwitchData
import app.features.FeatureFlags
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.ui.pos.PosScanner
import dk.lorbelio.p2p.ui.pos.PosView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import app.mvi.TrackingManager

class QrReaderViewModel(
    val qrAnalyzer: QrCodeAnalyzer,
    private val tracker: TrackingManager,
    private val posScanner: PosScanner,
    private val features: FeatureFlags,
    private val ioDispatcher: CoroutineDispatcher,
    countryHelper: RegionConfig
) : BaseViewModel(), PosView {

    /**
     * This is read once at construction, so later flag changes are not seen.
     */
    val featureEnabled = features.isHomeScreenFaceliftEnabled()

    val scannedUri = SingleLiveEvent<Uri>()
    val resetEvent = SingleLiveEvent<Unit>()

    // Only the first scanned code is handled
    private var codeHandled: Boolean = false

    /**
     * Emits ScanError when collecting fails, and InvalidCode when the first code is blank or
     * cannot be parsed.
     */
    val resultState = SingleLiveEvent<QrScanError>()

    val flashEnabled = MutableStateFlow(true)

    val sheetVisible = MutableStateFlow(false)

    /**
     * Starts Paused for the FINNISH region and Scanning otherwise, so a Finnish setup shows the
     * switch as Disabled until startScanning runs.
     */
    val scanState: MutableStateFlow<ScanState> = MutableStateFlow(
        if (countryHelper.getRegion() == RegionConfig.Country.FINNISH) ScanState.Paused
        else ScanState.Scanning
    )

    /**
     * Shares eagerly in viewModelScope, so value stays current with no collector, and the initial
     * value is taken from the starting scanState.
     */
    val uiState: StateFlow<ScannerSwitchData> = scanState.map { it.toUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, scanState.value.toUiState())

    init {
        // When analyze fails, the analyzer closes its channel with the exception, and that
        // exception is thrown out of collect here.
        viewModelScope.launch {
            try {
                qrAnalyzer
                    .scannedCodes
                    .collect { handleScannedCode(it) }

            } catch (e: CancellationException) {
                /* scope closed */
            } catch (e: Exception) {
                Timber.e(e, "Failed scanning QR code")
                resultState.setValueOrClear(QrScanError.ScanError)
            }
        }
    }

    fun pauseScanning() {
        scanState.value = ScanState.Paused
    }

    fun setFlashEnabled(enabled: Boolean) {
        flashEnabled.value = enabled
    }

    fun toggleSheetVisible() {
        sheetVisible.value = !sheetVisible.value
    }

    fun hideSheet() {
        sheetVisible.value = false
    }

    fun startScanning() {
        scanState.value = ScanState.Scanning
    }

    override fun getPicker(): PosScanner = posScanner

    override fun onCancel() {
        getPicker().stopScanning()

    }

    override fun onRetry() {
        getPicker().startScanning()
    }

    override fun onScanResult(uri: Uri) {
        scannedUri.setValueOrClear(uri)
    }

    private fun handleScannedCode(result: String) {
        // Nothing in this class resets codeHandled, so every later code is ignored for the view
        // model's lifetime.
        if (codeHandled) {
            return
        }

        Timber.d("QR-Result: $result")

        // Set before tracking and parsing, so a blank or unparsable code still counts as the one
        // handled code.
        codeHandled = true

        trackScan(result)

        if (result.isBlank()) {
            resultState.setValueOrClear(QrScanError.InvalidCode)
        } else {
            try {
                // A non-blank string is passed on as a Uri; only an exception thrown while parsing
                // leads to InvalidCode.
                val uri = Uri.parse(result)
                onScanResult(uri)
            } catch (exTryParse: Exception) {
                Timber.w("Failed to parse QR")
                resultState.setValueOrClear(QrScanError.InvalidCode)
            }
        }
    }

    sealed class ScanState {
        object Scanning : ScanState()
        object Paused : ScanState()
    }

    private fun ScanState.toUiState(): ScannerSwitchData = when (this) {
        ScanState.Scanning -> ScannerSwitchData(ScannerSwitchData.Selection2.Enabled)
        ScanState.Paused -> ScannerSwitchData(ScannerSwitchData.Selection2.Disabled)
    }

    private fun trackScan(result: String) {
        tracker.track(AppAction.ScanQr(PaymentChannel.Other, result))
    }

    override fun onCleared() {
        super.onCleared()
        // Closes the analyzer's result channel and its barcode scanner, so the analyzer takes no
        // further results after this.
        qrAnalyzer.stop()
    }
}
