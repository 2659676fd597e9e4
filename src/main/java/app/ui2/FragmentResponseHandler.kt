/*
 * Routes the callbacks of a network error reporter to one of many screen types, picking the
 * behaviour by an integer kind code and casting a single untyped target to the matching class.
 * Each callback (start, handled error, error response, success, server error, dialog policy,
 * fragment lookup) is a when over that code, so a new screen type needs a branch in every callback
 * that should react to it. Kind codes that no branch names fall through to the else branches,
 * which treat the target as a LoginFragment. Success branches unpack the response payload, update
 * the target's views and, for some kinds, send analytics events.
 */
package app.ui2

import android.content.Context

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.AppHelpers
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.calvitro.mobile.lib.http.error.ErrorList
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity
import eu.galdarex.bgrouplibrary.activities.SearchActivity
import eu.galdarex.bgrouplibrary.data.cart.CartManager
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy
import com.calvitro.mobile.lib.commerce.data.order.AbstractOrder
import com.calvitro.mobile.lib.commerce.data.order.Order
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.order.SummaryData
import com.calvitro.mobile.lib.commerce.data.payment.PaymentMode
import com.calvitro.mobile.lib.commerce.data.payment.PaymentModes
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.product.ProductList
import eu.galdarex.bgrouplibrary.data.product.RecommendationsData
import com.calvitro.mobile.lib.commerce.data.product.Reference
import eu.galdarex.bgrouplibrary.data.product.data.ProductReferenceList
import eu.galdarex.bgrouplibrary.data.product.data.ReferenceDataList
import eu.galdarex.bgrouplibrary.data.search.campaign.CampaignList
import eu.galdarex.bgrouplibrary.data.search.campaign.FactfinderCampaignData
import eu.galdarex.bgrouplibrary.data.search.facetdata.Facet
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage
import eu.galdarex.bgrouplibrary.data.search.suggestions.Suggestion
import eu.galdarex.bgrouplibrary.data.search.suggestions.SuggestionList
import com.calvitro.mobile.lib.commerce.data.voucher.Voucher
import eu.galdarex.bgrouplibrary.fragments.ForgotPasswordFragment
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment
import eu.galdarex.bgrouplibrary.fragments.ProductRecommendationsFragment
import eu.galdarex.bgrouplibrary.fragments.ProductReferenceFragment
import eu.galdarex.bgrouplibrary.fragments.ProductSearchCategoryFragment
import eu.galdarex.bgrouplibrary.fragments.ProductSearchFilterFragment
import eu.galdarex.bgrouplibrary.fragments.SearchProductSearchFragment
import eu.galdarex.bgrouplibrary.fragments.StartFragment
import eu.galdarex.bgrouplibrary.fragments.SuggestionsFragment
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryMainFragment
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryUpperFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.AddressSelectionHandler
import eu.galdarex.bgrouplibrary.fragments.checkout.ConfirmationFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.PaymentFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.SummaryFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.fragments.login.LoginFragment
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.TrackingManager.Purchase
import eu.galdarex.bgrouplibrary.views.TitleContentProgress
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedList
import app.ui.common.NetworkErrorReporter
import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
import app.util2.AppUtils
import app.cart2.OrderUtils
import app.cart2.TrackingMappers
import eu.galdarex.bgrouplibrary.extensions.bgroup.toTrackingProductList
import eu.galdarex.bgrouplibrary.extensions.bgroup.toProductBundleArrayList
import app.product.related.ProductAdapter
import androidx.appcompat.app.AlertDialog
import app.callbacks.DialogButtonListener
import app.gift.TitledRecyclerLayout
import app.common.ResourceFormatter
import app.pickup.CartRetrievalCallback
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDisplayName
import eu.galdarex.bgrouplibrary.extensions.bgroup.toProduct

/**
 * Response handler that dispatches on [fragmentKind] to the fragment held in [target].
 */
@Suppress("unused")
class FragmentResponseHandler : NetworkErrorReporter {

