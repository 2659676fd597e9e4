/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the creator picks an
 * integer kind and supplies an owner and a payload, and onClick uses the kind to decide how to
 * cast the two values and what to do with them. Most kinds forward to a listener, start an
 * activity or open a dialog or popup menu built from those values. The instance keeps no mutable
 * state, so the three values fixed at construction decide every click. The longest branch, kind
 * 13, checks cart entries by sales status and stock before the cart proceeds, and may first show a
 * dialog whose handler runs the proceed step.
 */
package adapters

import app.product.related.AdvisorListener
import app.product.related.AdvisorQuestionViewHolder
import app.product.related.ItemViews

import app.ui.common.ApiClient

import app.binding.ViewDelegate

import app.bookmarks2.BookmarkAdapter
import app.bookmarks2.BookmarkCreateViewHolder
import app.bookmarks2.BookmarkViewHolder

import app.shimmer.ShimmerBlock

import app.checkout.entry.EntryListener
import eu.galdarex.bgrouplibrary.extensions.android.setColorAccentAsTextColorToMenuItems

import app.cart3.CartFragmentHolder
import app.cart3.CartProceedAction

import app.cart2.ActionLambda
import app.cart2.DialogActionHandler
import app.cart2.DialogClickHandler
import app.cart2.OrderUtils
import app.cart2.TrackingMappers

import app.ui3.ChemicalSectionItem
import app.ui3.ProtectiveProductState

import app.common2.CommonUtils





import app.callbacks.DepartmentItem

import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder


import app.ui2.FacetExpandableAdapter


import app.cart2.ProceedLambda


import app.ui.util.BaseDecoder

import app.ui.support.OpeningDayView

import adapter.order.detail.ActionButtonsHolder
import adapter.order.detail.DetailFooterItem

import app.order.approval.OrderHistoryLoader

import app.pickup.PickupServiceViewHolder


import com.google.android.material.snackbar.Snackbar as ActionSnackbar

import app.subscriptions.list.InfoViewHolder
import app.subscriptions.list.IntervalMenuClickListener

import eu.galdarex.bgrouplibrary.utils.StringUtils

import app.util2.AppUtils

import app.viewutils.CartViewUtils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu

import androidx.appcompat.widget.SearchView
import androidx.core.widget.NestedScrollView


import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.activities.SearchActivity
import eu.galdarex.bgrouplibrary.activities.rating.ProductAllRatings
import eu.galdarex.bgrouplibrary.activities.rating.ProductRatingCreator
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy
import eu.galdarex.bgrouplibrary.data.db.chemical.AssigneeList
import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.data.product.data.rating.RatingExchange
import eu.galdarex.bgrouplibrary.data.search.facetdata.Facet
import eu.galdarex.bgrouplibrary.data.search.facetdata.FacetGroup
import eu.galdarex.bgrouplibrary.data.ssp.CustomerService
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import com.calvitro.mobile.lib.commerce.data.store.WeekdayOpeningDay
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionInterval
import com.calvitro.mobile.lib.commerce.data.user.Department
import eu.galdarex.bgrouplibrary.extensions.bgroup.ProceedData
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment
import eu.galdarex.bgrouplibrary.fragments.ProductSearchFilterFragment
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryProductsCallback
import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupMapViewFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.repository.GiftData
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.DefaultCartEntryController
import eu.galdarex.bgrouplibrary.views.GiftCampaignLayout
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import eu.galdarex.bgrouplibrary.views.rating.ProductRatingOverview
import eu.galdarex.bgrouplibrary.views.rating.ProductRatingTeaser

/**
 * Click listener shared by many views: [kind] selects the action, [owner] and [payload]
 * are the values it works on.
 */
