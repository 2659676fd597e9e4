package app.callbacks2

import android.view.ViewGroup
import android.widget.TextView

/**
 * Leaf row of the category list; CategoryUpperAdapter points sloganView at the row's name text view
 * after inflating it.
 */
class AfterSalesViewModel(itemView: ViewGroup) : CategoryUpperViewHolder(itemView) {
    lateinit var sloganView: TextView
}
