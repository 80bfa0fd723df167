/*
 * Outcome of confirming a request: a receipt id on success, otherwise a typed error.
 */
package dk.lorbelio.p2p.feature.request.repository.model

sealed class ConfirmRequest {
    data class Success(val receiptId: String) : ConfirmRequest()
    data class Error(val error: ConfirmRequestError) : ConfirmRequest()
}
