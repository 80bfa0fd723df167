/*
 * Derives the registration view model key by passing the class name string through
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration;

import checks.ResultUnwrapper;

public final class DeliveryRegistrationViewModelKey {
    public static String getViewModelKey() {
        return ResultUnwrapper.unwrap(DeliveryRegistrationViewModelClassName.getViewModelClassName());
    }
}
