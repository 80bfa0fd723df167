/*
 * Provides the validation request that BoxPayInConfirmModule.createValidateRequest builds from the
 * fragment, returned through ResultUnwrapper.requireNonNull.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin;

import checks.ResultUnwrapper;


import dk.lorbelio.p2p.feature.box.model.ValidatePayInMobilePayUserRequest;

public final class BoxPayInRequestProvider {
    public static ValidatePayInMobilePayUserRequest provideValidateRequest(BoxPayInConfirmFragment boxPayInConfirmFragment) {
        return ResultUnwrapper.requireNonNull(BoxPayInConfirmModule.createValidateRequest(boxPayInConfirmFragment));
    }
}
