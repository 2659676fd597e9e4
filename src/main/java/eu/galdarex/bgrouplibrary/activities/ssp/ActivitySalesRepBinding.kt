/*
 * Inflates activity_sales_rep without a parent and keeps its LinearLayout root and the pendingTask
 * view. The private constructor leaves inflate as the only way to build one.
 */
package eu.galdarex.bgrouplibrary.activities.ssp

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import eu.galdarex.bgrouplibrary.R

/** The sales rep screen's views (layout activity_sales_rep). */
class ActivitySalesRepBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val pendingTask: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySalesRepBinding {
            // With a null parent and attachToRoot false, inflate returns the layout's own root,
            // which the cast requires to be a LinearLayout.
            val root = inflater.inflate(R.layout.activity_sales_rep, null, false) as LinearLayout
            return ActivitySalesRepBinding(root, root.findViewById(R.id.pendingTask))
        }
    }
}
