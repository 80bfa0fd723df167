/*
 * Builds a TransactionData event from a received message by reading five typed fields, and fails
 * as a whole if any of them is missing.
 */
package payment2

import dk.lorbelio.pos.sdk.messages.BleParsingException

/**
 * Helper for extracting transaction data from a [BleMessage].
 */
object TransactionDataExtractor {

    @JvmStatic
    fun extractTransaction(message: BleMessage): BleEvent.TransactionData {
        val transactionType = message.getPrimitive(MessageField.TerminalTransactionType, TransactionType::class.java)
        // javaObjectType gives the boxed java.lang.Double class rather than the primitive double
        // class.
        val amount = message.getPrimitive(MessageField.TerminalAmount, Double::class.javaObjectType)
        val merchantId = message.getPrimitive(MessageField.TerminalMerchantId, String::class.java)
        val transactionId = message.getPrimitive(MessageField.TransactionId, String::class.java)
        val sessionId = message.getPrimitive(MessageField.TerminalSessionId, String::class.java)
        // All five fields are checked together so the constructor below only receives non-null
        // values; the message text goes into the exception.
        if (transactionType == null || amount == null || merchantId == null || transactionId == null || sessionId == null) {
            throw BleParsingException("Unable to get transaction data from $message")
        }
        return BleEvent.TransactionData(
            transactionType,
            amount,
            merchantId,
            transactionId,
            sessionId
        )
    }

}
