package app.cart2

/**
 * How a product row gets its prices: shown from the price infos it already carries, loaded for
 * the product, or only the header (title) updated.
 */
enum class LoadMode {
    NO_LOADING, LOAD_BY_PRODUCT, TITLE, ALL
}
