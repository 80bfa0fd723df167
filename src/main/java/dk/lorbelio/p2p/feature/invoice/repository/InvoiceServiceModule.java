package dk.lorbelio.p2p.feature.invoice.repository;

import dk.lorbelio.p2p.feature.invoice.service.InvoiceService;

import kotlinx.coroutines.g0_2;

/**
 * Provides the {@link InvoiceService}.
 */
public final class InvoiceServiceModule implements b8.a_2 {

	/**
	 * The service is created from the given coroutine scope, not from an existing service.
	 */
	public static InvoiceService provideInvoiceService(
		InvoiceRepositoryProvider invoiceRepositoryProvider,
		g0_2 coroutineScope
	) {
		return q4.d_2.e(invoiceRepositoryProvider.createInvoiceService(coroutineScope));
	}

}
