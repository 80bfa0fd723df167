package dk.lorbelio.p2p.ui.utils.avatar.initials;

/**
 * Provides initials for avatar.
 * <p>
 * A single name gives its first two characters.
 * <p>
 * If two or more names are found, [First_char][Last_char] are used.
 */
class NameInitialsExtractor implements InitialsExtractor {
    @Override
    public String extractInitials(String name) {
        // Trimming first keeps leading spaces from defeating the empty check and the plus check.
        name = name.trim();

        if (name.isEmpty()) {
            throw new java.lang.IllegalArgumentException("Name cannot be empty.");
        }

        if (name.charAt(0) == '+') {
            throw new java.lang.IllegalArgumentException("Name cannot be a phone number: " + name);
        }

        // Consecutive spaces yield empty middle parts, but only the first and last parts are read.
        // After trimming, both are non-empty.
        String[] split = name.split(" ");
        String initials;

        if (split.length == 1) {
            // Use first name as is
            initials = name.length() != 1 ? name.substring(0, 2) : name;
        } else {
            // Use first character of first and last name
            int last = split.length - 1;
            initials = "" + split[0].charAt(0);
            initials += split[last].charAt(0);
        }

        // Examples: "anna lee" gives "AL", and "bo" gives "BO".
        return initials.toUpperCase();
    }
}
