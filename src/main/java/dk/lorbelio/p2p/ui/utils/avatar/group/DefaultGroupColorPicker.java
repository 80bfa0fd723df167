/*
 * Package-private GroupColorPicker implementation with an empty body.
 */
package dk.lorbelio.p2p.ui.utils.avatar.group;

class DefaultGroupColorPicker implements GroupColorPicker {
}
