/*
 * Theme choices, each pairing a fixed numeric code with a display label.
 */
package dk.lorbelio.p2p.ui.settings

sealed class Theme(val code: Int, val label: String) {
    object SystemTheme: Theme(code = 0, label = "System")
    object LightTheme: Theme(code = 1, label = "Light")
    object DarkTheme: Theme(code = 2, label = "Dark")
}
