/*
 * Routes an editor action from a text field to a handler chosen by type. Type 0 hides the soft
 * keyboard, and type 1 applies a voucher code. Type 2 defers to the chemical list fragment, and
 * every other value goes to the reorder fragment.
 */
package adapters

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import eu.galdarex.bgrouplibrary.fragments.chemical.ChemicalListFragment
import eu.galdarex.bgrouplibrary.fragments.reorder.ReorderProductsFragment
import eu.galdarex.bgrouplibrary.views.VoucherView

class EditorActionHandler(val target: Any, val type: Int)
    : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                if (actionId == EditorInfo.IME_NULL) {
                    event!!.action
                }
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly; true is returned
                // for every action id, so the event is always consumed.
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                return true
            }
            1 -> {
                val fragment = target as VoucherView
                // 6 is IME_ACTION_DONE; other actions return false and fall back to default
                // handling.
                if (actionId == 6) {
                    fragment.applyVoucherCode(view.text.toString(), false, null)
                    return true
                }
                return false
            }
            2 -> {
                val fragment = target as ChemicalListFragment
                return ChemicalListFragment.onEditorAction(fragment, view, actionId, event)
            }
            else -> {
                val fragment = target as ReorderProductsFragment
                return ReorderProductsFragment.handleEditorAction(fragment, view, actionId, event)
            }
        }
    }
}
