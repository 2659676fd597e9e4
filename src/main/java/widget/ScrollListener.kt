package widget

/**
 * Follows a paged list: its scroll state and the page position with the offset into it.
 */
interface ScrollListener {
    fun onScrollStateChanged(state: Int)

    fun onScrolled(position: Int, offset: Float)
}
