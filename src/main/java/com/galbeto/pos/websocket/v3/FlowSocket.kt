/*
 * Speaks the flow WebSocket protocol as JSON text frames. Outgoing commands go through
 * buildMessage, which wraps command data in shared fields: flow and user ids, timestamp and a
 * fresh access token. They are then passed to sendTextMessage, and check-in sends an identify
 * frame first. Incoming frames reach onTextMessage. Control actions are pushed straight to
 * subject, and other messages are pushed only when their flowId matches this socket's.
 */
package com.galbeto.pos.websocket.v3

import app.mvi.TrackingManager
import com.galbeto.pos.model.PosContext
import com.galbeto.pos.websocket.AbstractWebSocket
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.OkHttpClient
import org.json.JSONObject
import timber.log.Timber

internal class FlowSocket(
    url: String,
    tracker: TrackingManager,
    addCertificatePinning: (OkHttpClient.Builder.() -> Unit),
    private val userId: String,
    private val appId: String,
    private val countryCode: String,
    private val flowId: String,
    private val userAgent: String,
    private val posContext: PosContext,
    private val getAccessToken: () -> String
) : AbstractWebSocket<WebSocketMessage>(url, tracker, addCertificatePinning) {

    /**
     * Writes messageType and flowId, lets builder add command fields, then writes the shared
     * fields. Because JSONObject.put replaces existing keys, a builder key that collides with a
     * shared one such as action or userId is overwritten.
     */
    private fun buildMessage(
        messageType: String,
        builder: JSONObject.() -> JSONObject
    ): JSONObject {
        return JSONObject().run {
            put("messageType", messageType)
            put("flowId", flowId)
            builder()
            put("userAgent", userAgent)
            put("timestamp", currentTimestamp())
            // The inherited messageId is read when the message is built, so whatever value it
            // holds at that moment is sent.
            put("messageId", messageId)
            put("userId", userId)
            put("appId", appId)
            put("action", "push")
            put("accessToken", getAccessToken())
            return@run this
        }
    }

    /**
     * Formats in GMT with millisecond precision, and the Z pattern renders the offset as +0000
     * rather than a literal Z.
     */
    private fun formatTimestamp(date: java.util.Date): String {

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")

        return simpleDateFormat.format(date)
    }

    private fun currentTimestamp(): String {
        return formatTimestamp(Date())
    }

    /**
     * The id frame carries only identity fields and the token, with no messageType, timestamp or
     * messageId, unlike frames from buildMessage.
     */
    private fun sendIdentify() {
        JSONObject().run {
            put("action", "id")
            put("userAgent", userAgent)
            put("userId", userId)
            put("appId", appId)
            put("flowId", flowId)
            put("accessToken", getAccessToken())
            sendTextMessage(toString())
        }
    }

    override fun acceptPayment(
        paymentId: String,
        paymentSourceId: String,
        @Suppress("UnusedPrivateMember") orderId: String,
        requestId: String,
        amount: BigDecimal,
        currencyCode: String
    ) {
        val message = buildMessage("AcceptPayment") {
            // run returns the result of the last put, which is the inner JSONObject itself, so
            // data holds the whole payload.
            put("data", JSONObject().run {
                put("paymentId", paymentId)
                put("requestId", requestId)
                put("paymentSourceId", paymentSourceId)
                put("amount", amount.toDouble())
                put("currencyCode", currencyCode)
            })
        }.toString()

        sendTextMessage(message)
    }

    override fun cancelPayment(beaconId: String, reason: String) {
        val message = buildMessage("Cancel") {
            put("data", JSONObject().run {
                put("beaconId", beaconId)
                put("reason", reason)
            })
        }.toString()

        sendTextMessage(message)
    }

    override fun checkIn(beaconId: String) {
        // The identify frame always goes out ahead of the Checkin command on the same socket.
        sendIdentify()

        val message = buildMessage("Checkin") {
            put("data", JSONObject().apply {
                put("beaconId", beaconId)
                put("countryCode", countryCode)
                put("checkinSource", posContext.checkinSource)

                // bleCheckinInfo is optional: when it is null, the key is left out of data rather
                // than sent as null.
                posContext.bleCheckinInfo?.let { bleCheckinInfo ->
                    put("bleCheckinInfo", JSONObject().apply {
                        put("protocol", bleCheckinInfo.protocol)
                        put("rssi", bleCheckinInfo.rssi)
                        put("rssiThreshold", bleCheckinInfo.rssiThreshold)
                        put("calibrationCategory", bleCheckinInfo.calibrationCategory)
                        put("terminalType", bleCheckinInfo.terminalType)
                    })
                }
            })
        }.toString()

        sendTextMessage(message)
    }

    override fun onTextMessage(message: String) {
        Timber.d("Message received (${this}): $message")

        // A frame that is not valid JSON makes this constructor throw, so nothing is pushed to
        // subject for it.
        val jsonObject = JSONObject(message)

        val messageId = jsonObject.optString("messageId")

        // Control actions are forwarded directly, without checking the flow id
        val action = jsonObject.optString("action", "")
        // Only access-token-expired and flow-closed return early, and any other action, or none,
        // falls through to flow-checked parsing.
        when (action) {
            "access-token-expired" -> return subject.onNext(WebSocketMessage.AccessTokenExpired(messageId))
            "flow-closed" -> return subject.onNext(parseFlowClosedMessage(jsonObject, messageId))
        }

        val sequence = jsonObject.optInt("sequence")
        val messageFlowId = jsonObject.optString("flowId")

        // Parsing happens before the flow id check, so a frame from another flow is still parsed
        // but never emitted as a message.
        val posMessage = parseMessage(jsonObject, sequence)

        if (messageFlowId == flowId) {
            subject.onNext(posMessage)
        } else {
            subject.onError(
                IllegalStateException(
                    "FlowId of PosMessage doesn't belong to this flow, " +
                            "messageFlowId=$messageFlowId, flowId=$flowId"
                )
            )
        }
    }

    @Suppress("unused")
    override fun startKeepAlive() {
        // v3 does not have keep alive pinging
    }
}
