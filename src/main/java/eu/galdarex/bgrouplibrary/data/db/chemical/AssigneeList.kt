package eu.galdarex.bgrouplibrary.data.db.chemical

import com.calvitro.mobile.lib.commerce.data.chemical.Assignee
import java.io.Serializable

/**
 * The users, departments and customers a chemical is assigned to; passed to the assignee list
 * screen as a Serializable extra.
 */
data class AssigneeList(val data: List<Assignee>) : Serializable
