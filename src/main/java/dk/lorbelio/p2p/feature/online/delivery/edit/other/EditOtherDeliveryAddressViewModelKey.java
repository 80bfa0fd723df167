/*
 * Produces the edit-other view model key by passing the class name through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.other;

import checks.ResultUnwrapper;

public final class EditOtherDeliveryAddressViewModelKey {
    public static String getViewModelKey() {
        return ResultUnwrapper.unwrap(EditOtherDeliveryAddressViewModelClassName.getViewModelClassName());
    }
}
