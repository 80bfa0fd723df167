package dk.lorbelio.p2p.feature.identification.fullid.healthcard.pendingapproval;

import android.content.res.Resources;

import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts;

import q4.d_2;

public final class HealthCardPendingApprovalFactory implements b8.a_2 {
    /**
     * This uses PendingApprovalTexts; the limits variant is built by its own factory.
     */
    public static BaseSuccessTexts create(Resources instance) {
        return d_2.e(PendingApprovalTexts.createTexts(instance));
    }
}
