/*
 * Result of fetching partner banks: success carries the bank list, error carries the throwable
 * that ended the fetch.
 */
package dk.lorbelio.p2p.feature.repository.paymentCards

import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.PartnerBank

sealed class PartnerBanksResult {
    data class Success(val banks: List<PartnerBank>) : PartnerBanksResult()
    data class Error(val throwable: Throwable) : PartnerBanksResult()
}
