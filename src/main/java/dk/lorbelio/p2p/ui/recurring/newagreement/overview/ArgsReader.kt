/*
 * Reads the agreement id from SubscriptionsNewAgreementOverviewFragment's navigation arguments,
 * throwing if the fragment has no arguments or the id is missing.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement.overview

abstract class ArgsReader {

    companion object {

        @JvmStatic
        fun getAgreementId(fragment: SubscriptionsNewAgreementOverviewFragment): String {
            return SubscriptionsNewAgreementOverviewFragmentArgs
                    .fromBundle(fragment.requireArguments())
                    .agreementId
        }
    }
}
