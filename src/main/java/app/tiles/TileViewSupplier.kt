/*
 * Returns one view of a large tile by index: 0 to 2 give the tile icons, 3 and 4 give the first
 * two skeleton icons, and any other index gives the third.
 */
package app.tiles

import android.view.View

class TileViewSupplier(val holder: LargeTileViewHolder, val index: Int) : () -> View {

    override fun invoke(): View {
        return when (index) {
            0 -> holder.binding.tileItemIcon1
            1 -> holder.binding.tileItemIcon2
            2 -> holder.binding.tileItemIcon3
            3 -> holder.binding.skeletonIcon1
            4 -> holder.binding.skeletonIcon2
            else -> holder.binding.skeletonIcon3
        }
    }
}
