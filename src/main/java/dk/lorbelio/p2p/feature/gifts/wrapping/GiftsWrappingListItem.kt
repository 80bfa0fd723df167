/*
 * Models the rows of the wrapping list, where each subtype fixes the layout resource it inflates:
 * a single intro row, option tiles and section headers.
 */
package dk.lorbelio.p2p.feature.gifts.wrapping

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.gifts.model.WrappingsOption

sealed class GiftsWrappingListItem(
    val layoutResId: Int
) {
    object GiftsWrappingIntro : GiftsWrappingListItem(R.layout.view_gifts_wrapping_intro)

    data class Tile(val item: WrappingsOption) : GiftsWrappingListItem(R.layout.view_gifts_wrapping_tile)

    data class SectionHeader(val titleText: String) : GiftsWrappingListItem(R.layout.view_gifts_wrapping_section_header)
}
