/*
 * Extends Dagger's AndroidInjector for HealthCardLimitsPendingApprovalSuccessFragment, inheriting
 * the inject method that fills that fragment's fields.
 */
package dk.lorbelio.p2p.feature.identification.fullid;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.fullid.healthcard.limits.pendingapproval.HealthCardLimitsPendingApprovalSuccessFragment;

public interface HealthCardLimitsPendingApprovalSuccessFragmentSubcomponent extends AndroidInjector<HealthCardLimitsPendingApprovalSuccessFragment> {
}
