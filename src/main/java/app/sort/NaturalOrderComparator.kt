/*
 * Orders Comparable values by their natural order: ascending (case 0) compares a to b, descending
 * (any other case) compares b to a, and reversed returns the shared instance of the opposite
 * direction.
 */
package app.sort

class NaturalOrderComparator(val caseIndex: Int) : Comparator<Comparable<Any?>> {
    override fun reversed(): Comparator<Comparable<Any?>> {
        when(caseIndex) {
            0 -> {
                return descending
            }

            else -> {
                return ascending
            }
        }
    }
    override fun compare(a: Comparable<Any?>,  b: Comparable<Any?>): Int {
        when(caseIndex) {
            0 -> {
                return a.compareTo(b)
            }

            else -> {
                return b.compareTo(a)
            }
        }
    }

    companion object {
        val ascending = NaturalOrderComparator(0)
        val descending = NaturalOrderComparator(1)
    }
}
