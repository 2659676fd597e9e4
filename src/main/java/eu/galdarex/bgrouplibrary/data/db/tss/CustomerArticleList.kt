/*
 * Pairs a customer with its scanned entries; the companion counts the lists still awaiting
 * transfer.
 */
package eu.galdarex.bgrouplibrary.data.db.tss

data class CustomerArticleList(
    val customer: Customer,
    val articles: List<TssScanEntry>
) {

    companion object {
        /**
         * Returns 0 for an empty input.
         */
        fun getNotTransferredCount(customerArticleList: List<CustomerArticleList>): Int {
            return customerArticleList
                .filter { it.customer.transferred.not() }
                .size
        }
    }
}
