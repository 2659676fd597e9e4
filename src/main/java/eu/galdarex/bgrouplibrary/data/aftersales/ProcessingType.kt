package eu.galdarex.bgrouplibrary.data.aftersales

/**
 * What the customer wants done with a returned or complained article; the picker shows the
 * localized text of each entry in this order.
 */
enum class ProcessingType(val localizationKey: String) {
    CREDIT_NOTE("after_sales_processing_type_credit_note"),
    REPLACEMENT("after_sales_processing_type_replacement")
}
