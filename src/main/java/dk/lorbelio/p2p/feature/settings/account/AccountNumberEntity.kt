/*
 * Holds one account number, defaulting to an empty string.
 */
package dk.lorbelio.p2p.feature.settings.account

data class AccountNumberEntity(val accountNumber: String = "")
