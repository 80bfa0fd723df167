/*
 * Converts JSON objects into WebSocketMessage values. parseMessage reads "messageType", takes the
 * nested "data" object and hands it to a per-type builder, and each builder fills only its own
 * PosMessage fields. parseFlowClosedMessage is called separately with a messageId. Optional values
 * fall back to empty strings, zero, false or empty lists, but required sub-objects are read with
 * getJSONObject and throw JSONException when absent. Enum strings that match no constant are
 * logged and replaced by an unknown constant instead of failing the parse.
 */
package com.galbeto.pos.websocket.v3

import com.galbeto.pos.websocket.v3.EndFlow.EndFlowReason
import jsonutil.JsonArrays
import java.math.BigDecimal
import org.json.JSONObject
import timber.log.Timber

/**
 * A null object gives null card data, while an object with missing keys still yields CardData
 * holding optString's defaults.
 */
private fun parseCardData(cardData: JSONObject?): CardData? {
    if (cardData == null) return null
    val maskedCardNumber = cardData.optString("maskedCardNumber")
    val cardType = cardData.optString("cardType")
    return CardData(maskedCardNumber, cardType)
}

private fun parseLoyaltyMemberships(json: JSONObject): List<WebSocketMessage.LoyaltyMembership> {
    // A missing or non-array key gives an empty list, and so does a null result from the helper.
    val array = json.optJSONArray("loyaltyMemberships") ?: return emptyList()
    return JsonArrays.jsonObjects(array)?.map {
        val loyaltyProgramId = it.optString("loyaltyProgramId", "")
        val loyaltyToken = it.optString("loyaltyToken", "")
        return@map WebSocketMessage.LoyaltyMembership(loyaltyProgramId, loyaltyToken)
    } ?: listOf<WebSocketMessage.LoyaltyMembership>()
}

private fun parsePaymentInfo(json: JSONObject): PaymentInfo {
    // Shadows the parameter with the nested object, and a missing "paymentInfo" throws instead of
    // defaulting.
    val json = json.getJSONObject("paymentInfo")
    val paymentId = json.optString("paymentId", "")
    val currencyCode = json.optString("currencyCode", "")
    // BigDecimal.valueOf uses the double's shortest string form, so 12.3 stays 12.3 rather than
    // its long binary expansion, and a missing amount becomes 0.0.
    val amount = BigDecimal.valueOf(json.optDouble("amount", 0.0))
    val orderId = json.optString("orderId", "")

    return PaymentInfo(paymentId, currencyCode, amount, orderId)
}

private fun parsePaymentSourcesBlacklist(json: JSONObject): List<String> {
    return JsonArrays.strings(json.optJSONArray("paymentSourcesBlacklist"))
}

private fun parsePosInfo(json: JSONObject): PosInfo {
    // A missing "posInfo" throws, which aborts every message type that needs it.
    val json = json.getJSONObject("posInfo")
    val storeName = json.optString("storeName", "")
    val brandName = json.optString("brandName", "")
    val posName = json.optString("posName", "")
    val logoUrl = json.optString("logoUrl", "")

    return PosInfo(storeName, brandName, posName, logoUrl)
}

private fun parseReceiptInfo(json: JSONObject): ReceiptInfo {
    val json = json.getJSONObject("receiptInfo")
    // The wire key is "isAccount2Account", and a missing key reads as false.
    val isAccountToAccount = json.optBoolean("isAccount2Account")
    val transactionId = json.optString("transactionId", "")
    val paymentSourceType = json.optString("paymentSourceType", "")
    // Card data is optional, so its absence leaves it null rather than failing.
    val cardData = parseCardData(json.optJSONObject("cardData"))
    return ReceiptInfo(isAccountToAccount, transactionId, paymentSourceType, cardData)
}

fun parseEndFlowMessage(
    data: JSONObject,
    sequenceNumber: Int
): WebSocketMessage.PosMessage {
    // A missing reason defaults to a valid name, so only an unrecognised string reaches the catch;
    // "Foo", for example, is logged and becomes UnknownError.
    val reason = data.optString("reason", EndFlowReason.UnknownError.name)
    val endFlow = try {
        EndFlow(EndFlowReason.valueOf(reason))
    } catch (e: IllegalArgumentException) {
        Timber.e(e, "Unknown enum type $reason")
        EndFlow(EndFlowReason.UnknownError)
    }

    return WebSocketMessage.PosMessage(
        sequenceNumber = sequenceNumber,
        endFlow = endFlow
    )
}

