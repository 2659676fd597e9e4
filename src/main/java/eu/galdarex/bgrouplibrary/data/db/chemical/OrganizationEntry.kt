package eu.galdarex.bgrouplibrary.data.db.chemical

import androidx.room.Entity

/**
 * A user or department of the organisation tree as seen by the user tuid, flattened: level is
 * its depth, parent the uid of the node above it ("" for a root), count its number of chemicals.
 */
@Entity(tableName = "chemical_organization_entries", primaryKeys = ["level", "tuid", "uid", "parent"])
data class OrganizationEntry(
    val level: Int,
    val tuid: String,
    val parent: String,
    val uid: String,
    val name: String,
    val role: String?,
    val category: Category,
    val count: Int?
)
