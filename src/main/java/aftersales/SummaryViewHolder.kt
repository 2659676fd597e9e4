package aftersales

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.ThumbnailView

/**
 * Summary row of one chosen article (item_thumbnail_row): its picture, the amount (labelOne), the
 * name (labelTwo) and the material number (labelThree), looked up on first use.
 */
class SummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = lazy { Views(view) }

    class Views(view: View) {
        val thumbnail: ThumbnailView = view.findViewById(R.id.product_image)
        val labelOne: TextView = view.findViewById(R.id.text_price)
        val labelTwo: TextView = view.findViewById(R.id.text_name)
        val labelThree: TextView = view.findViewById(R.id.additional_info)
    }
}
