/*
 * Creates the InvoiceService through InvoiceRepositoryProvider.createInvoiceService, passing the
 * CoroutineDispatcher named coroutineScope. The same provider type later builds the repository
 * from this service, and Dagger's check rejects a null result.
 */
package dk.lorbelio.p2p.feature.invoice.repository;

import dagger.internal.Preconditions;

import dk.lorbelio.p2p.feature.invoice.service.InvoiceService;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Provides the {@link InvoiceService}.
 */
public final class InvoiceServiceModule {

	public static InvoiceService provideInvoiceService(
		InvoiceRepositoryProvider invoiceRepositoryProvider,
		CoroutineDispatcher coroutineScope
	) {
		return Preconditions.checkNotNullFromProvides(invoiceRepositoryProvider.createInvoiceService(coroutineScope));
	}

}
