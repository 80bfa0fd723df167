/*
 * Maps TileSize to a "Tile Type" label such as "Small Tile", "Large Tile" or "Super Tile".
 */
package app.analytics.properties

import app.action.TileSize
import app.core.base.Property
import util.exhaustive

data class TileTypeProperty(private val tileType: TileSize) : Property<String>("Tile Type") {
    override val value: String
        get() = when (tileType){
            TileSize.SmallTile -> "Small Tile"
            TileSize.LargeTile -> "Large Tile"
            TileSize.SuperTile -> "Super Tile"
        }.exhaustive()

    /**
     * Shows the wrapped TileSize, not the label, replacing the generated data-class toString.
     */
    override fun toString() = "TileType(tileType=$tileType)"
}
