package app.common

import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.ui2.FragmentResponseCallback
import app.gift.DeferredActionTask
import listeners.Refreshable
import eu.galdarex.bgrouplibrary.fragments.CCLoginFragment
import eu.galdarex.bgrouplibrary.fragments.CostCenterManagementFragment
import eu.galdarex.bgrouplibrary.views.AdvancedScannerButton
import eu.galdarex.bgrouplibrary.views.CartAmountButtonView

// Runs one of several small actions on its target, chosen by kind.
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        // Any kind not listed, including negative values, falls to the else branch.
        when (kind) {
            3 -> (target as Refreshable).refresh()
            24 -> {
                val scanner = target as AdvancedScannerButton
                // Only state 2 moves to 3. In any other state the button is left as it is.
                if (scanner.state == 2) {
                    scanner.state = 3
                    scanner.refreshViews(true)
                }
            }
            25 -> {
                val task = target as DeferredActionTask
                val button = task.source as CartAmountButtonView
                // lastAmount is updated before the listener hears the new (typed) amount.
                button.lastAmount = button.amount
                button.listener.setAmount(button.getAmount())
            }
            // A null target is allowed and does nothing.
            26 -> {
                (target as PopupWindow?)?.dismiss()
            }
            27 -> {
                val callback = target as FragmentResponseCallback
                (callback.fragment as CCLoginFragment).hideDialog()
            }
            28 -> {
                val fragment = target as CostCenterManagementFragment
                CostCenterManagementFragment.loadFromCache(fragment)
            }
            else -> (target as Refreshable).refresh()
            // The other kinds were library-internal (emoji font loading, Crashlytics caches, Material carousel,
            // RecyclerView, futures, ...) or lambdas their owners now hold; nothing of the app posts them.
        }
    }
}
