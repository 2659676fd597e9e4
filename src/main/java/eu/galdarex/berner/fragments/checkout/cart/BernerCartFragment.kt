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

/**
 * Cart screen whose FragmentCartBinding is assembled by hand from the inflated layout.
 */
class BernerCartFragment : CartFragment() {

    override fun getCheckoutButton(binding: ViewBinding?): SimpleProgressButton {
        // A null binding or a missing checkout view fails the non-null cast and throws.
        return (binding?.root?.findViewById<CutCornerViewProgressButton>(R.id.checkout) as CutCornerViewProgressButton).button
    }

    /**
     * Every lookup is required: any absent id aborts binding through missingView, which reports
     * the resource name.
     */
    override fun doBind(inflater: LayoutInflater) {
        // No parent is passed, so the root's XML layout params are not applied at inflation.
        val root = inflater.inflate(R.layout.fragment_cart, null, false)

        // checkout area with its own nested binding
        val checkoutLayout = ViewBindings.findChildViewById<View>(root, 2131427579)
            ?: missingView(root, 2131427579)
        // The result is dropped, so this only checks that the view exists; the button is read
        // later through getCheckoutButton.
        ViewBindings.findChildViewById<CutCornerViewProgressButton>(checkoutLayout, R.id.checkout)
            ?: missingView(checkoutLayout, R.id.checkout)
        ViewBindings.findChildViewById<ButtonLocalizable>(checkoutLayout, 2131427969)
            ?: missingView(checkoutLayout, 2131427969)
        val priceListInfo = ViewBindings.findChildViewById<FootnoteView>(checkoutLayout, 2131429398)
            ?: missingView(checkoutLayout, 2131429398)
        // The checkout sub-binding keeps only its root and the price list footnote.
        val checkoutBinding = CartCheckoutBinding(checkoutLayout as ConstraintLayout, priceListInfo)

        val freeDeliveryTeaserContainer = ViewBindings.findChildViewById<RelativeLayout>(root, 2131427590)
            ?: missingView(root, 2131427590)
        val freeDeliveryTeaserMessage = ViewBindings.findChildViewById<AppCompatTextView>(root, 2131427591)
            ?: missingView(root, 2131427591)
        val separatorView = ViewBindings.findChildViewById<View>(root, 2131427594)
            ?: missingView(root, 2131427594)
        val scrollContent = ViewBindings.findChildViewById<NestedScrollView>(root, 2131427690)
            ?: missingView(root, 2131427690)
        ViewBindings.findChildViewById<FrameLayout>(root, 2131427955)
            ?: missingView(root, 2131427955)
        ViewBindings.findChildViewById<FrameLayout>(root, 2131427968)
            ?: missingView(root, 2131427968)
        // A root of any other type throws ClassCastException here.
        val rootLayout = root as FrameLayout
        val footer = ViewBindings.findChildViewById<LinearLayout>(root, 2131428003)
            ?: missingView(root, 2131428003)
        val title = ViewBindings.findChildViewById<TextViewFont>(root, 2131428004)
            ?: missingView(root, 2131428004)
        val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, 2131428021)
            ?: missingView(root, 2131428021)
        val cartToolbar = ViewBindings.findChildViewById<AdvancedToolbar>(root, 2131428029)
            ?: missingView(root, 2131428029)
        val warning = ViewBindings.findChildViewById<TextViewFont>(root, 2131428052)
            ?: missingView(root, 2131428052)
        ViewBindings.findChildViewById<FrameLayout>(root, 2131428065)
            ?: missingView(root, 2131428065)
        val giftCampaign = ViewBindings.findChildViewById<GiftCampaignLayout>(root, 2131428352)
            ?: missingView(root, 2131428352)
        val bar = ViewBindings.findChildViewById<NotificationBar>(root, 2131428655)
            ?: missingView(root, 2131428655)
        val bannerContainer = (ViewBindings.findChildViewById<View>(root, 2131428926)
            ?: missingView(root, 2131428926)) as FrameLayout
        // These two are searched under bannerContainer, not root, so they must be its descendants.
        ViewBindings.findChildViewById<RecyclerView>(bannerContainer, 2131428928)
            ?: missingView(bannerContainer, 2131428928)
        ViewBindings.findChildViewById<TextViewFont>(bannerContainer, 2131428931)
            ?: missingView(bannerContainer, 2131428931)
        val bannerList = ViewBindings.findChildViewById<RecyclerView>(root, 2131429042)
            ?: missingView(root, 2131429042)
        val department = ViewBindings.findChildViewById<DepartmentView>(root, 2131429255)
            ?: missingView(root, 2131429255)

        val binding = CartFragmentBinding(
            rootLayout, checkoutBinding, freeDeliveryTeaserContainer, freeDeliveryTeaserMessage,
            separatorView, scrollContent, footer, title, refreshLayout, cartToolbar, warning,
            giftCampaign, bar, bannerList, department
        )
        // The fields are assigned only after every lookup succeeds, so a failed bind leaves them
        // unchanged.
        viewBinding = binding
        content = scrollContent
        toolbar = cartToolbar
        headerTitle = title

        swipeRefreshLayout = refreshLayout

        shoppingBannerList = bannerList
        checkout = getCheckoutButton(binding)
        warningMessage = warning
        departmentView = department
        tvPriceListInfo = priceListInfo
        cartFreedeliveryTeaserMessage = freeDeliveryTeaserMessage
        cartFreedeliveryTeaserContainer = freeDeliveryTeaserContainer
        footerLayout = footer
        giftCampaignLayout = giftCampaign
        notificationBar = bar
        // This must stay after content is assigned, or the bar would take the previous content.
        notificationBar?.layoutAboveToAdjust = content
    }

    /**
     * Returning Nothing lets callers use this after ?: and keep a non-null type. getResourceName
     * throws Resources.NotFoundException if the id is not a resource.
     */
    private fun missingView(parent: View, id: Int): Nothing {
        val resourceName = parent.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun addCartEntryItemDecoration() {
        // no item decoration for cart entries
    }
}
