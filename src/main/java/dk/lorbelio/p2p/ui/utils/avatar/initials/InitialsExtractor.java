/*
 * Turns a name string into its initials for avatar display.
 */
package dk.lorbelio.p2p.ui.utils.avatar.initials;

public interface InitialsExtractor {
    String extractInitials(String name);
}
