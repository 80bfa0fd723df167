/*
 * Error outcomes of accepting a one-off payment; the single case wraps the causing Throwable.
 */
package dk.lorbelio.p2p.feature.subscriptions.model

sealed class AcceptOneOffPaymentError{
    data class GenericError(val throwable: Throwable): AcceptOneOffPaymentError()
}
