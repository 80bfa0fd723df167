/*
 * Writes the given NotifyFactory into the new-user fragment's notifyHelper field, replacing any
 * earlier value.
 */
package dk.lorbelio.p2p.ui.receipts.register;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class RegisterReceiptsNewUserFragmentInjector {
    public static void setNotifyHelper(RegisterReceiptsNewUserFragment instance, NotifyFactory notifyHelper) {
        instance.notifyHelper = notifyHelper;
    }
}
