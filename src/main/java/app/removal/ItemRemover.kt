package app.removal

/**
 * Removes an item that is handed to it (e.g. an emission of a LiveData it observes).
 */
interface ItemRemover {
    fun removeItem(item: Any?)
}
