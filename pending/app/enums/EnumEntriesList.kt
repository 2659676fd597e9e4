/*
 * Read-only list over an enum's constants, with each constant stored at the slot of its own
 * ordinal; the lookups rely on that to answer in constant time.
 */
package app.enums

import java.io.Serializable

private class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {

    override val size: Int get() = entries.size

    override fun contains(element: T): Boolean {
        // entries are stored by ordinal
        return entries.getOrNull(element.ordinal) === element
    }

    override fun get(index: Int): T {
        val size = entries.size
        if (index !in 0..<size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // Example: for entries [A, B, C], indexOf(B) reads slot 1, finds B there and returns 1; an
        // ordinal beyond the array makes getOrNull return null, which gives -1.
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)
}