    /**
     * Ordinal of a Kind entry, fixed at construction; every callback compares it against
     * Kind.X.ordinal, so a number outside those ordinals reaches only the else branches.
     */
    val fragmentKind: Int
    /**
     * The object the callbacks act on, cast to the class the kind implies; a target of the wrong
     * class fails with ClassCastException at the first callback that casts it. For ADDRESS it is
     * an AddressSelectionHandler rather than a fragment.
     */
    @JvmField val target: Any

    /**
     * Only the ordinals are stored, so reordering or inserting entries changes which screen an int
     * passed to the first constructor selects.
     */
    enum class Kind {
        FORGOT_PASSWORD,
        PRODUCTHEADER,
        PRODUCT_RECOMMENDATIONS,
        PRODUCT_REFERENCES,
        PRODUCT_SEARCH_CATEGORY,
        PRODUCT_SEARCH_FILTERS,
        STARTFRAGMENT,
        SUGGESTIONS,
        CATEGORY_MAIN, CATEGORY_UPPER,
        PAYMENT,
        ADDRESS,
        SUMMARY,
        CART,
        LOGIN
    }

    /**
     * General form: the caller pairs a target with the ordinal of its Kind, and nothing here
     * checks that the two match.
     */
    constructor(target: Any, fragmentKind: Int) : super() {
        this.fragmentKind = fragmentKind
        this.target = target
    }

    /**
     * Shortcut for the product header screen; the tag argument is not read here.
     */
    constructor(fragment: ProductHeaderFragment, tag: String) : super() {
        fragmentKind = Kind.PRODUCTHEADER.ordinal
        target = fragment
    }


    /** The context of the fragment this handler reports to. */
    private fun getFragmentContext(): Context = getFragment().requireContext()

    private fun onSaveResult(response: ResponseWrapper<*>?) {}

    private fun onRefreshResult(response: ResponseWrapper<*>?) {}

    private fun onRetryResult(response: ResponseWrapper<*>?) {}

    private fun onStart() {}
    private fun onStop() {}

    /**
     * Only the cart screen reacts when a request starts, by refreshing its buttons; other kinds
     * ignore this callback.
     */
    override fun onResponseStart() {
        when (fragmentKind) {
            Kind.CART.ordinal -> (target as CartFragment).updateButtons()
        }
    }

    /**
     * Only the upper category screen shows its own error dialog here, and only when the failure
     * was neither a logout nor a connection problem, which are left to the base reporter.
     */
    override fun onErrorHandled(response: ResponseWrapper<*>?, isUserLoggedOut: Boolean, isConnectionError: Boolean) {
        when (fragmentKind) {
            Kind.CATEGORY_UPPER.ordinal -> if (!isUserLoggedOut && !isConnectionError) {
                (target as CategoryUpperFragment).showErrorDialog(response)
            }
        }
    }

