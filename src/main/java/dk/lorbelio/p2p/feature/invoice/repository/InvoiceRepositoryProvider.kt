package dk.lorbelio.p2p.feature.invoice.repository

import dk.lorbelio.p2p.feature.invoice.service.InvoiceService
import dk.lorbelio.p2p.feature.invoice.service.InvoiceServiceImpl
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Factory for creating InvoiceRepository instances.
 *
 * @param repository Optional custom repository (used instead of creating one)
 * @param invoiceService Optional custom service (used instead of creating one)
 */
internal class InvoiceRepositoryProvider(
    private val repository: InvoiceRepository? = null,
    private val invoiceService: InvoiceService? = null
) {

    /**
     * An injected repository wins, and the passed service is then ignored.
     */
    fun getRepository(invoiceService: InvoiceService): InvoiceRepository {
        return repository ?: InvoiceRepositoryImpl(invoiceService)
    }

    fun createInvoiceService(
        ioDispatcher: CoroutineDispatcher
    ): InvoiceService {
        // A service given to the constructor wins, and ioDispatcher is then unused.
        return this.invoiceService ?: InvoiceServiceImpl(
            ioDispatcher = ioDispatcher
        )
    }
}
