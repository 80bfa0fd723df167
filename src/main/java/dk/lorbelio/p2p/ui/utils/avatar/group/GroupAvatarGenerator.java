/*
 * Type returned for group avatars; it declares no methods.
 */
package dk.lorbelio.p2p.ui.utils.avatar.group;

public interface GroupAvatarGenerator {
}
