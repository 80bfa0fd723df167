/*
 * Models the states a BLE payment session can report: idle, POS identification, transaction data,
 * error, done and disconnected. States without data are singleton objects. States with data are
 * plain classes with hand-written equals, hashCode and toString that compare by value, so two
 * events with the same contents are equal.
 */
package payment2

sealed class BleEvent {

    object Idle : BleEvent()

    class PosId(val posId: String) : BleEvent() {
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is PosId -> false
            else -> posId == other.posId
        }

        override fun hashCode(): Int = posId.hashCode()
        override fun toString(): String = "PosId(posId=$posId)"
    }

    /**
     * transactionType, amount and merchantId are private, so other code can read only
     * transactionId and sessionId. All five fields still take part in equality and toString.
     */
    class TransactionData(
        private val transactionType: TransactionType,
        private val amount: Double,
        private val merchantId: String,
        val transactionId: String,
        val sessionId: String
    ) : BleEvent() {


        /**
         * amount is compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0. This
         * matches the Double.hashCode used in hashCode.
         */
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is TransactionData -> false
            else -> transactionType == other.transactionType &&
                    amount.compareTo(other.amount) == 0 &&
                    merchantId == other.merchantId &&
                    transactionId == other.transactionId &&
                    sessionId == other.sessionId
        }

        override fun hashCode(): Int {
            var result = transactionType.hashCode()
            result = 31 * result + amount.hashCode()
            result = 31 * result + merchantId.hashCode()
            result = 31 * result + transactionId.hashCode()
            result = 31 * result + sessionId.hashCode()
            return result
        }

        override fun toString(): String = "TransactionData(transactionType=$transactionType, amount=$amount, merchantId=$merchantId, transactionId=$transactionId, sessionId=$sessionId)"
    }

    /**
     * message is private, so other code sees it only through toString.
     */
    class Error(private val message: String) : BleEvent() {
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is Error -> false
            else -> message == other.message
        }
        override fun hashCode(): Int = message.hashCode()
        override fun toString(): String = "Error(message=$message)"
    }

    object Done : BleEvent()

    object Disconnected : BleEvent()
}
