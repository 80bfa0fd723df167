/*
 * Supplies the subtitle string of a ConfirmInvoiceFragment, which is its invoice issuer id
 * unwrapped through ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.invoice.ui.confirm;

import checks.ResultUnwrapper;

public final class ConfirmSubtitleProvider {
  public static String provideSubtitle(ConfirmInvoiceFragment instance) {
    return ResultUnwrapper.unwrap(InvoiceConfirmFragmentUtils.getInvoiceIssuerId(instance));
  }
}
