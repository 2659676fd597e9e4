package models

import eu.galdarex.bgrouplibrary.data.db.chemical.HierarchicalOrganizationEntry

/**
 * The state of the chemical database's organization filter: the selected entry and the name
 * typed into the search row (either may be unset).
 */
data class ButtonImageBinder(
    val selected: HierarchicalOrganizationEntry?,
    val name: String?
)
