/*
 * Runs a request/response channel to a terminal over BLE GATT: it connects, discovers one service,
 * enables notifications on three characteristics one at a time, then sends messages split into
 * packets and rebuilds incoming messages from a header notification and data notifications.
 * Outgoing work goes into pendingOperations, which sendPackage drains on a single-thread
 * dispatcher; the dispatcher is paused until setup ends and again whenever the terminal reports
 * NotReady. Only one characteristic write is outstanding at a time: writeInFlight is set before a
 * write and cleared in onCharacteristicWrite, which then sends the next item. Completion callbacks
 * wait for an OK ready state or a one-second timeout, whole messages go to onMessageReceived, and
 * errors go to subject.
 */
package dk.lorbelio.pos.sdk

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import dk.lorbelio.pos.sdk.dispatchers.ExecutorDispatcher
import dk.lorbelio.pos.sdk.dispatchers.PausableThreadPoolExecutor
import dk.lorbelio.pos.sdk.messages.BleCommunicationException
import dk.lorbelio.pos.sdk.messages.BleConnectionException
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.LinkedList
import java.util.Queue
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Holds the common GATT communication channels to the terminals
 */
internal abstract class AbstractBleGattProtocol<T> internal constructor(
    open val context: Context,
    @Suppress("UNUSED_PARAMETER")
    private val deviceId: String,
    open val terminal: BluetoothDevice
) : BluetoothGattCallback(), ObservablePaymentController<T>, CoroutineScope {
    /**
     * Set when connectRunnable calls connectGatt and cleared on disconnect or by the callback
     * queued in close; isConnected only checks it.
     */
    private var gatt: BluetoothGatt? = null
    /**
     * Written with the first packet of each message, the one carrying the length byte.
     */
    private var sendCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Written with every later packet of a message.
     */
    private var continuationCharacteristic: BluetoothGattCharacteristic? = null

    private val logTag: String = AbstractBleGattProtocol::class.java.simpleName

    /**
     * One worker thread runs every launched sendPackage in order; it is paused here, resumed by
     * enableNextCharacteristic once all notifications are enabled, and paused again on a NotReady
     * state.
     */
    private val dispatcher = ExecutorDispatcher(PausableThreadPoolExecutor(
            1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())).apply { pause() }

    /**
     * Cancelled by the callback that close queues, which ends this protocol's coroutine scope.
     */
    private val supervisorJob = SupervisorJob()

    /**
     * How long a queued completion callback waits for an OK ready state before timeoutRunnable
     * runs it anyway.
     */
    private val timeoutMs: Long = 1000

    private val connectDelayMs: Long = 400L
    /**
     * Handler() with no argument binds to the Looper of the thread that builds this object, so
     * connectRunnable and timeoutRunnable run on that thread.
     */
    private val handler = Handler()
    private var pendingCharacteristics: Queue<BluetoothGattCharacteristic> = LinkedList()
    /**
     * Callers add from any thread and the dispatcher thread polls, hence a concurrent queue; it
     * holds writes and completion callbacks in the order they must run.
     */
    private val pendingOperations: Queue<GattOperation> = ConcurrentLinkedQueue()
    /**
     * Callbacks whose timeout is armed; the oldest is run by an OK ready state or by
     * timeoutRunnable.
     */
    private val pendingCallbacks: Queue<() -> Unit> = ConcurrentLinkedQueue()

    /**
     * Set on the dispatcher thread and cleared from GATT callbacks; while true, sendPackage sends
     * nothing and waits for onCharacteristicWrite.
     */
    @Volatile
    private var writeInFlight = false

    private val connectRunnable: Runnable = Runnable {
        // autoConnect false asks for a direct connection, and every GATT callback comes back to
        // this object.
        gatt = terminal.connectGatt(context, false, this)
    }

    /**
     * The same instance is posted for each callback item, so one removeCallbacks in
     * onCharacteristicChanged or close cancels all pending posts of it.
     */
    private val timeoutRunnable: Runnable = Runnable {
        Timber.d("Running timeoutRunnable")

        // timed out - simulate a successful execution and continue with next operation
        pendingCallbacks.poll()?.invoke()
        sendPackage()
    }

    /**
     * -1 means no header has been seen since the last reset; otherwise the total byte count of the
     * message being assembled.
     */
    private var expectedLength = -1
    private var receiveBuffer = ByteArray(0)

    /**
     * Subclasses emit parsed messages here; after any onError the subject is terminated and later
     * emissions reach no observer.
     */
    protected val subject = PublishSubject.create<T>()

    /**
     * Enables notifications for one characteristic per call; onDescriptorWrite calls it again
     * after each successful descriptor write, so the writes never overlap. With the queue empty it
     * resumes sending and signals readiness.
     */
    private fun enableNextCharacteristic() {
        val characteristic = pendingCharacteristics.poll()
        if (characteristic != null) {
            gatt?.setCharacteristicNotification(characteristic, true)
            gatt?.let {
                val descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                it.writeDescriptor(descriptor)
            }
        } else {
            dispatcher.resume()
            onProtocolReady()
        }
    }

    /**
     * Appends one data chunk. Example: a header of 45 with 19 bytes after it leaves 19 buffered, a
     * 20-byte chunk makes 39 and a 6-byte chunk reaches 45, so the message is delivered and the
     * state reset; a chunk taking the total past 45 emits an error instead.
     */
    private fun handleTxData(bytes: ByteArray) {
        if (expectedLength > -1) {
            val messageBytes = receiveBuffer + bytes
            when {
                messageBytes.size == expectedLength -> {
                    onMessageReceived(messageBytes)
                    resetRxState()
                }
                messageBytes.size > expectedLength -> {
                    val exception = BleCommunicationException("Combined message length was " +
                            "larger than length from header ${messageBytes.size} > $expectedLength")
                    Timber.e(exception)
                    subject.onError(exception)
                    resetRxState()
                }
                else -> {
                    receiveBuffer = messageBytes
                }
            }
        } else {
            // Data arrived with no header since the last reset, so there is no length to fill.
            val exception = BleCommunicationException("handleTxData called with messageLength=$expectedLength")
            Timber.e(exception)
            subject.onError(exception)
        }
    }

    private fun resetRxState() {
        expectedLength = -1
        receiveBuffer = ByteArray(0)
    }

    /**
     * Called after the last notification is enabled and the dispatcher resumed.
     */
    abstract fun onProtocolReady()

    /**
     * Receives one complete message, without the header's length byte.
     */
    abstract fun onMessageReceived(data: ByteArray)

    /**
     * Queues one message as packets: the first holds the size byte and up to 19 data bytes on the
     * send characteristic, each later one up to 20 data bytes on the continuation characteristic.
     * Example: 45 bytes go out as 1+19, then 20, then 6. complete runs once the terminal reports
     * OK or the timeout fires; for empty data nothing is queued and complete is never called.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun sendMessage(data: ByteArray, complete: () -> Unit = {}) {
        if (data.isEmpty()) {
            Timber.i("Ignoring sendMessage as it is empty")
            return
        }

        // The callback goes first so its timeout is armed before the first packet is written.
        pendingOperations.add(GattOperation.CallbackOperation(complete))

        Timber.i("Send message with data: %s", BleUtils.toHex(data))
        var index = 0
        with(data.size.coerceAtMost(MAX_PACKAGE_SIZE)) {
            val byteArray = ByteArray(this + 1)
            // Only the low 8 bits of the size fit in this byte.
            byteArray[0] = data.size.toByte()
            data.copyInto(byteArray, 1, index, this)
            // The gatt and characteristic are captured now, so messages queued before
            // onServicesDiscovered hold nulls and their writes return false.
            pendingOperations.add(GattOperation.WriteCharacteristicOperation(gatt, sendCharacteristic, byteArray))
            index += this
        }

        while (index < data.size) {
            // Continuation packets carry no length byte, so they take one more data byte than the
            // first.
            with((data.size - index).coerceAtMost(MAX_PACKAGE_SIZE + 1)) {
                pendingOperations.add(GattOperation.WriteCharacteristicOperation(gatt, continuationCharacteristic, data.copyOfRange(index, index + this)))
                index += this
            }
        }

        sendPackage()
    }

    /**
     * Takes one queued item per call on the dispatcher; an empty queue does nothing. A write is
     * started and the queue moves on from onCharacteristicWrite, while a callback item arms its
     * timeout and goes straight to the next item, so callbacks never hold back the writes behind
     * them.
     */
    private fun sendPackage() {
        launch {
            // A write is awaiting its callback, and onCharacteristicWrite calls sendPackage again
            // when it lands.
            if (writeInFlight) return@launch
            val operation = pendingOperations.poll()

            when (operation) {
                is GattOperation.WriteCharacteristicOperation -> {
                    Timber.i("Sending package with bytes: %s", BleUtils.toHex(operation.value))
                    writeInFlight = true
                    // A write not started gets no callback, so it must not block the queue.
                    if (!operation.write()) writeInFlight = false
                }
                is GattOperation.CallbackOperation -> {
                    pendingCallbacks.add(operation.callback)
                    handler.postDelayed(timeoutRunnable, timeoutMs)

                    // We have set up the timeout - do a recursive call to send the next package
                    // this is ok as change to the TX characteristics in onCharacteristicChanged
                    // will cancel timeout + invoke next callback
                    sendPackage()
                }
            }
        }
    }

    /**
     * Removes any armed timeout, then queues the teardown behind pending writes as a callback
     * item, so it runs in its turn on an OK ready state or a new timeout; with gatt already null
     * nothing is queued.
     */
    override fun close() {
        handler.removeCallbacks(timeoutRunnable)

        if (gatt != null) {
            pendingOperations.add(GattOperation.CallbackOperation {
                Timber.d("Closing BLE gatt protocol")
                gatt?.disconnect()
                gatt?.close()
                gatt = null
                // With the job cancelled, sendPackage launches after this point do not run.
                supervisorJob.cancel()
            })
            sendPackage()
        }
    }

    override fun connect() {
        // Returns at once; connectGatt runs on the handler's thread after connectDelayMs, and
        // setup continues in onConnectionStateChange.
        handler.postDelayed(connectRunnable, connectDelayMs)
    }

    /**
     * Every launch in this class runs on the single-thread dispatcher under supervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + supervisorJob

    /**
     * True from the time connectGatt returns a handle, before services are discovered or
     * notifications enabled.
     */
    override fun isConnected(): Boolean {
        return gatt != null
    }

    override fun observe(): Observable<T> {
        // hide() keeps callers from casting the result back to the subject and emitting on it.
        return subject.hide()
    }

    /**
     * Routes notifications: the ready state drives the send queue, the header starts an incoming
     * message and any other characteristic counts as message data. Empty values are dropped.
     */
    override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic) {
        val uuid = characteristic.uuid
        val value = characteristic.value
        if (value.isEmpty())
            return
        when {
            uuid == RX_READY_UUID -> {
                Timber.i("Updated RxReady with %s", java.util.Arrays.toString(value))
                val readyState = ReadyState.fromCode(value[0])
                when (readyState) {
                    // The terminal can take more, so the oldest waiting callback runs early
                    // instead of at its timeout and the next item is sent.
                    ReadyState.OK -> {
                        dispatcher.resume()
                        handler.removeCallbacks(timeoutRunnable)
                        pendingCallbacks.poll()?.invoke()
                        sendPackage()
                    }
                    ReadyState.InvalidLength -> {
                        val exception = BleConnectionException("Ready state returned InvalidLength")
                        Timber.e(exception)
                        subject.onError(exception)
                    }
                    ReadyState.NotReady -> {
                        // Later sendPackage launches wait until the next OK resumes the
                        // dispatcher.
                        dispatcher.pause()
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            uuid == TX_HEADER_UUID -> {
                Timber.i("Updated TxHeader with %s", java.util.Arrays.toString(value))
                // The first byte is read as an unsigned byte, so any value from 0 to 255 starts a
                // message.
                expectedLength = value[0].toInt() and 0xFF
                if (expectedLength > -1) {
                    // Bytes after the length byte are the first data chunk.
                    val restOfData = value.copyOfRange(1, value.size)
                    handleTxData(restOfData)
                }
            }
            else -> {
                Timber.i("Updated TxData with %s", java.util.Arrays.toString(value))
                handleTxData(value)
            }
        }
    }

    /**
     * A successful write frees the single write slot and moves the queue on; a failed one emits an
     * error and closes the handle passed in.
     */
    override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic, status: Int) {

        if (status == BluetoothGatt.GATT_SUCCESS) {
            writeInFlight = false
            sendPackage()
        } else {
            val e = BleConnectionException("Bluetooth disconnected with status=$status")
            Timber.e(e)
            subject.onError(e)
            gatt?.close()
        }
    }

    /**
     * A connection leads to service discovery, which continues in onServicesDiscovered; a
     * disconnect releases the handle through onDisconnect and is logged as an error unless the
     * status is success or 19.
     */
    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        Timber.d("onConnectionStateChange status=$status, newState=$newState")
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            gatt?.discoverServices()
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            onDisconnect(status)
            // 19: connection terminated by the remote device
            if (status != BluetoothGatt.GATT_SUCCESS && status != 19) {
                Timber.e(BleConnectionException("Bluetooth disconnected with status=$status"))
            } else {
                Timber.d("Bluetooth disconnected with status=$status")
            }
        }
    }

    /**
     * A failure stops setup here, so the dispatcher stays paused and onProtocolReady is not
     * called.
     */
    override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            enableNextCharacteristic()
        } else {
            val exception = BleConnectionException("Unable to enable characteristic")
            Timber.e(exception)
            subject.onError(exception)
        }
    }

    /**
     * Clearing writeInFlight keeps a write from this connection from holding back sendPackage on a
     * later one.
     */
    override fun onDisconnect(status: Int) {
        writeInFlight = false
        gatt?.disconnect()
        gatt?.close()
        gatt = null
    }

    /**
     * Looks up the service and five characteristics; with all present it enables notifications on
     * header, data and ready in that order, otherwise it tears down and emits an error. A
     * non-success status does nothing.
     */
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {

        if (status == BluetoothGatt.GATT_SUCCESS) {
            val service = gatt.getService(UUID.fromString("7d230001-091a-3523-8029-86772e832e24"))
            if (service == null) {
                val exception = BleConnectionException("Verifone Gatt service was null")
                Timber.e(exception)
                subject.onError(exception)
                return
            }
            val txHeader = service.getCharacteristic(TX_HEADER_UUID)
            val txData = service.getCharacteristic(TX_DATA_UUID)
            val rxReady = service.getCharacteristic(RX_READY_UUID)

            // Stored before the check below, which reads these fields.
            this.sendCharacteristic = service.getCharacteristic(WRITE_UUID)
            this.continuationCharacteristic = service.getCharacteristic(CONTINUATION_UUID)

            if (txHeader != null && txData != null && rxReady != null
                    && sendCharacteristic != null && continuationCharacteristic != null) {
                val pendingCharacteristicList = LinkedList<BluetoothGattCharacteristic>()
                pendingCharacteristicList.add(txHeader)
                pendingCharacteristicList.add(txData)
                pendingCharacteristicList.add(rxReady)
                this.pendingCharacteristics = pendingCharacteristicList
                enableNextCharacteristic()
            } else {
                Timber.w("service=$service")
                // close queues a callback that later cancels supervisorJob; the handle itself is
                // released right here.
                close()
                this.gatt?.disconnect()
                this.gatt?.close()
                this.gatt = null
                val exception = BleConnectionException("Missing characteristics from gatt service")
                Timber.e(exception)
                subject.onError(exception)
            }
        }
    }

    companion object {
        /**
         * Data bytes in the first packet, after the length byte; continuation packets take one
         * more.
         */
        private const val MAX_PACKAGE_SIZE = 19

        private val TX_HEADER_UUID = UUID.fromString("7d230005-091a-3523-8029-86772e832e24")
        private val TX_DATA_UUID = UUID.fromString("7d230006-091a-3523-8029-86772e832e24")
        private val RX_READY_UUID = UUID.fromString("7d230002-091a-3523-8029-86772e832e24")
        private val WRITE_UUID = UUID.fromString("7d230003-091a-3523-8029-86772e832e24")
        private val CONTINUATION_UUID = UUID.fromString("7d230004-091a-3523-8029-86772e832e24")
    }

    override fun sendLoyalty(loyalty: String?) {
    }
}
