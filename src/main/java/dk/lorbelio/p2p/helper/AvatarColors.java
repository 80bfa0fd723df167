package dk.lorbelio.p2p.helper;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;

/**
 * The app's typefaces, loaded once from assets/fonts when the application starts: text, tabs,
 * tooltips and the initials drawn in avatars all use them.
 */
public class AvatarColors {

    public static Typeface regularTypeface;
    public static Typeface boldTypeface;

    public static Typeface selectedTypeface;
    public static Typeface unselectedTypeface;

    /**
     * For the initials in avatars.
     */
    public static Typeface typeface;
    public static Typeface PAYTYPE_REGULAR;

    /**
     * For tooltips.
     */
    public static Typeface DEFAULT;
    public static Typeface TOOLTIP_STYLE;

    private AvatarColors() {
    }

    public static void init(AssetManager assets, Resources resources) {
        regularTypeface = Typeface.createFromAsset(assets, "fonts/paytype_regular.ttf");
        boldTypeface = Typeface.createFromAsset(assets, "fonts/paytype_bold.ttf");

        selectedTypeface = boldTypeface;
        unselectedTypeface = regularTypeface;
        typeface = regularTypeface;
        PAYTYPE_REGULAR = regularTypeface;
        DEFAULT = regularTypeface;
        TOOLTIP_STYLE = regularTypeface;
    }
}
