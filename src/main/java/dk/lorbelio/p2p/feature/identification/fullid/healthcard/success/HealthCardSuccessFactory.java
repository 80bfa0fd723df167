/*
 * Turns Resources into the health card success texts through HealthCardSuccessTexts.create, and
 * throws through checkNotNullFromProvides if the result is null.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.success;

import android.content.res.Resources;

import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts;

import dagger.internal.Preconditions;

public final class HealthCardSuccessFactory {
    public static BaseSuccessTexts create(Resources instance) {
        return Preconditions.checkNotNullFromProvides(HealthCardSuccessTexts.create(instance));
    }
}
