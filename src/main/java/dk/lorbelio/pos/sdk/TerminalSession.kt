/*
 * Runs the client side of a BLE terminal exchange. On protocol readiness it sends a ClientIdentity
 * message, then turns each incoming message into a BleEvent on the shared subject. The latest
 * terminal transaction data is kept so that reserved and cancel can answer with a
 * ClientTransactionStatus naming that session and transaction. Each identity send arms a 5-second
 * timeout that errors the subject unless the send's completion callback clears it first.
 * sendLoyalty resends the identity with IdentificationDone set, and complete only closes.
 */
package dk.lorbelio.pos.sdk

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import dk.lorbelio.pos.sdk.messages.BleCommunicationException
import dk.lorbelio.pos.sdk.messages.BleConnectionException
import dk.lorbelio.pos.sdk.messages.BleParsingException
import payment2.BleEvent
import payment2.BleMessage
import payment2.MessageField
import payment2.MessageType
import payment2.OperationStatus
import payment2.TransactionDataExtractor
import timber.log.Timber

internal class TerminalSession(
    override val context: Context,
    val deviceId: String,
    override val terminal: BluetoothDevice
) : AbstractBleGattProtocol<BleEvent>(context, deviceId, terminal) {

    /**
     * Stays null until the first TerminalDataTransfer arrives; while it is null, reserved and
     * cancel send nothing.
     */
    private var lastTerminalData: BleEvent.TransactionData? = null

    private val timeout = Runnable {
        Timber.w("Emitting BLE Communication timeout")
        subject.onError(BleCommunicationException("BLE Communication timeout"))
    }
    
    private val timeoutHandler = Handler(Looper.getMainLooper())

    /**
     * Incoming messages don't clear the timeout here; only a completed identity send does. Parse
     * failures are logged and dropped.
     */
    override fun onMessageReceived(data: ByteArray) {
        timber.log.Timber.i("onMessageReceived ${data.contentToString()}")
        try {
            handleMessage(BleMessage(data))
        } catch (e: BleParsingException) {
            Timber.d(Exception("Message parsing failed: ${BleUtils.toHex(data)}", e))
        }
    }

    private fun handleMessage(message: BleMessage) {
        Timber.d("handleMessage got %s", message)
        when(message.messageType) {
            // A present ProviderTerminalId is emitted as PosId; a missing one is only logged.
            MessageType.Location -> message.getPrimitive(MessageField.ProviderTerminalId, String::class.java)?.let {
                subject.onNext(BleEvent.PosId(it))
            } ?: kotlin.run {
                Timber.d(IllegalArgumentException("Provider terminal id was null"))
            }
            MessageType.TerminalDataTransfer -> {
                // Each new transaction is emitted and replaces the stored one, so replies always
                // refer to the latest session and transaction ids.
                val transaction = TransactionDataExtractor.extractTransaction(message)
                subject.onNext(transaction)
                lastTerminalData = transaction
            }
            MessageType.TerminalStatusTransfer -> {
                val status = message.getPrimitive(MessageField.TransactionStatus, OperationStatus::class.java)
                status?.let {
                    // OK, InProgress and Declined return silently; the three cancel statuses emit
                    // Idle; TechnicalError and Timeout emit an Error carrying that name. Other
                    // values fall through to the final Error.
                    when (it) {
                        OperationStatus.OK -> return
                        OperationStatus.MerchantCancel -> {
                            subject.onNext(BleEvent.Idle)
                            return
                        }
                        OperationStatus.MerchantCancelled -> {
                            subject.onNext(BleEvent.Idle)
                            return
                        }
                        OperationStatus.CustomerCancelled -> {
                            subject.onNext(BleEvent.Idle)
                            return
                        }
                        OperationStatus.InProgress -> return
                        OperationStatus.Declined -> return
                        OperationStatus.TechnicalError -> { subject.onNext(BleEvent.Error("TechnicalError")); return }
                        OperationStatus.Timeout -> { subject.onNext(BleEvent.Error("Timeout")); return }
                        else -> {}
                    }
                }
                // Reached for a missing status or an unlisted one; a null status gives "Unknown
                // status code null".
                subject.onNext(BleEvent.Error("Unknown status code $status"))
            }
            else -> {
                // Any other message type emits an Error rather than being ignored.
                subject.onNext(BleEvent.Error("Unknown message $message"))
            }
        }
    }

    /**
     * Send the client identity and the loyalty id to the terminal
     * @param identificationDone if true the IdentificationDone field is set
     * @param loyaltyId added to the message when not empty
     */
    private fun sendClientIdentity(identificationDone: Boolean, loyaltyId: String?) {
        // The exception is thrown to the caller, so onProtocolReady or sendLoyalty fails when the
        // link is already closed.
        if (!isConnected) {
            val exception = BleConnectionException("Bluetooth connection is closed")
            Timber.d(exception)
            throw exception
        }

        val clientId = deviceId

        val fields = HashMap<MessageField, Any>()
        // ClientAppId and ProtocolVersion are fixed strings; ClientUserId is the deviceId given to
        // the constructor.
        fields[MessageField.ClientAppId] = "3"
        fields[MessageField.ClientUserId] = clientId
        fields[MessageField.ProtocolVersion] = "1.0.1"
        if (identificationDone) {
            fields[MessageField.IdentificationDone] = "1"
        }
        // The loyalty id is added only when it is neither null nor empty.
        if(!loyaltyId.isNullOrEmpty()) {
            fields[MessageField.ClientLoyaltyId] = loyaltyId
        }
        val message = BleMessage(MessageType.ClientIdentity, fields)

        Timber.d("Sending client identity message: %s", message)
        sendMessage(message.encode()) {
            // Completion of the send cancels the timeout, so the error fires only if the send
            // hasn't completed within 5000 ms.
            timeoutHandler.removeCallbacks(timeout)
            if (identificationDone) {
                Timber.d("Identification message send successful")
            }
        }

        // Removing first keeps a single pending timeout; each identity send restarts it.
        timeoutHandler.removeCallbacks(timeout)
        timeoutHandler.postDelayed(timeout, 5000)

    }

    override fun onProtocolReady() {
        // The first identity carries neither IdentificationDone nor a loyalty id.
        sendClientIdentity(false, null)
    }

    /**
     * Accepting needs no message in this protocol.
     */
    override fun accept() {
        // Nothing to do
    }

    override fun cancel() {
        // Reports CustomerCancelled for the stored session and transaction; without earlier
        // transaction data nothing is sent.
        lastTerminalData?.let {
            val fields = HashMap<MessageField, Any>()
            fields[MessageField.TransactionStatus] = OperationStatus.CustomerCancelled
            fields[MessageField.TerminalSessionId] = it.sessionId
            fields[MessageField.TransactionId] = it.transactionId
            val message = BleMessage(MessageType.ClientTransactionStatus, fields)
            Timber.d("Sending cancel message: %s", message)
            sendMessage(message.encode()) {
                Timber.d("Sending cancel completed")
            }
        }
    }

    override fun reserved() {
        // Reports OK for the stored session and transaction; like cancel, it sends nothing before
        // transaction data has arrived.
        lastTerminalData?.let {
            val fields = HashMap<MessageField, Any>()
            fields[MessageField.TransactionStatus] = OperationStatus.OK
            fields[MessageField.TerminalSessionId] = it.sessionId
            fields[MessageField.TransactionId] = it.transactionId
            val message = BleMessage(MessageType.ClientTransactionStatus, fields)
            Timber.d("Sending transaction ok message: %s", message)
            sendMessage(message.encode())
        }
    }

    override fun complete() {
        // Sends no closing message; completion only closes the session.
        Timber.d("Closing due to complete")
        close()
    }

    override fun onDisconnect(reason: Int) {
        super.onDisconnect(reason)
        // Emits Disconnected after the base class has handled the disconnect.
        subject.onNext(BleEvent.Disconnected)
    }

    override fun sendLoyalty(loyaltyId: String?) {
        // Sends a second identity with IdentificationDone set; like the first, it throws if the
        // connection is closed.
        sendClientIdentity(true, loyaltyId)
    }
}
