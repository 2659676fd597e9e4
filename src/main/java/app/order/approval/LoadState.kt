package app.order.approval

/**
 * Where the invoice file of an order stands; the invoice row shows one text and icon per ordinal:
 * 0 while it is being fetched, 1 to 3 once it can be opened as PDF, XML or ZIP, 4 when there is
 * none.
 */
enum class LoadState {
    LOADING,
    LOAD_SUCCESS_PDF,
    LOAD_SUCCESS_XML,
    LOAD_SUCCESS_ZIP,
    LOAD_ERROR,
}
