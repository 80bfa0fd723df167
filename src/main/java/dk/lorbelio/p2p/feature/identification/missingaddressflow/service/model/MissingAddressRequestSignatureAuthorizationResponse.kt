/*
 * Response holding the authorize URL for missing-address signature authorization.
 */
package dk.lorbelio.p2p.feature.identification.missingaddressflow.service.model

import androidx.annotation.Keep

@Keep
data class MissingAddressRequestSignatureAuthorizationResponse(val authorizeUrl: String)
