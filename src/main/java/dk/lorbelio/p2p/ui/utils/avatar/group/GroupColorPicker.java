/*
 * Type passed to the group avatar generator as its picker; declares no methods.
 */
package dk.lorbelio.p2p.ui.utils.avatar.group;

public interface GroupColorPicker {
}
