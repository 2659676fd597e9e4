package widget

/**
 * Remembers which item had the focus last; 0 means none.
 */
interface FocusListener {
    fun setLastFocused(index: Int)
}
