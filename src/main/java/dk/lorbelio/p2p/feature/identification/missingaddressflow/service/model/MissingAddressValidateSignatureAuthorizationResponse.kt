/*
 * Response holding the missing-address process id returned when signature authorization is
 * validated.
 */
package dk.lorbelio.p2p.feature.identification.missingaddressflow.service.model

import androidx.annotation.Keep

@Keep
data class MissingAddressValidateSignatureAuthorizationResponse(val missingAddressProcessId: String)
