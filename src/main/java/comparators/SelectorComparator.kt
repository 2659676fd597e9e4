package comparators

/**
 * Orders by the values the selectors pick, the first selector first; a null value sorts before
 * any other. count is the number of selectors the caller passes.
 */
class SelectorComparator(
    private val selectors: Array<out (Any) -> Any?>,
    private val count: Int
) : Comparator<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any, b: Any): Int {
        for (selector in selectors) {
            val diff = compareValues(selector(a) as Comparable<Any>?, selector(b) as Comparable<Any>?)
            if (diff != 0) return diff
        }
        return 0
    }
}
