/*
 * Routes list-item clicks from many screens through one object. The constructor fixes a target,
 * which is the fragment or activity that owns the list, and an integer kind. Each of the three
 * AdapterConfig callbacks switches on kind, casts both target and the clicked object to the types
 * that kind expects, and acts on them. Most kinds record an analytics selection and then open
 * ProductDetailsActivity for the clicked product. Others update selection state in an adapter,
 * pass a search or facet choice back to the fragment, or dispatch a menu tile. A kind a callback
 * does not list does nothing in that callback.
 */
package app.ui.action

import android.content.Intent
import android.support.v4.media.session.AppHelpers
import androidx.appcompat.widget.SearchView
import app.common2.CommonUtils
import app.callbacks.SideMenuActivity
import app.callbacks.ConfirmActionListener
import androidx.appcompat.app.AlertDialog
import app.home.TileList
import app.pickup.PaymentModeAdapter
import app.product.related.ProductItem
import app.product.related.ProductSource
import app.product.related.ProductWithQuantity
import app.tiles.AdapterConfig
import app.tiles.BaseDeliveryModeAdapter
import app.tiles.DeliveryModeAdapter
import app.ui.common.ApiClient
import app.ui.list.MenuEntry
import app.ui2.SearchHistoryEntry
import com.google.gson.Gson
import eu.galdarex.berner.fragments.BernerCategoryUpperFragment
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.activities.CategoryActivity
import eu.galdarex.bgrouplibrary.activities.PinActivity
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.activities.SearchActivity
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionDetailsActivity
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter
import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.payment.PaymentMode
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.product.ProductReference
import eu.galdarex.bgrouplibrary.data.product.data.ReferenceData
import eu.galdarex.bgrouplibrary.data.search.facetdata.FacetValue
import eu.galdarex.bgrouplibrary.data.search.suggestions.Suggestion
import com.calvitro.mobile.lib.commerce.data.user.Address
import eu.galdarex.bgrouplibrary.extensions.bgroup.buildIntentByCategoryHierarchyAndCategoryId
import eu.galdarex.bgrouplibrary.extensions.bgroup.toProduct
import eu.galdarex.bgrouplibrary.fragments.ProductContentFragment
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment
import eu.galdarex.bgrouplibrary.fragments.ProductRecommendationsFragment
import eu.galdarex.bgrouplibrary.fragments.ProductReferenceFragment
import eu.galdarex.bgrouplibrary.fragments.ProductSearchCategoryFragment
import eu.galdarex.bgrouplibrary.fragments.SearchHistoryFragment
import eu.galdarex.bgrouplibrary.fragments.SearchProductSearchFragment
import eu.galdarex.bgrouplibrary.fragments.StartFragment
import eu.galdarex.bgrouplibrary.fragments.SuggestionsFragment
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryMainFragment
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryProductsFragment
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryRecommendationsFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.EditShippingAddressFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.PaymentFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartCostCenterBulkEditFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.fragments.myshop.CustomerMenuFragment
import eu.galdarex.bgrouplibrary.fragments.reorder.ReorderProductsFragment
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.utils.TrackingUtils

// Shared click handler; kind selects which screen the target belongs to.
class ActionConsumer : AdapterConfig {

    /**
     * Owner of the clicked list, held as Any and cast anew at each click to the type its kind
     * expects; for example kind 1 casts it to ProductContentFragment and kind 10 to
     * SideMenuActivity.
     */
    val target: Any
    /**
     * Picks the branch in every callback. Values 0 to 22 appear; 12, 14 and 21 are handled only by
     * onAdapterItemClick and 17 only by onItemClickAt.
     */
    val kind: Int

