package comparators

import eu.galdarex.bgrouplibrary.data.LocalizedString

/**
 * Orders the rows of the information screen; kind 8 orders localized strings by their key, so the
 * list does not depend on the order of the set they were collected from.
 */
class ItemComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        compareValues((a as LocalizedString).key, (b as LocalizedString).key)
}
