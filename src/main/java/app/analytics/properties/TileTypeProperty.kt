package app.analytics.properties

import app.action.TileSize
import app.core.base.Property
import app.setup.toMixpanelValue

data class TileTypeProperty(private val tileType: TileSize) : Property<String>("Tile Type") {
    override val value: String
        get() = when (tileType){
            TileSize.SmallTile -> "Small Tile"
            TileSize.LargeTile -> "Large Tile"
            TileSize.SuperTile -> "Super Tile"
        }.toMixpanelValue()

    /**
     * This custom toString prints "TileType(...)" instead of the generated data-class form.
     */
    override fun toString() = "TileType(tileType=$tileType)"
}
