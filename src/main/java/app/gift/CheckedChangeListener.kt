package app.gift

/** Told the new state after a click changed a TriStateCheckbox. */
fun interface CheckedChangeListener {
    fun onCheckedChange(state: CheckState)
}
