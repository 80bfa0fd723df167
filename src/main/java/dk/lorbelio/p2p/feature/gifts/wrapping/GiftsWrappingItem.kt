/*
 * Groups a list of wrapping options under a single title.
 */
package dk.lorbelio.p2p.feature.gifts.wrapping

import dk.lorbelio.p2p.feature.gifts.model.WrappingsOption

data class GiftsWrappingItem(
    val title: String,
    val wrappingsOptions: List<WrappingsOption>
)
