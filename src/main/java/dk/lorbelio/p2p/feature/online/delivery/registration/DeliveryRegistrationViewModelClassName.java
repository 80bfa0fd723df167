/*
 * Supplies the registration view model's fully qualified class name as a fixed string.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration;

public final class DeliveryRegistrationViewModelClassName {
    public static String getViewModelClassName() {
        return "dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationViewModel";
    }
}
