package transaction

/**
 * The state of a transaction as a payment terminal reports it.
 */
enum class TransactionStatus {
    CheckInOk,
    NoTransaction,
    PaymentIssued,
    AwaitingCheckIn,
    PaymentCancelled,
    InvalidCurrency,
    InvalidAmount,
    InvalidTransactionType,
    FormatError,
    PaymentAccepted,
    Done,
    OtherError
}
