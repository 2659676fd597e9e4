/*
 * Fills one review row with the headline, the comment text, the reviewer name followed by the
 * formatted date, and a newly built star row. Whole stars come from the integer part of the
 * rating, and a half star is added when there is a fractional part. A null review leaves every
 * view with its previous contents.
 */
package eu.galdarex.bgrouplibrary.views.rating

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvitro.mobile.lib.commerce.data.product.rating.Review
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.adapter.DefaultAdapter
import eu.galdarex.bgrouplibrary.views.TextViewFont

class ProductRatingContentViewHolder(
    itemView: View
) : DefaultAdapter.DefaultViewHolder(itemView) {

    fun bind(item: Review?) {
        item?.let { review ->
            val topic = view.findViewById<TextViewFont>(R.id.product_adapter_rating_item_title)
            val ratingStarsContainer =
                view.findViewById<RelativeLayout>(R.id.product_adapter_rating_item_stars)
            val textContent =
                view.findViewById<TextView>(R.id.product_adapter_rating_item_content)
            val userAndDate =
                view.findViewById<TextViewFont>(R.id.product_adapter_rating_item_infos)

            topic.setMyText(review.headline)
            textContent.text = review.comment
            userAndDate.setMyText("${review.principal.name} ${review.formattedDate}")

            val rating = review.rating
            // a fractional part adds a half star
            val isHalfStar = rating > rating.toInt()

            // Example: a rating of 3.5 gives 3 filled stars, one half star and 1 empty star. A
            // rating of 3.0 gives 3 filled stars and 2 empty ones.
            val stars =
                StarLayoutFactory().build(view.context, review.rating.toInt(), isHalfStar)

            // The row is appended after the children already in the container are removed.
            ratingStarsContainer.removeAllViews()
            ratingStarsContainer.addView(stars)
        }
    }
}
