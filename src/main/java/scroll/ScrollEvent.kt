package scroll

/** Told when a BernerTitleContentProgress opens, so its list can scroll it into view. */
fun interface ScrollEvent {
    fun onScroll()
}
