/*
 * Holds one search result row: highlighted title and subtitle, a mutable position type, an id used
 * as diff identity, an optional image URL, and the change-payload keys.
 */
package dk.lorbelio.p2p.feature.search.model

import android.text.SpannableString

data class SearchResultsItem(

    val title: SpannableString,

    val subtitle: SpannableString,

    var type: SearchResultType,

    val id: String,

    val imageUrl: String?
) {
    companion object {
        const val KEY_SUBTITLE = "KEY_SUBTITLE"
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_IMAGE = "KEY_IMAGE"
        const val KEY_TYPE = "KEY_TYPE"
    }
}
