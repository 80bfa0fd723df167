package dk.lorbelio.p2p.feature.identification.fullid.healthcard.limits.pendingapproval;

import android.content.res.Resources;

import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts;

import q4.d_2;

public final class HealthCardLimitsPendingApprovalFactory implements b8.a_2 {
    /**
     * Resources is the only input. These texts come from LimitsPendingApprovalTexts, not
     * PendingApprovalTexts.
     */
    public static BaseSuccessTexts create(Resources instance) {
        return d_2.e(LimitsPendingApprovalTexts.createTexts(instance));
    }
}
