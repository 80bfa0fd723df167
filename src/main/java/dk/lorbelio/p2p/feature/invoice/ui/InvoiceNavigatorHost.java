/*
 * Lets a caller get the InvoiceNavigator from its host, as InvoiceActivity does.
 */
package dk.lorbelio.p2p.feature.invoice.ui;

import dk.lorbelio.p2p.feature.invoice.ui.navigation.InvoiceNavigator;

public interface InvoiceNavigatorHost {
    InvoiceNavigator getNavigator();
}
