package dk.lorbelio.p2p.feature.identification.fullid.livingabroad.success;

import android.content.res.Resources;

import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts;

import dagger.internal.Preconditions;

public final class LivingAbroadSuccessFactory {
    public static BaseSuccessTexts create(Resources instance) {
        // Texts are read from SuccessTexts through Resources, and the result passes through
        // Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(SuccessTexts.createTexts(instance));
    }
}
