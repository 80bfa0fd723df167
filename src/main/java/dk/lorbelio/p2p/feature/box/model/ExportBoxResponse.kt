/*
 * Holds an occasion id and from and to dates, all as Strings.
 */
package dk.lorbelio.p2p.feature.box.model

data class ExportBoxResponse(
    val occasionId: String,
    val fromDate: String,
    val toDate: String
)
