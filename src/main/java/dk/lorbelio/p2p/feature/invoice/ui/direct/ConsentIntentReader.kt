/*
 * Holds the intent extra keys for the direct-consent screen and reads back the consent id and
 * merchant name, throwing if either extra is missing because of the !! checks.
 */
package dk.lorbelio.p2p.feature.invoice.ui.direct

class ConsentIntentReader {

  fun getConsentId(activity: InvoiceDirectConsentActivity): String {
    return activity.intent.getStringExtra(ARG_CONSENT_ID)!!
  }

  fun getMerchantName(activity: InvoiceDirectConsentActivity): String {
    return activity.intent.getStringExtra(ARG_MERCHANT_NAME)!!
  }

  companion object {
    const val ARG_CONSENT_ID = "ARG_CONSENT_ID"
    const val ARG_INVOICE_ID = "ARG_INVOICE_ID"
    const val ARG_MERCHANT_ID = "ARG_MERCHANT_ID"
    const val ARG_MERCHANT_NAME = "ARG_MERCHANT_NAME"
  }
}
