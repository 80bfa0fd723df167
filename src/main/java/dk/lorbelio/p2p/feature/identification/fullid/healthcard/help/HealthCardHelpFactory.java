package dk.lorbelio.p2p.feature.identification.fullid.healthcard.help;

import dk.lorbelio.p2p.feature.identification.fullid.base.help.HelpTexts;

import dagger.internal.Preconditions;

public final class HealthCardHelpFactory {
    /**
     * The fragment goes to HealthCardHelpTexts.create, and that result passes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static HelpTexts create(HealthCardHelpFragment instance) {
        return Preconditions.checkNotNullFromProvides(HealthCardHelpTexts.create(instance));
    }
}
