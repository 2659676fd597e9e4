package app.callbacks2

import android.view.ViewGroup
import android.widget.TextView

/**
 * Leaf row of the category list; CategoryAdapter2 points sloganView at the row's name text view
 * after inflating it.
 */
class AfterSalesViewModel(itemView: ViewGroup) : BaseViewHolder2(itemView) {
    lateinit var sloganView: TextView
}
