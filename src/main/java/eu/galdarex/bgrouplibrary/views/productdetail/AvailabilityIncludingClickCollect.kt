/*
 * Shows a product's stock in two rows, delivery and pickup, and lets the user choose a store for
 * pickup. All state shared between the methods lives in availabilityViewModel: configure stores
 * the user, department, point of service, lifecycle owner and flags, and it must run before any
 * load, because every observe call uses that lifecycle owner. loadAvailability or
 * loadForOrderEntry stores the current variant and message and starts a load. Its result goes to
 * applyStockResult, which picks a StockStatus and passes it to updateStockStatus, which calls
 * updateStockMessage to fill each row. A tap on a location link loads the store list and opens a
 * fragment through fragmentNavigator. Picking a store loads stock there and, by default, repeats
 * the availability load.
 */
package eu.galdarex.bgrouplibrary.views.productdetail

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.ui.util.BaseDecoder
import app.checkout.entry.EntryViewArgs
import app.product.related.ItemViews
import app.productdetail.ProductDetailActivity4
import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
import app.gift.MaterialVariantChoice
import app.gift.ProductStockHolder
import app.gift.StockStatus
import app.util2.AppUtils
import viewmodel.ClickCollectViewModel

import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.MaterialStock
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.product.Stock
import eu.galdarex.bgrouplibrary.data.product.data.DummyPointOfServiceForClickAndCollect
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import com.calvitro.mobile.lib.commerce.data.store.PointOfServiceList
import com.calvitro.mobile.lib.commerce.data.user.Department
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.extensions.bgroup.AvailabilityDTO
import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupAddressFragment
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable

/**
 * Needs a non-null AttributeSet, so it is created by layout inflation. The init block builds the
 * stock layout, the loading container and the reload button in that order.
 */
