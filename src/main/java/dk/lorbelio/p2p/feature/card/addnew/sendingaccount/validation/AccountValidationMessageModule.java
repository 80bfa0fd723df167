/*
 * Provides a String for account validation. It is taken from the fragment's bankIdentifier through
 * AccountValidationFragmentKt and null-checked.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation;

import inject.BindingFactory;

import provision.ProvisionChecks;

public final class AccountValidationMessageModule implements BindingFactory {

    public static String provideAccountMessage(
            AccountValidationFragment fragment) {
        return ProvisionChecks.checkNotNull(AccountValidationFragmentKt.bankIdentifier(fragment));
    }
}
