/*
 * Runs the SDK's BLE scanner and turns its results into a Flow for one consumer. Construction
 * creates the notification sound player and the BleScanner. startScanning checks location
 * permission, BLE support and the adapter state, then subscribes to the scan on the main thread
 * and pushes each result into a buffered channel; an error sends Stopped. stopScanning clears and
 * disposes the subscription set, which the next startScanning replaces. The last valid scan record
 * supplies hardware type, rssi and threshold to callers.
 */
package dk.lorbelio.p2p.ui.pos

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.util.extensions.createMediaPlayer
import dk.lorbelio.p2p.feature.util.extensions.hasBluetoothLe
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.pos.sdk.BleScanner
import dk.lorbelio.pos.sdk.SdkResult
import customer.CustomerIdProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

/**
 * Runs BLE scans and exposes results as a Flow over a buffered channel. trySend never suspends and
 * drops a result when the buffer is full.
 */
class PosScanner(private val context: Context) {

    private val mediaPlayer = createMediaPlayer(
        context,
        R.raw.business_receive,
        AppPreferences.getInstance().isSoundEnabled
    )
    /**
     * Assigned by initScanner, which init calls, so it is set before any public method can run.
     */
    private lateinit var scanner: BleScanner

    /**
     * A var because startScanning swaps in a fresh set; a disposed CompositeDisposable would
     * dispose any new subscription immediately.
     */
    private var disposables = CompositeDisposable()

    val channel: Channel<SdkResult> = Channel(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each value to only one collector, so several collectors would split the
     * results between them.
     */
    val scanResults: Flow<SdkResult> = channel.receiveAsFlow()

    init {
        initScanner()
    }

    @Suppress("DEPRECATION")
    private fun isBluetoothEnabled(): Boolean {
        // A missing adapter counts as disabled.
        return BluetoothAdapter.getDefaultAdapter()?.let { adapter ->
            adapter.isEnabled
        } ?: false
    }

    private fun canScan(): Boolean {
        return PermissionHelper.isPermissionGranted(
            context = context,
            permission = Manifest.permission.ACCESS_FINE_LOCATION
        ) && context.hasBluetoothLe() && isBluetoothEnabled()
    }

    private fun startScan() {
        try {
            // onError clears the set, leaving its size at 0, so a later startScanning subscribes
            // again instead of reporting "Already scanning".
            disposables.add(
                scanner.scan()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            Timber.e(it, "PosScanner couldn't start scanner")
                            disposables.clear()
                            channel.trySend(SdkResult.Stopped)
                        },
                        onNext = {
                            channel.trySend(it)
                        }
                    )
            )
            Timber.d("BleScanner started")
        } catch (e: Exception) {
            Timber.e(e, "PosScanner couldn't start scanner")
            // The send is wrapped as well, so nothing it throws escapes startScan.
            try {
                channel.trySend(SdkResult.Stopped)
            } catch (e: Exception) {
                Timber.e(e, "Channel offer failed")
            }
        }
    }

    /**
     * Not-ready fallbacks of "", 0 and 0 are the same values dispatchPayment treats as missing.
     */
    fun getPosId(): String = if (isScannerReady()) scanner.lastScanRecord.hardwareType else ""

    fun getPosCode(): Int = if (isScannerReady()) scanner.lastScanRecord.rssi else 0

    fun getPosPort(): Int = if (isScannerReady()) scanner.lastScanRecord.rssiThreshold else 0

    fun initScanner() {
        val posSdk = BleScanner(
            context,
            AppPreferences.getInstance().posSettings,
            CustomerIdProvider.get(),
            mediaPlayer,
            false
        )

        scanner = posSdk
    }

    fun isScannerReady(): Boolean {
        // Readiness depends only on the last scan record's isValid().
        val record = scanner.lastScanRecord
        return record.isValid()
    }

    fun startScanning() {
        // A live subscription gives size 1 and not disposed, so the call is ignored. After
        // stopScanning the set is disposed, and after an onError it is empty; either case starts
        // over.
        if (disposables.size() != 0 && !disposables.isDisposed) {
            Timber.d("Already scanning")
        } else {
            // The set is replaced even when canScan fails, so a later call checks the conditions
            // again.
            disposables = CompositeDisposable()
            if (canScan()) {
                startScan()
            } else {
                Timber.d("Conditions not ready for BLE scanning, see isReadyToScan")
            }
        }
    }

    fun stopScanning() {
        // clear drops the subscriptions; dispose then marks the set, which makes startScanning
        // build a new one.
        disposables.clear()
        disposables.dispose()
        Timber.d("BleScanner stopped")
    }

}
