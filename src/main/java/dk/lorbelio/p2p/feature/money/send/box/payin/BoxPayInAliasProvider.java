package dk.lorbelio.p2p.feature.money.send.box.payin;

import checks.ResultUnwrapper;

import app.di.Provider;

import dk.lorbelio.p2p.feature.contacts.Alias;

public final class BoxPayInAliasProvider implements Provider {
    /**
     * The alias is read from the given fragment instance, so this binding depends on that
     * fragment.
     */
    public static Alias provideAlias(BoxPayInConfirmFragment boxPayInConfirmFragment) {
        return ResultUnwrapper.requireNonNull(BoxPayInConfirmFragmentKt.getAlias(boxPayInConfirmFragment));
    }
}
