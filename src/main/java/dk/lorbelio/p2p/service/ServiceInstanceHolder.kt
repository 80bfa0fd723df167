/*
 * Returns the injected RecurringPaymentService if given, otherwise
 * RecurringPaymentService.getInstance().
 */
package dk.lorbelio.p2p.service

class ServiceInstanceHolder(private val instance: RecurringPaymentService? = null) {

    fun getInstance(): RecurringPaymentService {
        return instance
            ?: RecurringPaymentService.getInstance()
    }
}
