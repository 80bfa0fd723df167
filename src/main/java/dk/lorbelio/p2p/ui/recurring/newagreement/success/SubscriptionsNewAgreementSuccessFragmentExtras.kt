/*
 * Offers static shortcuts that each read one argument of the success fragment. Each call parses
 * the fragment's arguments Bundle anew through fromBundle, and requireArguments throws if the
 * fragment has no arguments.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement.success

import dk.lorbelio.p2p.service.model.recurring.PendingAgreement

abstract class SubscriptionsNewAgreementSuccessFragmentExtras {

    companion object {
        @JvmStatic
        fun getPendingAgreement(fragment: SubscriptionsNewAgreementSuccessFragment): PendingAgreement =
                SubscriptionsNewAgreementSuccessFragmentArgs.fromBundle(fragment.requireArguments()).pendingAgreement

        @JvmStatic
        fun isSingleDeviceFlow(fragment: SubscriptionsNewAgreementSuccessFragment): Boolean =
                SubscriptionsNewAgreementSuccessFragmentArgs.fromBundle(fragment.requireArguments()).isSingleDeviceFlow
    }
}