    /**
     * Reacts to an error payload per screen. Several branches dereference response with !! and
     * cast its data, so a null response or a different payload type throws here.
     */
    override fun onErrorResponse(response: ResponseWrapper<*>?) {
        when (fragmentKind) {
            Kind.FORGOT_PASSWORD.ordinal -> {
                // The payload must be an ErrorList; getFirstErrorMessage may give null, in which
                // case no snackbar appears.
                val errorMessage = AppUtils.getFirstErrorMessage(response!!.data as ErrorList)
                val forgotPasswordFragment = target as ForgotPasswordFragment
                val view = forgotPasswordFragment.getView()
                // The view is null once the fragment's view is destroyed, so the snackbar is
                // skipped rather than shown on a missing view.
                if (errorMessage != null && view != null) {
                    Snackbar.make(view, errorMessage, BaseTransientBottomBar.LENGTH_LONG).show()
                }
                // Calls the base onServerError directly, bypassing this class's override, which
                // returns early for FORGOT_PASSWORD.
                super.onServerError()
                // Passes -1 to the progress button, where the success branch passes 100.
                forgotPasswordFragment.button.setProgress(-1)
            }
            Kind.PRODUCTHEADER.ordinal ->  {
                val fragment = target as ProductHeaderFragment
                val TAG = fragment.TAG
            }
            Kind.PRODUCT_RECOMMENDATIONS.ordinal -> {
            }
            // Hands the error response to the reference screen to show.
            Kind.PRODUCT_REFERENCES.ordinal -> {
                val fragment_pr = target as ProductReferenceFragment
                fragment_pr.postResponseError(response)
                val s = fragment_pr.TAG
            }
            Kind.PRODUCT_SEARCH_CATEGORY.ordinal -> {
            }
            Kind.PRODUCT_SEARCH_FILTERS.ordinal -> {
            }
            // The start screen swaps its loading content for a retry button wired to the
            // fragment's own click listener, centred horizontally; nothing happens if the progress
            // view is absent.
            Kind.STARTFRAGMENT.ordinal -> {
                val frag = target as StartFragment
                if (frag.titleContentProgress != null) {
                    val progress: TitleContentProgress = frag.titleContentProgress
                    val listener: View.OnClickListener? = frag.onClickListener
                    // Replace the loading indicator and content with the retry view
                    progress.title.showTextOnly()
                    progress.content?.setVisibility(View.GONE)
                    progress.retryButton.setVisibility(View.VISIBLE)
                    progress.retryListener = listener
                    progress.setGravity(Gravity.CENTER_HORIZONTAL)
                }
            }
            // Unlike the forgot-password branch, getView() is forced with !!, so an error after
            // the view is destroyed throws.
            Kind.SUGGESTIONS.ordinal -> {
                val errorMessage = AppUtils.getFirstErrorMessage(response!!.data as ErrorList)
                if (errorMessage != null) {
                    Snackbar.make((target as SuggestionsFragment).getView()!!, errorMessage, BaseTransientBottomBar.LENGTH_SHORT).show()
                }
            }
            Kind.CATEGORY_MAIN.ordinal -> {}
            Kind.CATEGORY_UPPER.ordinal -> {}
            // The payment screen only reveals its payment-mode error view; the success branch
            // hides it again.
            Kind.PAYMENT.ordinal -> AppUtils.setVisible((target as PaymentFragment).paymentModeError)
            // An address error closes the shipping edit screen of the fragment the handler wraps.
            Kind.ADDRESS.ordinal -> {
                (target as AddressSelectionHandler).fragment.closeEditShippingFragment()
            }
            // Shows the error, then re-enables the buy button so the order can be submitted again.
            Kind.SUMMARY.ordinal -> {
                val fragment = target as SummaryFragment
                fragment.showErrorDialog(response)
                fragment.enableBuyButton(true)
            }
            // Cart errors are ignored; any other code, LOGIN included, reaches the else branch,
            // which drops the login fragment's cost-center receiver.
            Kind.CART.ordinal -> {
            }
            else -> {
                (target as LoginFragment).costCenterSaferResponseReceiver = null
            }
        }
    }

