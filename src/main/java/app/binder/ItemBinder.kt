package app.binder

/**
 * The row binder a subscription details list is given by its screen; the list itself only keeps
 * the reference. The switches row passes its two switches (terms accepted, order e-mail) to it.
 */
fun interface ItemBinder {
    operator fun invoke(termsAccepted: Boolean, sendOrderEmail: Boolean)
}
