package app.tiles


import eu.galdarex.bgrouplibrary.R
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeDataSource
import app.home.TileList
import app.home.TileLoadCallback
import app.ui.items.MultiTypeAdapter

class TileAdapter(val onAdapterItemClickListener: AdapterCallbacks) : MultiTypeAdapter() {

    val mainHandler: Handler = Handler(Looper.getMainLooper())

    var isRefreshing: Boolean = false

    var hasPendingUpdate: Boolean = false

    /**
     * Tile groups get view type 408 (large layout) or 407; onCreateViewHolder must map these same
     * numbers, and every other item falls through to the base adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is TileGroupItem -> {
                // a group whose first tile carries extra content uses the large layout
                if ((item.tileGroup.firstOrNull() as TileLoadCallback?)?.extraContent != null) 408 else 407
            }
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Any TileViewHolder is assumed to sit at a TileGroupItem position; any other item there
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TileViewHolder -> {
                holder.bind(items[position] as TileGroupItem)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            407 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.tile_item, parent, false)
                TileViewHolder(this, view)
            }
            408 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.tile_large_item, parent, false)
                LargeTileViewHolder(this, view)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Keeps only expanded tiles whose columns are in lastLoadedMap; an empty set keeps every
     * expanded tile.
     */
    fun updateTiles(list: HomeDataSource, addLoadingTile: Boolean, lastLoadedMap: Set<String>) {
        val tiles = ArrayList<TileList>()
        tiles.addAll(list.tiles
                .filter {
                    it.isPending && (lastLoadedMap.isEmpty() || lastLoadedMap.contains(it.columns.toString()))
                }
                .toList())

        val infoFooter = list.infoTile
        // An odd count is made even by toggling the info tile: 3 tiles without it become 4, and 3
        // that include it become 2.
        if (tiles.size % 2 != 0) {
            if (tiles.contains(infoFooter).not()) {
                tiles.add(infoFooter)
            } else {
                tiles.remove(infoFooter)
            }
        }
        enqueueList(tiles.map { TileGroupItem(it, addLoadingTile) })
    }

    /** Set once the hosting page is destroyed; no tile work is started after that. */
    var destroyed: Boolean = false

    /** Set while the hosting page is paused. */
    var paused: Boolean = false

    /** The main-thread handler the tile holders post their slides to. */
    val handler: Handler get() = mainHandler

    /** Lists the groups of the tile manager; lastLoaded holds the group ids loaded last time. */
    fun setTiles(list: HomeDataSource, addLoadingTile: Boolean, lastLoaded: Set<Int>) =
        updateTiles(list, addLoadingTile, lastLoaded.map { it.toString() }.toSet())

    /** Shows a group again after its data changed. */
    fun updateItem(item: TileGroupItem) = replaceItem(item)

    override fun showError(message: String) {

    }

}
