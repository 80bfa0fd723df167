package dk.lorbelio.p2p.feature.identification.fullid.healthcard.success;

import android.content.res.Resources;

import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts;

import q4.d_2;

public final class HealthCardSuccessFactory implements b8.a_2 {
    /**
     * This uses HealthCardSuccessTexts; the living-abroad screen builds its texts from
     * SuccessTexts instead.
     */
    public static BaseSuccessTexts create(Resources instance) {
        return d_2.e(HealthCardSuccessTexts.create(instance));
    }
}
