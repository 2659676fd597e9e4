package app.removal

/**
 * Observer target whose emissions are items to remove; it is also an ItemRemover.
 */
interface ItemRemoverCallback
