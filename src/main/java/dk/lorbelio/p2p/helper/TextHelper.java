package dk.lorbelio.p2p.helper;

/**
 * Titles of list rows that can be checked: a checked row's title starts with a check mark.
 */
public class TextHelper {

    private TextHelper() {
    }

    public static String formatChecked(String title) {
        return title == null ? null : "\u2713 " + title;
    }

    public static String formatUnchecked(String title) {
        return title;
    }
}
