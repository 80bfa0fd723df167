/*
 * Sets the userNotifier field of a ChangeAliasFragment to the given NotifyFactory, writing the
 * package-visible field directly.
 */
package dk.lorbelio.p2p.feature.settings.alias.alias;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class ChangeAliasFragmentInjector {

    public static void injectUserNotifier(ChangeAliasFragment changeAliasFragment, NotifyFactory notifyFactory) {
        changeAliasFragment.userNotifier = notifyFactory;
    }
}
