/*
 * Routes a result to a single-product list fragment by a fixed key: with key 0 the data, an
 * AssigneeList, is sent to ChemicalAssigneeListActivity in an intent under "extra.assignee.list";
 * any other key passes the data to the fragment's fillList.
 */
package app.chemical2

import android.content.Intent
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalAssigneeListActivity
import eu.galdarex.bgrouplibrary.data.db.chemical.AssigneeList
import eu.galdarex.bgrouplibrary.fragments.chemical.SingleProductListFragment
import java.io.Serializable

internal class AssigneeListHandler(private val receiver: SingleProductListFragment, private val key: Int) : Function1<Any?, Unit> {
    // the list's element type is left to the callee
    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any?) {
        when {
            key == 0 -> {
                val list = data as AssigneeList
                // requireContext throws IllegalStateException when the fragment is not attached to
                // a context.
                val context = receiver.requireContext()
                val intent = Intent(context, ChemicalAssigneeListActivity::class.java)
                intent.putExtra("extra.assignee.list", list as Serializable)
                receiver.startActivityWithAnimation(intent)
            }
            else -> receiver.fillList(data as List<Nothing>)
        }
    }
}
