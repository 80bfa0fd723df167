/*
 * Holds an occasion's alias and id as two non-null strings.
 */
package dk.lorbelio.p2p.feature.box.model

data class PayInToBoxResponse(
        val occasionAlias: String,
        val occasionId: String
)
