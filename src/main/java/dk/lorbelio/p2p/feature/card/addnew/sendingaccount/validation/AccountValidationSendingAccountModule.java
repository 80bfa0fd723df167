/*
 * Provides the SendingAccount held by the account-validation fragment. It is read through
 * AccountValidationFragmentKt.account and passed through ProvisionChecks.checkNotNull before it
 * enters the graph.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation;

import inject.BindingFactory;

import provision.ProvisionChecks;

import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.SendingAccount;

public final class AccountValidationSendingAccountModule implements BindingFactory {

    public static SendingAccount provideSendingAccount(
            AccountValidationFragment fragment) {
        return ProvisionChecks.checkNotNull(AccountValidationFragmentKt.account(fragment));
    }
}
