/*
 * Pairs the cash-flow data with one combined pending-approval flag.
 */
package dk.lorbelio.p2p.feature.limits.repository

import dk.lorbelio.p2p.service.model.CashFlow

data class LimitsData(
    val mainframeData: CashFlow,
    val isPendingApproval: Boolean
)
