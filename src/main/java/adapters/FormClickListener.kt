package adapters

import android.view.View

/**
 * FormViewHolder attaches one instance per view, with indexes 0 to 3.
 */
class FormClickListener(val owner: ChemicalDatabaseAdapter, val index: Int)
    : View.OnClickListener {
    override fun onClick(v: View) {
        // No action is bound to these clicks.
    }
}
