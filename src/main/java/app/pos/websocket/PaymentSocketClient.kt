/*
 * Builds JSON command messages for a payment socket and turns incoming JSON messages into typed
 * responses. Each outgoing command carries a type, an access token, the user agent and a nested
 * data object, and goes out as text through sendTextMessage. Incoming text is parsed, dispatched
 * on its type field to a ResponseParser method, and the result is pushed to subject.
 */
package app.pos.websocket

import app.mvi.TrackingManager
import com.galbeto.pos.websocket.AbstractWebSocket
import java.math.BigDecimal
import org.json.JSONObject
import timber.log.Timber

internal class PaymentSocketClient(
    url: String,
    tracker: TrackingManager,
    private val appId: String,
    private val countryCode: String,
    private val userAgent: String,
    private val getAccessToken: () -> String
) : AbstractWebSocket<PaymentResponse2>(url, tracker) {

    override fun acceptPayment(
        paymentId: String,
        paymentSourceId: String,
        orderId: String,
        requestId: String,
        amount: BigDecimal,
        currencyCode: String
    ) {
        val json = JSONObject().apply {
            put("type", "AcceptPaymentV2")
            // The token is read through getAccessToken each time a message is built, not once at
            // construction.
            put("accessToken", getAccessToken())
            put("userAgent", userAgent)
            val data = JSONObject().apply {
                put("paymentId", paymentId)
                // The payment source id is sent under the key cardId.
                put("cardId", paymentSourceId)
            }
            put("data", data)
        }
        sendTextMessage(json.toString())
    }

    override fun cancelPayment(beaconId: String, reason: String) {
        val json = JSONObject().apply {
            put("type", "CancelPaymentV2")
            put("accessToken", getAccessToken())
            put("userAgent", userAgent)
            // Cancel sends an empty data object, so only type, token and user agent reach the
            // server.
            put("data", JSONObject())
        }
        sendTextMessage(json.toString())
    }

    override fun checkIn(beaconId: String) {
        val json = JSONObject().apply {
            put("type", "TerminalCheckIn")
            put("accessToken", getAccessToken())
            put("userAgent", userAgent)
            val data = JSONObject().apply {
                // The beacon id is sent as posId, next to the fixed appId and countryCode.
                put("posId", beaconId)
                put("appId", appId)
                put("userCountryCode", countryCode)
            }
            put("data", data)
        }
        sendTextMessage(json.toString())
    }

    override fun onTextMessage(message: String) {
        Timber.d("Message received: $message")
        // JSONObject throws JSONException on text that is not a JSON object, and it is not caught
        // here.
        JSONObject(message).run {
            // A missing type gives the empty default and lands in the else branch.
            when (val messageType = optString("type", "")) {
                "PaymentOkV2" -> subject.onNext(ResponseParser.parsePaymentOk(this))
                "PaymentRequestV2" -> subject.onNext(ResponseParser.parsePaymentRequest(this))
                "PaymentErrorV2" -> subject.onNext(ResponseParser.parsePaymentError(this))
                "PaymentReservedV2" -> subject.onNext(ResponseParser.parsePaymentReserved(this))
                "CheckOutV2" -> subject.onNext(ResponseParser.parseCheckOut(this))
                "TerminalPosInfo" -> subject.onNext(ResponseParser.parseTerminalPosInfo(this))
                else -> {
                    // Unknown types are only logged, not thrown, so later messages are still
                    // handled.
                    Timber.d(IllegalArgumentException("Unknown web socket message type: $messageType"))
                }
            }
        }
    }

}
