/*
 * Groups an account's number, bank identifier and name as three required strings.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm.model

data class AccountData(
    val accountNumber: String,
    val bankIdentifier: String,
    val accountName: String
)
