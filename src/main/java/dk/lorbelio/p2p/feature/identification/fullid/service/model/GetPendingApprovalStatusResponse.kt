/*
 * Carries one pendingApproval flag; @Keep shields it from code shrinking.
 */
package dk.lorbelio.p2p.feature.identification.fullid.service.model

import androidx.annotation.Keep

@Keep
data class GetPendingApprovalStatusResponse(val pendingApproval: Boolean)
