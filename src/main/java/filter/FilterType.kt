package filter

/**
 * The two filter labels of the filter bar: the specific (general) filter and the date range.
 */
enum class FilterType {
    GENERAL,
    DATE
}
