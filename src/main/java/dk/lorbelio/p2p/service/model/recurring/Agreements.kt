/*
 * Response model holding agreement responses and potential merchants, both defaulting to empty
 * lists.
 */
package dk.lorbelio.p2p.service.model.recurring

data class Agreements(
    val agreements: List<AgreementResponse> = listOf(),
    val potentialMerchants: List<Merchant> = listOf()
)
