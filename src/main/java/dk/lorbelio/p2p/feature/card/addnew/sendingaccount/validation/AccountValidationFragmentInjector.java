/*
 * Writes the supplied notify factory into the account-validation fragment's userNotifier field,
 * for field injection.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class AccountValidationFragmentInjector {

    public static void injectNotifier(
            AccountValidationFragment target,
            NotifyFactory notifyFactory) {
        target.userNotifier = notifyFactory;
    }
}