    /**
     * Unpacks a successful payload per screen and updates that screen; several branches also send
     * analytics events. Most branches force response with !!, so a null response throws for them.
     */
    override fun onSuccessResponse(response: ResponseWrapper<*>?) {

        when (fragmentKind) {
            Kind.FORGOT_PASSWORD.ordinal -> {

                val forgotPasswordFragment: ForgotPasswordFragment = target as ForgotPasswordFragment
                // The button shows 100 progress first; the confirmation dialog is built only while
                // the fragment is added and has an activity, since AlertDialog needs an activity
                // context.
                forgotPasswordFragment.button.setProgress(100)
                val activity = forgotPasswordFragment.getActivity()
                if (forgotPasswordFragment.isAdded() && activity != null) {
                    val builder = AlertDialog.Builder(activity, R.style.BgroupDialogTheme)
                    val message = LocalizationManager.localize("forgot_password_login_success_message").toString()
                    builder.setMessage(message)
                    builder.setPositiveButton(LocalizationManager.localize("common_ok").toString(), app.gift.DialogClickAction(this, 2))
                    builder.create().show()
                }
            }
            Kind.PRODUCTHEADER.ordinal -> {
                // A null response is skipped, but a null payload is still handed on as a null
                // successor list.
                if (response != null) {
                    val successors = response.data as ReferenceDataList?
                    (target as ProductHeaderFragment).onSuccessorReplacements(successors)
                }
            }
            Kind.PRODUCT_RECOMMENDATIONS.ordinal -> {
                val recommendations = response!!.data as RecommendationsData?
                val firebaseAnalytics = AnalyticsTracker.analytics
                // The view-item-list event is sent only when the recommendation list has products.
                if (recommendations != null && org.apache.commons.collections4.CollectionUtils.isNotEmpty(recommendations.getProducts())) {
                    AnalyticsTracker.trackViewItemList("VIEW_ITEM_LIST_RECOMMENDATION",
                        "VIEW_ITEM_LIST_RECOMMENDATION", recommendations.getProducts().toTrackingProductList())
                }
                val recommendationsList: List<Product>? = recommendations?.getProducts()
                val fragment =  target as ProductRecommendationsFragment
                // The fragment's root view serves as the container; a null or empty product list
                // hides it, otherwise it is shown and filled.
                val mainContainer: ViewGroup?  = fragment.getView() as ViewGroup?
                if (org.apache.commons.collections4.CollectionUtils.isEmpty(recommendationsList)) {
                    AppUtils.setGone(mainContainer)
                } else {
                    AppUtils.setVisible(mainContainer)
                    // A new adapter is built on every success with the company from
                    // CompanyRepository, replacing the fragment's previous adapter.
                    val catkey = CompanyRepository.getInstance(getFragmentContext()).getCompany()
                    fragment.productAdapter =  ProductAdapter( fragment, fragment.onAdapterItemClickListener, catkey, fragment.getUser())
                    fragment.productAdapter.setItems(ProductAdapter.toProductItems(recommendationsList))
                    fragment.carousel.setText(LocalizationManager.localize("product_references_recommendations").toString())
                    fragment.carousel.getRecyclerView().setAdapter(fragment.productAdapter)
                }
            }
            Kind.PRODUCT_REFERENCES.ordinal -> {
                val references: List<Reference> = (response!!.data as ProductReferenceList).getReferences()
                val fragment_pr =  target as ProductReferenceFragment
                val mainContainer = fragment_pr.getView() as ViewGroup?
                if (org.apache.commons.collections4.CollectionUtils.isEmpty(references)) {
                    AppUtils.setGone(mainContainer)
                } else {
                    AppUtils.setVisible(mainContainer)
                    // Groups reference targets by description in a LinkedHashMap so carousels
                    // appear in the order descriptions first occur; a null description is a valid
                    // key. Example: descriptions A, B, A give A=[t1, t3], B=[t2], two carousels A
                    // then B.
                    val referenceCategories: MutableMap<String?, MutableList<Any?>?> = LinkedHashMap<String?, MutableList<Any?>?>()
                    for (reference in references) {
                        val description: String? = reference.getDescription()
                        // Looks up or starts the list for this description, then stores it back;
                        // storing an existing list again is harmless.
                        var list: MutableList<Any?>? = referenceCategories[description]
                        if (list == null) {
                            list = LinkedList<Any?>()
                        }
                        list.add(reference.getTarget())
                        referenceCategories[description] = list
                    }
                    // Now go through each category and create an adapter
                    for (category in referenceCategories.keys) {
                        // Each category gets its own adapter and carousel; the fragment's adapter
                        // field is overwritten each pass, so after the loop it refers to the last
                        // category's adapter.
                        fragment_pr.productAdapter =    ProductAdapter( fragment_pr, fragment_pr.onAdapterItemClickListener,
                                CompanyRepository.getInstance(getFragmentContext()).getCompany() , fragment_pr.getUser())
                        // The grouped lists are typed Any?, so this unchecked cast relies on every
                        // reference target being a Product.
                        fragment_pr.productAdapter.setItems(ProductAdapter.toProductItems(referenceCategories[category] as List<Product>?))
                        val productCarousel: TitledRecyclerLayout = TitledRecyclerLayout(getFragmentContext())
                        productCarousel.getRecyclerView().setAdapter(fragment_pr.productAdapter)
                        productCarousel.setText(category)
                        // Carousels are appended to the root container; nothing in this branch
                        // removes earlier ones.
                        mainContainer?.addView(productCarousel)
                    }
                }
            }
            Kind.PRODUCT_SEARCH_CATEGORY.ordinal -> {
                // The facet page goes first to the search fragment of the hosting SearchActivity,
                // if there is one, with the filter URL and a true flag, then updates this screen's
                // facets and close button.
                val page: ProductSearchPage = response!!.data as ProductSearchPage
                val frag_cat = target as ProductSearchCategoryFragment
                val searchActivity = frag_cat.getActivity() as SearchActivity?
                val productSearchFragment: SearchProductSearchFragment? = (if (searchActivity != null) searchActivity.getSearchFragment() else null) as SearchProductSearchFragment?
                productSearchFragment?.onProductSearchFacetResults(page, frag_cat.mFilterURL, true)
                val facets: List<Facet> = page.getFacets()
                frag_cat.setFacets(facets)
                frag_cat.updateCloseButton(page)
            }
            // Same flow as the category screen but with the filter query and a false flag; the
            // page is also stored on the fragment.
            Kind.PRODUCT_SEARCH_FILTERS.ordinal -> {
                val page_s = response!!.data as ProductSearchPage
                val frag_s = target  as ProductSearchFilterFragment
                val searchActivity = frag_s.getActivity() as SearchActivity?
                val searchFragment = (if (searchActivity != null) searchActivity.getSearchFragment() else null) as SearchProductSearchFragment?
                searchFragment?.onProductSearchFacetResults(page_s, frag_s.mFilterQuery, false)
                frag_s.expandableFilterAdapter.updatePage(page_s)
                frag_s.productSearchPage = page_s
                val listView = frag_s.expandableListView
                // Groups are expanded only after the adapter holds the new page, so the list
                // expands the groups of the current facets.
                frag_s.expandableFilterAdapter.expandFacetGroups(listView)

                frag_s.updateCloseButton(page_s)
            }
            // The content is shown first and then hidden again if no campaign products arrive.
            Kind.STARTFRAGMENT.ordinal -> {
                val frag_Start = target as StartFragment
                frag_Start.titleContentProgress.showContent()
                frag_Start.titleContentProgress.setVisibility(View.VISIBLE)
                val campaigns: CampaignList? = response!!.data as CampaignList?
                val factfinderCampaignData: MutableList<FactfinderCampaignData?>? = campaigns?.getCampaigns()
                // Only the first campaign is used; no campaigns or an empty list gives an empty
                // product list, which hides the content.
                val campaignProductList: List<Product>? = if ((campaigns != null) && factfinderCampaignData!=null && factfinderCampaignData.isNotEmpty() ) {
                    factfinderCampaignData[0]!!.getProducts()
                } else {
                    Collections.emptyList()
                }
                // Either hide the header or use the data
                if (org.apache.commons.collections4.CollectionUtils.isEmpty(campaignProductList)) {
                    frag_Start.hideContent()
                } else {
                    frag_Start.adapter.setItems(campaignProductList)
                    // Reads the same payload again to title the view with the first campaign's
                    // name, matching the products used above.
                    val frag = response.data as CampaignList
                    val list: MutableList<FactfinderCampaignData?>? = frag.getCampaigns()
                    frag_Start.titleContentProgress.setText(list!![0]!!.getName())
                }
            }
            // Nothing happens unless the fragment sits in a SearchActivity and the payload has at
            // least one suggestion.
            Kind.SUGGESTIONS.ordinal -> {
                val fragment_sugg = target as SuggestionsFragment
                val activity: SearchActivity? = fragment_sugg.getSpecificActivity(SearchActivity::class.java) as SearchActivity?
                if (activity != null) {
                    val result = response!!.data as SuggestionList?
                    if (result != null && result.getSuggestions() != null && result.getSuggestions().isNotEmpty()) {
                        val res = result.getSuggestions()
                        // Keeps only suggestions whose article id and base product are both
                        // non-null and non-empty. Example: three suggestions, one with an empty
                        // article id, leaves two to display.
                        val filteredSuggestions: MutableList<Suggestion> = ArrayList<Suggestion>()
                        for (s in res) {
                            if (s.getArticleId() != null && !s.getArticleId().isEmpty() && s.getBaseProduct() != null && !s.getBaseProduct().isEmpty()) {
                                filteredSuggestions.add(s)
                            }
                        }
                        // Tracking uses the unfiltered suggestion list, so in the example above
                        // three products are tracked while two are shown.
                        val suggestions: List<Suggestion?>? = result.getSuggestions()
                        val suggestionProducts: ProductList? = if (suggestions != null && suggestions.isNotEmpty()) {
                            val list = ProductList()
                            val products: MutableList<Product> = ArrayList<Product>()
                            for (suggestion in suggestions.filterNotNull() as ArrayList<Suggestion>) {
                                // toProduct is forced with !!, so a suggestion that yields no
                                // product throws here.
                                products.add(suggestion.toProduct()!!)
                            }
                            list.setProducts(products)
                            list
                        } else {
                            null
                        }

                        val firebaseAnalytics = AnalyticsTracker.analytics
                        if (suggestionProducts != null && org.apache.commons.collections4.CollectionUtils.isNotEmpty(suggestionProducts.getProducts())) {
                            AnalyticsTracker.trackViewItemList("VIEW_ITEM_LIST_SUGGESTIONS",
                                "VIEW_ITEM_LIST_SUGGESTIONS", suggestionProducts.getProducts().toTrackingProductList())
                        }

                        // The filtered suggestions go through the fragment's handleResults before
                        // becoming its items.
                        val suggestions2  = fragment_sugg.handleResults(filteredSuggestions)
                        fragment_sugg.setItems(suggestions2)
                    }
                }

            }
            Kind.CATEGORY_MAIN.ordinal -> {
                // A category without subcategories opens SearchActivity with its display name as
                // the search query; otherwise the hierarchy is stored on the fragment and its
                // categories and teaser images load. The progress indicator is removed in both
                // cases.
                val catResultSubcategories: CategoryHierarchy = (response!!.data as CategoryHierarchy)

                var cat_fragment = target as CategoryMainFragment
                cat_fragment.removeProgressIndicator()
                if (catResultSubcategories.getSubcategories().size == 0) {
                    val intent = Intent(cat_fragment.getActivity(), SearchActivity::class.java)
                    intent.putExtra("SEARCH_PRODUCT_QUERY", catResultSubcategories.getDisplayName())
                    cat_fragment.startActivity(intent)
                } else {
                    cat_fragment.categoryHierarchy = catResultSubcategories
                    cat_fragment.setCategories()
                    cat_fragment.downloadSubcategoryTeaserImages(catResultSubcategories)
                }

            }
            // The upper category screen sets categories, starts loading recommendations and teaser
            // images, and removes the progress indicator last.
            Kind.CATEGORY_UPPER.ordinal -> {
                val cat_h: CategoryHierarchy = response!!.data as CategoryHierarchy
                val frag_cat_u = target as CategoryUpperFragment
                frag_cat_u.setCategories(cat_h)
                frag_cat_u.loadCategoryRecommendations()
                frag_cat_u.downloadSubcategoryTeaserImages(cat_h)
                frag_cat_u.removeProgressIndicator()
            }
            // Ends a running pull-to-refresh and hides the error view left by a failed request.
            Kind.PAYMENT.ordinal -> {
                val fragment_pay = target as PaymentFragment
                if (fragment_pay.swipeRefreshLayout != null
                    && fragment_pay.swipeRefreshLayout.isRefreshing) {
                    fragment_pay.swipeRefreshLayout.setRefreshing(false)
                }
                AppUtils.setGone(fragment_pay.paymentModeError)
                val payments: PaymentModes? = response!!.data as PaymentModes?
                val paymentModes: List<PaymentMode>? = payments?.getPaymentModes()
                // When ResourceFormatter.hasItems reports payment modes, the next button shows and
                // the open-shop wrapper hides; otherwise the reverse, so exactly one of the two is
                // visible.
                val isPayUnity = ResourceFormatter.hasItems(paymentModes)
                AppUtils.setVisibleOrGone(fragment_pay.buttonNext, isPayUnity)
                AppUtils.setVisibleOrGone(fragment_pay.openShopWrapper, !isPayUnity)
                if (isPayUnity) {
                    fragment_pay.setItems(payments!!.getPaymentModes())
                }
            }
            Kind.ADDRESS.ordinal -> {
                val inst: AddressSelectionHandler = target as AddressSelectionHandler
                // A saved address leads to a cart reload whose result goes to a
                // CartRetrievalCallback built from this handler and code 0.
                inst.fragment.retrieveCart(CartRetrievalCallback(this, 0))
            }
            // On a successful order, a CheckoutActivity host swaps in the confirmation screen,
            // reusing the summary's arguments or a new Bundle with the order under "ORDER"; a
            // purchase event is then logged if the payload is an Order.
            Kind.SUMMARY.ordinal -> {
                val summaryFragment = target as SummaryFragment
                val activity = summaryFragment.getActivity()
                if (activity is CheckoutActivity) {
                    val args: Bundle = summaryFragment.getArguments() ?: Bundle()
                    args.putSerializable("ORDER", response!!.data as Serializable?)
                    val info = FragmentInfo(ConfirmationFragment::class.java)
                    info.arguments = args
                    activity.replaceFragment(info, true)//Call confirmation fragment
                }
                (response!!.data as Order?)?.let { order ->

                    val cart: AbstractOrder? = CartManager().load()
                    // Entries come from the stored cart when it has any, else from the returned
                    // order, and the tracked products are built from them.
                    val cartEntries: List<OrderEntry>? = if (cart != null && org.apache.commons.collections4.CollectionUtils.isNotEmpty(cart.getEntries())) cart.getEntries() else order.getEntries()
                    val isEntriesPresent = org.apache.commons.collections4.CollectionUtils.isNotEmpty(cartEntries)
                    val bundleProducts: MutableList<Any?> = ArrayList<Any?>()
                    if (isEntriesPresent) {
                        bundleProducts.addAll(AppHelpers.orderEntriesToTrackingProducts(cartEntries))
                    }
                    var coupon = ""
                    // Totals for the event: delivery adds normal and express costs, the sum
                    // prefers the price without VAT, then the total price, then 0. Example:
                    // delivery 4.90 plus express 2.00 gives 6.90; without VAT 100 and total 119
                    // give 100; VAT 19 gives tax 19.
                    var totalSum = 0.0
                    var taxInfo = 0.0
                    var deliveryInfo = 0.0
                    val summaryData: SummaryData? = order.getSummaryData()
                    if (summaryData != null) {
                        deliveryInfo += ((summaryData.getDeliveryCosts()?.getValue() ?: 0.0) + (summaryData.getExtraExpressDeliveryCost()?.getValue() ?: 0.0))
                        totalSum += (summaryData.getTotalPriceWithoutVat()?.getValue() ?: summaryData.getTotalPrice()?.getValue() ?: 0.0)
                        taxInfo += (summaryData.getVat()?.getValue() ?: 0.0)
                    }
                    val itemList = OrderUtils
                    val vouchers: List<Voucher?>? = order.getAppliedVouchers()
                    if (vouchers != null) {
                        val voucher =  vouchers.firstOrNull() as Voucher?
                        if (voucher != null) {
                            // Only the first applied voucher's code is reported; no vouchers or a
                            // null code leaves the coupon empty.
                            coupon = voucher.getCode() ?: ""
                        }
                    }
                    // The currency passed to Purchase.create is the one OrderUtils takes from the
                    // first entry.
                    val orderableItemsString: String = OrderUtils.getFirstEntryCurrencyIso(cartEntries)
                    // The unchecked cast below relies on orderEntriesToTrackingProducts producing
                    // TrackingManager products.
                    val purchase = Purchase.create(order.getCode(),
                        totalSum,
                        taxInfo,
                        deliveryInfo,
                        orderableItemsString,
                        coupon,
                        bundleProducts as List<eu.galdarex.bgrouplibrary.tools.TrackingManager.Product>)

                    val firebaseAnalytics = AnalyticsTracker.analytics
                    val purchaseItems = purchase.products.toProductBundleArrayList()
                    val bundle = Bundle()
                    // The value AppUtils.sha256Hex derives from the transaction id is added only
                    // when it is not blank.
                    val transactionId = AppUtils.sha256Hex(purchase.transactionId)
                    if (org.apache.commons.lang3.StringUtils.isNotBlank(transactionId)) {
                        bundle.putString("transaction_id", transactionId)
                    }
                    // The ecommerce parameters are written into the bundle, tax is added on top,
                    // and the bundle is logged as a "purchase" event.
                    AnalyticsTracker.putEcommerceParams(bundle, purchase.currency, purchase.coupon, purchase.sum, purchaseItems)
                    bundle.putDouble("tax", purchase.tax)
                    AnalyticsTracker.logEvent(bundle, "purchase")
                }
            }
            // A cart success refreshes the buttons just as the request start does.
            Kind.CART.ordinal -> (target as CartFragment).updateButtons()
            else -> {
                // The login fragment's pending receiver is notified once and then cleared, so a
                // later success does not call it again.
                val fragment_ = target as LoginFragment
                if (fragment_.costCenterSaferResponseReceiver != null) {
                    fragment_.costCenterSaferResponseReceiver?.onResponseStart()
                    fragment_.costCenterSaferResponseReceiver = null
                }
            }
        }
    }

