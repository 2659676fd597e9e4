package ratings

import android.view.MenuItem
import eu.galdarex.bgrouplibrary.activities.rating.ProductRatingCreator
import eu.galdarex.bgrouplibrary.activities.rating.StarRatingPicker
import eu.galdarex.bgrouplibrary.extensions.android.startRatingCreator

/**
 * The menu action of a rating screen; [kind] 0: all reviews, opens the review creator for the
 * product; 1: review creator, checks the inputs and sends the review.
 */
class RatingMenuItemClickListener(val activity: RatingBaseActivity, val kind: Int) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val data = activity.getPresenter().ratingExchangeData
                activity.startRatingCreator(data.productId, data.name)
            }
            1 -> {
                val creator = activity as ProductRatingCreator
                val title = creator.getTitleEditText().text.toString().trim()
                val description = creator.getDescriptionEditText().text.toString().trim()
                // Star values run from 0 (one star) to 4; -1 means none was chosen.
                val starValue = (creator.starPicker.value as StarRatingPicker).currentStarValue
                var valid = true
                if (title.isEmpty()) {
                    creator.showTitleError()
                    valid = false
                }
                if (description.isEmpty()) {
                    creator.showDescriptionError()
                    valid = false
                }
                if (starValue < 0) {
                    creator.showStarError()
                    valid = false
                }
                if (valid) {
                    creator.getPresenter().sendRating(title, description, starValue + 1)
                }
            }
            else -> return false
        }
        return true
    }
}
