/*
 * Returns the injected PosPaymentService if given, otherwise PosPaymentService.getInstance().
 */
package dk.lorbelio.p2p.service

class ManagerInstanceHolder(private val instance: PosPaymentService? = null) {

    fun getInstance(): PosPaymentService {
        return instance
            ?: PosPaymentService.getInstance()
    }
}
