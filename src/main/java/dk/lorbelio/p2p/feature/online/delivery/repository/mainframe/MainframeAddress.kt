package dk.lorbelio.p2p.feature.online.delivery.repository.mainframe

/**
 * A Danish home address as the mainframe registration form holds it.
 */
data class MainframeAddress(
    val zipCode: String,
    val city: String,
    val coName: String = "",
    val streetName: String,
    val houseNumber: String,
    val floor: String,
    val door: String,
    val addressLine2: String = "",
    val country: String,
    val firstName: String? = null,
    val surname: String? = null
)
