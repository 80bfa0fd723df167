package dk.lorbelio.p2p.feature.contactpicker.customview.searchresults

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounds a search result row's outline by the given corner radius in pixels, so its shadow and
 * clipping follow the rounded row background.
 */
class SearchResultOutlineProvider(private val cornerRadius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
    }
}
