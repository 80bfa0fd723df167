/*
 * Turns a callback that takes an id into one that takes a PaymentSource and passes on only its id.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities

import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource

internal class PaymentSourceMapper(private val onSelected: (id: String) -> Unit) : (PaymentSource) -> Unit {

    override fun invoke(it: PaymentSource) {
        onSelected(it.id)
    }
}
