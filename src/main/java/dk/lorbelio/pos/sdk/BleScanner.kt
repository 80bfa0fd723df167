/*
 * Scans for BLE advertisements whose service UUIDs are configured in posSettings, sorts each hit
 * by UUID into a terminal, beacon or request type, and pushes progress and the final pick into one
 * PublishSubject that scan() returns. scan() waits a backoff from computeScanDelay, then starts a
 * filtered low-latency scan. scanCallback feeds each result first into updateLastScanRecord and
 * then, while ignoreResults is false, into handleScanResult. Some types carry the pos id in the
 * advertisement; others need a GATT characteristic read or a TerminalSession first. emitPosResult
 * and emitMyShopRequest emit only while currentStatus is null, then set it and stop the scan, so
 * each scan() yields at most one final result.
 */
package dk.lorbelio.pos.sdk

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.ParcelUuid

import com.neovisionaries.bluetooth.ble.advertising.ADPayloadParser
import com.neovisionaries.bluetooth.ble.advertising.EddystoneURL

import dk.lorbelio.pos.sdk.model.BusinessChargeRequestModel
import dk.lorbelio.pos.sdk.model.BusinessRequestModel
import dk.lorbelio.pos.sdk.model.PosSettings
import dk.lorbelio.pos.sdk.model.TerminalType
import dk.lorbelio.pos.sdk.model.VerifoneDkModel
import dk.lorbelio.pos.sdk.model.VerifoneNordicModel

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import payment2.BleEvent

import timber.log.Timber
import util.exhaustive

import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Finds payment terminals, beacons and shop requests over BLE and reports them as SdkResult
 * values. Only the first accepted result of a scan is emitted. Later matches are dropped until
 * scan() is called again.
 */