    /**
     * Both values are stored unchanged and nothing compares them here, so whether target has the
     * type kind casts it to is first tested by the cast inside the first click.
     */
    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * Plain clicks for every kind except 12, 14, 17 and 21, which fall through the when without
     * effect. Each branch runs inside run and leaves through return@onItemClick, so one branch
     * acts per click.
     */
    override fun onItemClick(obj: Any?) {
        when (kind) {
            0 -> {
                run {
                    // The builder is an extension called on the nullable hierarchy without a safe
                    // call, so a null hierarchy still reaches it along with a null id.
                    val hierarchy = obj as CategoryHierarchy?
                    val fragment = target as BernerCategoryUpperFragment
                    val intent = hierarchy.buildIntentByCategoryHierarchyAndCategoryId(fragment.activity, hierarchy?.getId())
                    // When the builder returns no intent the click ends here with no navigation.
                    if (intent == null) {
                        return@onItemClick
                    }
                    // The category name and id extras are added only when AppHelpers.isSearchable accepts the
                    // hierarchy. Otherwise the intent is started as buildIntentByCategoryHierarchyAndCategoryId built it.
                    if (AppHelpers.isSearchable(hierarchy)) {
                        intent.putExtra(
                            "SEARCH_INSIDE_CATEGORY_NAME",
                            hierarchy?.getDigitalTitle()
                        )
                        intent.putExtra("CATEGORY_NAME", hierarchy?.getDigitalTitle())
                        intent.putExtra("CATEGORY_ID", hierarchy?.getId())
                    }
                    fragment.startActivityWithAnimation(intent)
                    return@onItemClick
                }
            }
            1 -> {
                run {
                    // Kind 1 expects a ProductReference whose getTarget gives the product to show.
                    // Analytics receives empty list name and id strings, unlike the recommendation
                    // kinds 3 and 13.
                    val product: Product = (obj as ProductReference).getTarget()
                    AnalyticsTracker.selectItem(TrackingUtils.productToTrackingProduct(product), "", "")
                    val fragment = target as ProductContentFragment
                    fragment.startActivityWithAnimation(
                        ProductDetailsActivity.createIntent(
                            fragment.requireContext(), product
                        )
                    )
                    return@onItemClick
                }
            }
            2 -> {
                run {
                    // The reference data's target is cast to Product, so this branch only works
                    // for references whose target is a Product.
                    val product: Product = (obj as ReferenceData<*>).getTarget() as Product
                    AnalyticsTracker.selectItem(TrackingUtils.productToTrackingProduct(product), "", "")
                    val fragment = target as ProductHeaderFragment
                    fragment.startActivityWithAnimation(
                        ProductDetailsActivity.createIntent(
                            fragment.requireContext(), product
                        )
                    )
                    return@onItemClick
                }
            }
            3 -> {
                run {
                    // Kinds 3 and 13 are the recommendation variants: they tag analytics with the
                    // recommendation list name and mark the details intent with entry origin REC
                    // through CommonUtils.putEntryOrigin. Here the product, which may be null, is
                    // passed on as it is, while kind 13 stops on a null product.
                    val product: Product? = (obj as ProductWithQuantity).product
                    AnalyticsTracker.selectItem(
                        TrackingUtils.productToTrackingProduct(product),
                        "VIEW_ITEM_LIST_RECOMMENDATION", "VIEW_ITEM_LIST_RECOMMENDATION"
                    )
                    val fragment = target as ProductRecommendationsFragment
                    val intent = ProductDetailsActivity.createIntent(fragment.requireActivity(), product)
                    CommonUtils.putEntryOrigin("REC", intent)
                    fragment.startActivityWithAnimation(intent)
                    return@onItemClick
                }
            }
            4 -> {
                run {
                    // Same flow as kind 3 but with empty analytics strings and no entry origin on
                    // the intent.
                    val product: Product? = (obj as ProductWithQuantity).product
                    AnalyticsTracker.selectItem(TrackingUtils.productToTrackingProduct(product), "", "")
                    val fragment = target as ProductReferenceFragment
                    fragment.startActivityWithAnimation(
                        ProductDetailsActivity.createIntent(
                            fragment.requireContext(),
                            product
                        )
                    )
                    return@onItemClick
                }
            }
            5 -> {
                run {
                    // Facet clicks open no screen; the fragment's onSelectionChanged receives the
                    // value directly.
                    val facetValue = obj as FacetValue
                    (target as ProductSearchCategoryFragment).onSelectionChanged(facetValue)
                    return@onItemClick
                }
            }
            6 -> {
                run {
                    val searchEntry = obj as SearchHistoryEntry?
                    val fragment: SearchHistoryFragment = target as SearchHistoryFragment
                    // Both non-null assertions require an attached fragment and a non-null entry;
                    // the entry's text becomes the label of the tracked select event.
                    val activity = fragment.activity!!
                    val search = searchEntry!!.text
                    AnalyticsTracker.trackEvent(
                        activity.getString(R.string.SEARCH),
                        activity.getString(R.string.ACTION),
                        activity.getString(R.string.ACTION_SELECT),
                        search
                    )
                    // Instead of starting a new screen, the entry's text is written into the
                    // hosting SearchActivity's search view. searchActive is set before setQuery,
                    // and setQuery with submit true submits the query, so the view's submit
                    // handling runs with the flag already set.
                    val specificActivity = fragment.getSpecificActivity(SearchActivity::class.java)
                    specificActivity.searchActive = true
                    val searchView = specificActivity.findViewById<SearchView>(specificActivity.searchViewId)
                    searchView.setQuery(searchEntry.text, true)
                    return@onItemClick
                }
            }
            7 -> {
                run {
                    // Only ProductItem sources act; any other ProductSource, or null, is ignored,
                    // and the fragment's getProductDetails receives the product.
                    val item: ProductSource? = obj as ProductSource?
                    if (item is ProductItem) {
                        val productItem = item as ProductItem
                        val fragment = target as SearchProductSearchFragment
                        val product: Product? = productItem.product
                        fragment.getProductDetails(product)
                    }
                    return@onItemClick
                }
            }
            8 -> {
                run {
                    // Start-screen items arrive as a Product directly and are tracked with empty
                    // list strings before the details screen opens.
                    val product: Product? = obj as Product?
                    AnalyticsTracker.selectItem(
                        TrackingUtils.productToTrackingProduct(product),
                        "", ""
                    )
                    val fragment = target as StartFragment
                    fragment.startActivityWithAnimation(
                        ProductDetailsActivity.createIntent(
                            fragment.requireContext(), product
                        )
                    )
                    return@onItemClick
                }
            }
            9 -> {
                run {
                    // The suggestions fragment is removed from the hosting BaseActivity before any
                    // tracking or navigation.
                    val suggestion = obj as Suggestion?
                    val fragment = target as SuggestionsFragment
                    (fragment.activity as BaseActivity).removeSuggestionsFragment()
                    // toProduct converts the suggestion only for analytics; the details screen
                    // receives the suggestion itself serialized to JSON.
                    AnalyticsTracker.selectItem(
                        TrackingUtils.productToTrackingProduct(suggestion.toProduct()),
                        "VIEW_ITEM_LIST_SUGGESTIONS",
                        "VIEW_ITEM_LIST_SUGGESTIONS"
                    )
                    // Unlike the createIntent kinds, this intent is built by hand: PRODUCT holds
                    // the suggestion's Gson JSON, BASE_PRODUCT its baseProduct and
                    // SEARCH_FROM_SUGGEST is true. overridePendingTransition follows startActivity
                    // directly so the slide animation applies to this start.
                    val intent = Intent(fragment.getContext(), ProductDetailsActivity::class.java)
                    intent.putExtra("PRODUCT", Gson().toJson(suggestion))
                    intent.putExtra("BASE_PRODUCT", suggestion!!.baseProduct)
                    intent.putExtra("SEARCH_FROM_SUGGEST", true)
                    fragment.startActivity(intent)
                    fragment.activity!!.overridePendingTransition(
                        R.anim.slide_in_right_to_left,
                        R.anim.stay
                    )
                    // The event label is fragment.query, not a value taken from the chosen
                    // suggestion.
                    val activity2 = fragment.activity!!
                    val query = fragment.query
                    AnalyticsTracker.trackEvent(
                        activity2.getString(R.string.SUGGESTIONS),
                        activity2.getString(R.string.ACTION),
                        activity2.getString(R.string.tracking_event_action_select_suggestion),
                        query
                    )
                    return@onItemClick
                }
            }
            10 -> {
                run {
                    // The side menu's refreshState is set inactive before the entry's own onClick
                    // runs.
                    val menuItem = obj as MenuEntry?
                    (target as SideMenuActivity).refreshState.setActive(false)
                    menuItem!!.onClick()
                    return@onItemClick
                }
            }
            11 -> {
                run {
                    // The whole hierarchy is passed to CategoryActivity as JSON under CATEGORY
                    // with its digital title as TITLE, followed by the same slide transition as
                    // kind 9.
                    val categoryHierarchy = obj as CategoryHierarchy?
                    val fragment = target as CategoryMainFragment
                    val intent = Intent(fragment.activity, CategoryActivity::class.java)
                    intent.putExtra(
                        "CATEGORY",
                        Gson().toJson(categoryHierarchy)
                    )
                    intent.putExtra("TITLE", categoryHierarchy!!.getDigitalTitle())
                    fragment.startActivity(intent)
                    fragment.activity!!.overridePendingTransition(
                        R.anim.slide_in_right_to_left,
                        R.anim.stay
                    )
                    return@onItemClick
                }
            }
            13 -> {
                run {
                    // A null entry, or an entry without a product, ends the click with no tracking
                    // and no navigation.
                    val withQuantity = obj as ProductWithQuantity?
                    var product: Product? = null
                    if (withQuantity != null) {
                        product = withQuantity.product
                    }
                    if (product == null) {
                        return@onItemClick
                    }

                    AnalyticsTracker.selectItem(
                        TrackingUtils.productToTrackingProduct(product),
                        "VIEW_ITEM_LIST_RECOMMENDATION", "VIEW_ITEM_LIST_RECOMMENDATION"
                    )
                    val fragment = target as CategoryRecommendationsFragment
                    val intent = ProductDetailsActivity.createIntent(fragment.requireActivity(), product)
                    CommonUtils.putEntryOrigin("REC", intent)
                    fragment.startActivityWithAnimation(intent)
                    return@onItemClick
                }
            }
            15 -> {
                run {
                    // Single selection over the payment adapter: each item is compared with the
                    // clicked mode by ==, which calls equals, and only a matching item gets
                    // preferred and selected set to true while the rest are cleared. Example:
                    // items A, B, C and a click on B leave A false, B true, C false. A null or
                    // unlisted mode clears every item.
                    val paymentMode = obj as PaymentMode?
                    val fragment = target as PaymentFragment
                    var i = 0
                    while (i < (fragment.adapter as PaymentModeAdapter).itemCount) {
                        val paymentModeItem: PaymentMode = (fragment.adapter as PaymentModeAdapter).getItem(
                            i
                        ) as PaymentMode
                        paymentModeItem.setPreferredPayment(paymentModeItem == paymentMode)
                        paymentModeItem.setSelected(paymentModeItem == paymentMode)
                        i++
                    }
                    (fragment.adapter as PaymentModeAdapter).notifyDataSetChanged()
                    fragment.updateButtonNext()
                    return@onItemClick
                }
            }
            16 -> {
                run {
                    // Only express modes change state. The express flag toggled is that of the
                    // adapter's selectedMode, which may differ from the clicked object. A
                    // non-express click only refreshes the list and the next button.
                    val isExpress = (obj as DeliveryMode?)!!.isExpress
                    val fragment = target as ShippingFragment
                    if (isExpress) {
                        val activity = fragment.activity
                        if (activity != null && activity.application is ApiClient) {
                            // The cast result is not used.
                            activity.application as ApiClient
                        }
                        val mode = (fragment.adapter as DeliveryModeAdapter).selectedMode
                        // This toggles, so two express clicks in a row restore the flag;
                        // selectedMode must be non-null at this point.
                        mode!!.setExpressActive(!mode.isExpressActive)
                        (fragment.adapter as DeliveryModeAdapter).notifyDataSetChanged()
                        fragment.updateButtonNext()
                    } else {
                        (fragment.adapter as DeliveryModeAdapter).notifyDataSetChanged()
                        fragment.updateButtonNext()
                    }
                    return@onItemClick
                }
            }
            18 -> {
                run {
                    // setLastFocused(0) runs before the cart is left. Tracking uses the order
                    // entry, and details open through createSuggestIntent with true, as in kind
                    // 22.
                    val orderEntry = obj as OrderEntry
                    val fragment = target as CartFragment
                    fragment.setLastFocused(0)
                    val product: Product = orderEntry.getProduct()
                    AnalyticsTracker.selectItem(
                        TrackingUtils.orderEntryToTrackingProduct(orderEntry),
                        "VIEW_ITEM_LIST_CART", "VIEW_ITEM_LIST_CART"
                    )
                    fragment.startActivityWithAnimation(
                        ProductDetailsActivity.createSuggestIntent(
                            fragment.requireContext(), product, true
                        )
                    )
                    return@onItemClick
                }
            }
            19 -> {
                run {
                    // Here the target is an activity rather than a fragment, so
                    // BaseActivity.startActivityAnimated launches; the intent gets entry origin
                    // REC even though analytics strings are empty.
                    val product = obj as Product
                    AnalyticsTracker.selectItem(
                        TrackingUtils.productToTrackingProduct(product),
                        "", ""
                    )
                    val activity = target as BaseActivity
                    val intent = ProductDetailsActivity.createIntent(activity, product)
                    CommonUtils.putEntryOrigin("REC", intent)
                    activity.startActivityAnimated(intent)
                    return@onItemClick
                }
            }
            20 -> {
                run {
                    // Menu tiles: the tile style builds an intent from the tile's cachedResult,
                    // and the intent's action picks one of three paths. A null intent ends the
                    // click.
                    val tileList = obj as TileList?
                    val fragment = target as CustomerMenuFragment
                    val mainMenuItem = tileList!!.tileStyle
                    val intent = mainMenuItem!!.createIntent(
                        fragment.getContext(), tileList.cachedResult
                    )
                    intent ?: return@onItemClick
                    // The LOGIN action opens the login fragment on the main activity instead of
                    // starting the intent.
                    if ("LOGIN" == intent.action) {
                        (fragment.getMainActivity() as BaseActivity).showLoginFragment(null, null)
                    } else if ("TSS_LOGOUT" == intent.action) {
                        // TSS_LOGOUT asks for confirmation first: a cancelable dialog with
                        // localized texts, whose No button has no listener and whose Yes button
                        // runs ConfirmActionListener with the activity and 0.
                        val activity = fragment.getMainActivity() as BaseActivity
                        val builder = AlertDialog.Builder(
                            activity,
                            R.style.AppCompatAlertDialogStyle
                        )
                        builder.setCancelable(true)
                        builder.setTitle(
                            LocalizationManager.localize("tile_tss_mode_logout_alert_title")
                                .toString()
                        )
                        builder.setMessage(
                            LocalizationManager.localize("tile_tss_mode_logout_alert_message")
                                .toString()
                        )
                        builder.setNegativeButton(
                            LocalizationManager.localize("common_no").toString(),
                            null
                        )
                        builder.setPositiveButton(
                            LocalizationManager.localize("common_yes")
                                .toString(),
                            ConfirmActionListener(activity, 0)
                        )
                        builder.show()
                    } else {
                        // Any other action is a real navigation behind a PIN check. When the tile
                        // style delegates the check, startActivityWithPinCheck receives the user,
                        // the intent, the barrier id and the PIN title.
                        val mainMenuCachedResult = tileList.cachedResult
                        val mainMenuItem1 = tileList.tileStyle
                        if (mainMenuItem1!!.delegatesPinCheck(mainMenuCachedResult)) {
                            (fragment.masterActivity as BaseActivity).startActivityWithPinCheck(
                                fragment.user, intent,
                                mainMenuItem1.barrierId(), mainMenuItem1.pinTitle()
                            )
                        } else {
                            // Otherwise the check is done inline: the PIN screen is shown only
                            // when there is a user, the barrier id is not -1, the user's measures
                            // have a PIN and that barrier is enabled. Example: barrierId -1 goes
                            // straight to startActivity.
                            val masterActivity = fragment.masterActivity
                            val user = fragment.user
                            val barrierId = mainMenuItem1.barrierId()
                            val pinTitle = mainMenuItem1.pinTitle()
                            val baseActivity = masterActivity as BaseActivity
                            // Ask for the PIN first when the tile is protected by an enabled barrier.
                            if (user != null && barrierId != -1 && baseActivity.pinRepository.getMeasures(user).hasPin()
                                && baseActivity.pinRepository.getMeasures(user).isBarrierEnabled(barrierId)
                            ) {
                                // The target intent is stored in pendingIntent before PinActivity
                                // starts for result with request code 3459, so the activity keeps
                                // it while the PIN screen is open.
                                baseActivity.pendingIntent = intent
                                baseActivity.startActivityForResult(
                                    PinActivity.createIntent(baseActivity, user, pinTitle, 2, 2),
                                    3459
                                )
                            } else {
                                baseActivity.startActivity(intent)
                            }
                        }
                    }
                    return@onItemClick
                }
            }
            22 -> {
                run {
                    val entry = obj as OrderEntry?
                    val activity = target as SubscriptionDetailsActivity
                    // Requires a non-null entry with a product; the subscription activity itself
                    // is the launcher, using the same suggest intent as kind 18.
                    val product = (if (entry != null) entry.getProduct() else null)!!
                    AnalyticsTracker.selectItem(
                        TrackingUtils.orderEntryToTrackingProduct(entry),
                        "VIEW_ITEM_LIST_CART", "VIEW_ITEM_LIST_CART"
                    )
                    activity.startActivityAnimated(
                        ProductDetailsActivity.createSuggestIntent(
                            activity, product,
                            true
                        )
                    )
                    return@onItemClick
                }
            }

        }
    }

