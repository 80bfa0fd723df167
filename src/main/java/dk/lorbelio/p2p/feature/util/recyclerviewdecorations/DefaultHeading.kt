/*
 * Builds a Heading whose view inflates the list item header layout without attaching it to the
 * parent, then sets its heading TextView to the given text; the caller's displayWhen predicate
 * decides which adapter positions get it.
 */
package dk.lorbelio.p2p.feature.util.recyclerviewdecorations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds

internal data class DefaultHeading(
    private val text: String,
    override val displayWhen: (RecyclerView, Int) -> Boolean
) : Heading(
    displayWhenFn = displayWhen,
    inflateHeadingView = { parent: ViewGroup ->
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_list_item_header, parent, false).apply {
                val textView: TextView = findViewById(ViewIds.tvHeadingText)
                textView.text = text
            }
    }
)
