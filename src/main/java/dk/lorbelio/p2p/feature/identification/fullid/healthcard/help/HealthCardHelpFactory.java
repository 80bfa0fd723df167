package dk.lorbelio.p2p.feature.identification.fullid.healthcard.help;

import dk.lorbelio.p2p.feature.identification.fullid.base.help.HelpTexts;

import q4.d_2;

public final class HealthCardHelpFactory implements b8.a_2 {
    /**
     * The fragment goes to HealthCardHelpTexts.create, and that result passes through d_2.e before
     * it is returned.
     */
    public static HelpTexts create(HealthCardHelpFragment instance) {
        return d_2.e(HealthCardHelpTexts.create(instance));
    }
}
