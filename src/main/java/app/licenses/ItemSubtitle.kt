package app.licenses

/**
 * The licence a third-party library is used under, as its list row names it.
 */
enum class ItemSubtitle(val subtitle: String) {
    APACHE("Apache License, Version 2.0")
}
