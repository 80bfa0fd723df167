/*
 * Returns the injected CustomerService if given, otherwise CustomerService.getInstance().
 */
package dk.lorbelio.p2p.service

class ClientInstanceHolder(private val instance: CustomerService? = null) {

    fun getInstance(): CustomerService {
        return instance
            ?: CustomerService.getInstance()
    }
}
