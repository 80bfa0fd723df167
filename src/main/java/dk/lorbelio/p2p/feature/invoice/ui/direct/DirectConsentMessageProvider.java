/*
 * Supplies the consent message as the merchant name that a ConsentIntentReader reads from the
 * activity, unwrapped through ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.invoice.ui.direct;

import checks.ResultUnwrapper;

public final class DirectConsentMessageProvider {
    public static String provideConsentMessage(
            ConsentIntentReader reader, InvoiceDirectConsentActivity instance) {
        return ResultUnwrapper.unwrap(reader.getMerchantName(instance));
    }
}