    /**
     * Handles kinds 12, 21 and 14, which also receive the adapter that raised the click; any other
     * kind does nothing here.
     */
    override fun onAdapterItemClick(adapter: BaseDeliveryModeAdapter, `object`: Any?) {
        when (kind) {
            12 -> {
                // The object must be a non-null ProductSource; only ProductItem entries open
                // details and other sources are ignored. Plain startActivity is used, without the
                // animated launcher.
                val productSource2: ProductSource = `object` as ProductSource
                if (productSource2 is ProductItem) {
                    val pi = productSource2 as ProductItem
                    AnalyticsTracker.selectItem(
                        TrackingUtils.productToTrackingProduct(pi.product),
                        "VIEW_ITEM_LIST_CATEGORY", "VIEW_ITEM_LIST_CATEGORY"
                    )
                    val target2 = target as CategoryProductsFragment
                    target2.startActivity(
                        ProductDetailsActivity.createIntent(
                            target2.requireContext(), pi.product
                        )
                    )
                }
            }
            21 -> {
                // Same flow as kind 12 for the reorder screen, except that entry origin REO is set
                // directly as the ENTRY_ORIGIN extra rather than through
                // CommonUtils.putEntryOrigin.
                val productSource = `object` as ProductSource
                if (productSource is ProductItem) {
                    val pi = productSource as ProductItem
                    AnalyticsTracker.selectItem(
                        TrackingUtils.productToTrackingProduct(pi.product),
                        "VIEW_ITEM_LIST_CATEGORY", "VIEW_ITEM_LIST_CATEGORY"
                    )
                    val target2 = target as ReorderProductsFragment
                    val intent = ProductDetailsActivity.createIntent(target2.requireContext(), pi.product)
                    intent.putExtra("ENTRY_ORIGIN", "REO")
                    target2.startActivity(intent)
                }
            }
            14 -> {
                // The selection, possibly null, is stored on the fragment and the adapter passed
                // in is refreshed so its rows redraw.
                val selectedAddress = `object` as Address?
                val fragment = target as EditShippingAddressFragment
                fragment.mSelectedAddress = selectedAddress
                adapter.notifyDataSetChanged()
                // The shared static mTemporaryAddress survives only while it is the selected
                // address, compared by identity. Example: with temporary T selected it stays T;
                // picking a saved address S sets it to null.
                if (fragment.mSelectedAddress !== EditShippingAddressFragment.mTemporaryAddress) {
                    EditShippingAddressFragment.mTemporaryAddress = null
                }
                // The listener is optional; when set it receives the new selection, which may be
                // null.
                if (fragment.mListener != null) {
                    fragment.mListener!!.onAddressPicked(fragment.mSelectedAddress)
                }
            }

        }
    }

