package dk.lorbelio.p2p.feature.identification.fullid.service.model

import androidx.annotation.Keep

/**
 * The JSON part of a scanned passport upload: the process it belongs to and what the passport's
 * machine-readable zone gave.
 */
@Keep
data class UploadScannedProofOfIdentificationRequest(
    val fullIdentificationProcessId: String,
    val nationality: String,
    val passportExpirationDate: String,
    val ssnNumber: String
)
