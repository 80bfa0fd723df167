/*
 * Holds the fully qualified name of the create-address view model as a fixed string, for the key
 * class.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.create;

public final class CreateDeliveryAddressViewModelClassName {
    public static String getViewModelClassName() {
        return "dk.lorbelio.p2p.feature.online.delivery.edit.create.CreateDeliveryAddressViewModel";
    }
}
