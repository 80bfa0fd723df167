/*
 * Five constants; ordinals follow declaration order, STREET 0 to NONE 4.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.home.mainframe;

public enum HomeAddressField {
    STREET, HOUSE_NUMBER, FLOOR, DOOR, NONE
}
