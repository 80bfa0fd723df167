/*
 * Mutable record for one local toggle; only isEnabled can change after construction.
 */
package app.features

data class LocalToggleModel(
    val name: String,
    val key: String,
    var isEnabled: Boolean
)
