package dk.lorbelio.p2p.feature.identification.fullid.passport.help;

import dk.lorbelio.p2p.feature.identification.fullid.base.help.HelpTexts;

import q4.d_2;

public final class PassportHelpBaseFactory implements b8.a_2 {
    public static HelpTexts create(PassportHelpFragment instance) {
        // Help content, unlike the scanner, needs only the fragment.
        return d_2.e(PassportHelpFactory.createHelpContent(instance));
    }
}
