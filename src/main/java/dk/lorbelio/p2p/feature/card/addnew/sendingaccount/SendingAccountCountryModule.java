/*
 * Provides the Country for the sending-account flow. It is read from the activity through
 * SendingAccountHelper.getCountry and null-checked.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount;

import inject.BindingFactory;

import provision.ProvisionChecks;

import dk.lorbelio.p2p.Country;

public final class SendingAccountCountryModule implements BindingFactory {

    public static Country provideCountry(AddNewSendingAccountActivity activity) {
        return ProvisionChecks.checkNotNull(SendingAccountHelper.getCountry(activity));
    }
}
