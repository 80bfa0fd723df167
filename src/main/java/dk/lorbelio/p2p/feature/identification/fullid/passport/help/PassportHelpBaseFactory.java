/*
 * Gets the help texts for a PassportHelpFragment from PassportHelpFactory.createHelpContent and
 * rejects a null result through checkNotNullFromProvides.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.help;

import dk.lorbelio.p2p.feature.identification.fullid.base.help.HelpTexts;

import dagger.internal.Preconditions;

public final class PassportHelpBaseFactory {
    public static HelpTexts create(PassportHelpFragment instance) {
        return Preconditions.checkNotNullFromProvides(PassportHelpFactory.createHelpContent(instance));
    }
}
