/*
 * Dagger Android injector type for MissingAddressPendingApprovalSuccessFragment, the
 * pending-approval success screen, through which it receives its dependencies.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.missingaddress.pendingapproval.MissingAddressPendingApprovalSuccessFragment;

public interface PendingApprovalSuccessFragmentBuilder extends AndroidInjector<MissingAddressPendingApprovalSuccessFragment> {}
