/*
 * Pairs a customer with its ScanEntryProduct list; holds no logic.
 */
package eu.galdarex.bgrouplibrary.data.db.tss

data class CustomerProducts(
    val customer: Customer,
    val products: List<ScanEntryProduct>
)
