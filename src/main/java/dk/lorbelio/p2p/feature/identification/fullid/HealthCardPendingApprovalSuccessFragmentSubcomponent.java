/*
 * Extends Dagger's AndroidInjector for HealthCardPendingApprovalSuccessFragment, inheriting the
 * inject method that fills that fragment's fields.
 */
package dk.lorbelio.p2p.feature.identification.fullid;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.fullid.healthcard.pendingapproval.HealthCardPendingApprovalSuccessFragment;

public interface HealthCardPendingApprovalSuccessFragmentSubcomponent extends AndroidInjector<HealthCardPendingApprovalSuccessFragment> {
}
