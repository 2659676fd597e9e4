package eu.galdarex.bgrouplibrary.data.db.chemical

/**
 * An organization entry linked into its tree: the node above it and the nodes below it.
 */
class HierarchicalOrganizationEntry(
    var parent: HierarchicalOrganizationEntry?,
    val entry: OrganizationEntry?,
    val children: MutableList<HierarchicalOrganizationEntry>?
) {
    /** The uid of this entry and of every entry below it. */
    val uids: List<String>
        get() = listOfNotNull(entry?.uid) + (children?.flatMap { it.uids } ?: emptyList())
}
