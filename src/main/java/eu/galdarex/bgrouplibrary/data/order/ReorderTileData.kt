package eu.galdarex.bgrouplibrary.data.order

/**
 * The reorder tile's preview: images of articles the user ordered before.
 */
data class ReorderTileData(val previewImages: List<String>?)
