package adapters

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.db.chemical.Summary

/**
 * One product row of the chemical database list and whether its details are open. unanswered
 * marks a summary without an article number.
 */
class ExpandState(val summary: Summary, val myUid: String?, val unanswered: Boolean) :
    ListItem(summary.articleNumber ?: "") {

    var expanded: Boolean = false
}
