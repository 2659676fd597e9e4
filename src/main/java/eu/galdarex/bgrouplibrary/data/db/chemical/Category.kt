package eu.galdarex.bgrouplibrary.data.db.chemical

/**
 * Kind of an organization entry; stored by name (Converters.CategoryToString).
 */
enum class Category {
    USER, DEPARTMENT
}
