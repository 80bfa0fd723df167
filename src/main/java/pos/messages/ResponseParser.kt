/*
 * Turns JSON messages received from the POS into PosMessage subtypes, each function reading its
 * fields from the nested "Data" object. All functions except parseReasonCode use getJSONObject, so
 * a missing or non-object Data throws JSONException. Individual fields use opt* lookups with
 * empty-string, 0.0 or "false" defaults, so absent fields never throw. Amounts pass through
 * optDouble into BigDecimal.valueOf. Reason codes are read as strings and converted to Int, with 0
 * when conversion fails.
 */
package pos.messages

import java.math.BigDecimal
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

// Парсим полученное от кассы сообщение и возвращаем его как PosMessage
fun parseReasonCode(json: JSONObject): PosMessage.CheckOut {
    // optJSONObject gives null instead of throwing, so a missing Data and a missing ReasonCode
    // both produce reasonCode 0.
    val data = json.optJSONObject("Data")
    val reasonCode = data?.optInt("ReasonCode", 0) ?: 0
    return PosMessage.CheckOut(reasonCode)
}

@Throws(JSONException::class)
fun parsePaymentResult(json: JSONObject): PosMessage.PaymentError {
    val data = json.getJSONObject("Data")
    val orderId = data.optString("OrderId", "")
    val posId = data.optString("PosId", "")
    val message = data.optString("Message", "")
    val returnCode = data.optString("ReturnCode", "")
    val reasonCodeStr = data.optString("ReasonCode", "")
    // "12" becomes 12, while "", "abc" or a missing field all become 0, so 0 cannot be told apart
    // from an absent code.
    val reasonCode = reasonCodeStr.toIntOrNull() ?: 0

    return PosMessage.PaymentError(
        orderId,
        posId,
        message,
        returnCode,
        reasonCode
    )
}

@Throws(JSONException::class)
fun parseCaptureRequest(json: JSONObject): PosMessage.PaymentOk {
    val data = json.getJSONObject("Data")

    val orderId = data.optString("OrderId", "")
    // BigDecimal.valueOf uses the double's shortest string form, so 12.5 stays 12.5; a missing or
    // non-numeric Amount becomes 0.
    val amount = BigDecimal.valueOf(data.optDouble("Amount", 0.0))
    val posId = data.optString("PosId", "")
    val paymentId = data.optString("PaymentId", "")

    return PosMessage.PaymentOk(
        orderId,
        amount,
        posId,
        paymentId,
    )
}

@Throws(JSONException::class)
fun parseReceipt(json: JSONObject, isLoginSuppressed: Boolean): PosMessage.PaymentRequest {
    val data = json.getJSONObject("Data")

    val amount = BigDecimal.valueOf(data.optDouble("Amount", 0.0))
    val orderId = data.optString("OrderId", "")
    val receiptText = data.optString("ReceiptText", "")
    val hmac = data.optString("HMAC", "")
    val bulkRef = data.optString("BulkRef", "")

    val userVerificationNeededStr = data.optString("UserVerificationNeeded", "false")
    // Lowercasing lets "True" or "TRUE" match, and a JSON boolean true is read by optString as
    // "true".
    val userVerificationNeeded = userVerificationNeededStr.lowercase(Locale.getDefault())

    // A suppressed login forces false whatever the message says.
    val isUserVerificationNeeded =  (userVerificationNeeded == "true") && !isLoginSuppressed

    return PosMessage.PaymentRequest(
        amount,
        orderId,
        receiptText,
        hmac,
        bulkRef,
        isUserVerificationNeeded
    )
}

@Throws(JSONException::class)
fun parsePosInfo(json: JSONObject): PosMessage.PosInfo {
    val data = json.getJSONObject("Data")

    val alias = data.optString("Alias", "")
    val posName = data.optString("PosName", "")
    val merchantName = data.optString("MerchantName", "")
    val posId = data.optString("PosId", "")
    val locationName = data.optString("LocationName", "")
    val loyaltyToken = data.optString("LoyaltyToken", "")

    // LoyaltyMembership is optional; when it is absent, PosInfo receives null.
    val loyaltyMembershipJson = data.optJSONObject("LoyaltyMembership")

    val loyaltyMembership = if (loyaltyMembershipJson != null) {
        val loyaltyCardId = loyaltyMembershipJson.optString("LoyaltyCardId", "")
        // This loyaltyToken shadows the outer one and comes from the nested object; the top-level
        // LoyaltyToken is still what goes into PosInfo's loyaltyToken argument.
        val loyaltyToken = loyaltyMembershipJson.optString("LoyaltyToken", "")

        PosMessage.LoyaltyMembership(loyaltyCardId, loyaltyToken)
    } else {
        null
    }

    return PosMessage.PosInfo(
        alias,
        "POSID",
        posName,
        posId,
        merchantName,
        locationName,
        loyaltyToken,
        loyaltyMembership
    )
}

@Throws(JSONException::class)
fun parseReturnCodeResult(json: JSONObject): PosMessage.ReservationError {
    val data = json.getJSONObject("Data")

    val message = data.optString("Message", "")
    val returnCode = data.optString("ReturnCode", "")
    val reasonCodeStr = data.optString("ReasonCode", "")
    // Same conversion as parsePaymentResult: a non-numeric or missing ReasonCode becomes 0.
    val reasonCode = reasonCodeStr.toIntOrNull() ?: 0

    return PosMessage.ReservationError(
        message,
        returnCode,
        reasonCode
    )
}

@Throws(JSONException::class)
fun parseReservation(json: JSONObject): PosMessage.ReservationOk {
    val data = json.getJSONObject("Data")

    val orderId = data.optString("OrderId", "")
    val amount = BigDecimal.valueOf(data.optDouble("Amount", 0.0))
    val reservationId = data.optString("ReservationId", "")

    return PosMessage.ReservationOk(
        orderId,
        amount,
        reservationId,
    )
}

@Throws(JSONException::class)
fun parseReservationStatus(json: JSONObject): PosMessage.ReservationRequest {
    val data = json.getJSONObject("Data")

    val amount = BigDecimal.valueOf(data.optDouble("Amount", 0.0))
    val reservedAmount = BigDecimal.valueOf(data.optDouble("ReservedAmount", 0.0))
    val reservedType = data.optString("ReservedType", "")
    // Only the exact string "Full" counts as a full reservation; a missing field (""), "full" or
    // any other value makes it partial.
    val isPartialReservation = reservedType != "Full"
    val bulkRef = data.optString("BulkRef", "")
    val orderId = data.optString("OrderId", "")

    return PosMessage.ReservationRequest(
        amount,
        reservedAmount,
        isPartialReservation,
        bulkRef,
        orderId
    )
}
