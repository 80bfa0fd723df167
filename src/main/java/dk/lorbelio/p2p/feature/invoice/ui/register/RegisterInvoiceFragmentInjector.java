/*
 * Static setters assign RegisterInvoiceFragment's package-visible viewModelFactory and
 * invoiceService fields directly, so those fields must stay non-private in this package.
 */
package dk.lorbelio.p2p.feature.invoice.ui.register;

import app.features.FeatureFlags;

import dk.lorbelio.p2p.feature.invoice.service.InvoiceService;

public final class RegisterInvoiceFragmentInjector {
  public static void setViewModelFactory(RegisterInvoiceFragment instance,
      FeatureFlags viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setInvoiceService(RegisterInvoiceFragment instance,
      InvoiceService invoiceService) {
    instance.invoiceService = invoiceService;
  }
}
