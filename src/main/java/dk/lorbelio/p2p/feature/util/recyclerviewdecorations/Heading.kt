/*
 * Pairs a per-position display rule with a factory that inflates the heading view; subclasses
 * supply displayWhen.
 */
package dk.lorbelio.p2p.feature.util.recyclerviewdecorations

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal abstract class Heading(
    private val displayWhenFn: (RecyclerView, Int) -> Boolean,
    val inflateHeadingView: (ViewGroup) -> View
) {
    abstract val displayWhen: (RecyclerView, Int) -> Boolean
}
