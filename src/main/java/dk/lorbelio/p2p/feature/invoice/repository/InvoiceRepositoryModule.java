package dk.lorbelio.p2p.feature.invoice.repository;

import dk.lorbelio.p2p.feature.invoice.service.InvoiceService;

/**
 * Provides the {@link InvoiceRepository}.
 */
public final class InvoiceRepositoryModule implements b8.a_2 {

	/**
	 * The repository comes from the provider, with the injected InvoiceService passed in.
	 */
	public static InvoiceRepository provideInvoiceRepository(
		InvoiceRepositoryProvider invoiceRepositoryProvider,
		InvoiceService invoiceService
	) {
		return q4.d_2.e(invoiceRepositoryProvider.getRepository(invoiceService));
	}
	
}
