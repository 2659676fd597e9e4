package core

/**
 * Told which item position was selected.
 */
interface EventListener {
    fun onItemSelected(position: Int)
}
