package dk.lorbelio.p2p

/**
 * Extension to get ISO 3166-1 Alpha-2 country code
 */
fun Country.toCountryCode(): String {
    // The `when` is exhaustive over the sealed class, so adding a Country fails to compile until
    // it has a code here.
    return when (this) {
        Country.Finland -> "FI"
        Country.Denmark -> "DK"
    }
}
