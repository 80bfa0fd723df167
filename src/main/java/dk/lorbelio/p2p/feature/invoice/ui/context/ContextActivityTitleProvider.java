/*
 * Supplies a title for an InvoiceActivity as the invoice id read by InvoiceIdExtractor, unwrapped
 * through ResultUnwrapper; the activity, not a fragment, is the source.
 */
package dk.lorbelio.p2p.feature.invoice.ui.context;

import dk.lorbelio.p2p.feature.invoice.ui.InvoiceActivity;
import checks.ResultUnwrapper;

public final class ContextActivityTitleProvider {
  public static String provideContextTitle(InvoiceActivity instance) {
    return ResultUnwrapper.unwrap(InvoiceIdExtractor.getInvoiceId(instance));
  }
}
