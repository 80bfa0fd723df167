/*
 * Closed set of receipt transaction details: two card-based variants with masked number, card type
 * and transaction id, and a sender bank account variant with name, number and bank id.
 */
package dk.lorbelio.p2p.feature.receipt.model

sealed class TransactionDetails {
    data class PaymentCard(
        val maskedNumber: String,
        val cardType: String,
        val transactionId: String
    ) : TransactionDetails()

    data class AccountToAccount(
        val maskedNumber: String,
        val cardType: String,
        val transactionId: String
    ) : TransactionDetails()

    data class SenderAccount(
        val name: String,
        val number: String,
        val bankId: String,
        val transactionId: String
    ) : TransactionDetails()
}
