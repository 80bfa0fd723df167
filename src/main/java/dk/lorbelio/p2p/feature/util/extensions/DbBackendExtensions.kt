package dk.lorbelio.p2p.feature.util.extensions

import dk.lorbelio.p2p.service.backend.DbBackendException

/**
 * Returns `true` if the [DbBackendException] represents a high risk action error.
 */
fun DbBackendException.isHighRiskError() =
    when {
        // Each status counts only with its own subcode, so 403 with HRA400 gives false.
        this.statusCode == 403 && this.reason == "HRA403" -> true
        this.statusCode == 400 && this.reason == "HRA400" -> true
        else -> false
    }
