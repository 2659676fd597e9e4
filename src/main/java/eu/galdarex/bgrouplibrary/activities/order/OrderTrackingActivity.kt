/*
 * Shows the deliveries of one order grouped by shipping status, taken from the map in the
 * "ORDER_PARTIAL_DELIVERIES" extra. onCreate first checks that every required view exists in the
 * inflated layout and throws naming the first one missing. It then builds a flat list with a
 * header for each non-blank status and dividers between them. The "ORDER_WAITING_FOR_SHIPPING"
 * entries always come last as their own section. The description counts the statuses other than
 * the waiting one, and the finished list goes to the adapter in a single enqueueList call.
 */
package eu.galdarex.bgrouplibrary.activities.order

import app.order.history.OrderTrackingAdapter
import app.order.history.OrderTrackingHeaderItem
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callbacks.BaseToolbarActivity

import com.google.android.material.appbar.AppBarLayout
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import app.ui.items.DividerItem
import java.util.ArrayList
import java.util.HashMap

class OrderTrackingActivity : BaseToolbarActivity() {

    private lateinit var binding: OrderTrackingBinding

    /**
     * Maps each shipping status to its entries. It is set only when the intent has extras but is
     * read unconditionally afterwards, so the screen must be started with this map.
     */
    private lateinit var partialDeliveries: HashMap<String?, ArrayList<OrderHistoryDetail.Entry?>?>

    /**
     * Created on first use, which is when it is attached to the recycler view.
     */
    private val adapter by lazy { OrderTrackingAdapter() }

    override fun getToolbarTitle(): String = LocalizationManager.localize("order_tracking").toString()

    override fun getContainerId(): Int = R.id.content

    override fun getErrorDialogCode(): Int = R.string.tracking_screen_order_tracking

    override fun isCartMenuAllowed(): Boolean = false

    override fun isBaseMenuAllowed(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated without a parent, so the required views can be checked before the root becomes
        // the content view.
        val rootView = layoutInflater.inflate(R.layout.activity_order_tracking, null, false)
        // every required view must be present in the inflated layout
        var missingId = R.id.app_bar_layout
        if (ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.app_bar_layout) != null) {
            missingId = R.id.content
            if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.content) != null) {
                missingId = R.id.listView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.listView)
                if (recyclerView != null) {
                    missingId = R.id.toolbar
                    if (ViewBindings.findChildViewById<AdvancedToolbar>(rootView, R.id.toolbar) != null) {
                        missingId = R.id.toolbarDepartment
                        if (ViewBindings.findChildViewById<DepartmentView>(rootView, R.id.toolbarDepartment) != null) {
                            missingId = R.id.tv_tracking_description
                            val descriptionView = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_tracking_description)
                            if (descriptionView != null) {
                                missingId = R.id.tvTitle
                                if (ViewBindings.findChildViewById<TextViewLocalizable>(rootView, R.id.tvTitle) != null) {
                                    val layout = rootView as LinearLayout
                                    binding = OrderTrackingBinding(layout, recyclerView, descriptionView, 22)
                                    viewBinding = binding
                                    setContentView(layout)
                                    super.onCreate(savedInstanceState)
                                    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                                    supportActionBar!!.setDisplayShowTitleEnabled(false)
                                    if (intent.extras != null) {
                                        partialDeliveries = intent.getSerializableExtra("ORDER_PARTIAL_DELIVERIES") as HashMap<String?, ArrayList<OrderHistoryDetail.Entry?>?>
                                    }
                                    val layoutManager = LinearLayoutManager(this)
                                    this.binding.recyclerView.adapter = adapter
                                    this.binding.recyclerView.layoutManager = layoutManager
                                    // Counts the statuses without the waiting key; for example,
                                    // keys A, B and "ORDER_WAITING_FOR_SHIPPING" give 2.
                                    val resultList: Int =
                                        if (partialDeliveries.containsKey("ORDER_WAITING_FOR_SHIPPING")) partialDeliveries.size - 1 else partialDeliveries.size
                                    val title = LocalizationManager.localizeWithArgs("order_tracking_partial_deliveries_description", resultList).toString()
                                    this.binding.descriptionView.setText(title)
                                    val list = ArrayList<app.ui.items.ListItem>()
                                    // The waiting entries are pulled out here so their section can
                                    // be added at the end.
                                    val correctList = if (partialDeliveries != null && !partialDeliveries!!.isEmpty() && partialDeliveries!!.containsKey("ORDER_WAITING_FOR_SHIPPING")) {
                                        partialDeliveries!!["ORDER_WAITING_FOR_SHIPPING"]
                                    } else null
                                    // filter returns a new map and leaves partialDeliveries
                                    // unchanged.
                                    val correctedDeliveries =
                                        partialDeliveries.filter { (key) -> key != "ORDER_WAITING_FOR_SHIPPING" }
                                    // counter advances for every key, blank ones included, so each
                                    // header number is a 1-based position in the map's iteration
                                    // order. Each header gets a divider after it unless it is in
                                    // the last position, so keys A, B and C give A(1), divider,
                                    // B(2), divider, C(3).
                                    var counter = 0
                                    for (shippingStatusType in correctedDeliveries.keys) {
                                        val index = counter
                                        counter++
                                        if (shippingStatusType == null || shippingStatusType.isBlank()) continue
                                        if (!shippingStatusType.equals("ORDER_WAITING_FOR_SHIPPING")) {
                                            val orderTrackingHeaderItem =
                                                OrderTrackingHeaderItem(counter, shippingStatusType, correctedDeliveries[shippingStatusType])
                                            list.add(orderTrackingHeaderItem)
                                            if (index < correctedDeliveries.size - 1) {
                                                list.add(DividerItem(shippingStatusType))
                                            }
                                        }
                                    }
                                    // When present, the waiting section always closes the list
                                    // after its own divider and uses -1 in place of a position.
                                    if (correctList != null) {
                                        list.add(DividerItem("ORDER_WAITING_FOR_SHIPPING"))
                                        val orderTrackingHeaderItem = OrderTrackingHeaderItem(
                                            -1, "ORDER_WAITING_FOR_SHIPPING",
                                            correctList
                                        )
                                        list.add(orderTrackingHeaderItem)
                                    }
                                    adapter.enqueueList(list)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        // Reached only when a lookup failed; getResourceName turns the id into its resource name
        // for the message.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
