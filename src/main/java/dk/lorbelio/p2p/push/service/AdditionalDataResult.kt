/*
 * Models the outcome of fetching additional data: a success carrying the data, or a failure
 * holding the throwable.
 */
package dk.lorbelio.p2p.push.service

import dk.lorbelio.p2p.service.model.AdditionalData

sealed class AdditionalDataResult {
    data class Success(val additionalData: AdditionalData) : AdditionalDataResult()
    sealed class Failure : AdditionalDataResult() {
        data class Generic(val throwable: Throwable) : Failure()
    }
}
