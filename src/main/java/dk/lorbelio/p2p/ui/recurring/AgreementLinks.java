/*
 * Read-only accessors for an agreement's name, id, terms and help URIs.
 */
package dk.lorbelio.p2p.ui.recurring;

import android.net.Uri;

interface AgreementLinks {

    String getAgreementName();

    String getAgreementId();

    Uri getTermsUri();

    Uri getHelpUri();
}
