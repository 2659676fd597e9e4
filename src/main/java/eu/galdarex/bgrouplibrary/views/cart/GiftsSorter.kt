package eu.galdarex.bgrouplibrary.views.cart

import eu.galdarex.bgrouplibrary.repository.GiftData

/**
 * Splits given data source into chunks.
 * Each chunk has [GIFTS_IN_ONE_ROW] values size ([List])
 * Last chunk can have less then [GIFTS_IN_ONE_ROW] values.
 * */
class GiftsSorter(private val unsorted: List<GiftData>) {

    /**
     * For example, 7 gifts give rows of 3, 3 and 1. An empty list gives no rows.
     */
    fun sort(): List<List<GiftData>> {
        val sorted = mutableListOf<List<GiftData>>()
        var row = mutableListOf<GiftData>()

        unsorted.forEachIndexed { index, gift ->
            when {
                // A full row is flushed only when the next gift arrives, so the last row is added
                // by the lastIndex check.
                row.size == GIFTS_IN_ONE_ROW -> {
                    sorted.add(row)
                    row = mutableListOf()
                }
            }

            row.add(gift)

            if (index == unsorted.lastIndex) sorted.add(row)
        }

        return sorted
    }

    /**
     * For example, 6 gifts give false and 7 give true. An empty list gives true.
     */
    fun hasChunk() = unsorted.size < GIFTS_IN_ONE_ROW || unsorted.size % GIFTS_IN_ONE_ROW > 0
}
