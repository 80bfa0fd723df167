/*
 * Builds the pending-approval success texts from Resources through
 * PendingApprovalTexts.createTexts, and fails with an exception through checkNotNullFromProvides
 * when that call yields null.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.pendingapproval;

import android.content.res.Resources;

import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts;

import dagger.internal.Preconditions;

public final class HealthCardPendingApprovalFactory {
    public static BaseSuccessTexts create(Resources instance) {
        return Preconditions.checkNotNullFromProvides(PendingApprovalTexts.createTexts(instance));
    }
}
