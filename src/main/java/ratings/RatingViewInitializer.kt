package ratings

import android.view.View
import eu.galdarex.bgrouplibrary.R

/**
 * Looks up an input view of the review creator for a lazy property; [selector] 0: description,
 * 1: title, 2: star picker, 3: star error text.
 */
class RatingViewInitializer(val activity: RatingBaseActivity, val selector: Int) : () -> Any {

    override fun invoke(): Any = activity.findViewById<View>(
        when (selector) {
            0 -> R.id.ratingCreateDescriptionInput
            1 -> R.id.ratingCreateTitleInput
            2 -> R.id.ratingCreateStarPicker
            else -> R.id.ratingCreateStarError
        }
    )
}
