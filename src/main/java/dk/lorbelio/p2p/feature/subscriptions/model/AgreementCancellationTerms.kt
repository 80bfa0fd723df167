/*
 * Sealed result of checking whether an agreement can be cancelled: allowed, blocked with a
 * message, unknown, or an error carrying its throwable.
 */
package dk.lorbelio.p2p.feature.subscriptions.model

sealed class AgreementCancellationTerms {
    object CanCancelAgreement : AgreementCancellationTerms()
    data class PendingOneOffPayments(val message: String) : AgreementCancellationTerms()
    data class RetentionPeriodNotPassed(val message: String) : AgreementCancellationTerms()
    object Unknown : AgreementCancellationTerms()

    /**
     * Each subclass overrides throwable in its own constructor, so data class equals, hashCode and
     * toString include it.
     */
    sealed class Error(open val throwable: Throwable) : AgreementCancellationTerms() {
        data class Generic(override val throwable: Throwable) : Error(throwable)
        data class NotFound(override val throwable: Throwable) : Error(throwable)
        data class AgreementIsNotAccepted(override val throwable: Throwable) : Error(throwable)
    }
}
