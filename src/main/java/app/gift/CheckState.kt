package app.gift

/** The three states of a TriStateCheckbox: some but not all of its items chosen is INDETERMINATE. */
enum class CheckState {
    UNCHECKED,
    CHECKED,
    INDETERMINATE
}
