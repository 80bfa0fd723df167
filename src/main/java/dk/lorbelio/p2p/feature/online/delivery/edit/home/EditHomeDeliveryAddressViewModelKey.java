/*
 * Returns the edit-home view model key: ResultUnwrapper.unwrap applied to the class name string.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.home;

import checks.ResultUnwrapper;

public final class EditHomeDeliveryAddressViewModelKey {
    public static String getViewModelKey() {
        return ResultUnwrapper.unwrap(EditHomeDeliveryAddressViewModelClassName.getViewModelClassName());
    }
}
