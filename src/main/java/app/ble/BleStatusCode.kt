/*
 * Maps statuses to their code strings. fromCode needs an exact match, so "080" finds nothing and
 * throws IllegalArgumentException, which also ends BleMessage parsing.
 */
package app.ble

enum class BleStatusCode(val code: String) {
    CheckInOk("0"),
    NoTransaction("10"),
    PaymentIssued("20"),
    AwaitingCheckIn("30"),
    PaymentCancelled("40"),
    InvalidCurrency("55"),
    InvalidAmount("56"),
    InvalidTransactionType("57"),
    FormatError("58"),
    PaymentAccepted("80"),
    Done("100"),
    OtherError("111");

    companion object {
        fun fromCode(statusCode: String): BleStatusCode {
            return values().firstOrNull { it.code == statusCode }
                    ?: throw IllegalArgumentException("Unknown status code $statusCode")
        }
    }
}
