package eu.galdarex.bgrouplibrary.data.db.tss

/**
 * Whether a TSS scan entry's EAN code has been resolved to a product yet, or is unknown to the
 * shop.
 */
enum class ResolvedState {
    UNRESOLVED, RESOLVED, UNKNOWN_PRODUCT
}
