/*
 * Provides a String for account validation. It is taken from the fragment's bankName through
 * AccountValidationFragmentKt and null-checked.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation;

import inject.BindingFactory;

import provision.ProvisionChecks;

public final class AccountValidationTextModule implements BindingFactory {

    public static String provideAccountText(
            AccountValidationFragment fragment) {
        return ProvisionChecks.checkNotNull(AccountValidationFragmentKt.bankName(fragment));
    }
}
