/*
 * Supplies the BaseSuccessTexts for the pending-approval success screen, built by
 * MissingAddressPendingApprovalTexts.createTexts from the fragment and unwrapped through
 * ResultUnwrapper.requireNonNull before binding.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.pendingapproval;

import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts;

import inject.BindingFactory;

import checks.ResultUnwrapper;

public final class PendingApprovalSuccessModule implements BindingFactory {

    public static BaseSuccessTexts provideSuccessScreen(
            MissingAddressPendingApprovalSuccessFragment fragment) {

        return ResultUnwrapper.requireNonNull(MissingAddressPendingApprovalTexts.createTexts(fragment));
    }
}
