/*
 * Sends and receives point-of-sale messages as JSON text over a web socket. Each outgoing call
 * builds an envelope with "type", "userAgent" and a nested "data" object, fills it from
 * constructor values and the call's arguments, and passes the string to sendTextMessage. Incoming
 * text goes through onTextMessage, which chooses a parser by the "Type" field and pushes the
 * resulting PosMessage into subject. Unknown types are only logged. The identity and login values
 * are fixed per instance, while the access token is read through getAccessToken each time a
 * reservation is accepted.
 */
package pos.messages

import app.mvi.TrackingManager
import com.galbeto.pos.websocket.AbstractWebSocket
import java.math.BigDecimal
import org.json.JSONObject
import pos.messages.PosMessage.Companion.WEBSOCKET_CHECK_OUT
import pos.messages.PosMessage.Companion.WEBSOCKET_PAYMENT_ERROR
import pos.messages.PosMessage.Companion.WEBSOCKET_PAYMENT_OK
import pos.messages.PosMessage.Companion.WEBSOCKET_PAYMENT_REQUEST
import pos.messages.PosMessage.Companion.WEBSOCKET_PAYMENT_VALID
import pos.messages.PosMessage.Companion.WEBSOCKET_POS_INFO
import pos.messages.PosMessage.Companion.WEBSOCKET_RESERVATION_ERROR
import pos.messages.PosMessage.Companion.WEBSOCKET_RESERVATION_OK
import pos.messages.PosMessage.Companion.WEBSOCKET_RESERVATION_REQUEST
import timber.log.Timber

/**
 * url and tracker go straight to AbstractWebSocket. The remaining parameters are kept to fill
 * outgoing payloads, and loggedIn is also passed to parseReceipt.
 */
class PosMessenger(
        url: String,
        tracker: TrackingManager,
        private val appId: String,
        private val loggedIn: Boolean,
        private val phoneNumber: String,
        private val posId: String,
        private val customerId: String,
        private val profileId: String,
        private val userAgent: String,
        private val getAccessToken: () -> String?
) : AbstractWebSocket<PosMessage>(
        url,
        tracker
) {

    override fun acceptPayment(paymentId: String,
                               paymentSourceId: String,
                               orderId: String,
                               requestId: String,
                               amount: BigDecimal,
                               currencyCode: String) {
        val msg = JSONObject().apply {
            put("type", "PaymentAccepted")
            put("userAgent", userAgent)
            // Inside this inner apply, put targets the new inner object. In the also block, put
            // runs on the outer envelope with the inner object as it, which nests it under "data".
            JSONObject().apply {
                put("PoSId", posId)
                put("OrderId", orderId)
                put("AppId", appId)
                // Login state and phone number, comma-separated
                put("Token", "$loggedIn,$phoneNumber")
            }.also { put("data", it) }
        }.toString()

        sendTextMessage(msg)
    }

    override fun acceptReservation(cardId: String) {
        val msg = JSONObject().apply {
            put("type", "ReservationAccepted")
            put("userAgent", userAgent)
            JSONObject().apply {
                put("CardChecksum", cardId)
                // With org.json, putting a null value removes the key, so when getAccessToken
                // returns null the data object has no "HRAToken" entry at all.
                put("HRAToken", getAccessToken())
            }.also { put("data", it) }
        }.toString()

        sendTextMessage(msg)
    }

    override fun cancelPayment(beaconId: String,
                               reason: String) {
        val msg = JSONObject().apply {
            put("type", "Cancel")
            put("userAgent", userAgent)
            // The data object carries only the instance's PoSId and AppId.
            JSONObject().apply {
                put("PoSId", posId)
                put("AppId", appId)
            }.also { put("data", it) }
        }.toString()

        sendTextMessage(msg)
    }

    override fun cancelReservation() {
        val msg = JSONObject().apply {
            put("type", "ReservationCancel")
            put("userAgent", userAgent)
            // An empty object is still attached, so the envelope always has a "data" key.
            put("data", JSONObject())
        }.toString()

        sendTextMessage(msg)
    }

    override fun checkIn(beaconId: String) {
        val msg = JSONObject().apply {
            put("type", "CheckIn")
            put("userAgent", userAgent)
            JSONObject().apply {
                put("PoSUnitId", beaconId)
                put("CustomerId", customerId)
                put("CustomerToken", "")
                put("CustomerReceiptToken", "")
                put("P2P_ID", profileId)
                put("OS", "a")
                // Same login-and-phone format as the Token in acceptPayment.
                put("Token", "$loggedIn,$phoneNumber")
            }.also { put("data", it) }

        }.toString()

        sendTextMessage(msg)
    }

    override fun onTextMessage(message: String) {
        Timber.d("Message received: $message")

        // The JSONObject constructor throws JSONException on text that is not a JSON object, and
        // nothing here catches it.
        val json = JSONObject(message)

        // Incoming messages use a capitalised "Type" key, while outgoing ones use "type". A
        // missing key yields "", which matches no constant and falls to the logging branch.
        when (val messageType = json.optString("Type", "")) {
            // Only this parser receives the login state.
            WEBSOCKET_PAYMENT_REQUEST -> subject.onNext(parseReceipt(json, loggedIn))
            WEBSOCKET_PAYMENT_VALID -> subject.onNext(PosMessage.PaymentValid)
            WEBSOCKET_PAYMENT_OK -> subject.onNext(parseCaptureRequest(json))
            WEBSOCKET_PAYMENT_ERROR -> subject.onNext(parsePaymentResult(json))
            WEBSOCKET_POS_INFO -> subject.onNext(parsePosInfo(json))
            WEBSOCKET_RESERVATION_REQUEST -> subject.onNext(parseReservationStatus(json))
            WEBSOCKET_RESERVATION_OK -> subject.onNext(parseReservation(json))
            WEBSOCKET_RESERVATION_ERROR -> subject.onNext(parseReturnCodeResult(json))
            WEBSOCKET_CHECK_OUT -> subject.onNext(parseReasonCode(json))
            else -> Timber.d(IllegalArgumentException("Unknown web socket message type: $messageType"))
        }
    }

    /**
     * Same data fields as acceptPayment, minus the Token entry.
     */
    override fun reissuePayment(orderId: String) {
        val msg = JSONObject().apply {
            put("type", "PaymentReIssued")
            put("userAgent", userAgent)
            JSONObject().apply {
                put("PoSId", posId)
                put("OrderId", orderId)
                put("AppId", appId)
            }.also { put("data", it) }
        }.toString()

        sendTextMessage(msg)
    }

    companion object {

    }
}
