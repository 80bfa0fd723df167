package wrapping

import app.action.GiftTheme

/**
 * Maps the id of a gift's wrapping theme to the theme it names; an id that names no theme gives
 * Unknown.
 */
object WrappingTheme {

    fun toWrapping(wrappingThemeId: String?): GiftTheme =
        GiftTheme.values().firstOrNull { it.name.equals(wrappingThemeId, ignoreCase = true) } ?: GiftTheme.Unknown
}
