/*
 * Error outcomes of cancelling an agreement; the single case wraps the causing Throwable.
 */
package dk.lorbelio.p2p.feature.subscriptions.model

sealed class AgreementCancellationError{
    data class GenericError(val throwable: Throwable): AgreementCancellationError()
}
