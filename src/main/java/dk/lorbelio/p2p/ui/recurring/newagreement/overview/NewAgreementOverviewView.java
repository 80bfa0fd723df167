/*
 * View contract for the overview screen: it shows a non-null pending agreement and moves on to the
 * next step.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement.overview;

import dk.lorbelio.p2p.service.model.recurring.PendingAgreement;

import org.jetbrains.annotations.NotNull;

public interface NewAgreementOverviewView {

    void showAgreement(@NotNull PendingAgreement pendingAgreement);

    void onNavigateNext();
}
