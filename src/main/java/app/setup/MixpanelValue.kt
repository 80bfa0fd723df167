package app.setup

/**
 * The form a label is reported to Mixpanel in: every word starts with a capital letter, so
 * "Other App" and an app name such as "gmail" ("Gmail") read alike in the reports.
 */
fun String.toMixpanelValue(): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }
