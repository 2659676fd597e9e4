/*
 * Inflates the customer detail list layout and checks each required view in a fixed order. Only
 * when every view is found does it attach the layout and fill the base activity's fields with
 * them. The shared local id always holds the view being looked up, so a failed lookup can report
 * which one is missing.
 */
package eu.galdarex.berner.activities.tss

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.LayoutCustomerDetailsBinding
import com.google.android.material.appbar.AppBarLayout
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.tss.CustomerDetailListActivity
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import app.ui.util.BaseDecoder

class BernerCustomerDetailListActivity : CustomerDetailListActivity() {

    /**
     * Inflates the layout, checks that every required view is present and hands the
     * views to the base activity; a missing view ends in a NullPointerException.
     */
    override fun inflateLayout() {
        // The layout is inflated with no parent and is not attached here; setContentView attaches
        // it later.
        val view = layoutInflater.inflate(R.layout.activity_customer_detail_list, null, false)
        // When a lookup returns null, the labelled run exits early with id still set to that view.
        // Example: if btnScanMore is absent, the error names btnScanMore.
        var id = R.id.app_bar_layout
        run lookup@{
            // Some views, such as this one, are only checked for presence and are not kept.
            if ((BaseDecoder.findDescendantView(view, id) as AppBarLayout?) == null) return@lookup
            id = R.id.btnScanMore
            val scanMoreButton = BaseDecoder.findDescendantView(view, id) as SimpleProgressButton? ?: return@lookup
            id = R.id.btnTransferScannedArticle
            val transferButton =
                BaseDecoder.findDescendantView(view, id) as CutCornerViewProgressButton? ?: return@lookup
            id = R.id.content
            if ((BaseDecoder.findDescendantView(view, id) as FrameLayout?) == null) return@lookup
            id = R.id.customer_detail_content
            if ((BaseDecoder.findDescendantView(view, id) as LinearLayout?) == null) return@lookup
            id = R.id.customer_detail_header
            val headerView = BaseDecoder.findDescendantView(view, id) as View? ?: return@lookup
            // The header is wrapped in its generated binding, and the activity stores that binding
            // rather than the raw view.
            val header = LayoutCustomerDetailsBinding.bind(headerView)
            id = R.id.listView
            val recyclerView = BaseDecoder.findDescendantView(view, id) as RecyclerView? ?: return@lookup
            id = R.id.progressLarge
            val frameView = BaseDecoder.findDescendantView(view, id) as View? ?: return@lookup
            // This cast is not null-safe, so a progressLarge view of another type throws
            // ClassCastException instead of the missing-view error.
            val layout = frameView as FrameLayout
            id = R.id.toolbar
            if ((BaseDecoder.findDescendantView(view, id) as AdvancedToolbar?) == null) return@lookup
            id = R.id.toolbarDepartment
            if ((BaseDecoder.findDescendantView(view, id) as DepartmentView?) == null) return@lookup
            id = R.id.tv_customer_detail_message
            val messageView = BaseDecoder.findDescendantView(view, id) as TextViewLocalizable? ?: return@lookup

            // The fields are assigned only after every check has passed, so none of them is set
            // from a partly valid layout.
            setContentView(view as LinearLayout)
            layoutCustomerDetails = header
            listView = recyclerView
            textViewMessage = messageView
            btnScanMore = scanMoreButton
            // The base field receives the inner button of the cut-corner wrapper, not the wrapper
            // itself.
            btnTransferScannedArticle = transferButton.button
            frameLayout = layout
            // Returns from inflateLayout itself, so the throw below runs only when a lookup has
            // failed.
            return
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
