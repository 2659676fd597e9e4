package app.aftersales

/**
 * The after-sales process the user starts for an order: a return, a complaint or a repair
 * request; passed to the after-sales screen as a Serializable extra.
 */
enum class AfterSalesType {
    RETOURE, COMPLAINT, REPAIR
}
