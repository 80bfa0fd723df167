/*
 * Runs a foreground service that scans for payment terminals over Bluetooth Low Energy while the
 * app is not in the foreground, and keeps a notification showing the scan state. A scan starts on
 * screen-on, on a Bluetooth state change, or on the custom start-scan broadcast. It stops when the
 * ten-second timer runs out, when the app comes to the foreground, or on error. A found terminal
 * becomes a confirmation intent that is either posted as a notification or opened directly.
 * scanDisposable and scanStartTime are the shared scan state: a null or disposed disposable means
 * no scan is running.
 */
package dk.lorbelio.p2p.service.background

import android.Manifest
import android.app.Notification
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.action.ConnectionMethod
import app.buildinfo.BuildEnvironmentChecker
import app.singleton.ExhaustiveHelper
import customer.CustomerIdProvider
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.Country
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.money.send.pos.PosConfirmActivity
import dk.lorbelio.p2p.feature.pos.showPosPaymentNotification
import dk.lorbelio.p2p.feature.service.pos.PosServiceCacheDecorator
import dk.lorbelio.p2p.helper.MediaPlayerUtils
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.toCountryCode
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.pos.sdk.BleScanner
import dk.lorbelio.pos.sdk.SdkResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.asObservable
import timber.log.Timber

class PayFromLockScreenService : Service() {

    companion object {
        @JvmStatic
        val isLockScreenPayEnabled: Boolean
            get() {
                // All three must hold: an eligible user, the pay-without-PIN preference switched
                // on, and a non-empty app id. BootReceiver, onCreate and onStartCommand all read
                // this to decide whether the service runs and scans.
                return isEligibleUser && AppPreferences.getInstance().isPayWithoutPinUserEnabledV2 && AppPreferences.getInstance().appId.isNotEmpty()
            }

        @JvmStatic
        val isEligible: Boolean
            get() {
                return isDenmark
            }
        val isEligibleUser: Boolean
            get() {
                // Adds the whitelist flag on top of the country check in isEligible.
                return isEligible && AppPreferences.getInstance().isPayWithoutPinWhitelisted
            }
        private val isDenmark: Boolean
            get() {
                // The comparison ignores case, so a code of "DK" also passes.
                return Country.Denmark.toCountryCode().equals("dk", true)
            }

        @JvmStatic
        fun startService(context: Context?) {
            // With a null context the intent is still built, but the safe calls below then start
            // nothing.
            val serviceIntent = Intent(context, PayFromLockScreenService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A foreground start obliges the service to call startForeground soon after;
                // onStartCommand does this through startForegroundScan when the feature is
                // enabled.
                context?.startForegroundService(serviceIntent)
            } else {
                context?.startService(serviceIntent)
            }
        }
    }

    private val posSettings = AppPreferences.getInstance().posSettings
    /**
     * The player exists only if sound was enabled when the service was constructed. It is handed
     * to the scanner and released in onDestroy.
     */
    private val mediaPlayer: MediaPlayer? = if (AppPreferences.getInstance().isSoundEnabled) {
        MediaPlayerUtils.createPlayer(this, R.raw.business_receive)
    } else {
        null
    }
    private val scanner = BleScanner(
        this,
        posSettings,
        CustomerIdProvider.get(),
        mediaPlayer,
        true
    )

