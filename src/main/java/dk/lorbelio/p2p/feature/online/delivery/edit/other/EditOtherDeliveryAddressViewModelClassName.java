/*
 * Supplies the edit-other view model's fully qualified class name as a fixed string.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.other;

public final class EditOtherDeliveryAddressViewModelClassName {
    public static String getViewModelClassName() {
        return "dk.lorbelio.p2p.feature.online.delivery.edit.other.EditOtherDeliveryAddressViewModel";
    }
}
