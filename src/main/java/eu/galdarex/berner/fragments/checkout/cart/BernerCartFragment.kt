/*
 * Builds the cart screen's view binding by hand and feeds its views to the shared cart fragment.
 * doBind inflates the cart layout and looks up each required view. Any missing one stops binding
 * at once with an exception that names its resource. It then puts together the nested checkout
 * binding and the cart binding, and copies the views into the inherited fields. getCheckoutButton
 * takes the checkout view from that binding, and the cart list is left without an item decoration.
 */
package eu.galdarex.berner.fragments.checkout.cart

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.CartFragmentBinding
import eu.galdarex.berner.R
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.FootnoteView
import eu.galdarex.bgrouplibrary.views.GiftCampaignLayout
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.cms.NotificationBar
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import layoutbinding.CartCheckoutBinding

class BernerCartFragment : CartFragment() {

    override fun getCheckoutButton(binding: ViewBinding?): SimpleProgressButton {
        // A null binding, or one without a checkout view, makes the cast throw instead of
        // returning null.
        return (binding?.root?.findViewById<CutCornerViewProgressButton>(R.id.checkout) as CutCornerViewProgressButton).button
    }

    override fun doBind(inflater: LayoutInflater) {
        // Inflating with no parent means layout_* attributes on the layout's root element are not
        // applied here.
        val root = inflater.inflate(R.layout.fragment_cart, null, false)

        // checkout area with its own nested binding
        val checkoutLayout = ViewBindings.findChildViewById<View>(root, R.id.buttonRowWrapper)
            ?: missingView(root, R.id.buttonRowWrapper)
        // The result is not kept; the lookup only makes sure the checkout view exists before
        // getCheckoutButton relies on it later.
        ViewBindings.findChildViewById<CutCornerViewProgressButton>(checkoutLayout, R.id.checkout)
            ?: missingView(checkoutLayout, R.id.checkout)
        ViewBindings.findChildViewById<ButtonLocalizable>(checkoutLayout, R.id.fragment_cart_checkout)
            ?: missingView(checkoutLayout, R.id.fragment_cart_checkout)
        val priceListInfo = ViewBindings.findChildViewById<FootnoteView>(checkoutLayout, R.id.tvPriceListInfo)
            ?: missingView(checkoutLayout, R.id.tvPriceListInfo)
        // The cast throws if buttonRowWrapper is not a ConstraintLayout, because the nested
        // binding requires one.
        val checkoutBinding = CartCheckoutBinding(checkoutLayout as ConstraintLayout, priceListInfo)

        val freeDeliveryTeaserContainer = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.cartFreedeliveryTeaserContainer)
            ?: missingView(root, R.id.cartFreedeliveryTeaserContainer)
        val freeDeliveryTeaserMessage = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.cartFreedeliveryTeaserMessage)
            ?: missingView(root, R.id.cartFreedeliveryTeaserMessage)
        val separatorView = ViewBindings.findChildViewById<View>(root, R.id.cart_freedelivery_teaser_separator)
            ?: missingView(root, R.id.cart_freedelivery_teaser_separator)
        val scrollContent = ViewBindings.findChildViewById<NestedScrollView>(root, R.id.content)
            ?: missingView(root, R.id.content)
        // These lookups keep no result; they only make a layout without these containers fail
        // here, during binding.
        ViewBindings.findChildViewById<FrameLayout>(root, R.id.flyoutContainer)
            ?: missingView(root, R.id.flyoutContainer)
        ViewBindings.findChildViewById<FrameLayout>(root, R.id.fragment_cart_overlay_container)
            ?: missingView(root, R.id.fragment_cart_overlay_container)
        // The root is cast to FrameLayout because the cart binding takes its root as one.
        val rootLayout = root as FrameLayout
        val footer = ViewBindings.findChildViewById<LinearLayout>(root, R.id.fragment_cart_footer)
            ?: missingView(root, R.id.fragment_cart_footer)
        val title = ViewBindings.findChildViewById<TextViewFont>(root, R.id.fragment_cart_header_title)
            ?: missingView(root, R.id.fragment_cart_header_title)
        val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, R.id.fragment_cart_refresh)
            ?: missingView(root, R.id.fragment_cart_refresh)
        val cartToolbar = ViewBindings.findChildViewById<AdvancedToolbar>(root, R.id.fragment_cart_toolbar)
            ?: missingView(root, R.id.fragment_cart_toolbar)
        val warning = ViewBindings.findChildViewById<TextViewFont>(root, R.id.fragment_cart_warning)
            ?: missingView(root, R.id.fragment_cart_warning)
        ViewBindings.findChildViewById<FrameLayout>(root, R.id.fragment_checkout_cart_overview_prices)
            ?: missingView(root, R.id.fragment_checkout_cart_overview_prices)
        val giftCampaign = ViewBindings.findChildViewById<GiftCampaignLayout>(root, R.id.giftCampaignLayout)
            ?: missingView(root, R.id.giftCampaignLayout)
        val bar = ViewBindings.findChildViewById<NotificationBar>(root, R.id.notificationBar)
            ?: missingView(root, R.id.notificationBar)
        // The wrapper must be a FrameLayout; its children are then searched for below it and not
        // from the root.
        val bannerContainer = (ViewBindings.findChildViewById<View>(root, R.id.recyclerViewWrapper)
            ?: missingView(root, R.id.recyclerViewWrapper)) as FrameLayout
        // Like the checks above, these only confirm that the item list and empty text sit inside
        // the wrapper.
        ViewBindings.findChildViewById<RecyclerView>(bannerContainer, R.id.order_item_list)
            ?: missingView(bannerContainer, R.id.order_item_list)
        ViewBindings.findChildViewById<TextViewFont>(bannerContainer, R.id.cart_items_empty_text)
            ?: missingView(bannerContainer, R.id.cart_items_empty_text)
        val bannerList = ViewBindings.findChildViewById<RecyclerView>(root, R.id.cart_banner_list)
            ?: missingView(root, R.id.cart_banner_list)
        val department = ViewBindings.findChildViewById<DepartmentView>(root, R.id.toolbarDepartment)
            ?: missingView(root, R.id.toolbarDepartment)

        // The constructor gets only the views it takes, in this order; the views that were only
        // checked for are not passed in.
        val binding = CartFragmentBinding(
            rootLayout, checkoutBinding, freeDeliveryTeaserContainer, freeDeliveryTeaserMessage,
            separatorView, scrollContent, footer, title, refreshLayout, cartToolbar, warning,
            giftCampaign, bar, bannerList, department
        )
        // The inherited fields below are filled from the same local views, so the binding and the
        // fields point to the same objects.
        viewBinding = binding
        content = scrollContent
        toolbar = cartToolbar
        headerTitle = title

        swipeRefreshLayout = refreshLayout

        shoppingBannerList = bannerList
        // Runs after the binding is built, because it finds the checkout view through the
        // binding's root.
        checkout = getCheckoutButton(binding)
        warningMessage = warning
        departmentView = department
        tvPriceListInfo = priceListInfo
        cartFreedeliveryTeaserMessage = freeDeliveryTeaserMessage
        cartFreedeliveryTeaserContainer = freeDeliveryTeaserContainer
        footerLayout = footer
        giftCampaignLayout = giftCampaign
        notificationBar = bar
        // Needs content, which is set above, so it must stay after that assignment.
        notificationBar?.layoutAboveToAdjust = content
    }

    /**
     * Returning Nothing lets each elvis branch above give a non-null view type.
     */
    private fun missingView(parent: View, id: Int): Nothing {
        // getResourceName throws a NotFoundException of its own if the id cannot be resolved in
        // these resources.
        val resourceName = parent.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The override does nothing and does not call super, so the cart entry list gets no decoration
     * from this method.
     */
    override fun addCartEntryItemDecoration() {
        // no item decoration for cart entries
    }
}
