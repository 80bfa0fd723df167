/*
 * Writes a given notifier straight into an AddressApprovalAddressFragment's userNotifier field,
 * with no null check, so a later call replaces it.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class AddressApprovalAddressInjector {
    public static void injectNotifier(AddressApprovalAddressFragment instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }
}
