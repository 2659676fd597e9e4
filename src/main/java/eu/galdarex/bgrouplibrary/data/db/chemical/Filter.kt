package eu.galdarex.bgrouplibrary.data.db.chemical

/**
 * The chemical list's filter: a text query, and the uids (value) and display name of the chosen
 * employees or departments (type).
 */
data class Filter(
    var query: String?,
    var value: List<String>?,
    var name: String?,
    var type: Type?
) {
    enum class Type {
        DEPARTMENT, EMPLOYEE
    }
}
