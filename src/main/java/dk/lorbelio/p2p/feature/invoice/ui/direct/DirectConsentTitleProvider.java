/*
 * Supplies the consent title as the consent id that a ConsentIntentReader reads from the activity,
 * unwrapped through ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.invoice.ui.direct;

import checks.ResultUnwrapper;

public final class DirectConsentTitleProvider {
    public static String provideConsentTitle(
            ConsentIntentReader reader, InvoiceDirectConsentActivity instance) {
        return ResultUnwrapper.unwrap(reader.getConsentId(instance));
    }
}
