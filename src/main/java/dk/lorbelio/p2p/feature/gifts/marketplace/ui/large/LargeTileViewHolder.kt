/*
 * Wraps one large-tile row view and looks up its image layout once, at creation, so the adapter
 * can load images into it.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui.large

import android.view.View
import app.base.ItemViewHolder
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.widget.imageview.LoadingImageLayout

class LargeTileViewHolder(itemView: View) : ItemViewHolder(itemView) {
    val tileImage: LoadingImageLayout = itemView.findViewById<LoadingImageLayout>(ViewIds.wTile)
}