    /**
     * Both lateinit fields must be assigned before use; reading versionHelper in handlePosDevice
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var posService: PosServiceCacheDecorator

    lateinit var versionHelper: BuildEnvironmentChecker

    /**
     * startBleScanInternal starts a new scan only when this is null or disposed, so a live one
     * blocks a second scan.
     */
    private var scanDisposable: CompositeDisposable? = null
    // Time the current scan was started; 0 when no scan is running
    private var scanStartTime: Long = 0

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            Timber.d("Got action $action")
            // Screen-on and the custom start action both go straight to startBleScanInternal,
            // which still checks foreground state and Bluetooth availability.
            when (action) {
                "android.bluetooth.adapter.action.STATE_CHANGED" -> {
                    // Integer.MIN_VALUE is the default when the extra is missing, so neither
                    // branch below matches and the broadcast is ignored.
                    when (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE)) {
                        // For state 12 the notification is refreshed from currentState and a scan
                        // is attempted.
                        12 -> {
                            updateNotification(currentState())
                            startBleScanInternal()
                        }
                        // For state 10 only the notification changes; a running scan is left to
                        // the timer or to its error handler.
                        10 -> updateNotification(ScanState.BluetoothOff)
                    }
                }
                "android.intent.action.SCREEN_ON", "ACTION_START_BLE_SCAN" -> startBleScanInternal()
            }
        }
    }
    // How long a scan keeps running after it was started
    private val scanTimeoutMillis = 10_000L

    private val stopScanTimerFlow = flow {
        // The loop re-reads scanStartTime each second, so later triggers extend the scan. Example:
        // a scan starts at t=0 and the screen turns on at t=6 s, so the flow emits at about t=16
        // s. With scanStartTime reset to 0, the next check ends the loop.
        while (System.currentTimeMillis() < (scanStartTime + scanTimeoutMillis)) {
            delay(1_000)
        }
        Timber.d("Stop scan timer emitting")
        // This emission ends the scan through takeUntil in startScanning, which then reaches
        // onComplete and stopBleScan.
        emit(Unit)
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before the receiver is registered, so no broadcast can trigger a scan before
        // injection.
        BaseApplication.getInstance().injectionComponent.inject(this)
        registerReceiver(
                stateReceiver,
                IntentFilter().apply {
                    // Actions are added only if the feature is enabled at creation; otherwise the
                    // filter is empty and the receiver gets no broadcasts.
                    if (isLockScreenPayEnabled) {
                        addAction(Intent.ACTION_SCREEN_ON)
                        addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
                        addAction("ACTION_START_BLE_SCAN")
                    }
                }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the subscription stops the scan before the player it may use is released.
        scanDisposable?.dispose()
        mediaPlayer?.release()
        try {
            // Errors from unregistering are swallowed so teardown always finishes.
            unregisterReceiver(stateReceiver)
        } catch (e: Exception) {
          // Ignored
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Stop any running scan while the app is in foreground
        if (BaseApplication.getInstance().isForeground) {
            Timber.d("Stop scanning in lock screen service as app is in foreground")
            // Stops the scan but keeps the service running, so a later screen-on can scan again
            // once the app is in the background.
            stopBleScan()
        }
        // START_STICKY lets the system restart the service; when the feature is off, the service
        // stops itself and asks not to be restarted.
        return if (isLockScreenPayEnabled) {
            startForegroundScan()
            Service.START_STICKY
        } else {
            stopForegroundScan()
            Service.START_NOT_STICKY
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun createPosConfirmIntent(
        posId: String,
        device: BluetoothDevice?,
        rssi: Int,
        rssiThreshold: Int,
        hardwareType: String
    ): Intent {
        return Intent(this, PosConfirmActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a service context; CLEAR_TASK replaces
            // any task already holding it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("EXTRA_POS_ID", posId)
            putExtra("EXTRA_VERIFONE_TERMINAL", device)
            putExtra("EXTRA_RSSI", rssi)
            putExtra("EXTRA_RSSI_THRESHOLD", rssiThreshold)
            putExtra("EXTRA_HARDWARE_TYPE", hardwareType)
            putExtra("EXTRA_FROM_LOCK_SCREEN", true)
            putExtra("EXTRA_PAYMENT_METHOD", ConnectionMethod.Bluetooth)
        }
    }

    /**
     * The channel id must be registered on API 26 and later for the notification to appear.
     */
    private fun buildNotification(state: ScanState): Notification {
        val builder = NotificationCompat.Builder(
            this,
            "channel_id_pay_without_pin"
        )
            .apply {
                setWhen(System.currentTimeMillis())
                setOngoing(false)
                // Repeated updates under the same id change the text without sounding or vibrating
                // again.
                setOnlyAlertOnce(true)
                setGroup("group_lock_screen_scanner")
                setSmallIcon(R.drawable.ic_stat_notification_pay)
                setColor(ContextCompat.getColor(this@PayFromLockScreenService, R.color.accent))
                setPriority(NotificationCompat.PRIORITY_MIN)
            }
        ExhaustiveHelper.exhaustive(
            when (state) {
                ScanState.BluetoothOff -> builder.setContentTitle(
                    getString(R.string.notification_turn_on_bluetooth)
                )
                // ScreenOff is the only state that also sets body text.
                ScanState.ScreenOff ->
                    builder
                        .setContentTitle(getString(R.string.notification_turn_on_screen_to_start_scanner_title))
                        .setContentText(getString(R.string.notification_turn_on_screen_to_start_scanner_text))
                ScanState.BleUnavailable -> builder.setContentTitle(
                    getString(R.string.pos_pay_info_ble_not_available)
                )
                ScanState.ReadyToPay -> builder.setContentTitle(
                    getString(R.string.notification_ready_to_pay)
                )
                ScanState.Connecting -> builder.setContentTitle(
                    getString(R.string.pos_pay_info_connecting)
                )
            }
        )
        return builder.build()
    }

    /**
     * When scanning is possible but idle, the service waits for screen-on, hence ScreenOff.
     * BluetoothOff also covers a missing location permission.
     */
    private fun currentState(): ScanState =
        if (isBleScanAvailable())
            ScanState.ScreenOff
        else
            ScanState.BluetoothOff

    private fun startBleScanInternal() {
        Timber.d("initBleScan")
        // The timestamp is updated before the checks, so a trigger during a running scan only
        // extends its timer.
        scanStartTime = System.currentTimeMillis()
        if (!BaseApplication.getInstance().isForeground && isBleScanAvailable()) {
            // A fresh composite is needed because a disposed CompositeDisposable at once disposes
            // anything later added to it.
            if (scanDisposable == null || scanDisposable!!.isDisposed) {
                scanDisposable = CompositeDisposable()
                updateNotification(ScanState.ReadyToPay)
                startScanning()
            }
        }
    }

    private fun isBleScanAvailable(): Boolean {
        val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
        // A device without an adapter yields null and therefore false.
        return defaultAdapter?.isEnabled == true && PermissionHelper.isPermissionGranted(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    private fun handlePosDevice(
        posId: String,
        rssi: Int,
        rssiThreshold: Int,
        hardwareType: String,
        device: BluetoothDevice?
    ) {
        // Once a terminal is found, the notification drops back to waiting for screen-on.
        updateNotification(ScanState.ScreenOff)
        val intent = createPosConfirmIntent(posId, device, rssi, rssiThreshold, hardwareType)
        // Where isVersionAtLeast(29) holds, the confirmation is posted as a notification;
        // otherwise the activity is opened directly.
        if (versionHelper.isVersionAtLeast(29)) {
            showPosPaymentNotification(intent)
        } else {
            startActivity(intent)
        }
    }

    private fun startForegroundScan() {
        Timber.d("Start foreground service.")
        // Uses the same id as updateNotification, so later updates replace this foreground
        // notification.
        startForeground(133742, buildNotification(currentState()))
    }

    private fun startScanning() {
        try {
            // The scan emits results until the timer flow fires, and results are handled on the
            // main thread. On error the notification shows BLE unavailable and the composite is
            // disposed so the next trigger can start over. On completion the scan is stopped
            // normally.
            scanDisposable!!.add(
                scanner.scan()
                    .takeUntil(stopScanTimerFlow.asObservable())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = {
                            when (it) {
                                is SdkResult.PosResult -> {
                                    Timber.d("Lock screen found POS id $it")
                                    handlePosDevice(
                                        it.posId,
                                        it.rssi,
                                        it.rssiThreshold,
                                        it.hardwareType,
                                        it.device
                                    )
                                }
                                is SdkResult.Connecting -> {
                                    // Only the notification changes; the scan keeps running until
                                    // a terminal result, the timer or an error.
                                    updateNotification(ScanState.Connecting)
                                }
                                else -> Timber.d("Scan status in service was $it")
                            }
                        },
                        onError = {
                            updateNotification(ScanState.BleUnavailable)
                            scanDisposable?.dispose()
                            Timber.e(
                                it,
                                "Scan failed for device model ${Build.MODEL}"
                            )
                        },
                        onComplete = {
                            Timber.d("Scan stopping due to timer")
                            stopBleScan()
                        }
                    )

            )
        } catch (e: Exception) {
            // Covers exceptions thrown while setting up the scan, handled the same way as onError.
            updateNotification(ScanState.BleUnavailable)
            scanDisposable?.dispose()
            Timber.e(
                e,
                "Scan failed for device model ${Build.MODEL}"
            )
        }
    }

    private fun stopBleScan() {
        Timber.d("stopBleScan")
        // Disposing makes the composite reusable for a new scan, and zeroing scanStartTime ends
        // any timer loop at its next check.
        updateNotification(currentState())
        scanDisposable?.dispose()
        scanStartTime = 0
    }

    private fun stopForegroundScan() {
        Timber.d("Stop foreground service.")
        // Passing true also removes the foreground notification.
        stopForeground(true)
        stopSelf()
    }

    /**
     * Updates the notification with the given state.
     *
     * @param state state to set
     */
    private fun updateNotification(state: ScanState) {
        Timber.i("Notification updated to $state")
        NotificationManagerCompat.from(this)
            .notify(133742, buildNotification(state))
    }
}
