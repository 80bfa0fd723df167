/*
 * Assigns the given NotifyFactory to the existing-user fragment's dialogNotifier field, with no
 * null check.
 */
package dk.lorbelio.p2p.ui.receipts.register;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class RegisterReceiptsExistingUserFragmentInjector {
    public static void setDialogNotifier(RegisterReceiptsExistingUserFragment instance, NotifyFactory notifyHelper) {
        instance.dialogNotifier = notifyHelper;
    }
}
