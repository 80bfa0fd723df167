/*
 * Reads the agreement id from a fragment's navigation arguments, returning an empty string when
 * the stored id is null.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails

abstract class AgreementIdResolver {
    companion object {
        @JvmStatic
        fun resolve(fragment: SubscriptionsAgreementDetailsFragment): String {
            return SubscriptionsAgreementDetailsFragmentArgs.fromBundle(fragment.requireArguments()).agreementId ?: ""
        }
    }
}
