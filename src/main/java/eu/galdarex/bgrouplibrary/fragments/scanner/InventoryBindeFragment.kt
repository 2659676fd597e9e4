/*
 * Builds a small confirmation view for a product added to inventory. newInstance packs a non-null
 * product and a vibrate flag into the arguments bundle. onCreateView inflates the layout and fails
 * fast if any required child view is missing. It then fills the title, unit and amount texts from
 * the product and, if asked, vibrates the device. With no product in the arguments, the inflated
 * layout is returned unfilled.
 */
package eu.galdarex.bgrouplibrary.fragments.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.utils.StringUtils
import app.ui.common.VibrationHelper
import app.ui.util.BaseDecoder
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable

/**
 * Inventory article added Fragment
 */
class InventoryBindeFragment : Fragment() {
    
    //region Methods ----------------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_binde_inventory, container, false)
        // Each required view is found with BaseDecoder. A missing one throws NullPointerException
        // naming its resource, so a broken layout fails as soon as the view is created.
        val inventoryAmount = BaseDecoder.findDescendantView(view, R.id.inventoryAmount) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.inventoryAmount))
        // The title view is only checked for presence; its text is not set here.
        if (BaseDecoder.findDescendantView(view, R.id.inventoryBindeTitle) as TextViewLocalizable? == null) {
            throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.inventoryBindeTitle))
        }
        val inventoryItemTitle = BaseDecoder.findDescendantView(view, R.id.inventoryItemTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.inventoryItemTitle))
        val inventoryItemUnit = BaseDecoder.findDescendantView(view, R.id.inventoryItemUnit) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.inventoryItemUnit))

        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        return (view as LinearLayout).apply {
            // The product comes back from the serializable argument written by newInstance.
            // Vibrate is null when there are no arguments, and false when the key is absent.
            val product: Product? = BaseDecoder.getSerializableOrDefault(arguments, "PRODUCT", null) as Product?
            val vibrate = arguments?.getBoolean("VIBRATE")
            product?.let { entry ->
                val title = entry.title
                val subTitle = entry.subTitle
                // Example: title "Screw" with subtitle "M4" gives "Screw - M4"; an empty subtitle
                // gives just "Screw".
                inventoryItemTitle.text = if (StringUtils.hasText(entry.subTitle)) {
                    String.format("%s - %s", title, subTitle)
                } else {
                    String.format("%s", title)
                }
                val salesUnit = entry.salesUnit
                val unit = entry.contentUnit
                // The unit line is set only when both parts exist; salesUnit 10 and unit "ml" pass
                // "10 ml" as the argument. Otherwise the layout's own text stays.
                if (salesUnit != 0L && StringUtils.hasText(unit)) {
                    inventoryItemUnit.text = LocalizationManager.localizeWithArgs("inventory_toast_article_unit", String.format("%s %s", salesUnit, unit)).toString()
                }
                inventoryAmount.text = LocalizationManager.localizeWithArgs("inventory_toast_article_amount", entry.inventoryAmount).toString()
                // Comparing with true treats a null flag as no vibration.
                if (vibrate == true) {
                    VibrationHelper.vibrate(this@InventoryBindeFragment.context)
                }
            }
        }
    }
    //endregion
    
    //region Static methods ----------------------------------------------------------
    companion object {
        @JvmStatic
        fun newInstance(product: Product?, vibrate: Boolean = true): InventoryBindeFragment {
            // A null product throws IllegalArgumentException before any bundle is built.
            if (product == null) throw IllegalArgumentException("Product can't be null")
            // The keys PRODUCT and VIBRATE must match the ones read back in onCreateView.
            val args = Bundle()
            args.putSerializable("PRODUCT", product)
            args.putBoolean("VIBRATE", vibrate)

            val fragment = InventoryBindeFragment()
            fragment.arguments = args
            return fragment
        }
    }
    //endregion
}
