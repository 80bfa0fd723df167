/*
 * Holds a small tile's row view and finds its image layout by id once.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui.small

import android.view.View
import app.base.ItemViewHolder
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.widget.imageview.LoadingImageLayout

internal class SmallTileViewHolder(itemView: View) : ItemViewHolder(itemView) {
    val imageLayout: LoadingImageLayout = itemView.findViewById(ViewIds.wTile)
}
