/*
 * Runs one of several dialog actions from a single click listener, chosen by the kind fixed at
 * construction. target, data and extra are stored as Any and only cast in onClick to the types the
 * chosen branch expects, so arguments of the wrong type fail with a cast error at click time.
 * Kinds 0 and 1 pass the cart fragment's ProceedData through CartViewUtils.ensureItemsRemoved.
 * Kind 2 queues a scan-entry update on the database. The remaining kinds dismiss the dialog and
 * forward to an order-approval or subscription activity.
 */
package app.cart2

import android.content.DialogInterface
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScanHistoryItemListener
import app.chemical.CustomerUpdateTask
import app.viewutils.CartViewUtils
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import eu.galdarex.bgrouplibrary.data.db.ScanProductEntry
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import eu.galdarex.bgrouplibrary.data.subscription.Subscription
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.extensions.bgroup.ProceedData
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerHistoryFragment
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionActivity
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionDetailsActivity
import eu.galdarex.bgrouplibrary.repository.ScannerQueueRepository

// Click listener shared by several dialogs; kind selects the action that is run.
class DialogActionHandler : DialogInterface.OnClickListener {

    /**
     * Values 0 to 5 each select their own branch, and any other value runs the final else branch.
     */
    private val kind: Int
    /**
     * target, data and extra change meaning with kind; for example, with kind 3, data is the order
     * code and extra is the remark.
     */
    private val target: Any
    private val data: Any
    private val extra: Any

    // Kind 0: cart dialog that proceeds on item 0.
    constructor(fragment: CartFragment, data: ProceedData, callback: Function0<Unit>) {
        kind = 0
        target = fragment
        this.data = data
        extra = callback
    }

    // Generic constructor; kind selects the branch in onClick.
    constructor(target: Any, data: Any, extra: Any, kind: Int) {
        // Nothing checks kind against the argument types; the matching only happens through the
        // casts in onClick.
        this.kind = kind
        this.target = target
        this.data = data
        this.extra = extra
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                // The cast runs before dismiss, so a wrong extra type throws while the dialog is
                // still open.
                val proceedCallback = extra as Function0<Unit>
                dialog.dismiss()
                // Only index 0 proceeds; any other which, such as DialogInterface.BUTTON_NEGATIVE
                // (-2), just closes the dialog.
                if (which == 0) {
                    CartViewUtils.ensureItemsRemoved(target as CartFragment, data as ProceedData, proceedCallback)
                }
            }
            1 -> {
                // Unlike kind 0, extra must be an ActionLambda, which calls
                // CartProceedAction.performProceed(), and only which 1 proceeds.
                val action = extra as ActionLambda
                dialog.dismiss()
                if (which == 1) {
                    CartViewUtils.ensureItemsRemoved(target as CartFragment, data as ProceedData, action)
                }
            }
            2 -> {
                // Scanner history: queue a database update for the entry; the dialog is not dismissed here.
                val fragment = (target as ScanHistoryItemListener).target
                val repository = ScannerQueueRepository.getInstance(fragment.requireContext())
                val company = fragment.mCompanyRepository.company
                val user = fragment.user
                val entry = data as ScanProductEntry
                val eancode = entry.entry.eancode
                // The date comes from the entry stored in mLookup under the string key extra,
                // while eancode and amount come from the clicked entry in data; the non-null cast
                // requires the lookup to hold that key.
                val date = (fragment.mLookup.get(extra as String) as ScanProductEntry).entry.date
                val amount = entry.entry.amount
                val companyValue = SalesCompany.getCompanyValue(company)
                val userId = ScannerQueueRepository.getUserId(user)
                val database = repository.database
                Database.execute(database, CustomerUpdateTask(database, companyValue, userId, eancode, date, amount))
            }
            3 -> {
                val activity = target as OrderDetailApprovalActivity
                val orderCode = data as String
                val remark = extra as String
                // The dialog closes before the approval request is made.
                dialog.dismiss()
                OrderDetailApprovalActivity.requestApproval(activity, orderCode, remark)
            }
            4 -> {
                val activity = target as SubscriptionActivity
                val pauseTo = data as String
                val subscription = extra as Subscription
                dialog.dismiss()
                // onSubscriptionChanged receives the pause-to string and the subscription taken
                // from the constructor.
                activity.onSubscriptionChanged(pauseTo, subscription)
            }
            5 -> {
                val activity = target as SubscriptionDetailsActivity
                dialog.dismiss()
                activity.onEntryVariantChanged(data as OrderEntry, extra as MaterialVariantOption)
            }
            else -> {
                // This branch is the same as kind 4, except that target must be a
                // SubscriptionDetailsActivity.
                val activity = target as SubscriptionDetailsActivity
                val pauseTo = data as String
                val subscription = extra as Subscription
                dialog.dismiss()
                activity.onSubscriptionChanged(pauseTo, subscription)
            }
        }
    }
}
