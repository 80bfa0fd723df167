package dk.lorbelio.p2p.feature.missingaddress.service.model

import androidx.annotation.Keep

/**
 * The JSON part of a proof-of-address upload: the process the document belongs to and the address
 * it proves.
 */
@Keep
data class UploadProofOfAddressRequest(
    val missingAddressProcessId: String,
    val address: String,
    val postalCode: String,
    val city: String,
    val country: String
)
