package viewmodel

/**
 * Why an order approval is held back before it is sent, checked in this order: no entries,
 * sales status 90 with and without successors, status 80 out of stock, status 81 out of stock
 * with and without successors, and products the user cannot see.
 */
enum class ApprovalOutcome {
    EMPTY_PRODUCT_LIST,
    SALES_STATUS_90_WITH_SUCCESSOR,
    SALES_STATUS_90,
    SALES_STATUS_80_NO_STOCK,
    SALES_STATUS_81_NO_STOCK,
    SALES_STATUS_81_NO_STOCK_NO_SUCCESSOR,
    CONTAINS_NO_VISIBLE_PRODUCTS
}
