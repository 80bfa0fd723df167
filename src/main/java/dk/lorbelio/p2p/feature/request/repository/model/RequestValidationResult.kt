/*
 * Models the outcome of validating a request: success carries a ready GroupRequest, and each
 * failure is its own sealed case, so callers can match exhaustively.
 */
package dk.lorbelio.p2p.feature.request.repository.model

import dk.lorbelio.p2p.service.model.GroupRequest
import dk.lorbelio.p2p.service.model.RaiseLimitText
import dk.lorbelio.p2p.service.model.RaiseLimitType

sealed class RequestValidationResult {
    data class Success(val groupRequest: GroupRequest) : RequestValidationResult()

    sealed class Error : RequestValidationResult() {
        object AmountLimit : Error()
        object RecipientNotSelected : Error()
        data class RaiseLimits(val texts: RaiseLimitText, val type: RaiseLimitType) : Error()
        /**
         * Pairs an optional cause with the id of the page involved.
         */
        data class SharePoint(val throwable: Throwable?, val pageId: String) : Error()
        data class Generic(val throwable: Throwable?) : Error()
    }
}
