/*
 * Obtains the InvoiceRepository from InvoiceRepositoryProvider.getRepository, handing it the
 * injected InvoiceService, so the service has to be provided first. A null repository fails
 * Dagger's check.
 */
package dk.lorbelio.p2p.feature.invoice.repository;

import dagger.internal.Preconditions;

import dk.lorbelio.p2p.feature.invoice.service.InvoiceService;

/**
 * Provides the {@link InvoiceRepository}.
 */
public final class InvoiceRepositoryModule {

	public static InvoiceRepository provideInvoiceRepository(
		InvoiceRepositoryProvider invoiceRepositoryProvider,
		InvoiceService invoiceService
	) {
		return Preconditions.checkNotNullFromProvides(invoiceRepositoryProvider.getRepository(invoiceService));
	}
	
}
