package app.builditem

/**
 * A pattern that an alias typed by the user is matched against: a label alias or a name alias.
 */
sealed class BuildItem(val regex: String) {
    class Label(regex: String) : BuildItem(regex)

    class Name(regex: String) : BuildItem(regex)
}
