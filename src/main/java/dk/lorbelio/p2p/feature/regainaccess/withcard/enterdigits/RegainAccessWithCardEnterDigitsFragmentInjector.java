/*
 * Injects a NotifyFactory into a RegainAccessWithCardEnterDigitsFragment by assigning it directly
 * to the fragment's userNotifier field, with no null check.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class RegainAccessWithCardEnterDigitsFragmentInjector {
    public static void injectUserNotifier(RegainAccessWithCardEnterDigitsFragment regainaccesswithcardenterdigitsfragment, NotifyFactory notifyfactory) {
        regainaccesswithcardenterdigitsfragment.userNotifier = notifyfactory;
    }
}
