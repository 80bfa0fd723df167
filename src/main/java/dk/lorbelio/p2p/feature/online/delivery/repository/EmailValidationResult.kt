/*
 * Email validation outcome. Empty is the non-failure case. InvalidEmailFailure pairs an optional
 * message with a required throwable.
 */
package dk.lorbelio.p2p.feature.online.delivery.repository

sealed class EmailValidationResult {
    object Empty : EmailValidationResult()

    sealed class Failure : EmailValidationResult() {
        data class InvalidEmailFailure(val message: String?, val throwable: Throwable) : Failure()
        data class GenericFailure(val throwable: Throwable?) : Failure()
    }
}
