package app.productdetail

/**
 * How the product header shows its price: for an anonymous user, as a filter result, as a price
 * with free quantities (tappable for details) or as a variant's price.
 */
enum class PriceDisplayMode {
    ANONYMOUS,
    FILTER,
    FREE_QUANTITY,
    VARIANT
}