internal fun parseFlowClosedMessage(
    json: JSONObject,
    messageId: String
): WebSocketMessage.FlowClosed {
    val reasonCode = json.optString(
        "reasonCode",
        WebSocketMessage.FlowClosed.FlowClosedReason.Unknown.name
    )
    return try {
        // Matching is case-sensitive, so "tooManyMessages" fails here and falls to the catch.
        val reasonEnum = WebSocketMessage.FlowClosed.FlowClosedReason.valueOf(reasonCode)
        val reasonMessage = json.optString("reasonMessage", "")
        WebSocketMessage.FlowClosed(
            messageId = messageId,
            reasonCode = reasonEnum,
            reasonMessage = reasonMessage
        )
    } catch (e: java.lang.IllegalArgumentException) {
        // The fallback also drops any reasonMessage the JSON carried.
        Timber.e(e, "Unknown enum type $reasonCode")
        WebSocketMessage.FlowClosed(
            messageId = messageId,
            reasonCode = WebSocketMessage.FlowClosed.FlowClosedReason.Unknown,
            reasonMessage = ""
        )
    }
}

fun parsePaymentCompletedMessage(
    data: JSONObject,
    sequenceNumber: Int
): WebSocketMessage.PosMessage {
    // All three sub-objects are required, and any missing one throws JSONException from its
    // helper.
    val posInfo = parsePosInfo(data)
    val paymentInfo = parsePaymentInfo(data)
    val receiptInfo = parseReceiptInfo(data)

    return WebSocketMessage.PosMessage(
        sequenceNumber = sequenceNumber,
        posInfo = posInfo,
        paymentInfo = paymentInfo,
        receiptInfo = receiptInfo
    )
}

private fun parsePaymentError(paymentError: String): WebSocketMessage.PaymentError? {
    try {
        // An absent key reaches here as an empty string and means no error, while an unmatched
        // value becomes UnknownError.
        return if (paymentError.isEmpty()) {
            null
        } else {
            WebSocketMessage.PaymentError.valueOf(paymentError)
        }
    } catch (e: java.lang.IllegalArgumentException) {
        Timber.e(e, "Unknown enum type $paymentError")
        return WebSocketMessage.PaymentError.UnknownError
    }
}

fun parsePaymentRequestMessage(
    data: JSONObject,
    sequenceNumber: Int
): WebSocketMessage.PosMessage {
    val posInfo = parsePosInfo(data)
    val loyaltyMemberships = parseLoyaltyMemberships(data)
    val paymentInfo = parsePaymentInfo(data)
    val paymentSourcesBlacklist = parsePaymentSourcesBlacklist(data)
    // requestId is optional and is blank when missing.
    val requestId = data.optString("requestId", "")

    // optString with no default returns an empty string for a missing key, which parsePaymentError
    // treats as no error.
    val paymentErrorString = data.optString("paymentError")
    val paymentError = parsePaymentError(paymentErrorString)

    return WebSocketMessage.PosMessage(
        sequenceNumber = sequenceNumber,
        posInfo = posInfo,
        loyaltyMemberships = loyaltyMemberships,
        paymentInfo = paymentInfo,
        paymentSourcesBlacklist = paymentSourcesBlacklist,
        requestId = requestId,
        paymentError = paymentError
    )
}

/**
 * Reachable only through parseMessage's "PosInfo" branch.
 */
private fun parsePosInfoMessage(
    data: JSONObject,
    sequenceNumber: Int
): WebSocketMessage.PosMessage {
    val posInfo = parsePosInfo(data)
    val loyaltyMemberships = parseLoyaltyMemberships(data)
    return WebSocketMessage.PosMessage(
        sequenceNumber = sequenceNumber,
        posInfo = posInfo,
        loyaltyMemberships = loyaltyMemberships
    )
}

fun parseMessage(json: JSONObject, sequenceNumber: Int): WebSocketMessage.PosMessage {
    // A missing type becomes "Unknown", which matches no branch and so ends in the exception
    // below.
    val messageType = json.optString("messageType", "Unknown")

    // Read before dispatch, so a missing "data" throws JSONException even when the type is
    // unknown.
    val data = json.getJSONObject("data")
    when (messageType) {
        "PaymentCompleted" -> return parsePaymentCompletedMessage(data, sequenceNumber)
        "PaymentRequest" -> return parsePaymentRequestMessage(data, sequenceNumber)
        "EndFlow" -> return parseEndFlowMessage(data, sequenceNumber)
        "PosInfo" -> return parsePosInfoMessage(data, sequenceNumber)
    }
    // Logged at debug level and then rethrown, so callers must handle unknown types themselves.
    val e = IllegalArgumentException("Unknown WebSocketV3 messageType $messageType")
    Timber.d(e)
    throw e
}
