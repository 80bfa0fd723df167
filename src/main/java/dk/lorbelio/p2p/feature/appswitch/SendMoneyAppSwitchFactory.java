/*
 * Obtains the SendMoneyAppSwitch for a confirm fragment via AppSwitchFragmentKt.sendMoneyAppSwitch
 * and returns it through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.appswitch;

import dk.lorbelio.p2p.service.model.SendMoneyAppSwitch;

import checks.ResultUnwrapper;

public final class SendMoneyAppSwitchFactory {
    public static SendMoneyAppSwitch provideSendMoneyAppSwitch(AppSwitchConfirmFragment switchFragment) {
        return ResultUnwrapper.unwrap(AppSwitchFragmentKt.sendMoneyAppSwitch(switchFragment));
    }
}
