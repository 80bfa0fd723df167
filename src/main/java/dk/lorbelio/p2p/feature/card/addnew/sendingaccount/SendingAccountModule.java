/*
 * Provides the AccountConfiguration for the sending-account flow.
 * SendingAccountHelper.createPaymentSource builds it from the injected country and the activity,
 * and the result then passes through a null check.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount;

import inject.BindingFactory;

import provision.ProvisionChecks;

import com.galbeto.design.component.paymentsource.AccountConfiguration;

import dk.lorbelio.p2p.Country;

public final class SendingAccountModule implements BindingFactory {

    public static AccountConfiguration provideSendingAccountSource(
            Country country, AddNewSendingAccountActivity activity) {
        return ProvisionChecks.checkNotNull(SendingAccountHelper.createPaymentSource(country, activity));
    }
}
