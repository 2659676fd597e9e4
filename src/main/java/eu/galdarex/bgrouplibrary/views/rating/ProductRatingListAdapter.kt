/*
 * Binds a mutable list of reviews into rows inflated from product_rating_list_item, with each row
 * bound by ProductRatingContentViewHolder. Both the item lookup and the item count read reviewList
 * directly.
 */
package eu.galdarex.bgrouplibrary.views.rating

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calvitro.mobile.lib.commerce.data.product.rating.Review
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.adapter.DefaultAdapter

class ProductRatingListAdapter(
    context: Context?,
    onAdapterItemClickListener: DefaultAdapter.OnAdapterItemClickListenerInterface<Review>?,
    val reviewList: MutableList<Review>
) : DefaultAdapter<Review, ProductRatingContentViewHolder>(context, onAdapterItemClickListener) {

    override fun createMyViewHolder(
        parent: ViewGroup?, viewType: Int
    ): ProductRatingContentViewHolder {
        // Passing false for attachToRoot uses the parent only to build layout params and leaves
        // attaching the row to the list.
        return ProductRatingContentViewHolder(
            LayoutInflater.from(parent?.context).inflate(
                R.layout.product_rating_list_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ProductRatingContentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItem(position: Int): Review? {
        // An out-of-range position throws IndexOutOfBoundsException instead of returning null.
        return reviewList[position]
    }

    override fun getItemCount(): Int {
        return reviewList.size
    }
}
