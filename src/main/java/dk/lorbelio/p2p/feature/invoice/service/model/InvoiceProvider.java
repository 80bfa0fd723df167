/*
 * Two non-null strings: an invoice URL and its URL type.
 */
package dk.lorbelio.p2p.feature.invoice.service.model;

import org.jetbrains.annotations.NotNull;

public interface InvoiceProvider {
    @NotNull String getInvoiceUrl();
    @NotNull String getUrlType();
}