class ClickDispatcher(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * Reorders the arguments so the adapter becomes owner: for example ClickDispatcher(list,
     * adapter, 0) equals ClickDispatcher(0, adapter, list).
     */
    constructor(payload: Any?, adapter: ChemicalDatabaseAdapter, kind: Int) : this(kind, adapter, payload)

    /**
     * (Kinds 3 and 9 belonged to the consent SDK's own screens, left out with the SDK.)
     * Each kind expects owner and payload of specific types and casts them unchecked, so a
     * mismatched pairing throws ClassCastException only when clicked. Any kind not listed,
     * including negative values, falls to the last branch. v may be null, and only some branches
     * pass it on.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // The safe call means a click does nothing while the adapter's source function is
            // null.
            0 -> (owner as ChemicalDatabaseAdapter).source?.invoke(payload as AssigneeList)
            1 -> {
                val holder = payload as ViewHolder
                val adapter = owner as ChemicalDatabaseAdapter
                // The item listener fires only when the holder's expandState is non-null, and it
                // receives that value rather than the holder.
                holder.expandState?.let { adapter.itemListener?.invoke(it) }
            }
            // As in kind 0, a null assigneeListener makes the click a no-op.
            2 -> (owner as ChemicalDatabaseAdapter).assigneeListener?.invoke(payload as RiskAssessmentItem)
            4 -> {
                val parentView = owner as ActionButtonsHolder
                val item = payload as DetailFooterItem
                // Loading is switched on before the price request starts; the ShimmerBlock built
                // on the same holder is the callback that observePrices reports to.
                parentView.detailsLazy.value.setLoading(true)
                val callback = ShimmerBlock(parentView, 14)
                val activity = item.footerState.activity
                // Each order detail entry becomes a new OrderEntry whose Product carries only the
                // material number as code, with amountOrdered widened to Long, so 3 becomes 3L. A
                // null entry still yields an OrderEntry with null code and quantity.
                val orderEntries = ArrayList<Any>().apply {
                    addAll(activity.orderDetail.entries.map { e ->
                        val orderEntry = OrderEntry()
                        val product = Product()
                        product.code = e?.materialNumber
                        orderEntry.product = product
                        orderEntry.quantity = e?.amountOrdered?.toLong()
                        orderEntry
                    })
                }

                // The rebuilt entries, not the original detail entries, are what the price lookup
                // sees.
                activity.observePrices(orderEntries, callback)
            }
            5 -> {
                // A null owner ends the click quietly. A non-null owner of another type still
                // throws on the cast.
                val adapter = owner as OrderHistoryLoader? ?: return
                val orderEntry = payload as OrderHistoryDetail.Entry
                // Entries that are not visible online ignore the click entirely, including the
                // analytics event.
                if (orderEntry.isOnlineVisible) {
                    AnalyticsTracker.selectItem(TrackingMappers.orderEntryToProduct(orderEntry), "VIEW_ITEM_LIST_ORDER", "VIEW_ITEM_LIST_ORDER")
                    val product = Product()
                    product.code = orderEntry.materialNumber
                    // plainCode keeps the text before the first hyphen: "12345-01" gives "12345",
                    // "12345" stays unchanged, and "-01" gives an empty code.
                    product.plainCode = if (orderEntry.materialNumber.contains("-")) {
                        orderEntry.materialNumber.substring(0, orderEntry.materialNumber.indexOf("-"))
                    } else {
                        orderEntry.materialNumber
                    }
                    product.baseProduct = orderEntry.baseProduct
                    // The intent is built from the loader's context but started through its
                    // activity so the animated start applies.
                    val intent = ProductDetailsActivity.createSuggestIntent(adapter.context, product, true)
                    adapter.activity.startActivityAnimated(intent)
                }
            }
            // A null owner is allowed here and makes the click do nothing.
            6 -> (owner as EntryListener?)?.onSuccessorClicked(payload as Product)
            7 -> {
                val itemViews = owner as ItemViews
                val product = payload as Product
                // The context comes from the parent view held by ItemViews, so the parent must
                // already be attached to a context.
                val context = itemViews.parent.context
                val intent = ProductDetailsActivity.createIntent(context, product)
                context.startActivity(intent)
            }
            8 -> {
                // The listener receives the holder's current questionState details at click time,
                // not a value captured when the dispatcher was built.
                val holder = owner as AdvisorQuestionViewHolder
                (payload as AdvisorListener).onQuestionAnswered(holder.questionState.details)
            }
            10 -> {
                val serviceItem = owner as CustomerService
                // A null or blank cmsId sends the click to the external URL path instead of the
                // CMS page.
                val hasNoCmsId = serviceItem.cmsId.isNullOrBlank()
                val hasCmsId = !hasNoCmsId
                val context = payload as Context?
                if (hasCmsId) {
                    // The context is force-unwrapped only on this path. The page title falls back
                    // from the service name to its number, and to an empty string when both are
                    // null.
                    val cmsPageIntent = CartViewUtils.createCmsPageIntent(
                        context!!, serviceItem.cmsId,
                        serviceItem.customerServiceName ?: serviceItem.customerServiceNumber ?: ""
                    )
                    BaseDecoder.startActivityOrForward(
                        context,
                        cmsPageIntent
                    )
                } else {
                    val customerServiceUrl = serviceItem.customerServiceUrl

                    // Any exception from making the URL absolute or from parsing it leaves uri
                    // null, and that null is passed to openUri together with a context that may
                    // also be null.
                    val uri = try {
                        Uri.parse(AppUtils.toAbsoluteUrl(customerServiceUrl))
                    } catch (exception: Exception) {
                        null
                    }
                    BaseDecoder.openUri(context, uri)
                }
            }
            11 -> {
                val holder = owner as InfoViewHolder
                val view = holder.viewBinding.intervalContainer
                // The popup is anchored on the interval container, so it opens beside that view
                // whatever view was actually clicked.
                val popupMenu = PopupMenu(view.context, view)
                // The cast is unchecked; a null list leaves the menu empty but it is still shown.
                val intervals = payload as ArrayList<SubscriptionInterval?>?
                popupMenu.setOnMenuItemClickListener(
                    IntervalMenuClickListener(
                        holder,
                        intervals
                    )
                )
                // Each non-null interval adds one item in group 0 whose id and order both equal
                // its interval value, for example 7 gives id 7 at position 7. Intervals without a
                // value both become id 0, and IntervalMenuClickListener receives the same list to
                // resolve the selection.
                intervals?.forEach {
                    it?.let { interval ->
                        popupMenu.menu.add(
                            0,
                            interval.interval ?: 0,
                            interval.interval ?: 0,
                            interval.intervalString
                        )
                    }
                }
                // Menu items are tinted after all of them are added and before show, so every item
                // gets the accent colour.
                popupMenu.menu.setColorAccentAsTextColorToMenuItems(view.context)
                popupMenu.show()
            }
            12 -> {
                // The not-available messages are separated by a blank line, so ["A", "B"] becomes
                // "A\n\nB"; an empty list gives an empty message.
                val message = (payload as GiftData).getNotAvailableInfo().joinToString("\n\n")
                CommonUtils.showMessage(
                    (owner as GiftCampaignLayout).context,
                    message,
                    null,
                    null
                )
            }
            13 -> {
                val controller = payload as DefaultCartEntryController
                val ownerFrag = owner as CartFragment
                // The adapter items are cast unchecked to OrderEntry; a null adapter makes entries
                // null.
                val entries = ownerFrag.adapter?.items as ArrayList<OrderEntry>?
                val proceedAction = CartProceedAction(ownerFrag, v, ownerFrag.user)
                val fragmentHolder = CartFragmentHolder(ownerFrag, null, null)
                val proceedData = ProceedData(controller)
                // The proceed step is chosen once, from whether any entry is hidden. Every dialog
                // handler below receives it, and it also runs directly when no status applies.
                val proceedFn: () -> Unit =
                    if (OrderUtils.hasHiddenProducts(entries)) {
                        ProceedLambda(controller, entries, ownerFrag, proceedAction, 6)
                    } else {
                        ActionLambda(proceedAction, 1)
                    }

                // A null or empty cart skips every status check and calls performProceed straight
                // away, without going through proceedFn.
                if (entries != null && (!entries.isEmpty())) {
                    // Both context reads force-unwrap, so a fragment without a context throws
                    // here. The delete-warning view is the title for whichever dialog is built
                    // next.
                    val context = ownerFrag.context!!
                    val dialogBuilder = DialogBuilder(context, R.style.BgroupDialogTheme)
                    val view = CartViewUtils.createDeleteWarningView(ownerFrag.context!!)
                    dialogBuilder.setCustomTitle(view)
                    // Status "90" is checked across all entries regardless of stock, and when any
                    // match, statuses "80" and "81" are not looked at.
                    val status90 = OrderUtils.filterBySalesStatus("90", entries)
                    if (!status90.isEmpty()) {
                        // When some status-90 entries have replacements, only those entries are
                        // saved and offered replacement options. Status-90 entries without
                        // replacements are left out of that dialog.
                        val substitutions =
                            OrderUtils.filterEntriesWithReplacements(status90)
                        if (!substitutions.isEmpty()) {
                            val substitutionPairs = OrderUtils.collectSuccessorReplacements(
                                substitutions
                            )
                            val options = OrderUtils.buildDeleteSalesStatus81ReplaceOptions()
                            // DialogClickHandler also gets the successor pairs, the user and a
                            // fragment holder, which the plain delete handler below does not
                            // receive.
                            val dialogActionHandler =
                                DialogClickHandler(
                                    ownerFrag, proceedData.saveItems(substitutions),
                                    proceedFn, substitutionPairs,
                                    ownerFrag.user,
                                    fragmentHolder
                                )
                            dialogBuilder.setItems(
                                options,
                                dialogActionHandler
                            )
                            dialogBuilder.create().show()
                        } else {
                            // No status-90 entry has a replacement, so all of them are saved and
                            // offered delete options only.
                            val options =
                                OrderUtils.buildDeleteSalesStatus81Options()
                            val dialogActionHandler =
                                DialogActionHandler(
                                    ownerFrag, proceedData.saveItems(status90),
                                    proceedFn
                                )
                            dialogBuilder.setItems(
                                options,
                                dialogActionHandler
                            )
                            dialogBuilder.create().show()
                        }
                    } else {
                        // Statuses "80" and "81" count only for out-of-stock entries: an in-stock
                        // entry with status "81" triggers no dialog.
                        val unavailableEntries = entries.filter { it.product.isOutOfStock }
                        val status80 =
                            OrderUtils.filterBySalesStatus("80", unavailableEntries)
                        val status81 =
                            OrderUtils.filterBySalesStatus("81", unavailableEntries)
                        // Status "80" wins over "81": when both occur, only the status-80 entries
                        // reach the dialog.
                        if (!status80.isEmpty()) {
                            val options =
                                OrderUtils.buildDeleteSalesStatus81Options()
                            val dialogActionHandler =
                                DialogActionHandler(
                                    ownerFrag, proceedData.saveItems(status80),
                                    proceedFn
                                )
                            dialogBuilder.setItems(
                                options,
                                dialogActionHandler
                            )
                            dialogBuilder.create().show()
                        } else if (!status81.isEmpty()) {
                            // Mirrors the status-90 split: entries with replacements get
                            // replacement options, otherwise all status-81 entries get delete
                            // options.
                            val substitutions =
                                OrderUtils.filterEntriesWithReplacements(status81)
                            if (!substitutions.isEmpty()) {
                                val substitutionPairs =
                                    OrderUtils.collectSuccessorReplacements(
                                        substitutions
                                    )
                                val options = OrderUtils.buildDeleteSalesStatus81ReplaceOptions()
                                val dialogActionHandler =
                                    DialogClickHandler(
                                        ownerFrag, proceedData.saveItems(substitutions),
                                        proceedFn, substitutionPairs,
                                        ownerFrag.user,
                                        fragmentHolder
                                    )
                                dialogBuilder.setItems(
                                    options,
                                    dialogActionHandler
                                )
                            } else {
                                val options =
                                    OrderUtils.buildDeleteSalesStatus81Options()
                                val dialogActionHandler =
                                    DialogActionHandler(
                                        ownerFrag, proceedData.saveItems(status81),
                                        proceedFn
                                    )
                                dialogBuilder.setItems(
                                    options,
                                    dialogActionHandler
                                )
                            }
                            // Both status-81 sub-branches share this single show call, whereas
                            // each status-90 sub-branch shows its own dialog.
                            dialogBuilder.create().show()
                        } else {
                            // No blocking status was found, so the proceed step runs without a
                            // dialog.
                            proceedFn.invoke()
                        }
                    }
                } else {
                    proceedAction.performProceed()
                }
            }
            // Kinds 14 and 15 hand the fragment, payload and clicked view to static helpers on
            // ProductHeaderFragment.
            14 -> ProductHeaderFragment.onSuccessorProductClicked(owner as ProductHeaderFragment, payload as Product, v)
            15 -> ProductHeaderFragment.scrollToRating(owner as ProductHeaderFragment, payload as NestedScrollView, v)
            16 -> {
                val ownerAdapter = owner as FacetExpandableAdapter
                val facet = payload as Facet
                // The facet listener must be a ViewDelegate wrapping the filter fragment;
                // otherwise one of these two casts throws.
                val wrapper = ownerAdapter.facetClickListener as ViewDelegate
                val fragment = wrapper.target as ProductSearchFilterFragment
                // A missing search page passes a null group list, and the group is looked up by
                // the clicked facet's name.
                val facetGroups: List<FacetGroup>? =
                    fragment.productSearchPage?.getFacetGroups()
                val group = fragment.getFacetGroup(
                    facetGroups,
                    facet.getName()
                )
                // If no group matches, neither the search request nor the tracking event happens.
                if (group != null) {
                    val query = group.query
                    fragment.createAndExecuteProductSearchFacetRequest(query, "1")
                    // Tracking fires only after the facet request has been started, and it uses
                    // the group's name as the label.
                    AnalyticsTracker.trackEventFromResources(
                        fragment.context,
                        R.string.tracking_event_name_group_result,
                        R.string.tracking_event_category_product_search,
                        R.string.tracking_event_action_group_item_touch,
                        group.groupName
                    )
                }
            }
            17 -> {
                // The wrapped listener runs first with the same view; if it throws, the snackbar
                // is not dismissed.
                val snackbar = owner as ActionSnackbar
                (payload as View.OnClickListener).onClick(v)
                snackbar.dismiss()
            }
            18 -> {
                val activity = owner as SearchActivity
                val searchTerm = activity.lastQuery
                // The last query is logged on every click, before the code decides whether to
                // clear the field or close the screen.
                searchTerm?.let { ApiClient.searchLogger.logSearch(it) }
                activity.hideKeyboard(payload as SearchView)
                val clickedView = payload as SearchView
                // A first click with text clears the result page and the query without submitting
                // it (false) and keeps focus; a click on an empty field closes the activity.
                if (StringUtils.hasText(clickedView.getQuery())) {
                    (activity.searchFragment as app.callbacks.ProductSearchCallbacks?)?.hideLastResultPage()
                    clickedView.setQuery("", false)
                    clickedView.requestFocus()
                } else {
                    activity.finish()
                }
            }
            19 -> {
                // The local owner shadows the property, so later uses refer to the DepartmentItem.
                val owner = owner as DepartmentItem
                val item = payload as Department
                val activity = owner.activity
                // Without an activity the click does nothing.
                if (activity != null) {
                    val res = Intent()
                    val arg = Bundle()
                    arg.putSerializable("SUBSIDIARY_CHOOSER_ACTIVITY_ITEM", item)
                    res.putExtras(arg)
                    // -1 equals Activity.RESULT_OK, so the caller receives the chosen department
                    // under the given key. The exit animation is set right after finish.
                    activity.setResult(-1, res)
                    activity.finish()
                    activity.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
                }
            }
            // The clicked category is loaded by the fragment that the callback holds.
            20 -> (owner as CategoryProductsCallback).fragment.loadCategoryProducts(payload as CategoryHierarchy)
            21 -> {
                val holder = owner as PickupServiceViewHolder
                // The layout is inflated with no parent and then used as the dialog's whole view.
                val container = AppUtils.getLayoutInflater(holder.selectButton).inflate(
                    R.layout.layout_dialog_opening_hours,
                    null
                ) as LinearLayout
                // Missing opening hours give an empty list, so the dialog still opens with an
                // empty container.
                val pos = payload as PointOfService
                val list: List<WeekdayOpeningDay?> =
                    (pos.openingHours?.weekDayOpeningList ?: emptyList<WeekdayOpeningDay>())
                // One OpeningDayView is added per list entry, in list order; null days are still
                // bound and added.
                for (day in list) {
                    val dayView = OpeningDayView(holder.selectButton.context)
                    dayView.bindOpeningDay(day)
                    container.addView(dayView)
                }
                val dialogBuilder = DialogBuilder(
                    holder.selectButton.context,
                    R.style.BgroupDialogTheme
                ).setView(container)
                // The dialog can be dismissed by back or outside touch, and show() both builds and
                // displays it.
                dialogBuilder.setCancelable(true)
                dialogBuilder.show()
            }
            22 -> EditPickupMapViewFragment.onPickupStoreClicked(
                owner as EditPickupMapViewFragment,
                payload as PickupServiceViewHolder,
                v
            )
            23 -> {
                // The clicked view is force-unwrapped here, so a null view throws.
                ShippingFragment.forwardOpenPlannedOrderFiltering(owner as ShippingFragment, payload as DeliveryMode, v!!)
            }
            24 -> {
                val holder = owner as BookmarkCreateViewHolder
                val adapter = payload as BookmarkAdapter
                val editText = holder.editText
                // The keyboard is hidden before the selection listener runs; a null listener means
                // only the keyboard closes.
                BaseDecoder.hideKeyboard(editText.context, editText)
                adapter.selectionListener?.invoke()
            }
            25 -> {
                val adapter = owner as BookmarkAdapter
                val holder = payload as BookmarkViewHolder
                // The listener may receive null when the holder has no item or the item has no
                // bookmark.
                adapter.itemClickListener?.invoke(holder.item?.bookmark)
            }
            26 -> {
                val listener = owner as ProductRatingOverview
                val source = payload as RatingExchange
                // Only the product id is passed to the rating creator.
                val intent = Intent(listener.context, ProductRatingCreator::class.java)
                intent.putExtra("product_id", source.getProductId())
                listener.context.startActivity(intent)
            }
            27 -> {
                val ratingTeaser = owner as ProductRatingTeaser
                val productData = payload as RatingExchange
                // The all-ratings screen receives the id, review count and name, all read from the
                // same RatingExchange.
                val intent = Intent(ratingTeaser.context, ProductAllRatings::class.java).apply {
                    putExtra("product_id", productData.getProductId())
                    putExtra("product_number_of_reviews", productData.getNumberOfReviews())
                    putExtra("product_name", productData.getName())
                }
                ratingTeaser.context.startActivity(intent)
            }
            28 -> {
                val ratingTeaser = owner as ProductRatingTeaser
                // Unlike kind 26, the payload here is the product id string itself.
                val productId = payload as String
                val intent = Intent(ratingTeaser.context, ProductRatingCreator::class.java).apply {
                    putExtra("product_id", productId)
                }
                ratingTeaser.context.startActivity(intent)
            }
            else -> {
                // Every unmatched kind lands here, so any owner that is not a ChemicalSectionItem
                // throws on this cast; a null source ignores the click.
                val listener = owner as ChemicalSectionItem
                val state = payload as ProtectiveProductState
                listener.source?.invoke(state)
            }
        }
    }
}
