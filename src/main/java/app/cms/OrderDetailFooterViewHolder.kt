package app.cms

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of the product carousel row (product_footer_view); CmsContentAdapter fills its footer.
 */
class OrderDetailFooterViewHolder(view: View) : RecyclerView.ViewHolder(view)
