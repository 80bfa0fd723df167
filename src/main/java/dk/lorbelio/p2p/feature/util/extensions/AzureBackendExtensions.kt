package dk.lorbelio.p2p.feature.util.extensions

import dk.lorbelio.p2p.service.backend.azure.AzureBackendException

/**
 * Returns `true` if the [AzureBackendException] represents a high risk action detected.
 */
fun AzureBackendException.isHighRiskAction() =
    when {
        // Any status other than 403 is never high risk, whatever its error code.
        this.statusCode != 403 -> false
        this.errorCode == "HighRiskAction" -> true
        else -> false
    }
