/*
 * Reads the typed navigation arguments of SubscriptionsNewAgreementConfirmFragment, parsing the
 * fragment's argument bundle afresh on each call; requireArguments throws if the fragment has no
 * arguments.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement

import dk.lorbelio.p2p.service.model.recurring.PendingAgreement

abstract class ArgsReader {

    companion object {

        @JvmStatic
        fun getPendingAgreement(fragment: SubscriptionsNewAgreementConfirmFragment): PendingAgreement {
            return SubscriptionsNewAgreementConfirmFragmentArgs.fromBundle(fragment.requireArguments()).pendingAgreement
        }

        @JvmStatic
        fun getAgreementId(fragment: SubscriptionsNewAgreementConfirmFragment): String {
            return SubscriptionsNewAgreementConfirmFragmentArgs.fromBundle(fragment.requireArguments()).agreementId
        }
    }
}
