package eu.galdarex.bgrouplibrary.views.chemical

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.calvitro.mobile.lib.commerce.data.chemical.Assignee

/**
 * Text of the employees and customers a chemical product is assigned to; keeps the assignees it
 * shows.
 */
class AssigneeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var assigneeData: List<Assignee?>? = null

    /**
     * Shows the names of the given assignees, the user's own entry (uid myUid) first.
     */
    fun load(myUid: String?, assignees: List<Assignee>?) {
        assigneeData = assignees
        text = assignees.orEmpty().sortedByDescending { it.uid == myUid }.mapNotNull { it.name }.joinToString(", ")
    }
}
