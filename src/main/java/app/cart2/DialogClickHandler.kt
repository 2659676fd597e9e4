/*
 * Handles clicks for two dialogs in one listener; the constructor that is used fixes kind to 0 or
 * 1. Its seven fields are reused with a different meaning for each kind, and both paths dismiss
 * the dialog before acting. For the cart fragment, which 0 wraps the captured items and user in
 * CartProceedWithItems, while which 1 passes the plain callback to ensureItemsRemoved. For the
 * tagged holder, which 1 hands the store items to observeItems, while which 0 builds ProceedData
 * and removes items through ProductCodesLoader.
 */
package app.cart2

import android.content.DialogInterface
import app.binding.TaggedHolder
import app.cart3.CartFragmentHolder
import app.viewutils.CartViewUtils
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.extensions.bgroup.ProceedData
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.tools.OAuthSettings
import eu.galdarex.bgrouplibrary.tools.ProductCodesLoader
import eu.galdarex.bgrouplibrary.tools.UnitFunctionWrapper
import proceed.CartProceedWithItems

// Click listener shared by two dialogs; kind selects which one is handled.
class DialogClickHandler : DialogInterface.OnClickListener {

    /**
     * Only the constructors set this, to 0 or 1; any value other than 0 takes the second branch.
     */
    private val kind: Int
    private val target: Any
    private val data: Any
    private val callback: Any
    /**
     * For kind 1, list, user and action hold the callbacks onB, onC and onD rather than a list, a
     * user or a holder.
     */
    private val list: Any
    private val user: Any
    private val action: Any

    // Kind 0: dialog shown from the cart fragment.
    constructor(fragment: CartFragment, proceedData: ProceedData, fn: Function0<Unit>, items: List<*>, currentUser: User, holder: CartFragmentHolder) {
        kind = 0
        target = fragment
        data = proceedData
        callback = fn
        list = items
        user = currentUser
        action = holder
    }

    // Kind 1: dialog driven by a TaggedHolder and the items of a SessionStore.
    constructor(tagged: TaggedHolder, store: CartItemsStore, onA: () -> Unit, onB: () -> Unit, onC: () -> Unit, onD: () -> Unit) {
        kind = 1
        target = tagged
        data = store
        callback = onA
        list = onB
        user = onC
        action = onD
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 0) {
            val proceedCallback = callback as Function0<Unit>
            val holder = action as CartFragmentHolder
            dialog.dismiss()
            val fragment = target as CartFragment
            val proceedData = data as ProceedData
            // which values other than 0 and 1 only dismiss the dialog.
            if (which != 0) {
                if (which == 1) {
                    CartViewUtils.ensureItemsRemoved(fragment, proceedData, proceedCallback)
                }
            } else {
                val selectedItems = list
                val currentUser = user as User
                // Item 0 proceeds with the captured items and user.
                CartViewUtils.ensureItemsRemoved(fragment, proceedData, CartProceedWithItems(fragment, selectedItems as List<*>, currentUser, proceedCallback, holder))
            }
            return
        } else {
            val tagged = target as TaggedHolder
            val onA = callback as () -> Unit
            val onB = list as () -> Unit
            val onC = user as () -> Unit
            val onD = action as () -> Unit
            dialog.dismiss()
            val store = data as CartItemsStore
            val items = store.items
            if (which != 0) {
                if (which == 1) {
                    // onC is not passed on this path, and onD goes in wrapped by
                    // UnitFunctionWrapper with argument 2.
                    tagged.observeItems(items, onA, onB, UnitFunctionWrapper(onD, 2))
                }
            } else {
                // Either value may be null; in that case the which-0 path does nothing after
                // dismissing, and onA is not called.
                val primary = tagged.primary as androidx.lifecycle.LifecycleOwner?
                val extra = tagged.extra as OAuthSettings?
                val required = arrayOf<Any?>(primary, extra)
                // A single contains(null) check on the array covers both values at once.
                if (!required.contains(null)) {
                    // onA runs before ProceedData is built and before items are removed.
                    onA()
                    val proceedData = ProceedData(extra!!)
                    // Null store items fall back to an empty list. The !! assertions hold because null
                    // was excluded above.
                    proceedData.itemsToRemove = if (items != null) items.filterNotNull() else emptyList()
                    // The pending items go to ProductCodesLoader together with onB and onC, which
                    // runs after the removal.
                    val pending = store.pendingItems
                    CartViewUtils.ensureItemsRemoved(primary!!, proceedData, ProductCodesLoader(pending, extra, tagged, primary, onB, onC))
                }
            }
        }
    }
}
