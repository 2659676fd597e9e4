/*
 * Adds the product shown in a ProductDetailsActivity to the cart. The quantity and variant come
 * from the activity's LiveData, and a parent fragment that implements CartModificationListener is
 * expected. The button's click checks whether the user may buy the product and then sends a
 * cart-add request, passing the response to AddToCartResponseReceiver together with the variant
 * and quantity. A disabled overlay over the button scrolls the product details instead, and the
 * companion functions let outside callers trigger either click path.
 */
package eu.galdarex.bgrouplibrary.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.gift.CartModificationListener
import androidx.core.view.children
import eu.galdarex.bgrouplibrary.extensions.bgroup.hasValidCostCenterManagementData
import app.consent.ui.DispatchLambda
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.utils.UserUtils
import app.ui.common.NetworkErrorReporter
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.MasterActivity
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.query.QueryCartAddEntry
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton

/**
 * The class is open so that subclasses can supply a different add-to-cart button through
 * getAddToCartButton.
 */
open class ProductAddToCartFragment : UserAwareFragment() {
    private lateinit var salesCompany: SalesCompany
    lateinit var mActivity: ProductDetailsActivity
    lateinit var addToCartButton: SimpleProgressButton
    lateinit var addToCartButtonDisabledOverlay: View
    var cartModificationListener: CartModificationListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs after onAttach, so context is set here; the cast throws if the host is any
        // other activity.
        mActivity = context as ProductDetailsActivity
        salesCompany = CompanyRepository.getInstance(context).company
        // This throws if there is no parent fragment or the parent does not implement
        // CartModificationListener.
        cartModificationListener = parentFragment as CartModificationListener
    }

    lateinit var rootView: FrameLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bgroup_product_add_to_cart, container, false)

        rootView = view.findViewById(R.id.root)
        addToCartButton = getAddToCartButton(view)
        addToCartButtonDisabledOverlay = view.findViewById(R.id.add_to_cart_button_disable_overlay)

        // Every child of the root starts out hidden, and the root's click listener is cleared.
        AppUtils.setVisibleOrGoneForAll(false, rootView.children.toList())
        rootView.setOnClickListener(null)

        initAddToCartButton()

        return view
    }

    private fun initAddToCartButton() {
        mActivity.stockData.observe(viewLifecycleOwner, Observer(DispatchLambda(this, 23)))

        addToCartButton.setOnClickListener { v ->
            var canBuy = true
            // With an anonymous cart anyone may buy; otherwise a signed-in user is needed whose
            // canBuyProduct accepts the current product.
            if (!salesCompany.isUseAnonymousCart) {
                val currentUser = user
                if (currentUser != null) {
                    canBuy = currentUser.canBuyProduct(mActivity.productHolder.value as Product?)
                } else {
                    canBuy = false
                }
            }
            val data = mActivity.cartData.value as MaterialVariantOption?
            val quantity = mActivity.priceData.value as Long?
            if (canBuy && data != null && quantity != null) {
                addToCart(data, quantity)
            }
        }
        // Scrolls the product details to the end of their list
        addToCartButtonDisabledOverlay.setOnClickListener { v: View? ->
            val content = rootFragment!!.view?.findViewById<RecyclerView>(R.id.productDetailRecyclerView)
            // rootFragment!! throws if there is no root fragment; missing views are skipped by the
            // check below.
            val scrollView = rootFragment!!.view?.findViewById<NestedScrollView>(R.id.scrollView)
            if (content != null && scrollView != null) {
                // The list's bottom edge, in its parent's coordinates, is used as the scroll
                // target.
                val bottom = content.bottom
                scrollView.smoothScrollTo(0, bottom)
            }
        }
    }

    fun addToCart(data: MaterialVariantOption, quantity: Long) {
        val cartAddEntry = QueryCartAddEntry()
        cartAddEntry.code = data.code
        cartAddEntry.quantity = quantity

        // Only a MasterActivity host supplies an entry origin; any other host leaves it null.
        cartAddEntry.origin = if (activity is MasterActivity) {
            (activity as MasterActivity).entryOrigin
        } else {
            null
        }

        val management = UserUtils.getCostCenterManagement()
        // A default cost center is applied only when the management data is valid for this user.
        if (management.hasValidCostCenterManagementData(user)) {
            cartAddEntry.setDefaultCostCenter(management, user, UserUtils.isCostCenterManagmentActive())
        }

        // The button shows its loading state before the request is sent, and the variant and
        // quantity go to the receiver for its handling of the response.
        addToCartButton.setLoading(true)
        ApiClient.client.addCartEntry(getAddToCartResponseReceiver(data, quantity), cartAddEntry, null)
    }

    private fun getAddToCartResponseReceiver(data: MaterialVariantOption, quantity: Long): NetworkErrorReporter {
        return AddToCartResponseReceiver(this, data, quantity)
    }

    /**
     * Builds a modification marked "error" for a product that was not added; for example, code
     * "123" with quantity 2 gives an entry with product code "123" and quantity 2.
     */
    fun getCartModificationErrorData(code: String?, quantity: Long): CartModification {
        val modification = CartModification()
        modification.statusCode = "error"
        val orderEntry = OrderEntry()
        val product = Product()
        product.code = code
        orderEntry.quantity = quantity
        orderEntry.product = product
        modification.entry = orderEntry
        return modification
    }

    open fun getAddToCartButton(layout: View): SimpleProgressButton {
        return layout.findViewById(R.id.bgroup_add_to_cart_button)
    }

    companion object {
        /** The add-to-cart button's click (ProductAddToCartClickListener action 0): runs the button's own listener. */
        @JvmStatic
        fun onAddToCartButtonClick(fragment: ProductAddToCartFragment, v: View?) {
            // callOnClick runs the listener set in initAddToCartButton directly, so the same buy
            // checks apply.
            fragment.addToCartButton.callOnClick()
        }

        /** The disabled overlay's click (any other action): runs the overlay's own listener. */
        @JvmStatic
        fun onDisabledOverlayClick(fragment: ProductAddToCartFragment, v: View?) {
            fragment.addToCartButtonDisabledOverlay.callOnClick()
        }
    }
}
