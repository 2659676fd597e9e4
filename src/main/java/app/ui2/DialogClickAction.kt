/*
 * Handles a dialog button press in one of two ways, chosen by the type number. Type 0 repeats a
 * sign-in on the login fragment reached through a FragmentResponseCallback, and any other type
 * refreshes prices on an order detail screen. The generic fields target, dialogOwner and data1 to
 * data3 carry different objects for each type and are cast back at click time. A caller must
 * therefore pass exactly the types each branch expects, or the click throws a ClassCastException.
 */
package app.ui2

import android.content.DialogInterface
import app.cart2.OrderUtils
import app.shimmer.ShimmerBlock
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import eu.galdarex.bgrouplibrary.fragments.CCLoginFragment
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import java.io.Serializable

class DialogClickAction : DialogInterface.OnClickListener
{
    private var type: Int
    private var target: Any? = null
    private var dialogOwner: Any? = null
    private var data1: Serializable? = null
    private var data2: Serializable? = null
    private var data3: Any? = null

    constructor(target: Any?, dialogOwner: Any?, data1: Serializable?, data2: Serializable?, data3: Any?, type: Int)
    {
        this.type = type
        this.target = target
        this.dialogOwner = dialogOwner
        this.data1 = data1
        this.data2 = data2
        this.data3 = data3
    }

    //
    // Dialog button click handler
    override fun onClick(dialog: DialogInterface, which: Int)
    {
        when (type)
        {
            // The four strings are passed on in constructor order. FragmentResponseCallback
            // supplies them as username, password, checkout URL and view type.
            0 ->
            {
                (((target as FragmentResponseCallback).fragment) as CCLoginFragment).signIn(
                    dialogOwner as String,
                    data1 as String,
                    data2 as String,
                    data3 as String
                )
            }
            else ->
            {
                onClickShowPrices(
                    target as ArrayList<Any>,
                    dialogOwner as OrderDetailActivity,
                    data1 as ArrayList<Any>?,
                    data2 as ShimmerBlock,
                    data3 as ResultWrapper<*>
                )
            }
        }
    }

    //
    // Dialog button section
    private fun onClickShowPrices(data: ArrayList<*>, context: OrderDetailActivity, entryList: ArrayList<Any>?, viewToAnimate: ShimmerBlock, resp: ResultWrapper<*>)
    {
        // An empty data list leaves nothing to filter, so prices are observed for the given entry
        // list, or for an empty list when that is null.
        if (data.isEmpty())
        {
            context.observePrices(entryList ?: ArrayList(), viewToAnimate)
        }
        else
        {
            val modificationList = resp.data as CartModificationList?
            val orderTypeCodes = OrderUtils.returnOrderTypeCodes
            val filteredData = ArrayList<Any>()
            val cartModifications: List<CartModification> = modificationList?.cartModifications ?: emptyList()
            // Only modifications that carry an entry with a product are kept. For example, three
            // modifications where one has a null entry yield two entries for observePrices.
            for (entry in cartModifications)
            {
                if (entry.entry != null && entry.entry.product != null)
                {
                    filteredData.add(entry.entry)
                }
            }
            context.observePrices(filteredData, viewToAnimate)
        }
    }
}
