/*
 * Sealed, so a when over these three singleton reasons is exhaustive without an else branch.
 */
package dk.lorbelio.p2p.feature.wallet

sealed class PaymentSourceCannotBeUsedReason {
    object Expired : PaymentSourceCannotBeUsedReason()

    object InsufficientFundsOrBlocked : PaymentSourceCannotBeUsedReason()
    object Invalid : PaymentSourceCannotBeUsedReason()
}
