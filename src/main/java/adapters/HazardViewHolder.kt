package adapters

import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.views.ImageViewProgress

/**
 * Row of one hazard pictogram: the row view is the image itself.
 */
class HazardViewHolder(val mImage: ImageViewProgress) : RecyclerView.ViewHolder(mImage)