class AvailabilityIncludingClickCollect(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Built lazily from this view with argument 0. updateStockStatus and showOutOfStock write the
     * delivery title, margins and stock message into its titleView, parent and priceLabel.
     */
    val wareHouseViewHolder by lazy {
        ProductDetailActivity4(this, 0).invoke()
    }
    /**
     * Built lazily from this view with argument 1. updateStockStatus uses its gross and net price
     * views as the choose and change location links, and its priceLabel for the store's stock.
     */
    private val clickAndCollectViewHolder by lazy {
        ProductDetailActivity4(this, 1).invoke()
    }

    /**
     * Created in init and hidden until applyStockResult gets an empty or failed result. Each load
     * replaces its click listener, so a tap repeats the last load with the same arguments.
     */
    lateinit var reload: ButtonLocalizable
    /**
     * One instance per view, created on first use. It holds the selected variant, product, pending
     * message and point of service, and the flags isLoading, isReady and shouldRefresh, which the
     * methods below read. It also returns the LiveData loads.
     */
    val availabilityViewModel by lazy {
        ClickCollectViewModel()
    }

    /** The click-and-collect view model of the stock labels (feature switch, label texts). */
    val clickCollectViewModel: Lazy<Any> = lazy(app.productdetail.ProductDetailActivity6)

    /**
     * Holds the loading layout. setLayoutVisible shows it from init, and again when
     * loadForOrderEntry or showPickupView starts. applyStockResult and showOutOfStock hide it.
     */
    private val container: RelativeLayout

    /**
     * Listeners attached by setStockDescriptionChangerListener observe it with the stored
     * lifecycle owner.
     */
    val stockDescriptionChanger = MutableLiveData<String?>()
    /**
     * Set by configure. While it is null, showPickupFragment shows nothing.
     */
    private var fragmentNavigator: AvailabilityHelper? = null

    /**
     * Children are added in order: stock layout, then container, then reload. A later
     * RelativeLayout child draws over the earlier ones, so the loading layout covers the rows and
     * the centred reload button sits on top.
     */
    init {
        val inflater = AppUtils.getLayoutInflater(this)
        inflater.inflate(R.layout.product_detail_stock_information_view, this)
        container = RelativeLayout(context)
        container.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        inflater.inflate(R.layout.product_detail_stock_information_container, container)
        addView(container)

        reload = ButtonLocalizable(context, null, 0)
        reload.setTextByKey("common_reload")
        val layoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        AppUtils.setGone(reload)
        addView(reload, layoutParams)

        // The loading container stays visible from creation until the first result is applied.
        setLayoutVisible(true)
    }

    /**
     * Ignores the result it receives and reruns loadAvailability with the variant, product and
     * message last stored in the view model. After a store change, the stock for the current
     * variant is therefore reloaded. It is used only when outsidePosChangerListener is null.
     */
    val pointOfServiceObserver = Observer<ResultWrapper<*>?> {
        loadAvailability(
            availabilityViewModel.selectedVariantOption,
            availabilityViewModel.selectedProduct,
            availabilityViewModel.pendingMessage
        )
    }

    /**
     * One listener serves both location links. It is attached only when shouldRefresh is false.
     */
    private val pickupClickListener = View.OnClickListener { showPickupView() }

    /**
     * Observer of the stock at a newly picked point of service, used instead of the default one when set
     */
    var outsidePosChangerListener: Observer<ResultWrapper<*>>? = null

    var dividerColor: Int? = null

    /**
     * Background color of the first view inside the loading container
     */
    var loadingAnimationBackgroundColor: Int? = null

    /**
     * Passed unchanged to loadPriceForOrderEntry on each order-entry load.
     */
    var skipPriceLoading = false

    //FRAGMENTS
    private fun showPickupFragment(fragment: EditPickupAddressFragment?) {
        // A null fragment is ignored; showPickupView passes null when the store list has no data.
        if (fragment != null) {
            fragmentNavigator?.showFragment(
                fragment,
                fragment.javaClass.simpleName
            )
        }
    }

    /**
     * Toggles only the loading container, not this view; whole-view visibility is set in
     * applyStockResult and updateStockStatus.
     */
    fun setLayoutVisible(visible: Boolean) {
        container?.let { container -> AppUtils.setVisibleOrGone(container, visible) }
    }

    /**
     * Call this before any load or listener registration, because they observe with the
     * lifecycleOwner stored here. isReady is taken from isAnonymous, and null counts as false.
     */
    fun configure(
        selectedPos: PointOfService?,
        user: User?,
        department: Department?,
        isCartEmpty: Boolean,
        lifecycleOwner: LifecycleOwner,
        fragmentNavigator: AvailabilityHelper?,
        isLoading: Boolean,
        isAnonymous: Boolean?,
        showStockInformationForAnonymous: Boolean
    ) {
        availabilityViewModel.apply {
            selectedPointOfService = selectedPos
            this.user = user
            this.department = department
            this.isCartEmpty = isCartEmpty
            this.lifecycleOwner = lifecycleOwner
        }
        this.fragmentNavigator = fragmentNavigator
        availabilityViewModel.isLoading = isLoading
        availabilityViewModel.isReady = isAnonymous ?: false

        // Example: if showStockInformationForAnonymous is false and
        // user.isShowProductPosAvailability is true, shouldRefresh becomes false, and
        // updateStockStatus shows the pickup row and wires its links. If the user is null or the
        // flag is false or null, shouldRefresh becomes true.
        if(showStockInformationForAnonymous) {
            availabilityViewModel.shouldRefresh = true
        }else {
            availabilityViewModel.shouldRefresh = user?.isShowProductPosAvailability != true
        }
    }

    fun loadAvailability(
        variantOption: MaterialVariantOption?,
        product: ProductStockHolder?,
        pendingMessage: String?
    ) {
        // The arguments are stored first, so pointOfServiceObserver and refreshStockViews can
        // repeat this exact load later.
        availabilityViewModel.run {
            selectedVariantOption = variantOption
            selectedProduct = product
            availabilityViewModel.pendingMessage = pendingMessage
        }
        // The listener captures this call's arguments and calls the method again. A retry
        // therefore re-registers its own listener and starts a fresh load.
        reload.setOnClickListener {
            loadAvailability(
                variantOption,
                product,
                pendingMessage
            )
        }
        // The result is applied with this call's arguments, not with the values stored in the view
        // model.
        availabilityViewModel.loadDetail(variantOption?.code, "1")
            .observe(availabilityViewModel.lifecycleOwner) {
                applyStockResult(it, variantOption, product, pendingMessage)
            }
    }

    /**
     * Does nothing unless a color is set and the container's first child is a ViewGroup. The value
     * is passed as a color resource to setBackgroundColorRes. updateStockStatus calls it on each
     * non-checkout update.
     */
    fun applyLoadingAnimationBackground() {
        loadingAnimationBackgroundColor?.let { loadingAnimationBackgroundColor ->
            (container?.getChildAt(0) as? ViewGroup)?.let {
                AppUtils.setBackgroundColorRes(it, loadingAnimationBackgroundColor)
            }
        }
    }

    /**
     * The order-entry form of loadAvailability. It shows the loading container and clears
     * selectedProduct, so applyStockResult gets no product to update. On each emission it
     * refreshes the cart view after the stock is applied.
     */
    fun loadForOrderEntry(pendingVariant: MaterialVariantOption?, pendingMessage: String?, view: EntryViewArgs, entry: OrderEntry) {
        setLayoutVisible(true)
        availabilityViewModel.run {
            selectedVariantOption = pendingVariant
            selectedProduct = null
            this.pendingMessage = pendingMessage
        }
        reload.setOnClickListener {
            loadForOrderEntry(pendingVariant, pendingMessage, view, entry)
        }
        availabilityViewModel.loadPriceForOrderEntry(entry, skipPriceLoading)
            .observe(availabilityViewModel.lifecycleOwner) {
                applyStockResult(it, pendingVariant, null, pendingMessage)
                view.showCartProductStockInformation()
            }
    }

    /**
     * Hides the loading container, and hides the whole view while isLoading is true. Only non-null
     * data with a successful state is applied; anything else shows the reload button and leaves
     * the rows as they were. The stock, variant code and pending message (as salesStatus) are
     * wrapped in a Product so BaseDecoder.resolveAvailability can pick the status.
     */
    fun applyStockResult(
        it: ResultWrapper<MaterialStock>?,
        pendingVariant: MaterialVariantOption?,
        product: ProductStockHolder?,
        pendingMessage: String?
    ) {
        setLayoutVisible(false)
        AppUtils.setVisibleOrGone(this, !availabilityViewModel.isLoading)
        if (it?.data != null && it.state.success) {
            AppUtils.setGone(reload)
            val stock = it.data as MaterialStock
            val convert = AvailabilityDTO(true, Product().apply {
                this.stock = stock.stock
                plainCode = pendingVariant?.code
                salesStatus = pendingMessage
            })

            val stockDescription = stock.stock?.stockDescription
            val status = BaseDecoder.resolveAvailability(convert)
            // The description goes to the delivery row only when the status is SPECIAL, isReady is
            // false and the description is not blank. Example: SPECIAL, not ready, "x" passes "x".
            // A null description passes the check but still passes null.
            if (status != null) {
                updateStockStatus(
                    status,
                    stockDescription,
                    stock.stockAtPointOfService,
                    if (status == StockStatus.SPECIAL && !availabilityViewModel.isReady && stockDescription?.isBlank() != true) {
                        stockDescription
                    } else {
                        null
                    }
                )
            } else {
                // When the decoder returns no status, it is derived directly from the stock level
                // code, with no override message.
                updateStockStatus(
                    StockStatus.fromCode(stock.stock?.stockLevelStatus),
                    stock.stock?.stockDescription,
                    stock.stockAtPointOfService,
                    null
                )
            }
            // Runs only when a variant is known. The product, if any, receives the variant
            // together with the stock's successor flag.
            pendingVariant?.let { variantOption ->
                product?.update(
                    ResponseWrapper.create(
                        MaterialVariantChoice(
                            variantOption,
                            stock.isSuccessorAvailable
                        ),
                        false
                    )
                )
            }
        } else {
            // A failure or empty result only reveals the retry button.
            AppUtils.setVisible(reload)
        }
    }

    /**
     * Sets the pending message before updateStockStatus, so updateStockMessage takes its "90"
     * branch for any status. Setting shouldRefresh to true hides the pickup row. The delivery row
     * is then written again with the out-of-stock status's own message.
     */
    fun showOutOfStock() {
        availabilityViewModel.shouldRefresh = true
        availabilityViewModel.pendingMessage = "90"
        val status = StockStatus.OUT_OF_STOCK
        updateStockStatus(status, null, null, null)
        updateStockMessage(status, null, wareHouseViewHolder, null) { status.getMessage(context) }
        setLayoutVisible(false)
    }

    fun updateStockStatus(
        stockStatus: StockStatus,
        stockMessage: String?,
        posStock: Stock?,
        pendingMessage: String?
    ) {
        // When checkout is possible the whole view is hidden and no row is updated.
        if (availabilityViewModel.canCheckout.value!!) {
            AppUtils.setGone(this)
        } else {
            applyLoadingAnimationBackground()
            // Example: code "S12" with shouldRefresh false gives true, which hides the pickup row.
            // Code "A1" with false gives false, which shows it. A null variant or code falls back
            // to shouldRefresh alone.
            val isClickAllCollectShown: Boolean = availabilityViewModel.selectedVariantOption
                ?.code?.startsWith("S")
                ?.let { isMobileSoftware -> availabilityViewModel.shouldRefresh || isMobileSoftware }
                ?: availabilityViewModel.shouldRefresh

            wareHouseViewHolder.apply {
                titleView.text = AppUtils.concatStrings(LocalizationManager.localize("stock_delivery_title").toString(), ":")
            }
            clickAndCollectViewHolder.apply {
                titleView.text = AppUtils.concatStrings(LocalizationManager.localize("stock_pickup_title").toString(), ":")
            }
            // True only for a real selected store, that is, not null and not the dummy
            // placeholder.
            val isPickupAvailable =
                availabilityViewModel.selectedPointOfService?.let { it !is DummyPointOfServiceForClickAndCollect }
                    ?: false

            wareHouseViewHolder.apply {
                val margin =
                    if (isClickAllCollectShown) this@AvailabilityIncludingClickCollect.context.resources.getDimension(R.dimen.margin_extra_small).toInt() else 0
                // Only the bottom margin changes (defaults 6 keeps top and end).
                AppUtils.setMarginsWithDefaults(parent, null, null, margin, 6)
                AppUtils.setVisibleOrGone(clickAndCollectViewHolder.parent, !isClickAllCollectShown)
                // The delivery text prefers the pendingMessage argument, then the status's own
                // message, then an empty string. Example: pendingMessage null and IN_STOCK give
                // the IN_STOCK message.
                updateStockMessage(
                    stockStatus,
                    stockMessage,
                    this,
                    null
                ) { pendingMessage ?: it?.getMessage(this@AvailabilityIncludingClickCollect.context) ?: "" }
            }

            // Without a real store only the underlined "choose location" link shows. With one, the
            // "change location" link, priceLabel and serviceView show instead. The underline spans
            // the whole text.
            clickAndCollectViewHolder.apply {
                val chooseLocation = SpannableString(LocalizationManager.localize("stock_choose_location").toString())
                chooseLocation.setSpan(UnderlineSpan(), 0, chooseLocation.length, 0)
                grossPriceView.text = chooseLocation
                AppUtils.setVisibleOrGone(grossPriceView, !isPickupAvailable)
                AppUtils.setVisibleOrGone(priceLabel, isPickupAvailable)

                val changeLocation = SpannableString(LocalizationManager.localize("stock_change_location").toString())
                changeLocation.setSpan(UnderlineSpan(), 0, changeLocation.length, 0)
                netPriceView.text = changeLocation
                AppUtils.setVisibleOrGone(netPriceView, isPickupAvailable)

                AppUtils.setVisibleOrGone(serviceView, isPickupAvailable)
                // The links and the store's stock message are set only when shouldRefresh is
                // false. The stock message also needs a real store.
                if (!availabilityViewModel.shouldRefresh) {
                    netPriceView.setOnClickListener(pickupClickListener)
                    grossPriceView.setOnClickListener(pickupClickListener)

                    // A missing store stock passes a null code to fromCode.
                    val posStockStatus = StockStatus.fromCode(posStock?.stockLevelStatus)
                    if (isPickupAvailable) {
                        updateStockMessage(
                            posStockStatus,
                            posStock?.stockDescription,
                            this,
                            availabilityViewModel.selectedPointOfService
                        ) { posStockStatus.getMessage(this@AvailabilityIncludingClickCollect.context) }
                    }
                }
            }
            // Applied last, so a load still in progress keeps the view hidden after the rows are
            // filled.
            AppUtils.setVisibleOrGone(this@AvailabilityIncludingClickCollect, !availabilityViewModel.isLoading)
        }
    }

    fun setQuantity(quantity: Long?) {
        // Zero becomes 1; any other value is stored as given. Example: 0 gives 1 and 5 gives 5.
        // toInt keeps only the low 32 bits, so 4294967296 also counts as zero and becomes 1.
        availabilityViewModel.pageIndex = if(quantity!!.toInt() == 0) 1L else quantity
    }

    /**
     * A null listener is ignored. The listener is tied to the lifecycleOwner stored by configure.
     */
    fun setStockDescriptionChangerListener(changerListener: Observer<String?>?) {
        changerListener?.let { listener ->
            stockDescriptionChanger.observe(availabilityViewModel.lifecycleOwner, listener)
        }
    }

    /**
     * When isReady is true the requested visibility passes through. Otherwise the view is forced
     * to GONE whenever the isAnonymous LiveData holds true.
     */
    override fun setVisibility(visibility: Int) {
        if (availabilityViewModel.isReady) {
            super.setVisibility(visibility)
        } else {
            super.setVisibility(if (availabilityViewModel.isAnonymous.value!!) View.GONE else visibility)
        }
    }

    /**
     * Decides how a row's message is bound. "90" always binds OUT_OF_STOCK through function. "10",
     * "80" or "81" with SPECIAL and a message bind IN_STOCK when isReady, else the raw message.
     * Otherwise, when isReady, a SPECIAL message is shown raw, any other message replaces
     * function, and function is used when there is no message. When not ready, function binds the
     * given status. Example: "80", SPECIAL, "m", not ready gives "m" in priceLabel, coloured for
     * SPECIAL.
     */
    fun updateStockMessage(
        status: StockStatus,
        stockMessage: String?,
        holder: ItemViews,
        posToRefresh: PointOfService?,
        function: (StockStatus?) -> CharSequence
    ) {
        if (availabilityViewModel.pendingMessage == "90") {
            holder.bindPriceText(function, StockStatus.OUT_OF_STOCK, posToRefresh)
        } else if (
            ((availabilityViewModel.pendingMessage == "10" || availabilityViewModel.pendingMessage == "80" || availabilityViewModel.pendingMessage == "81")
                && status == StockStatus.SPECIAL) && (stockMessage != null)
        ) {
            if (availabilityViewModel.isReady) {
                holder.bindPriceText(function, StockStatus.IN_STOCK, posToRefresh)
            } else {
                holder.priceLabel.text = stockMessage
                holder.priceLabel.setTextColor(holder.resolveColor(status))
            }
        } else {
            if (availabilityViewModel.isReady) {
                if (status == StockStatus.SPECIAL && stockMessage != null) {
                    holder.priceLabel.text = stockMessage
                    holder.priceLabel.setTextColor(holder.resolveColor(status))
                } else {
                    holder.bindPriceText(
                        stockMessage?.let { message -> { _: StockStatus? -> message } } ?: function,
                        status,
                        posToRefresh
                    )
                }
            } else {
                holder.bindPriceText(function, status, posToRefresh)
            }
        }
    }

    /**
     * Shows the loading container and hides both rows while the store list loads.
     */
    private fun showPickupView() {
        AppUtils.setVisible(container)
        AppUtils.setVisibleOrGone(clickAndCollectViewHolder.parent, false)
        AppUtils.setVisibleOrGone(wareHouseViewHolder.parent, false)
        availabilityViewModel.loadPointOfServiceList()
            .observe(availabilityViewModel.lifecycleOwner) { result ->
                // Without a store list the rows come back so the link can be tapped again.
                if (result.data == null) {
                    setLayoutVisible(false)
                    AppUtils.setVisible(clickAndCollectViewHolder.parent)
                    AppUtils.setVisible(wareHouseViewHolder.parent)
                }
                // isCartEmpty becomes the fragment's editable flag, so the list can be edited only
                // while the cart is empty.
                showPickupFragment(result.data?.let { newPickupAddressFragment(it, availabilityViewModel.isCartEmpty) })
            }
    }

    /**
     * Starts the fragment from the current store, or from a dummy store when none is selected. A
     * store picked there is passed to setPointOfServiceAndLoad.
     */
    private fun newPickupAddressFragment(
        pointOfServiceList: PointOfServiceList,
        isEditable: Boolean
    ): EditPickupAddressFragment {
        val selectedPos = availabilityViewModel.selectedPointOfService
        return EditPickupAddressFragment.newInstance(
            selectedPos ?: DummyPointOfServiceForClickAndCollect(),
            pointOfServiceList,
            {
                setPointOfServiceAndLoad(it)
            },
            null,
            null,
            null,
            false,
            isEditable,
            true,
            null
        )
    }

    private fun setPointOfServiceAndLoad(pointOfService: PointOfService?) {
        // The store is stored before loading, so the reload in pointOfServiceObserver and
        // isPickupAvailable in updateStockStatus both see the new store.
        availabilityViewModel.selectedPointOfService = pointOfService
        availabilityViewModel.loadStockAtPointOfService(availabilityViewModel.selectedPointOfService)
            .apply {
                val changerListener = outsidePosChangerListener
                // When set, outsidePosChangerListener replaces the default reload and receives the
                // store's stock result instead.
                if (changerListener == null) {
                    observe(availabilityViewModel.lifecycleOwner, pointOfServiceObserver)
                } else {
                    observe(availabilityViewModel.lifecycleOwner, changerListener)
                }
            }
    }

    companion object {
        /** The view's click-and-collect view model, with the point of service chosen in the view. */
        @JvmStatic
        fun getViewModelOf(view: AvailabilityIncludingClickCollect): app.cart.CheckoutViewModel =
            (view.clickCollectViewModel.value as app.cart.CheckoutViewModel).apply {
                selectedPointOfService = view.availabilityViewModel.selectedPointOfService
            }

        /** Applies a loaded stock result to the view, as its own loads do. */
        @JvmStatic
        fun updateAvailability(
            view: AvailabilityIncludingClickCollect,
            result: ResultWrapper<MaterialStock>?,
            variant: MaterialVariantOption?,
            product: ProductStockHolder?,
            pendingMessage: String?
        ) = view.applyStockResult(result, variant, product, pendingMessage)

        /** A point-of-service result arrived: the stock is loaded again, as pointOfServiceObserver does. */
        @JvmStatic
        fun refreshFromViewModel(view: AvailabilityIncludingClickCollect, result: ResultWrapper<*>?) =
            view.pointOfServiceObserver.onChanged(result)

        /** Loads the stock again for the variant, product and message stored last. */
        @JvmStatic
        fun refreshStockViews(view: AvailabilityIncludingClickCollect) {
            val viewModel = view.availabilityViewModel
            // Uses the stored values, so after loadForOrderEntry, which clears selectedProduct,
            // the product passed is null.
            view.loadAvailability(viewModel.selectedVariantOption, viewModel.selectedProduct, viewModel.pendingMessage)
        }
    }
}
