/*
 * Gives the edit-home view model's fully qualified class name as a constant string.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.home;

public final class EditHomeDeliveryAddressViewModelClassName {
    public static String getViewModelClassName() {
        return "dk.lorbelio.p2p.feature.online.delivery.edit.home.EditHomeDeliveryAddressViewModel";
    }
}
