package eu.galdarex.bgrouplibrary.activities.rating

/**
 * The default body is empty, so implementers may leave starClicked out.
 */
interface RatingStarClickListener {
    /*
    The method will be called when one of the rating stars gets clicked
    @Param currentStarValue indicates the current Stars Value
     */
    fun starClicked(currentStarValue : Int) {}
}
