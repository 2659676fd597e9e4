/*
 * Shows the details screen for a single product and holds the shared state that its fragments
 * read. onCreate inflates the layout and looks up each required child view in a fixed order,
 * throwing at the first one that is absent. It then wires the toolbar and the continue button,
 * logs a "view_item" analytics event and observes the address items. A product arrives either as
 * Gson JSON in intent extras built by the companion factories, or as an ACTION_VIEW link whose
 * article_id parameter triggers a fetch. Fragments get the product and state through the
 * MutableLiveData fields. Loaders set the three product flags and then call updateProductState,
 * and a login marks the screen to be relaunched on the next refresh.
 */
package eu.galdarex.bgrouplibrary.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import base.ActivityClickListener
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import app.binding.TabContainerBinding
import app.gift.ViewBindingHolder
import app.callbacks.ActionCallback
import app.binding.ToolbarFrameBinding
import app.binding.ViewDelegate
import androidx.viewbinding.ViewBindings as ViewLookup
import app.common.ButtonBinder
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import app.common2.CommonUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.db.ScanProduct
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import eu.galdarex.bgrouplibrary.fragments.ProductInformationFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupAddressFragment
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository
import eu.galdarex.bgrouplibrary.repository.PriceRepository
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import common.RequestCodeGenerator
import listeners.LoadingView
import listeners.ProductErrorView
import listeners.ProductHolder
import listeners.ProductNavigator
import listeners.ProductSource
import navigation.LazyFactory
import observers.ChangeListener
import productdetail.ProductDetailListener
import app.gift.ProductLambda
import app.product.related.SwitchingObserver
import app.chemical.LayerSection
import app.common2.DecodeStep
import eu.galdarex.bgrouplibrary.utils.StringUtils
import app.util2.AppUtils
import app.checkout.cart.SameDayDeliveryViewModel
import eu.galdarex.bgrouplibrary.utils.TrackingUtils

/**
 * Screen which shows a the products details for a particular product.
 */
