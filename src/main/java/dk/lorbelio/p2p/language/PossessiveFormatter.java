/*
 * For DA, appends an apostrophe to a name ending in lowercase s and "s" to any other name, so
 * "bus" becomes "bus'" and "bil" becomes "bils". Other languages return the name unchanged.
 */
package dk.lorbelio.p2p.language;

public class PossessiveFormatter {
    public static String applyPossessive(Language language, String name) {
        switch (language) {
            case DA:
                StringBuilder builder = new StringBuilder();
                builder.append(name);
                builder.append(name.endsWith("s") ? "'" : "s");
                return builder.toString();
            default:
                return name;
        }
    }
}
