/*
 * Builds the create-address view model key by passing the class name string through
 * ResultUnwrapper.unwrap and returning the result.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.create;

import checks.ResultUnwrapper;

public final class CreateDeliveryAddressViewModelKey {
    public static String getViewModelKey() {
        return ResultUnwrapper.unwrap(CreateDeliveryAddressViewModelClassName.getViewModelClassName());
    }
}