class ProductDetailsActivity : BaseActivity(),
    ProductHolder, ProductSource, ProductErrorView, LoadingView, ProductNavigator,
    ProductDetailListener {

    /**
     * Assigned only on the fully successful path of onCreate, so updateProductState,
     * loadProductFromIntent and handleDeepLink must not run before onCreate has finished, or the
     * lateinit access throws.
     */
    lateinit var binding: LayerSection

    @JvmField
    val productData = MutableLiveData<Any>()

    /**
     * Returned by getProduct(); it is a separate live data from productData, which
     * getProductData() returns.
     */
    val productHolder = MutableLiveData<Any>()

    val cartData = MutableLiveData<Any>()

    val priceData = MutableLiveData<Any>()

    val stockData = MutableLiveData<Any>()

    /**
     * Receives a three-element boolean array in the order loaded, available, gone;
     * getStateLiveData() returns it.
     */
    val stateData = MutableLiveData<Any>()

    val loadingData = MutableLiveData<Any>()

    val errorData = MutableLiveData<Any>()

    /**
     * Read from the intent in loadProductFromIntent and false when the extra is absent; the same
     * holds for searchFromMarketing.
     */
    var searchFromSuggest: Boolean = false

    var searchFromMarketing: Boolean = false

    /** When set, the header loads no successor replacements for a variant that is no longer sold. */
    var skipSuccessorReplacements: Boolean = false

    var productRequested: Boolean = false

    var cartRequested: Boolean = false

    var pickupSelected: Boolean = false

    /**
     * Set by successfulLoginHappened(true) and cleared by onRefreshUi just before it relaunches
     * the screen.
     */
    var relaunchPending: Boolean = false

    var deliveryPointOfService: PointOfService? = null

    /**
     * What is known of the product: loaded, available, or gone from the shop (HTTP 410). The
     * loaders set them together and then call updateProductState.
     */
    var productLoaded: Boolean = false

    /**
     * Starts true, so before any loader runs the state reads as not loaded, available and not
     * gone.
     */
    var productAvailable: Boolean = true

    var productGone: Boolean = false

    /**
     * Hands the product flags (loaded, available, gone) to the state's observers; a product that is
     * gone shows the error layout in place of the loading and the content.
     */
    fun updateProductState() {
        // postValue may be called off the main thread; observers get the latest value on the main
        // thread, and several posts before dispatch collapse into the last. For example,
        // loaded=true, available=false, gone=false arrives as [true, false, true→false] i.e.
        // [true, false, false].
        stateData.postValue(booleanArrayOf(productLoaded, productAvailable, productGone))
        // Only the gone case touches the views; in every other case the containers keep whatever
        // visibility they already have.
        if (productGone) {
            (binding.loadingContainer as FrameLayout).visibility = View.GONE
            (binding.contentContainer as FrameLayout).visibility = View.GONE
            (binding.errorContainer as LinearLayout).visibility = View.VISIBLE
        }
    }

    /**
     * A single instance made with the activity and handed to the ProductLambda in onCreate.
     */
    val decodeStep = DecodeStep(0)

    override fun getProduct(): MutableLiveData<Any> = productHolder

    override fun getProductData(): MutableLiveData<Any> = productData

    /** Told when the loading shows (dismiss) and ends (complete); set by whoever waits on it. */
    var actionCallback: ActionCallback? = null

    /**
     * The code is drawn once from RequestCodeGenerator.next() when the companion object is
     * initialised, so the request and its result use the same value.
     */
    override fun getPermissionRequestCode(): Int = PERMISSION_REQUEST_CODE

    override fun getRequiredPermissions(): Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    override val toolbarTitle: String
        get() = ""

    override val toolbarSubtitle: String
        get() = ""

    /**
     * Gives the current product's articleId, or an empty string when there is no product or it has
     * no articleId. The value is read three times, so a concurrent change could mix products.
     */
    override val productTitle: String
        get() = if (productData.getValue() != null && (productData.getValue() as Product).articleId != null) {
            (productData.getValue() as Product).articleId
        } else ""

    /**
     * Master fragments go into main_content, while showFragment uses the separate pickup-address
     * container.
     */
    override fun getContainerId(): Int = R.id.main_content

    override val overlayContainerId: Int
        get() = R.id.overlay_container


    /**
     * Nothing follows a granted location permission on this screen.
     */
    override fun onPermissionsGranted() {

    }


    /**
     * With no callback set, showing and hiding the loading do nothing; otherwise showLoading calls
     * onDismiss and hideLoading calls onComplete.
     */
    override fun showLoading() {
        if (actionCallback != null) {
            actionCallback!!.onDismiss()
        }
    }



    override fun hideLoading() {
        if (actionCallback != null) {
            actionCallback!!.onComplete()
        }
    }


    override fun getStateLiveData(): MutableLiveData<Any> {
        return stateData
    }

    /**
     * Hides the loading view and shows ProductInformationFragment with the intent extras as its
     * arguments. It then fills productData, preferring the full JSON product over a bare code. The
     * deep link is handled last, so a link can turn the loading view back on.
     */
    fun loadProductFromIntent() {
        AppUtils.setGone(binding.loadingContainer as FrameLayout)

        val args = intent.extras
        try {
            // Any exception here is caught and dropped, so productData and the search flags are
            // still read even if the fragment cannot be shown.
            showMasterFragment(
                ProductInformationFragment::class.java,
                args, null
            )
        } catch (ignored: Exception) {
        }


        if (intent.hasExtra(KEY_PRODUCT)) {
            // If the extra exists but is not a String, getStringExtra yields null and productData
            // becomes null.
            productData.value = productFromExtra(KEY_PRODUCT)
        } else if (intent.hasExtra(KEY_PRODUCT_CODE)) {
            // A product built from a code carries only code and baseProduct; a missing
            // base-product extra leaves baseProduct null.
            val product = Product()
            product.code = intent.getStringExtra(KEY_PRODUCT_CODE)
            product.baseProduct = intent.getStringExtra(KEY_BASE_PRODUCT)
            // When neither extra is present, productData keeps its previous value.
            productData.value = product
        }

        searchFromSuggest = intent.getBooleanExtra(KEY_SEARCH_FROM_SUGGEST, false)
        searchFromMarketing = intent.getBooleanExtra(KEY_SEARCH_FROM_MARKETING, false)
        handleDeepLink(intent)
    }

    /**
     * Reacts only to ACTION_VIEW with a data URI whose article_id query parameter is non-empty.
     * For example, "?article_id=123" fetches "123", while "?article_id=" or no parameter changes
     * nothing. The fetch uses the stored user, and its result is observed for this activity's
     * lifecycle.
     */
    fun handleDeepLink(intent: Intent) {
        val action = intent.action
        val data = intent.data
        if (Intent.ACTION_VIEW == action && data != null) {
            val articleId = data.getQueryParameter("article_id")
            if (!TextUtils.isEmpty(articleId)) {
                (binding.loadingContainer as FrameLayout).visibility = View.VISIBLE
                (binding.contentContainer as FrameLayout).visibility = View.GONE
                (binding.errorContainer as LinearLayout).visibility = View.GONE
                PriceRepository.getInstance(applicationContext)
                    .fetchProduct(CommonUtils.storedUser, articleId!!)
                    .observe(this, SwitchingObserver(this, 13))
            }
        }
    }

    /**
     * Returns null when the extra is missing; a string that is not valid JSON for Product makes
     * Gson throw. The JSON text "null" parses to null.
     */
    fun productFromExtra(key: String): Product? {
        return if (intent.getStringExtra(key) != null) Gson().fromJson(
            intent.getStringExtra(key),
            Product::class.java
        ) else null
    }

    /**
     * Records the tag before replacing, so onBackPressed can recognise the pickup-address fragment
     * and restore the previous tag.
     */
    override fun showFragment(fragment: EditPickupAddressFragment, tag: String) {
        currentFragmentTag = tag
        LazyFactory.replaceFragment(this@ProductDetailsActivity, fragment, tag, R.id.activity_pickup_address_container)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(
            R.layout.activity_product_detail_scroll,
            null,
            false
        )
        val rootLayout = view as FrameLayout
        // id of the first required child view that is missing, reported below
        var missingId = R.id.app_bar_layout
        // Each step moves missingId to the next id before looking it up, so a failed lookup leaves
        // missingId naming exactly that view. For example, if app_bar_layout and error_container
        // are found but main_content is not, missingId is main_content and the exception names it.
        if (ViewLookup.findChildViewById<AppBarLayout>(view, R.id.app_bar_layout) != null) {
            missingId = R.id.error_container
            // The FrameLayout found under error_container is what becomes contentContainer further
            // down.
            val contentLayout = ViewLookup.findChildViewById<FrameLayout>(view, R.id.error_container)
            if (contentLayout != null) {
                missingId = R.id.main_content
                if (ViewLookup.findChildViewById<FrameLayout>(view, R.id.main_content) != null) {
                    missingId = R.id.overlay_container
                    if (ViewLookup.findChildViewById<FrameLayout>(view, R.id.overlay_container) != null) {
                        missingId = R.id.loading_container
                        val loadingView = ViewLookup.findChildViewById<View>(view, R.id.loading_container)
                        if (loadingView != null) {
                            val loadingLayout = loadingView as FrameLayout
                            val loadingBinding = TabContainerBinding(loadingLayout, 7)
                            missingId = R.id.reload_container
                            val errorView = ViewLookup.findChildViewById<View>(view, R.id.reload_container)
                            if (errorView != null) {
                                // Its primary view becomes errorContainer and its secondary's
                                // target becomes the continue button below.
                                val errorBinding = ViewBindingHolder.bindLocalizableButton(errorView)
                                missingId = R.id.reload_footer_container
                                val footerView = ViewLookup.findChildViewById<View>(view, R.id.reload_footer_container)
                                if (footerView != null) {
                                    val footerLayout = footerView as FrameLayout
                                    val footerBinding = TabContainerBinding(footerLayout, 6)
                                    missingId = R.id.toolbar
                                    val toolbar = ViewLookup.findChildViewById<AdvancedToolbar>(view, R.id.toolbar)
                                    if (toolbar != null) {
                                        missingId = R.id.toolbarDepartment
                                        if (ViewLookup.findChildViewById<DepartmentView>(view, R.id.toolbarDepartment) != null) {
                                            missingId = R.id.tvErrorText
                                            val titleText =
                                                ViewLookup.findChildViewById<TextViewLocalizable>(view, R.id.tvErrorText)
                                            if (titleText != null) {
                                                // The session holder is set before setContentView,
                                                // and only once every required view has been found.
                                                sessionHolder = ToolbarFrameBinding(
                                                    rootLayout, contentLayout, loadingBinding, errorBinding,
                                                    footerBinding, toolbar, titleText
                                                )
                                                // Content is set only on the full success path; on
                                                // any failure nothing is shown and the exception
                                                // below is thrown instead.
                                                setContentView(rootLayout)
                                                val layerSection = LayerSection(0)
                                                layerSection.toolbar = toolbar
                                                layerSection.loadingContainer = loadingLayout
                                                layerSection.contentContainer = contentLayout
                                                layerSection.titleText = titleText
                                                layerSection.errorContainer = errorBinding.primary as LinearLayout
                                                layerSection.continueButton =
                                                    (errorBinding.secondary as ButtonBinder).target as ButtonLocalizable
                                                layerSection.footerContainer = footerLayout
                                                this@ProductDetailsActivity.binding = layerSection
                                                // The toolbar must be the support action bar before
                                                // setupActionBar configures it.
                                                setSupportActionBar(toolbar)
                                                setupActionBar()
                                                (this@ProductDetailsActivity.binding.toolbar as AdvancedToolbar)
                                                    .setNavigationOnClickListener(
                                                        ActivityClickListener(
                                                            this, 0
                                                        )
                                                    )

                                                // The toolbar logo is chosen from the stored country
                                                // id.
                                                val country = LocalizationRepository.getInstance(this)
                                                    .getCountryId(this)

                                                (this.binding.toolbar as AdvancedToolbar).setLogo(BaseActivity.getModeIconRes(country))
                                                (this@ProductDetailsActivity.binding.continueButton as ButtonLocalizable)
                                                    .setOnClickListener(
                                                        ActivityClickListener(
                                                            this, 1
                                                        )
                                                    )
                                                // Only createSuccessorIntent puts this extra, so
                                                // successor screens skip loading further
                                                // replacements.
                                                skipSuccessorReplacements = productFromExtra(KEY_PRODUCT_SUCCESSOR) != null
                                                // The loading view stays visible until
                                                // loadProductFromIntent hides it.
                                                AppUtils.setVisible(this@ProductDetailsActivity.binding.loadingContainer as FrameLayout)

                                                // This is null for a code-only intent, and that null
                                                // is still handed to tracking and to the address
                                                // observer.
                                                val product = productFromExtra(KEY_PRODUCT)
                                                val trackedProduct = TrackingUtils.productToTrackingProduct(product)
                                                val firebaseAnalytics = AnalyticsTracker.analytics
                                                val params = Bundle()
                                                // The event carries a one-element "items" array
                                                // built from the tracked product.
                                                params.putParcelableArray("items", arrayOf(AnalyticsTracker.buildProductBundle(trackedProduct)))
                                                AnalyticsTracker.logEvent(params, "view_item")

                                                val viewModel = ViewDelegate(this).createViewModel(
                                                    SameDayDeliveryViewModel::class.java
                                                ) as SameDayDeliveryViewModel
                                                // The address items are observed for this lifecycle;
                                                // the listener also receives decodeStep, this
                                                // activity and the product read above.
                                                viewModel.loadAddressItems(true).observe(
                                                    this,
                                                    ChangeListener(3, ProductLambda(decodeStep, this, this, product)
                                                    )
                                                )
                                                // Returning here skips the throw, which is reached
                                                // only when a lookup failed.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the "package:type/name" form, so the message names the missing
        // view, for example its "id/toolbar" entry.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * Only a deep link in the new intent is handled; its extras are not reloaded, and getIntent()
     * still returns the starting intent because setIntent is not called.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    /**
     * When the pickup-address fragment is on top, Back pops only that fragment and resets the tag
     * to ProductInformationFragment's simple name, instead of leaving the screen.
     */
    public override fun onBackPressed() {
        val fragment = currentFragment
        if (fragment is EditPickupAddressFragment) {
            LazyFactory.popFragment(fragment, this, false)
            currentFragmentTag = ProductInformationFragment::class.java.getSimpleName()
            return
        }
        super.onBackPressed()
    }

    override fun getThemeResource(): Int {
        return R.style.AppTheme3
    }


    /**
     * A false result does nothing and does not cancel a relaunch that is already pending.
     */
    fun successfulLoginHappened(loggedIn: Boolean) {
        // After a login from this screen it is rebuilt for the user on the next refresh.
        if (loggedIn) relaunchPending = true
    }

    /**
     * The flag is cleared before starting, so a repeated refresh cannot relaunch twice. The new
     * intent carries only the product JSON and the entry origin; the search flags, code and
     * base-product extras are not copied. A null product is written as the JSON "null".
     */
    override fun onRefreshUi() {
        super.onRefreshUi()
        if (relaunchPending) {
            relaunchPending = false
            val intent = createIntent(this, this@ProductDetailsActivity.productData.getValue() as Product?)
            if (StringUtils.hasText(entryOrigin)) {
                intent.putExtra(KEY_ENTRY_ORIGIN, entryOrigin)
            }
            startActivity(intent)
            // Finishing removes the old instance, so only the relaunched screen stays on the back
            // stack.
            finish()
        }
    }

    companion object {

        private const val KEY_PRODUCT = "PRODUCT"

        private const val KEY_PRODUCT_SUCCESSOR = "PRODUCT_SUCCESSOR"

        const val KEY_PRODUCT_CODE = "PRODUCT_CODE"

        const val KEY_BASE_PRODUCT = "BASE_PRODUCT"

        private const val KEY_SEARCH_FROM_SUGGEST = "SEARCH_FROM_SUGGEST"

        private const val KEY_SEARCH_FROM_MARKETING = "SEARCH_FROM_MARKETING"

        private const val KEY_ENTRY_ORIGIN = "ENTRY_ORIGIN"

        val PERMISSION_REQUEST_CODE = RequestCodeGenerator.next()



        /**
         * Create an Intent for a [ScanProduct].
         *
         * @param context the context for which to create the Intent
         * @param product the product for which to create the Intent.
         */
        fun createIntentFromScan(context: Context, product: ScanProduct): Intent {
            // Only code and baseProduct are copied from the scan, and the scan is passed on as
            // coming from suggest.
            val p = Product()
            p.code = product.code
            p.baseProduct = product.baseProduct

            return createSuggestIntent(context, p, true)
        }

        /**
         * Create an intent to show a product's details for a given product.
         *
         * @param context the context for which to create the Intent
         * @param product the product for which to create the Intent.
         */
        @JvmStatic
        fun createIntent(context: Context, product: Product?): Intent {
            // No base-product or search extras are added, and a null product is stored as the JSON
            // "null".
            return Intent(context, ProductDetailsActivity::class.java).putExtra(KEY_PRODUCT, Gson().toJson(product))
        }

        /**
         * Create an intent to show a product's details from the search by type-ahead.
         *
         * @param context the context for which to create the Intent
         * @param product the product for which to create the Intent.
         */
        @JvmStatic
        fun createSuggestIntent(context: Context, product: Product, fromSuggest: Boolean): Intent {
            return Intent(context, ProductDetailsActivity::class.java)
                .putExtra(KEY_PRODUCT, Gson().toJson(product))
                .putExtra(KEY_BASE_PRODUCT, product.baseProduct)
                .putExtra(KEY_SEARCH_FROM_SUGGEST, fromSuggest)
        }

        /**
         * Create an intent to show a product's details for a given product from marketing search.
         *
         * @param context the context for which to create the Intent
         * @param product the product for which to create the Intent.
         */
        @JvmStatic
        fun createMarketingIntent(context: Context, product: Product): Intent {
            // Sets both search flags to true, besides the product JSON and its base product.
            return Intent(context, ProductDetailsActivity::class.java)
                .putExtra(KEY_PRODUCT, Gson().toJson(product))
                .putExtra(KEY_BASE_PRODUCT, product.baseProduct)
                .putExtra(KEY_SEARCH_FROM_SUGGEST, true)
                .putExtra(KEY_SEARCH_FROM_MARKETING, true)
        }

        @JvmStatic
        fun createSuccessorIntent(context: Context, product: Product): Intent {
            // The successor keeps articleId (from plainCode), sales unit, title and base product,
            // with code null and empty image and variant lists. The same JSON goes under both the
            // product and successor keys, which is what makes onCreate set
            // skipSuccessorReplacements.
            val successor = Product()
            successor.articleId = product.plainCode
            successor.code = null
            successor.salesUnit = product.salesUnit
            successor.title = product.title
            successor.baseProduct = product.baseProduct
            successor.images = emptyList()
            successor.variantOptions = emptyList()

            val json = Gson().toJson(successor)
            return Intent(context, ProductDetailsActivity::class.java)
                .putExtra(KEY_PRODUCT, json)
                .putExtra(KEY_PRODUCT_SUCCESSOR, json)
                .putExtra(KEY_BASE_PRODUCT, successor.baseProduct)
                .putExtra(KEY_SEARCH_FROM_SUGGEST, true)
        }
    }

}
