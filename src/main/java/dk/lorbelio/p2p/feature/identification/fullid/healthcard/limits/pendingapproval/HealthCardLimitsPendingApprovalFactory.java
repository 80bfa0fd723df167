/*
 * Builds the success-screen texts for a pending limits approval from Resources through
 * LimitsPendingApprovalTexts.createTexts, and Dagger's checkNotNullFromProvides throws if that
 * call returns null.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.limits.pendingapproval;

import android.content.res.Resources;

import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts;

import dagger.internal.Preconditions;

public final class HealthCardLimitsPendingApprovalFactory {
    public static BaseSuccessTexts create(Resources instance) {
        return Preconditions.checkNotNullFromProvides(LimitsPendingApprovalTexts.createTexts(instance));
    }
}
