/*
 * Writes the notifier into an AddressApprovalNameFragment's userNotifier field, storing the value
 * as given, null included.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.name;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class AddressApprovalNameInjector {
    public static void injectNotifier(AddressApprovalNameFragment instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }
}