    /**
     * Handles kind 17 only and uses the clicked position to find that row's header.
     */
    override fun onItemClickAt(`object`: Any?, position: Int) {
        when (kind) {
            17 -> {

                // Rows that are not OrderEntry, such as CostCenter headers, are ignored by this
                // branch.
                if (`object` is OrderEntry) {
                    val entry = `object` as OrderEntry
                    // The entry's flag is flipped first so that the scan below already sees its
                    // new state.
                    entry.isSelected = !entry.isSelected
                    val costCenter = entry.costCenter
                    // Scans every OrderEntry in the adapter, the clicked one included;
                    // areAllSelected stays true only if each entry whose cost center
                    // equalsSelected the clicked entry's is selected. Example: X and Y share a
                    // cost center and X is selected; clicking Y gives true, clicking Y again gives
                    // false.
                    var areAllSelected = true
                    var index = 0
                    val target2 = target as CartCostCenterBulkEditFragment
                    while (index < target2.adapter.itemCount) {
                        if (target2.adapter.getItem(index) is OrderEntry) {
                            val otherEntry = target2.adapter.getItem(index) as OrderEntry
                            if (otherEntry.costCenter.equalsSelected(costCenter) && !otherEntry.isSelected) {
                                areAllSelected = false
                            }
                        }
                        index++
                    }
                    // Walk back to the cost center header of this entry.
                    var headerIndex = position - 1
                    // Stops at the first CostCenter found above the row; with position 0, or no
                    // header above, the loop ends without touching any header. The found header's
                    // flag mirrors areAllSelected and only its row is redrawn.
                    while (headerIndex >= 0) {
                        if (target2.adapter.getItem(headerIndex) is CostCenter) {
                            val costCenter1 = target2.adapter.getItem(headerIndex) as CostCenter
                            costCenter1.isSelected = areAllSelected
                            target2.adapter.notifyItemChanged(headerIndex)
                            break
                        } else {
                            headerIndex--
                        }
                    }
                    // The clicked row is redrawn last, then the fragment's updateHeader runs.
                    target2.adapter.notifyItemChanged(position)
                    target2.updateHeader()
                }
            }

        }
    }
}
