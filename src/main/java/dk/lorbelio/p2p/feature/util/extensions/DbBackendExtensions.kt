package dk.lorbelio.p2p.feature.util.extensions

import dk.lorbelio.p2p.service.backend.DbBackendException

/**
 * Returns `true` if the [DbBackendException] represents a high risk action error.
 */
fun DbBackendException.isHighRiskError() =
    when {
        // Each status counts only with its own subcode, so 403 with HRA400 gives false.
        this.code == 403 && this.subCode == "HRA403" -> true
        this.code == 400 && this.subCode == "HRA400" -> true
        else -> false
    }
