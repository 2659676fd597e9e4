package app.binder

/**
 * The row binder a subscription details list is given by its screen; the list itself only keeps
 * the reference.
 */
interface ItemBinder
