/*
 * Holds a nullable license name and subtitle; the subtitle defaults to ItemSubtitle.APACHE.
 */
package app.licenses

data class LicenseModel(
    val licenseName: String?,
    val licenseVersion: ItemSubtitle? = ItemSubtitle.APACHE
)
