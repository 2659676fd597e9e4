/*
 * A list item for a tile group, keyed by its columns value; two items match when columns and
 * selected both agree.
 */
package app.tiles

import app.home.TileList
import app.ui.items.ListItem

class TileGroupItem(
    val tileGroup: TileList,
    val selected: Boolean,
) : ListItem(tileGroup.columns.toString()) {
    override fun isSameItem(other: ListItem): Boolean {
        return other is TileGroupItem &&
                tileGroup.columns == other.tileGroup.columns &&
                selected == other.selected
    }
}
