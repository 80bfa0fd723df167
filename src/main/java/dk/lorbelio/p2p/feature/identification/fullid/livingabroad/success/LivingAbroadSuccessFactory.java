package dk.lorbelio.p2p.feature.identification.fullid.livingabroad.success;

import android.content.res.Resources;

import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts;

import q4.d_2;

public final class LivingAbroadSuccessFactory implements b8.a_2 {
    public static BaseSuccessTexts create(Resources instance) {
        // Texts are read from SuccessTexts through Resources, and the result passes through d_2.e.
        return d_2.e(SuccessTexts.createTexts(instance));
    }
}
