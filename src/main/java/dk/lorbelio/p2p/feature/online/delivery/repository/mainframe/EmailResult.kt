/*
 * Result of an email lookup: Success carries the email string, while Generic failure carries a
 * nullable throwable.
 */
package dk.lorbelio.p2p.feature.online.delivery.repository.mainframe

sealed class EmailResult {
    data class Success(val email: String) : EmailResult()
    sealed class Failure : EmailResult() {
        data class Generic(val throwable: Throwable?) : Failure()
    }
}
