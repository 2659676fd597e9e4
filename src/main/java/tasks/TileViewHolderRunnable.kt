package tasks

import app.tiles.TileViewHolder

/**
 * Posted by a dashboard tile after it has written its texts (kind 7): lays the tile out again so
 * its cut corners are drawn for the size the new texts give it.
 */
class TileViewHolderRunnable(private val holder: TileViewHolder, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 7) holder.itemView.requestLayout()
    }
}