@SuppressLint("LogNotTimber")
internal class BleScanner(private val context: Context,
                          private val posSettings: PosSettings,
                          private val deviceId: String,
                          private val mediaPlayer: MediaPlayer?,
                          private val debugMode: Boolean
) {

    /**
     * Characteristic read after GATT service discovery on a connected device of the first
     * handleScanResult type that connects; its bytes are decoded as UTF-8 and used as the pos id.
     */
    companion object {
        val characteristicUuid: UUID = "f1b41cde-dbf5-4acf-8679-ecb8b4dca6dd".toUuid()
    }

    /**
     * Strongest advertisement seen so far, with the threshold and hardware name that belong to its
     * first service UUID; readable from outside but replaced only by updateLastScanRecord.
     */
    var lastScanRecord = TimedScanRecord()
        private set
    /**
     * Set just before connectGatt and read in onCharacteristicRead, so the emitted result carries
     * the rssi and threshold of the advertisement that started the connection; reading it before
     * any such connection would throw.
     */
    private lateinit var lastWhiteboxScanRecord: TimedScanRecord
    /**
     * Single channel for every SdkResult; scan() hands out a hidden view of it, and as a
     * PublishSubject it gives late subscribers none of the earlier events.
     */
    private val statusSubject: PublishSubject<SdkResult> = PublishSubject.create()
    /**
     * Gate read by both scan callbacks: set on a connection-based hit, by setCurrentStatus once a
     * final result exists, and on dispose; cleared by scan() and by a failed characteristic read.
     */
    private var ignoreResults = false
    /**
     * Holds the TerminalSession subscriptions; a disposed CompositeDisposable disposes anything
     * added later, so scan() swaps in a fresh one.
     */
    private var disposables = CompositeDisposable()
    private val scanSettings = createScanSettings()
    /**
     * Wall-clock start times of recent scan() calls, pruned to the last 30 seconds by
     * computeScanDelay.
     */
    private val scanStartTimes = mutableListOf<Long>()
    /**
     * Created on first use inside the scan coroutine; NONE skips locking on that first access.
     */
    private val bluetoothAdapter by lazy(LazyThreadSafetyMode.NONE) {
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }
    private var scanner: BluetoothLeScanner? = null
    private var gatt: BluetoothGatt? = null
    private var scanJob: Job? = null
    /**
     * The final result of the current scan, or null while still searching; written only through
     * setCurrentStatus.
     */
    private var currentStatus: SdkResult? = null

    /**
     * Maps each configured UUID string to its ParcelUuid; looking up a string missing from the
     * settings gives null, and the matching branch in handleScanResult then never fires.
     */
    private val serviceUuidMap = posSettings.serviceUuidThresholdMap.keys.associateWith { uuid ->
        ParcelUuid.fromString(uuid)
    }

    /**
     * Filtering by service UUID is only handed to the platform when isSupportedDevice() is true;
     * with null filters every advertisement reaches the callback, where unknown UUIDs fall through
     * every branch.
     */
    private val scanFilters = if (isSupportedDevice()) serviceUuidMap.values.map { uuid ->
        ScanFilter.Builder().setServiceUuid(uuid).build()
    } else null

    private val scanCallback = object : ScanCallback() {
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            Timber.i("Batch scan results size ${results?.size}")
            // Sorting strongest first seeds the record from the strongest result and lets the
            // nearest device be accepted first; once a match sets ignoreResults, the rest of the
            // batch is only logged.
            results?.sortedByDescending { it.rssi }?.let { sorted ->
                updateLastScanRecord(sorted.firstOrNull())
                sorted.forEach { result ->
                    if (!ignoreResults) {
                        handleScanResult(result)
                    } else {
                        Timber.i("Scan result ignored")
                    }
                }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            Timber.w("Scan failed with error code $errorCode")
            // Any failure other than an already running scan ends the flow for the caller with
            // Stopped.
            when (errorCode) {
                ScanCallback.SCAN_FAILED_ALREADY_STARTED -> {
                    // No need to do anything
                }
                else -> {
                    statusSubject.onNext(SdkResult.Stopped)
                }
            }
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // The record is updated even while results are ignored, so lastScanRecord keeps
            // tracking signal strength after a match.
            updateLastScanRecord(result)

            if(!ignoreResults) {
                // Advertisements with no service UUIDs can match no branch, so they are not passed
                // on.
                if (result != null && result.scanRecord?.serviceUuids != null) {
                    handleScanResult(result)
                }
            } else {
                Timber.i("Scan result ignored")
            }
        }
    }
    /**
     * Checks each advertised UUID against the configured ones. Below-threshold hits emit a
     * ScanResult progress event; above-threshold hits reach emitPosResult or emitMyShopRequest, or
     * start a connection first. Any exception is logged and swallowed, so one malformed
     * advertisement cannot break the callback.
     */
    private fun handleScanResult(result: ScanResult) {
        try {
            val serviceUuids = result.scanRecord?.serviceUuids
            val device = result.device
            val deviceAddress = device.address
            // Readings above ignoreValuesAboveRSSI count as -127: with the setting at -30, a
            // reading of -20 becomes -127, fails every threshold and only gives a progress event.
            val rssi = if(result.rssi > posSettings.ignoreValuesAboveRSSI) -127 else result.rssi
            // Throws when scanRecord is null; the outer catch logs it and nothing is emitted.
            val bytes = result.scanRecord!!.bytes

            if(serviceUuids != null){
                for(uuid in serviceUuids){
                    // An advertisement carrying this UUID is dropped at once, even if a later UUID
                    // in its list would match.
                    if(uuid == serviceUuidMap["00001800-0000-1000-8000-00805f9b34fb"]) {
                        return
                    }
                    else if (uuid == serviceUuidMap["00431c4a-a7a4-428b-a96d-d92d43c8c7ce"])
                    {
                        // The check below is strict: a reading equal to the threshold does not
                        // count as close enough.
                        val minRssi = posSettings.getRssi("00431c4a-a7a4-428b-a96d-d92d43c8c7ce")
                        // In debugMode a whitebox is never connected to; it is only reported
                        // through ScanResult.
                        if(rssi > minRssi && !debugMode) {
                            // Whitebox
                            Timber.v("Found WhiteBox, name=${device.name}, address=${device.address}")
                            // The scan stops before connecting and later results are ignored while
                            // the GATT exchange runs; the pos id arrives through
                            // createGattCallback.
                            ignoreResults = true
                            scanner?.stopScan(scanCallback)
                            scanJob?.cancel()

                            playAlertSound()
                            val hardwareType = posSettings.getNameForUuid("00431c4a-a7a4-428b-a96d-d92d43c8c7ce")
                            lastWhiteboxScanRecord = TimedScanRecord(rssi, minRssi, hardwareType)
                            // autoConnect false asks for a direct connection; the handle is kept
                            // so dispose can disconnect and close it.
                            gatt = device.connectGatt(context, false, createGattCallback())
                            statusSubject.onNext(SdkResult.Connecting(TerminalType.WhiteBox))
                        }
                        else{
                            statusSubject.onNext(SdkResult.ScanResult(rssi, minRssi, TerminalType.WhiteBox))
                        }
                    }
                    else if(uuid == serviceUuidMap["9c9606ce-8bbd-45f4-be52-291aab681edb"]) {
                        // Goappified (PAX)
                        val hexString = BleUtils.toHex(bytes)
                        // Searches the hex dump of the raw advertisement for a fixed marker
                        // followed by 15 decimal digits and a 0; the digits become the pos id, and
                        // an advertisement without it is skipped silently.
                        val matcher = Pattern.compile("504158(\\d{15})0").matcher(hexString)
                        if (matcher.find()) {
                            val posId = matcher.group(1)!!
                            val minRssi = posSettings.getRssi("9c9606ce-8bbd-45f4-be52-291aab681edb")

                            // No stopScan here; emitPosResult stops the scan once it accepts the
                            // id.
                            if(rssi > minRssi) {
                                Timber.v("Found Goappified, name: ${device.name}, posId: $posId")
                                playAlertSound()
                                val hardwareType = posSettings.getNameForUuid("9c9606ce-8bbd-45f4-be52-291aab681edb")
                                emitPosResult(posId, rssi, minRssi, hardwareType)
                            }
                            else{
                                statusSubject.onNext(SdkResult.ScanResult(rssi, minRssi, TerminalType.GoAppified))
                            }
                        }
                    }
                    else if(uuid == serviceUuidMap["7d230001-091a-3523-8029-86772e832e24"]) {
                        try {
                            // Verifone Nordic
                            val nordicModel = VerifoneNordicModel.fromScanRecord(bytes)
                            // A Nordic model of UNKNOWN type goes to the DK parser below, the same
                            // as a record that does not parse as Nordic at all.
                            if (nordicModel != null && nordicModel.terminalType != VerifoneNordicModel.TerminalType.UNKNOWN) {

                                // The threshold is looked up per terminal type under the shared
                                // UUID, so different models can need different signal strengths.
                                val minRssi = posSettings.getRssi("7d230001-091a-3523-8029-86772e832e24", nordicModel.terminalType.rawValue)
                                if(rssi > minRssi) {
                                    if(nordicModel.isMobilePay) {
                                        Timber.v("Verifone Nordic terminal is: $nordicModel, rssi=$rssi")
                                        // Here the pos id is not in the advertisement; the scan
                                        // stops first and the id comes later from the
                                        // TerminalSession as a BleEvent.PosId.
                                        ignoreResults = true
                                        scanner?.stopScan(scanCallback)
                                        scanJob?.cancel()
                                        playAlertSound()

                                        val session = TerminalSession(context, deviceId, device)
                                        // Added to disposables so disposing the scan observable
                                        // also ends the session subscription.
                                        disposables.add(session.observe()
                                                .subscribeBy(
                                                        onError = {
                                                            Timber.e(it)
                                                            session.close()
                                                            statusSubject.onNext(SdkResult.Disconnected)
                                                        },
                                                        onNext = { result ->
                                                            when (result) {
                                                                is BleEvent.PosId -> {
                                                                    // The open session goes through emitPosResult into
                                                                    // SessionHolder, so later steps can reuse the same
                                                                    // connection.
                                                                    emitPosResult(result.posId, rssi, minRssi, nordicModel.terminalType.name,
                                                                            device, session = session)
                                                                }
                                                                else -> {
                                                                    // Any other event ends the attempt: the session is
                                                                    // closed and Disconnected is reported.
                                                                    session.close()
                                                                    Timber.e(IllegalStateException("BleResult in BleScanner was $result"))
                                                                    statusSubject.onNext(SdkResult.Disconnected)
                                                                }
                                                            }.exhaustive
                                                        }
                                                ))
                                        // The subscription above is in place before connect() is
                                        // called, so its handlers see the session's first event.
                                        session.connect()
                                        statusSubject.onNext(SdkResult.Connecting(TerminalType.VerifoneNordic))
                                    } else {
                                        Timber.e(Exception("VerifoneNordic terminal with MobilePay capability"))
                                        // A strong terminal without the isMobilePay flag reports
                                        // Disconnected, while the scan itself keeps running.
                                        statusSubject.onNext(SdkResult.Disconnected)
                                    }
                                }
                                else{
                                    statusSubject.onNext(SdkResult.ScanResult(rssi, minRssi, TerminalType.VerifoneNordic))
                                }
                            } //End VerifoneNordic
                            else {
                                // Verifone DK
                                val VerifoneDkModel = VerifoneDkModel.fromScanRecord(bytes)
                                // A record that parses as neither model is ignored without any
                                // event.
                                if (VerifoneDkModel != null ) {
                                    val minRssi = posSettings.getRssi("7d230001-091a-3523-8029-86772e832e24", VerifoneDkModel.terminalType.rawValue)
                                    if (rssi > minRssi) {
                                        if (VerifoneDkModel.isMobilePay) {
                                            Timber.v("Verifone DK terminal is: $VerifoneDkModel, rssi=$rssi")
                                            playAlertSound()

                                            // Only two-way-protocol terminals pass their
                                            // BluetoothDevice along; the others give the pos id
                                            // alone, which is also how this path stops the scan.
                                            if (VerifoneDkModel.isTwoWayProtocol) {
                                                emitPosResult(VerifoneDkModel.posId, rssi, minRssi, VerifoneDkModel.terminalType.name, device)
                                            } else {
                                                emitPosResult(VerifoneDkModel.posId, rssi, minRssi, VerifoneDkModel.terminalType.name)
                                            }
                                        } else {
                                            Timber.e(Exception("VerifoneDk terminal without MobilePay capability, posId=${VerifoneDkModel.posId}"))
                                            statusSubject.onNext(SdkResult.Disconnected)
                                        }
                                    } else {
                                        statusSubject.onNext(SdkResult.ScanResult(rssi, minRssi, TerminalType.VerifoneDk))
                                    }
                                }
                            }

                        } catch (e: Exception) {
                            // Parser errors for this UUID are logged here, so the loop goes on to
                            // the remaining UUIDs.
                            Timber.e(e, "ERROR! ${e.message}")
                        }
                    }
                    else if(uuid == serviceUuidMap["0000feaa-0000-1000-8000-00805f9b34fb"]) {
                        // Google Beacons

                        if(rssi > -63) {
                            // Beacons use a fixed -63 threshold rather than settings. The pos id
                            // is the first non-blank getPathId result among the EddystoneURL
                            // frames parsed from the raw bytes.
                            val posId = ADPayloadParser.getInstance().parse(bytes).asSequence()
                                    .filterIsInstance<EddystoneURL>()
                                    .mapNotNull { it.url }
                                    .map { getPathId(it) }
                                    .filter { it.isNotBlank() }
                                    .firstOrNull()

                            if (posId != null) {
                                Timber.d("Found Eddystone beacon with pos id $posId")
                                playAlertSound()
                                emitPosResult(posId, rssi, -63, "Eddystone")
                            } else {
                                Timber.d("Not POS id from Eddystone beacon")
                            }
                        }
                        else{
                            // A weak beacon gives progress with the same fixed -63 threshold.
                            statusSubject.onNext(SdkResult.ScanResult(rssi, -63, TerminalType.Eddystone))
                        }

                        // Business Requests
                        val minRssi = posSettings.getRssi("0000feaa-0000-1000-8000-00805f9b34fb")

                        // The same advertisement is also tested as a business request against the
                        // configured threshold; if the beacon branch already emitted,
                        // emitMyShopRequest finds currentStatus set and emits nothing.
                        if(rssi > minRssi) {
                            // The request is read from the advertised service UUID list itself,
                            // not from the raw bytes.
                            val businessRequest = BleUtils.findBusinessRequest(serviceUuids)
                            if (businessRequest != null) {
                                Timber.d("Got business request $businessRequest")
                                playAlertSound()
                                emitMyShopRequest(businessRequest.getAmountDecimal(), businessRequest.alias.toString(), businessRequest.orderId)
                            } else {
                                Timber.d("Unable to get BusinessRequestModel from uuids")
                            }
                        }
                        else{
                            statusSubject.onNext(SdkResult.ScanResult(rssi, minRssi, TerminalType.BusinessRequest))
                        }
                    }
                    else if(uuid == serviceUuidMap["0000a7c3-0000-1000-8000-00805f9b34fb"]) {
                        // MobilePay Charge requests
                        val minRssi = posSettings.getRssi("0000a7c3-0000-1000-8000-00805f9b34fb")
                        if (rssi > minRssi) {
                            // As for business requests, the charge request is rebuilt from the
                            // service UUID list.
                            val chargeRequest = BleUtils.findChargeRequest(serviceUuids)
                            if (chargeRequest != null) {
                                Timber.d("Got charge request $chargeRequest")
                                playAlertSound()
                                emitMyShopRequest(chargeRequest.getAmount(), chargeRequest.phoneNumber, chargeRequest.orderId)
                            } else {
                                Timber.d("Unable to get BusinessChargeRequestModel from uuids")
                            }
                        }
                        else{
                            statusSubject.onNext(SdkResult.ScanResult(rssi, minRssi, TerminalType.BusinessChargeRequest))
                        }
                    }
                }
            }

        } catch (e: Exception) {
            Timber.e(e, "Exception in handleScanResult")
        }
    }

    /**
     * Plays only in normal ringer mode, so silent and vibrate stay quiet; a missing AudioManager
     * or a null mediaPlayer means no sound.
     */
    private fun playAlertSound() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (audioManager?.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            mediaPlayer?.start()
        }
    }

    /**
     * Any non-null status blocks further results; only scan() passes null, letting them through
     * again.
     */
    private fun setCurrentStatus(status: SdkResult?) {
        currentStatus = status
        ignoreResults = status != null
    }

    /**
     * A zero reading is never stored. Otherwise it replaces the record when
     * lastScanRecord.isValid() is false or the record is weaker: stored -70, new -60 replaces it,
     * new -75 does not.
     */
    private fun shouldReplaceLastScan(rssi: Int) = rssi != 0 &&
            (!lastScanRecord.isValid() || lastScanRecord.rssi < rssi)

    /**
     * Takes threshold and name from the first advertised UUID only, using the same per-type
     * lookups as handleScanResult, and keeps the raw rssi without the ignoreValuesAboveRSSI clamp.
     */
    private fun updateLastScanRecord(result: ScanResult?) {
        result?.let { res ->

            val rssi=res.rssi
            val serviceUuids = res.scanRecord?.serviceUuids
            val firstUuid = serviceUuids?.firstOrNull()
            val rssiMin:Int
            val hardwareType:String
            when(firstUuid) {
                serviceUuidMap["00431c4a-a7a4-428b-a96d-d92d43c8c7ce"] -> { // whitebox
                    rssiMin = posSettings.getRssi("00431c4a-a7a4-428b-a96d-d92d43c8c7ce")
                    hardwareType = posSettings.getNameForUuid("00431c4a-a7a4-428b-a96d-d92d43c8c7ce")
                }
                serviceUuidMap["9c9606ce-8bbd-45f4-be52-291aab681edb"] -> { // GoAppified
                    rssiMin = posSettings.getRssi("9c9606ce-8bbd-45f4-be52-291aab681edb")
                    hardwareType = posSettings.getNameForUuid("9c9606ce-8bbd-45f4-be52-291aab681edb")
                }
                serviceUuidMap["7d230001-091a-3523-8029-86772e832e24"] -> { // Verifone
                    // Covers both the Nordic and the DK Verifone models.
                    val scanRecord = res.scanRecord
                    val bytes: ByteArray = scanRecord!!.bytes

                    // A parsed Nordic model is used as it stands, UNKNOWN type included; only a
                    // failed Nordic parse leads to the DK parser.
                    val modelNordic = VerifoneNordicModel.fromScanRecord(bytes)
                    val minRSSIKey: Int?

                    if (modelNordic == null) {
                        // Not a Nordic model, so try the DK model.
                        val modelDK = VerifoneDkModel.fromScanRecord(bytes)

                        //Use this as default value, in case we can't figure out what
                        //device we have (Unknown).
                        val terminalType = modelDK?.terminalType ?: VerifoneDkModel.VerifoneTerminalType.UNKNOWN
                        // When neither parser recognises the record, the DK UNKNOWN type supplies
                        // both the name and the threshold key.
                        hardwareType = terminalType.name;
                        minRSSIKey = terminalType.rawValue;
                    } else {
                        hardwareType = modelNordic.terminalType.name
                        minRSSIKey = modelNordic.terminalType.rawValue
                    }

                    rssiMin = posSettings.getRssi("7d230001-091a-3523-8029-86772e832e24", minRSSIKey)
                }
                serviceUuidMap["0000feaa-0000-1000-8000-00805f9b34fb"] -> { // Eddystone/BusinessRequest
                    // The fixed beacon threshold, matching the one used in handleScanResult.
                    rssiMin = -63
                    hardwareType = "Eddystone"
                }
                else -> {
                    // Unrecognised UUIDs store threshold 0 and an empty name, but still replace
                    // the record when stronger.
                    rssiMin = 0
                    hardwareType = ""
                }
            }
            if (shouldReplaceLastScan(rssi)) {
                lastScanRecord = TimedScanRecord(rssi, rssiMin, hardwareType)
            }
        }
    }

    /**
     * Backs off on repeated restarts by counting scan() calls from the last 30 seconds, the
     * current one not yet added. From API 24 on: 1 gives 2000 ms, 2 gives 3000 ms, 3 or more give
     * 5000 ms. E.g. starts 40 s, 10 s and 5 s ago leave 2 after pruning, so 3000.
     */
    private fun computeScanDelay(): Long {
        val now = System.currentTimeMillis()
        val maxInterval = TimeUnit.SECONDS.toMillis(30)
        val wasEmpty = scanStartTimes.isEmpty()
        // Pruning here keeps the list to the starts from the last 30 seconds.
        scanStartTimes.removeAll { it < now - maxInterval }
        Timber.d("Scan starts within 30 seconds is ${scanStartTimes.size}")
        val delay = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            when (scanStartTimes.size) {
                // With none left, 2 is returned only if older entries were just pruned, otherwise
                // 0; below API 24 this is the only rule.
                0 -> if (!wasEmpty) 2L else 0L
                1 -> TimeUnit.SECONDS.toMillis(2)
                2 -> TimeUnit.SECONDS.toMillis(3)
                else -> TimeUnit.SECONDS.toMillis(5)
            }
        } else {
            if (!wasEmpty) 2L else 0L
        }
        return delay
    }

    /**
     * A new callback per connection, driving the chain: connected, discoverServices,
     * onServicesDiscovered reads the characteristic, onCharacteristicRead emits the pos id and
     * disconnects.
     */
    private fun createGattCallback() = object : BluetoothGattCallback() {

        override fun onCharacteristicRead(gatt: BluetoothGatt?,
                                          characteristic: BluetoothGattCharacteristic?,
                                          status: Int) {
            val value = characteristic?.value
            // Another characteristic, a null value or all-zero bytes count as no pos id; results
            // are let through again and the caller gets Cancelled.
            if (characteristic?.uuid == characteristicUuid && value != null && value.any { it != 0.toByte() }) {
                emitPosResult(value.toString(Charsets.UTF_8), lastWhiteboxScanRecord.rssi, lastWhiteboxScanRecord.rssiThreshold, lastWhiteboxScanRecord.hardwareType)
            } else {
                Timber.e(Exception("Got bad characteristic pos bytes ${value?.contentToString()}"))
                ignoreResults = false // Allow for another Whitebox scan
                statusSubject.onNext(SdkResult.Cancelled)
            }
            Timber.i("onCharacteristicRead closing gatt")
            // Disconnects after both success and failure; close() happens only when the scan is
            // disposed.
            gatt?.disconnect()
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            Timber.i("onConnectionStateChange, status=$status, newState=$newState")
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    val success = gatt?.discoverServices()
                    Timber.i("Discover services: $success")
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    // A clean disconnect, such as the one after the read, is silent; only a
                    // non-success status reports Disconnected.
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        Timber.w(Exception("Bluetooth disconnected with status=$status"))
                        statusSubject.onNext(SdkResult.Disconnected)
                    }
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            super.onServicesDiscovered(gatt, status)
            // The service is looked up by the same configured UUID that led to the connection in
            // handleScanResult.
            val whiteboxCharacteristic = gatt?.getService(serviceUuidMap["00431c4a-a7a4-428b-a96d-d92d43c8c7ce"]?.uuid)?.getCharacteristic(characteristicUuid)
            if (whiteboxCharacteristic != null) {
                gatt?.readCharacteristic(whiteboxCharacteristic)
            } else {
                Timber.e(IllegalStateException("whiteBoxCharacteristic was null"))
                // A missing service or characteristic ends the attempt with Disconnected and no
                // read.
                statusSubject.onNext(SdkResult.Disconnected)
            }
        }
    }

    private fun createScanSettings(): ScanSettings {
        // Low-latency mode scans continuously for the fastest discovery, at the cost of more
        // power.
        return ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
    }

    /**
     * Same single-emission rule as emitPosResult: only the first request while currentStatus is
     * null is emitted, and it stops the scan.
     */
    private fun emitMyShopRequest(amount: BigDecimal, alias: String, orderId: Int) {
        if (currentStatus == null) {
            val result = SdkResult.MyShopResult(amount, alias, orderId)
            statusSubject.onNext(result)
            setCurrentStatus(result)
            Timber.d("Got MyShop request. Amount = $amount, alias = $alias, orderId = $orderId")
            scanner?.stopScan(scanCallback)
            scanJob?.cancel()
        }
    }

    private fun emitPosResult(posId: String, rssi: Int, rssiThreshold: Int, hardwareType:String, device: BluetoothDevice? = null, request: BusinessRequestModel? = null, chargeRequest: BusinessChargeRequestModel? = null, session: TerminalSession? = null) {
        // Blank ids are dropped. The session, possibly null, is stored in SessionHolder before
        // emitting, so a subscriber reacting to the PosResult finds the matching one; a null
        // clears any earlier session.
        if (posId.isNotBlank() && currentStatus == null) {
            val result = SdkResult.PosResult(posId, rssi, rssiThreshold, hardwareType, device, request, chargeRequest)
            SessionHolder.INSTANCE.current = session
            statusSubject.onNext(result)
            setCurrentStatus(result)
            Timber.d("Got POS with id=$posId, device=${device?.address}, request=$request, chargeRequest=$chargeRequest")
            scanner?.stopScan(scanCallback)
            scanJob?.cancel()
        }
    }

    /**
     * Each call restarts the search: it records the start time, resets the final status so results
     * count again, cancels any pending start and launches a coroutine that waits the backoff
     * before starting the platform scan.
     */
    fun scan(): Observable<SdkResult> {
        Timber.d("Start scan for devices")
        val scanDelay = computeScanDelay()
        scanStartTimes.add(System.currentTimeMillis())
        // The previous dispose left the old container disposed, and additions to it would be
        // disposed at once.
        disposables = CompositeDisposable()
        setCurrentStatus(null)
        scanJob?.cancel()
        // Runs on the Default dispatcher in GlobalScope, outside any caller scope; it is cancelled
        // through scanJob on restart, match or dispose.
        scanJob = GlobalScope.launch(Dispatchers.Default) {
            try {
                Timber.d("Delaying $scanDelay")
                delay(scanDelay)
                scanner = bluetoothAdapter.bluetoothLeScanner
                // startScan returns Unit, so success only means the scanner was non-null; a null
                // adapter throws and the catch reports Stopped.
                val success = scanner?.startScan(scanFilters, scanSettings, scanCallback) != null
                statusSubject.onNext(if (success) SdkResult.Idle else SdkResult.Stopped)
            } catch (e: Exception) {
                Timber.e(e, "Unable to start scan after delay")
                statusSubject.onNext(SdkResult.Stopped)
            }
        }
        // hide() keeps callers from pushing into the subject. All subscribers share one subject,
        // and disposing any of them stops the scan, closes the GATT and ends the session
        // subscriptions for all.
        return statusSubject.hide()
                .doOnDispose {
                    Timber.d("Dispose scan for devices")
                    disposables.clear()
                    disposables.dispose()
                    // Set so callbacks still arriving after dispose do nothing.
                    ignoreResults = true
                    gatt?.disconnect()
                    // close() releases the GATT client; after it the handle is not reused.
                    gatt?.close()
                    scanJob?.cancel()
                    try {
                        // Any exception from stopScan is swallowed so the rest of disposal is not
                        // interrupted.
                        scanner?.stopScan(scanCallback)
                    } catch (exc: Exception) {
                        // Ignore, if something goes wrong. Pretend that everything is OK
                    }
                }
    }
}
