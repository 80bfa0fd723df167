/*
 * Pairs an agreement response with a list of payment sources so both travel as one value.
 */
package dk.lorbelio.p2p.feature.subscriptions.model

import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.service.model.recurring.AgreementResponse

data class AgreementDetails(val paymentSources: List<PaymentSource>, val agreement: AgreementResponse)
