/*
 * Pairs a toggle's changeable current state with its fixed backend state and its key.
 */
package app.features

data class Toggle(
    val name: String,
    var state: ToggleState,
    val backendState: ToggleState,
    val key: String
)
