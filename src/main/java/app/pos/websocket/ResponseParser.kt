/*
 * Turns incoming websocket JSON into PaymentResponse2 values, with one function per message kind.
 * Each function reads the nested "data" object and puts empty strings, zero or false in place of
 * absent fields. None of them checks the message type, so the caller must choose the matching
 * function. Functions that call getJSONObject throw org.json's JSONException when "data" is
 * missing, while parseCheckOut and parsePaymentReserved fall back to defaults instead.
 */
package app.pos.websocket

import app.pos.json.toJsonObjects
import app.pos.json.toStringList
import org.json.JSONObject
import java.math.BigDecimal

object ResponseParser {

    fun parseCheckOut(json: JSONObject): PaymentResponse2.CheckOutV2 {
        // optJSONObject gives null for an absent or non-object "data", so a bare message yields
        // CheckOutV2(0).
        val dataObject = json.optJSONObject("data")
        return PaymentResponse2.CheckOutV2(dataObject?.optInt("reasonCode", 0) ?: 0)
    }

    fun parsePaymentError(json: JSONObject): PaymentResponse2.PaymentErrorV2 {
        // Unlike the optString and optInt calls below, getJSONObject throws when "data" is absent
        // or is not an object.
        val dataObject = json.getJSONObject("data")
        val paymentId = dataObject.optString("paymentId", "")
        // optInt also falls back to 0 when the value cannot be read as a number, so a missing code
        // cannot be told apart from a sent 0.
        val errorCode = dataObject.optInt("errorCode", 0)
        val reasonCode = dataObject.optInt("reasonCode", 0)
        return PaymentResponse2.PaymentErrorV2(
            paymentId, errorCode, reasonCode
        )
    }

    fun parsePaymentOk(json: JSONObject): PaymentResponse2.PaymentOkV2 {
        val dataObject = json.getJSONObject("data")
        val paymentId = dataObject.optString("paymentId", "")
        val orderId = dataObject.optString("orderId", "")
        // The value passes through a double first, and BigDecimal.valueOf uses that double's
        // string form: 19.99 stays 19.99, and an absent field becomes 0.0 with scale 1.
        val amount = BigDecimal.valueOf(dataObject.optDouble("amount", 0.0))
        // The wire key "isAccount2Account" differs from the property name it fills.
        val isAccountToAccount = dataObject.optBoolean("isAccount2Account", false)
        val transactionId = dataObject.optString("transactionId", "")
        val maskedCardNumber = dataObject.optString("maskedCardNumber", "")
        val currencyCode = dataObject.optString("currencyCode", "")
        val cardType = dataObject.optString("cardType", "")
        return PaymentResponse2.PaymentOkV2(
            paymentId,
            orderId,
            amount,
            isAccountToAccount,
            transactionId,
            maskedCardNumber,
            currencyCode,
            cardType
        )
    }

    fun parsePaymentRequest(json: JSONObject): PaymentResponse2.PaymentRequestV2 {
        val dataObject = json.getJSONObject("data")
        val posId = dataObject.optString("posId", "")
        val paymentId = dataObject.optString("paymentId", "")
        val amount = BigDecimal.valueOf(dataObject.optDouble("amount", 0.0))
        val orderId = dataObject.optString("orderId", "")
        val currencyCode = dataObject.optString("currencyCode", "")
        val blacklistedCardIds =
            dataObject.optJSONArray("blacklistedCardIds").toStringList()
        return PaymentResponse2.PaymentRequestV2(
            posId, paymentId, amount, orderId, currencyCode, blacklistedCardIds,
        )
    }

    fun parsePaymentReserved(json: JSONObject): PaymentResponse2.PaymentReservedV2 {
        val dataObject = json.optJSONObject("data")

        // A missing "data" object and a missing "paymentId" both give an empty id.
        val paymentId = dataObject?.optString("paymentId", "") ?: ""


        return PaymentResponse2.PaymentReservedV2(paymentId)
    }

    fun parseTerminalPosInfo(json: JSONObject): PaymentResponse2.TerminalPosInfo {
        val dataObject = json.getJSONObject("data")
        val posId = dataObject.optString("posId", "")
        val merchantName = dataObject.optString("merchantName", "")
        val storeName = dataObject.optString("storeName", "")
        val posName = dataObject.optString("posName", "")

        val loyaltyMembershipsJSONArray = dataObject.optJSONArray("loyaltyMemberships")
        // A missing or non-array "loyaltyMemberships" becomes an empty list, and fields absent
        // from an entry become empty strings.
        val loyaltyMemberships =
            loyaltyMembershipsJSONArray?.toJsonObjects()?.map { membership ->
                val loyaltyCardId = membership.optString("loyaltyCardId", "")
                val loyaltyToken = membership.optString("loyaltyToken", "")
                PaymentResponse2.LoyaltyMembership(loyaltyCardId, loyaltyToken)
            } ?: listOf()

        val merchantCountry = dataObject.optString("merchantCountry", "")
        val logoUrl = dataObject.optString("logoUrl", "")
        return PaymentResponse2.TerminalPosInfo(
            posId,
            merchantName,
            storeName,
            posName,
            loyaltyMemberships,
            merchantCountry,
            logoUrl
        )
    }

}
