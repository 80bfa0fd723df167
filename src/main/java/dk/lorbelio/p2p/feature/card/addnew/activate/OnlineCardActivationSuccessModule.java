/*
 * Supplies the online card activation success screen texts to the injection graph. The texts
 * factory builds them from the success fragment, and the result goes through
 * ProvisionChecks.checkNotNull before it is returned.
 */
package dk.lorbelio.p2p.feature.card.addnew.activate;

import inject.BindingFactory;

import provision.ProvisionChecks;

import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts;

public final class OnlineCardActivationSuccessModule implements BindingFactory {

    public static BaseSuccessTexts provideSuccessScreen(
            OnlineCardActivationSuccessTextsFactory sourceFactory,
            OnlineCardActivationSuccessFragment fragment) {
        return ProvisionChecks.checkNotNull(sourceFactory.createTexts(fragment));
    }
}
