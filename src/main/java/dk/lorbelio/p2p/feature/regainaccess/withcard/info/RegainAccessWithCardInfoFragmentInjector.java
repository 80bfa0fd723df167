/*
 * Injects a NotifyFactory into a RegainAccessWithCardInfoFragment by assigning it to the
 * fragment's userNotifier field, with no null check.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.info;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class RegainAccessWithCardInfoFragmentInjector {
    public static void injectUserNotifier(RegainAccessWithCardInfoFragment regainaccesswithcardinfofragment, NotifyFactory notifyfactory) {
        regainaccesswithcardinfofragment.userNotifier = notifyfactory;
    }
}
