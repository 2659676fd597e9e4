package eu.galdarex.bgrouplibrary.data.db.chemical

import java.io.Serializable

/**
 * The uids of a chemical's assignees; stored as "uid::uid::" so it can be matched with LIKE.
 */
data class UidList(val data: List<String>) : Serializable