    /**
     * Forgot-password and payment skip the base server-error handling; the main category screen
     * shows its reload layout instead; all other kinds use the base behaviour.
     */
    override fun onServerError() {
        when (fragmentKind) {
            Kind.FORGOT_PASSWORD.ordinal -> return
            Kind.CATEGORY_MAIN.ordinal -> (target as CategoryMainFragment).reloadLayout.visibility = View.VISIBLE
            Kind.PAYMENT.ordinal -> return
            else -> super.onServerError()
        }
    }

    /**
     * The base error dialog is turned off for recommendations and login and left to the base
     * reporter otherwise.
     */
    override fun isErrorDialogEnabled(): Boolean {
        return when (fragmentKind) {
            Kind.PRODUCT_RECOMMENDATIONS.ordinal -> false
            Kind.LOGIN.ordinal -> false
            else -> super.isErrorDialogEnabled()
        }
    }

    /**
     * Maps the kind to the fragment the base reporter works with; ADDRESS yields the fragment its
     * handler wraps, and any unmatched code casts the target to LoginFragment.
     */
    override fun getFragment(): Fragment {
        return when (fragmentKind) {
            Kind.FORGOT_PASSWORD.ordinal -> target as ForgotPasswordFragment
            Kind.PRODUCTHEADER.ordinal -> target as ProductHeaderFragment
            Kind.PRODUCT_RECOMMENDATIONS.ordinal -> target as ProductRecommendationsFragment
            Kind.PRODUCT_REFERENCES.ordinal -> target as ProductReferenceFragment
            Kind.PRODUCT_SEARCH_CATEGORY.ordinal -> target as ProductSearchCategoryFragment
            Kind.PRODUCT_SEARCH_FILTERS.ordinal -> target as ProductSearchFilterFragment
            Kind.STARTFRAGMENT.ordinal -> target as StartFragment
            Kind.SUGGESTIONS.ordinal -> target as SuggestionsFragment
            Kind.CATEGORY_MAIN.ordinal -> target as CategoryMainFragment
            Kind.CATEGORY_UPPER.ordinal -> target as CategoryUpperFragment
            Kind.PAYMENT.ordinal -> target as PaymentFragment
            Kind.ADDRESS.ordinal -> (target as AddressSelectionHandler).fragment
            Kind.SUMMARY.ordinal -> target as SummaryFragment
            Kind.CART.ordinal -> target as CartFragment
            else -> target as LoginFragment
        }
    }
}
