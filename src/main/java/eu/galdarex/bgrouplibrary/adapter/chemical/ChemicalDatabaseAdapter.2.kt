package eu.galdarex.bgrouplibrary.adapter.chemical

/**
 * View type ids; keep them distinct from other types in this package, such as 111.
 */
private const val TYPE_CHEMICAL_DATA = 401
private const val TYPE_CHEMICAL_SEARCH_ITEM = 402
private const val TYPE_CHEMICAL_VIEW_PAGER = 403
private const val TYPE_CHEMICAL_RISK_ASSESSMENT_ITEM = 404
