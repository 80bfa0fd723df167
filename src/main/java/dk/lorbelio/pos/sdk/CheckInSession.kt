/*
 * Runs a check-in exchange with a BLE terminal and turns the terminal's status codes into
 * BleResult values on the shared subject. sendLoyalty and onProtocolReady may come in either
 * order: loyaltyQueue and readyToSend let whichever comes second call sendCheckIn. Each check-in
 * sends NotifyType Checkin with the POS unit id, arms a 5-second timeout on the main looper and
 * starts a status request every 2.5 seconds. Any received message clears the timeout. accept,
 * cancel and complete send status or checkout messages back, and close stops both polling and the
 * timeout.
 */
package dk.lorbelio.pos.sdk

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ble.BleMessage
import app.ble.BleMessageType
import app.ble.BleMessageValue
import app.ble.BleResult
import app.ble.BleStatusCode
import app.ble.NotifyType
import dk.lorbelio.pos.sdk.messages.BleCommunicationException
import dk.lorbelio.pos.sdk.messages.BleParsingException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Protocol layer handling for BleMessage
 */
internal class CheckInSession(
    override val context: Context,
    private val deviceId: String,
    override val terminal: BluetoothDevice,
    private val posUnitId: String
) : AbstractBleGattProtocol<BleResult>(context, deviceId, terminal) {

    /**
     * No message is sent for a reservation in this protocol.
     */
    override fun reserved() {
        // Do nothing
    }

    override fun onDisconnect(reason: Int) {
        // Publishes Waiting after the base disconnect handling, as an onNext value rather than an
        // error.
        super.onDisconnect(reason)
        subject.onNext(BleResult.Waiting)
    }

    override fun onProtocolReady() {
        readyToSend = true
        // A non-null queue means sendLoyalty already ran, so the check-in goes out now; even an
        // empty string counts. While it is null, sending waits for sendLoyalty.
        loyaltyQueue?.run { sendCheckIn(this) }
    }
    
    /**
     * Turns a missing reply into an error on the subject. sendCheckIn arms it, and both
     * onMessageReceived and close remove it.
     */
    private val timeout = Runnable {
        subject.onError(BleCommunicationException("BLE Communication timeout"))
    }

    /**
     * Bound to the main looper, so the timeout runs on the main thread whichever thread armed it.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())

    override fun onMessageReceived(data: ByteArray) {
        timber.log.Timber.i("onMessageReceived ${data.contentToString()}")
        // Any incoming bytes cancel the pending timeout, even ones that then fail to parse.
        timeoutHandler.removeCallbacks(timeout)
        try {
            handleMessage(BleMessage(data))
        } catch (e: BleParsingException) {
            // Parse failures are only logged, so the subject gets no error for a malformed
            // message.
            Timber.d(Exception("Message parsing failed: ${BleUtils.toHex(data)}", e))
        }
    }

    /**
     * Set once in onProtocolReady and never reset in this class.
     */
    private var readyToSend = false
    /**
     * Stays null until sendLoyalty runs; a null id is stored as "" so that "called without an id"
     * differs from "not called yet".
     */
    private var loyaltyQueue: String? = null

    /**
     * Holds the live polling subscription; null or disposed means no polling is running.
     */
    private var statusPollingDisposable: Disposable? = null

    /**
     * Polls for the status code every 2.5 seconds, stops polling when the connection is broken
     */
    private val statusPoller: Observable<Any> =
        Observable.interval(2500, 2500, TimeUnit.MILLISECONDS, Schedulers.io())
            .switchMap {
                // Runs once per interval tick on the io scheduler, first after 2500 ms. It never
                // emits or completes, so switchMap simply drops it on the next tick.
                Observable.create<Any> { emitter ->
                    if (emitter.isDisposed.not()) {
                        if (isConnected) {
                            Timber.d("Requesting status code")
                            sendMessage(BleMessage(BleMessageValue(BleMessageType.RequestDataGroup, BleMessageType.StatusCode)).encode())
                        } else {
                            // Once the connection is gone, polling stops itself by disposing its
                            // own subscription.
                            cancelStatusPolling()
                        }
                    }
                }
            }

    private fun cancelStatusPolling() {
        // Does nothing when polling never started or was already disposed.
        val disposable = statusPollingDisposable ?: return
        if (disposable.isDisposed.not()) {
            disposable.dispose()
        }
    }

    private fun handleMessage(message: BleMessage) {
        Timber.d("handleMessage got %s", message)
        // Only the StatusCode value is read; a message without one is logged and otherwise
        // ignored.
        val status = message.values.find { it.messageType == BleMessageType.StatusCode }?.value ?: run {
            Timber.d(BleParsingException("No status code in message=$message"))
            return
        }

        // Each listed code maps to exactly one BleResult, so a Done status emits Completed. Codes
        // not listed emit nothing.
        when (status as BleStatusCode) {
            BleStatusCode.CheckInOk -> {
                // If Checkin is fine we are in Idle state.
                subject.onNext(BleResult.Idle)
            }
            BleStatusCode.NoTransaction -> {
                // Matches Ready
                subject.onNext(BleResult.Ready)
            }
            BleStatusCode.PaymentIssued -> {
                // Matches Pending
                subject.onNext(BleResult.Pending)
            }
            BleStatusCode.AwaitingCheckIn -> {
                // Will match a Cancelled state
                subject.onNext(BleResult.Cancelled)
            }
            BleStatusCode.PaymentCancelled -> {
                subject.onNext(BleResult.Timeout)
            }
            BleStatusCode.InvalidCurrency -> {
                subject.onNext(BleResult.Failed)
            }
            BleStatusCode.InvalidAmount -> {
                subject.onNext(BleResult.Empty)
            }
            BleStatusCode.InvalidTransactionType -> {
                subject.onNext(BleResult.Unknown)
            }
            BleStatusCode.FormatError -> {
                subject.onNext(BleResult.Error("FormatError"))
            }
            BleStatusCode.PaymentAccepted -> subject.onNext(BleResult.Processing)
            BleStatusCode.Done -> subject.onNext(BleResult.Completed)
            BleStatusCode.OtherError -> subject.onNext(BleResult.Interrupted)
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Stores the loyalty id and sends the check in message when the protocol is ready
     * @param loyaltyId
     */
    override fun sendLoyalty(loyaltyId: String?) {
        // A null id becomes "", so onProtocolReady can still see that this call happened, and
        // sendCheckIn then leaves out the customer token.
        loyaltyQueue = loyaltyId ?: ""
        if (readyToSend) {
            // Sends at once only when the protocol is already ready; otherwise onProtocolReady
            // sends it later.
            sendCheckIn(loyaltyQueue!!)
        }
    }

    /**
     * Sends the check in message
     * @param loyaltyId
     */
    private fun sendCheckIn(loyaltyId: String) {
        Timber.d("Sending check in message with loyaltyToken=$loyaltyId")
        val values = mutableListOf<BleMessageValue>()
        // Every check-in carries NotifyType Checkin and PosUnitID; CustomerToken is added only for
        // a non-empty id.
        values.add(BleMessageValue(BleMessageType.NotifyType, NotifyType.Checkin))
        values.add(BleMessageValue(BleMessageType.PosUnitID, posUnitId))

        // add loyalty id if not empty
        if (loyaltyId.isNotEmpty()) {
            values.add(BleMessageValue(BleMessageType.CustomerToken, loyaltyId))
        }
        val message = BleMessage(values)
        Timber.d("Sending CheckIn: %s", message)
        sendMessage(message.encode())

        // Removing first keeps a single pending timeout, so a repeated check-in restarts the 5000
        // ms window.
        timeoutHandler.removeCallbacks(timeout)
        timeoutHandler.postDelayed(timeout, 5000)

        // start polling status
        startStatusPolling()
    }

    /**
     * Sends a lone StatusCode value with no NotifyType; accept is its only caller.
     */
    private fun sendStatusCode(statusCode: BleStatusCode) {
        val message = BleMessage(BleMessageValue(BleMessageType.StatusCode, statusCode))
        Timber.d("Sending StatusCode: %s", message)
        sendMessage(message.encode())
    }

    private fun startStatusPolling() {
        val disposable = statusPollingDisposable
        // Subscribes only when no live subscription exists, so repeated check-ins don't stack
        // pollers.
        if (disposable == null || disposable.isDisposed) {
            statusPollingDisposable = statusPoller.subscribe()
        }
    }

    override fun accept() {
        sendStatusCode(BleStatusCode.PaymentAccepted)
    }

    /**
     * Pairs NotifyType Checkout with PaymentCancelled; unlike complete, the session is not closed
     * afterwards.
     */
    override fun cancel() {
        val message = BleMessage(
            listOf(
                BleMessageValue(BleMessageType.NotifyType, NotifyType.Checkout),
                BleMessageValue(BleMessageType.StatusCode, BleStatusCode.PaymentCancelled)
            )
        )
        Timber.d("Sending PaymentCancelled: %s", message)
        sendMessage(message.encode()) {
            Timber.d("Sending PaymentCancelled completed")
        }
    }

    override fun close() {
        // After base close, polling and the timeout are stopped so neither fires on a closed
        // session.
        super.close()
        cancelStatusPolling()
        timeoutHandler.removeCallbacks(timeout)
    }

    override fun complete() {
        val message = BleMessage(
            listOf(
                BleMessageValue(BleMessageType.NotifyType, NotifyType.Checkout),
                BleMessageValue(BleMessageType.StatusCode, BleStatusCode.Done)
            )
        )
        Timber.d("Sending Done: %s", message)
        sendMessage(message.encode()) {
            Timber.d("Sending Done completed")
            // Closing inside the send's completion callback lets the Done message go out before
            // the connection is torn down.
            close()
        }
    }
}
