package dk.lorbelio.p2p.feature.invoice.ui.context;

import app.di.Provider;

import dk.lorbelio.p2p.feature.invoice.ui.InvoiceActivity;
import checks.ResultUnwrapper;

public final class ContextActivityTitleProvider implements Provider<String> {
  /**
   * Provides the invoice id extracted from the given InvoiceActivity, unwrapped.
   */
  public static String provideContextTitle(InvoiceActivity instance) {
    return ResultUnwrapper.unwrap(InvoiceIdExtractor.getInvoiceId(instance));
  }
}
