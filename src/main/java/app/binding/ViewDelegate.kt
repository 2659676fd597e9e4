package app.binding

import app.callbacks.ActionCallback
import app.product.related.AdvisorListener
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import bookmarks.BookmarkEntryListener
import app.checkout.entry.StartStopCallback
import cart.CartStateHelper
import checkout.CartActionListener
import app.gift.DetailsView
import checkout.ShippingCallback
import app.pickup.CheckoutResponseReceiver
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.activities.ProductDocumentsActivity
import eu.galdarex.bgrouplibrary.activities.SearchActivity
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailActivity
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkEditActivity
import com.calvitro.mobile.lib.commerce.data.localization.Country
import com.calvitro.mobile.lib.commerce.data.localization.Language
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.query.QueryCartAddEntry
import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion
import eu.galdarex.bgrouplibrary.fragments.CCLoginFragment
import eu.galdarex.bgrouplibrary.fragments.ForgotPasswordFragment
import eu.galdarex.bgrouplibrary.fragments.SettingsFragment
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectArticleFragment
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryProductsFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.tools.Tracking
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import handlers.CartAddResultHandler
import intents.AdviceIntents
import items.EntryItem
import java.io.Serializable
import loading.FragmentLifecycleListener
import observers.LambdaObserver
import prefs.PreferenceStore
import app.ui2.ProgressCallback
import search.QueryTextListener
import app.ui2.LocaleSelectionListener
import settings.SettingsListener
import tasks.DeferredAction
import eu.galdarex.bgrouplibrary.utils.ViewUtils
import utils.ActivitySettings
import utils.KeyboardUtils
import viewmodels.SuccessorReplacementHandler

/**
 * Each constructor fixes kind and the type held in target, and each method casts target to the
 * type it expects. A method called on an instance built for another kind throws
 * ClassCastException.
 */
class ViewDelegate : ViewBinding, DetailsView, FragmentLifecycleListener, SettingsListener, LocaleSelectionListener, W2.a0_2, QueryTextListener, CartActionListener, AdvisorListener, ActionCallback, a1.b_2, BookmarkEntryListener, c1.u0_2 {
    @JvmField
    var kind: Int

    @JvmField
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(value: V3.f_2, json: N6.a_2) {
        this.kind = 29
        this.target = value
    }

    constructor(source: V6.a_2, delegate: Z6.b_2) {
        this.kind = 14
        this.target = delegate
    }

    /**
     * Kind 22 holds a SparseArray, kind 26 an e2.k_2, and any other kind a b3.d_2. Only kind 26
     * works with addHeader.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.target = when (kind) {
            22 -> SparseArray<Any>()
            26 -> e2.k_2(9)
            else -> b3.d_2(5, 1.0f, false)
        }
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) : this(store, factory, CreationExtras.Empty)

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: CreationExtras) {
        this.kind = 20
        this.target = O9.c_2(store, factory, defaultCreationExtras)
    }

    constructor(binding: ScrollView, searchView: ButtonLocalizable, clearButton: ButtonLocalizable, resultLayout: LinearLayout, resultTextview: TextViewLocalizable) : this(binding, 0)

    /**
     * Owners without a default factory fall back to R0.b_2.s with empty creation extras.
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else R0.b_2.s,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    )

    /**
     * Built on kind 26 so addHeader finds the e2.k_2 it casts to. CSeq is always added; Session
     * only when non-null.
     */
    constructor(url: String, session: String?, cSeq: Int) : this(26) {
        addHeader("User-Agent", url)
        addHeader("CSeq", cSeq.toString())
        if (session != null) addHeader("Session", session)
    }

    /**
     * Splits on the first colon plus at most one whitespace character. Later colons stay in the
     * value, so "Session: 12:ab" gives key "Session" and value "12:ab". Lines without a colon are
     * skipped.
     */
    fun addHeaders(headerLines: List<String>) {
        for (i in headerLines.indices) {
            val parts = headerLines[i].split(Regex(":\\s?"), 2)
            if (parts.size == 2) {
                addHeader(parts[0], parts[1])
            }
        }
    }

    private fun onFlagChanged(flag: Boolean) {
        // Currently does nothing
    }

    private fun onModeChanged(mode: Boolean) {
        // Currently does nothing
    }

    private fun recycle() {
        // Currently does nothing
    }

    private fun clearState() {
        // Currently does nothing
    }

    private fun release() {
        // Currently does nothing
    }

    private fun reset() {
        // Currently does nothing
    }

    override fun onDismiss() {
        (((target as CheckoutResponseReceiver).listener as ShippingCallback).target as ShippingFragment).openAddressFragment(false)
    }

    /**
     * Returns the smallest child value, ignoring children that report Long.MIN_VALUE. Children 5,
     * MIN_VALUE and 3 give 3. With no children, or none reporting a value, it returns
     * Long.MIN_VALUE.
     */
    override fun B(): Long {
        var retval: Long = Long.MAX_VALUE
        val children = this.target as Array<W2.a0_2>
        for (child in children) {
            val start = child.B()
            if (start != Long.MIN_VALUE) retval = minOf(retval, start)
        }
        return if (retval == Long.MAX_VALUE) Long.MIN_VALUE else retval
    }

    override fun onQuestionAnswered(question: AdvisorQuestion) {
        val parent = (target as CategoryProductsFragment)
        parent.context?.let { parent.startActivityWithAnimation(AdviceIntents.createIntent(it, parent.categoryHierarchy.digitalTitle, question)) }
    }

    override fun showLoading() {
        CartStateHelper.updateState(target as CartFragment, false)
    }

    /**
     * Key and value are trimmed. Values are appended to a list per key, so a repeated key keeps
     * every value in insertion order.
     */
    fun addHeader(key: String, value: String) {
        val rkey = d3.n_2.b(key.trim())
        val rvalue = value.trim()

        val headers = target as e2.k_2
        j4.r_2.d(rkey, rvalue)
        val list = headers.U as j4.v_2<Any, Any>
        var valueList = list.get(rkey) as MutableCollection<String>?
        if (valueList == null) {
            valueList = ArrayList()
            list.put(rkey, valueList)
        }
        valueList.add(rvalue)
    }

    override fun F(x: Int): View? {
        return (target as RecyclerView.LayoutManager).getChildAt(x)
    }

    override fun G(offset: Long) {
        val children = this.target as Array<W2.a0_2>
        for (child in children) {
            child.G(offset)
        }
    }

    override fun setFilterVisibility(x: Boolean, y: Boolean) {
        ActivitySettings.apply((target as SettingsFragment).activity, y)
    }

    /**
     * Right edge including decoration and the right margin.
     */
    override fun J(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedRight(view) + layoutParams.rightMargin
    }

    fun createHeaders(): d3.n_2 {
        return d3.n_2(this)
    }

    /**
     * Corrects [received] in place from [twoS] error-correction symbols,
     * using the Galois field held in [target].
     */
    @Throws(X5.c_2::class)
    fun correctErrors(received: IntArray, twoS: Int) {
        // Throws IllegalArgumentException on empty input. The copy below strips leading zeros and
        // leaves received unchanged. An all-zero input becomes a single zero.
        var coefficients = received
        if (received.isEmpty()) {
            throw IllegalArgumentException()
        }
        val length = received.size
        // drop leading zero coefficients
        if (length > 1 && received[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                coefficients = intArrayOf(0)
            } else {
                val count = length - firstNonZero
                coefficients = IntArray(count)
                System.arraycopy(received, firstNonZero, coefficients, 0, count)
            }
        }
        val field = target as X5.a_2
        val syndromes = IntArray(twoS)
        var noError = true
        // Each syndrome is evaluated at the field.a entry at index field.g + i. Point 0 takes the
        // last coefficient. Point 1 XORs all coefficients. Any other point folds the coefficients
        // from index 0 through field.c.
        for (i in 0 until twoS) {
            val point = field.a[field.g + i]
            var value: Int
            if (point == 0) {
                value = coefficients[coefficients.size - 1]
            } else if (point == 1) {
                value = 0
                for (coefficient in coefficients) {
                    value = value xor coefficient
                }
            } else {
                value = coefficients[0]
                for (k in 1 until coefficients.size) {
                    value = field.c(point, value) xor coefficients[k]
                }
            }
            // Syndromes are stored in reverse, so the value for i = 0 lands at index twoS - 1.
            syndromes[twoS - 1 - i] = value
            if (value != 0) {
                noError = false
            }
        }
        // All-zero syndromes mean received is left as it is.
        if (noError) {
            return
        }
        var remainderLast = X5.b_2(field, syndromes)
        var remainder = field.a(twoS, 1)
        // The swap leaves remainderLast as the operand with the larger d().
        if (remainder.d() >= remainderLast.d()) {
            val swap = remainder
            remainder = remainderLast
            remainderLast = swap
        }
        var termLast = field.c
        var term = field.d
        // Runs while d() of remainder is at least twoS / 2. With twoS = 10 it stops below 5. A
        // zero remainder before that is reported as X5.c_2.
        while (remainder.d() >= twoS / 2) {
            if (remainder.e()) {
                throw X5.c_2("r_{i-1} was zero")
            }
            val denominatorInverse = field.b(remainder.c(remainder.d()))
            var quotient = field.c
            while (remainderLast.d() >= remainder.d() && !remainderLast.e()) {
                val degreeDiff = remainderLast.d() - remainder.d()
                val scale = field.c(remainderLast.c(remainderLast.d()), denominatorInverse)
                quotient = quotient.a(field.a(degreeDiff, scale))
                remainderLast = remainderLast.a(remainder.h(degreeDiff, scale))
            }
            val nextTerm = quotient.g(term).a(termLast)
            // Each inner division must leave remainderLast below remainder, otherwise the loop
            // could not end.
            if (remainderLast.d() >= remainder.d()) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial?")
            }
            val swap = remainderLast
            remainderLast = remainder
            remainder = swap
            termLast = term
            term = nextTerm
        }
        // term is scaled by the inverse of its value at 0, so a zero there cannot be normalised
        // and is reported as X5.c_2.
        val termAtZero = term.c(0)
        if (termAtZero == 0) {
            throw X5.c_2("sigmaTilde(0) was zero")
        }
        val inverse = field.b(termAtZero)
        val locator = term.f(inverse)
        val evaluator = remainder.f(inverse)
        val errorCount = locator.d()
        val errorLocations: IntArray
        // A single error is read straight from coefficient 1. Otherwise candidates from 1 below
        // field.e are searched, and the number found must equal errorCount.
        if (errorCount == 1) {
            errorLocations = intArrayOf(locator.c(1))
        } else {
            errorLocations = IntArray(errorCount)
            var found = 0
            var candidate = 1
            while (candidate < field.e && found < errorCount) {
                if (locator.b(candidate) == 0) {
                    errorLocations[found] = field.b(candidate)
                    found++
                }
                candidate++
            }
            if (found != errorCount) {
                throw X5.c_2("Error locator degree does not match number of roots")
            }
        }
        val locationCount = errorLocations.size
        val errorMagnitudes = IntArray(locationCount)
        for (i in 0 until locationCount) {
            val locationInverse = field.b(errorLocations[i])
            var denominator = 1
            for (j in 0 until locationCount) {
                if (i != j) {
                    val product = field.c(errorLocations[j], locationInverse)
                    // Either branch yields product xor 1.
                    denominator = field.c(denominator, if ((product and 1) == 0) product or 1 else product and 1.inv())
                }
            }
            errorMagnitudes[i] = field.c(evaluator.b(locationInverse), field.b(denominator))
            // Only when field.g is non-zero is each magnitude scaled once more by the inverse
            // location.
            if (field.g != 0) {
                errorMagnitudes[i] = field.c(errorMagnitudes[i], locationInverse)
            }
        }
        // Positions count back from the end of received, using its full length rather than the
        // stripped copy. Location 0 and positions below 0 are rejected before the XOR.
        for (i in errorLocations.indices) {
            val last = received.size - 1
            val location = errorLocations[i]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            val position = last - field.b[location]
            if (position < 0) {
                throw X5.c_2("Bad error location")
            }
            received[position] = received[position] xor errorMagnitudes[i]
        }
    }

    /**
     * Local and anonymous classes have no qualified name and are rejected. Otherwise the key is
     * the fixed prefix plus that name, so every call for one class uses the same key.
     */
    fun getViewModel(modelClass: Class<out ViewModel>): ViewModel {
        val kClass = modelClass.kotlin
        val canonicalName = kClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return (target as O9.c_2).D("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", kClass)
    }

    /**
     * Null entries are ignored. The list item is updated before the add request is sent with
     * origin "LST".
     */
    fun addToCart(entry: OrderEntry?) {
        if (entry != null) {
            val action = DeferredAction(17, this, entry)
            val activity = this.target as BookmarkDetailActivity
            activity.adapter.updateItem(EntryItem(entry, true))
            val viewModel = activity.viewModel
            val quantity = entry.quantity.toInt()
            val user = activity.user
            val repository = viewModel.repository
            val cartEntry = QueryCartAddEntry()
            cartEntry.setCode(entry.product.materialId)
            cartEntry.setQuantity(quantity)
            cartEntry.setOrigin("LST")
            val result = repository.addToCart(cartEntry, user)
            val handler = CartAddResultHandler(activity, entry, action, 4)
            result.observe(activity, LambdaObserver(7, handler))
        }
    }

    /**
     * GONE is set only while the view has a parent. X3.h_2.a(0) runs either way.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as X3.h_2).a(0)
    }

    override fun showContent() {
        (target as CartFragment).refresh()
    }

    override fun onComplete() {
        (((target as CheckoutResponseReceiver).listener as ShippingCallback).target as ShippingFragment).openAddressFragment(true)
    }

    /**
     * Same rule as B: minimum over children, ignoring Long.MIN_VALUE, and Long.MIN_VALUE when
     * nothing reports.
     */
    override fun d(): Long {
        val children = this.target as Array<W2.a0_2>
        var retval: Long = Long.MAX_VALUE
        for (child in children) {
            val end = child.d()
            if (end != Long.MIN_VALUE) {
                retval = minOf(retval, end)
            }

        }
        return if (retval == Long.MAX_VALUE) Long.MIN_VALUE else retval
    }

    override fun e(resultCode: Int, data: Serializable?) {
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            data as Throwable?
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Kinds 2, 3, 11 and 12 are handled here. Every other kind forwards to target.
     */
    override fun showLoading2() {
        when (kind) {
            2 -> {
                val target = this.target as CCLoginFragment
                // The login button may be null; only the keyboard is hidden then.
                target.loginButtonLogin?.let {
                    it.setIndeterminateProgressMode(true)
                    it.progress = 1
                }
                val activity = target.activity
                if (activity is BaseActivity) {
                    activity.hideKeyboard(target.view)
                }
                return
            }

            3 -> {
                val target = this.target as ForgotPasswordFragment
                val activity = target.activity
                if (activity is BaseActivity) {
                    activity.hideKeyboard(target.view)
                }
                target.button.progress = 1
                return
            }

            11 -> {
                val target = this.target as ProductDocumentsActivity
                // The "documents" tag must match the one passed to hideProgress in setRefreshing.
                target.showProgress(0, 0, "documents")
                return
            }

            12 -> {
                val target: BaseActivity = this.target as SearchActivity
                val tag = target.progressTag
                target.showProgress(2131427690, 2131624411, tag)
                return
            }

            else -> return (this.target as FragmentLifecycleListener).showLoading2()
        }
    }

    override fun onLocaleSelected(country: Country, language: Language) {
        val target = this.target as SettingsFragment

        target.applyLanguageLocally(country, language)
    }

    override fun getRoot(): View {
        return target as ScrollView
    }

    /**
     * Kinds 2 and 3 do nothing here. Kinds 11 and 12 hide the progress shown by showLoading2.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        when (kind) {
            2 -> {
                return
            }

            3 -> {
                return
            }

            11 -> {
                val target = this.target as ProductDocumentsActivity
                target.hideProgress("documents")
                return
            }

            12 -> {
                val target: BaseActivity = this.target as SearchActivity
                target.hideProgress(target.progressTag)
                return
            }

            else -> return (target as FragmentLifecycleListener).setRefreshing(isRefreshing)
        }
    }

    /**
     * Left edge including decoration and the left margin.
     */
    override fun j(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedLeft(view) - layoutParams.leftMargin
    }

    override fun onSkip() {
    }

    /**
     * Repeats passes until d() reports Long.MIN_VALUE or a pass advances no child. Each pass
     * advances every child whose d() equals the current minimum or is at or below x. Returns true
     * if any pass advanced a child.
     */
    override fun o(x: Long): Boolean {
        var retval = false
        while (true) {
            val start = d()
            if (start == Long.MIN_VALUE) break
            var stepped = false
            val children = target as Array<W2.a0_2>
            for (child in children) {
                val end = child.d()
                if (end == start || (end != Long.MIN_VALUE && end <= x)) {
                    stepped = stepped or child.o(x) // every matching child continues, no short circuit
                }
            }
            retval = retval or stepped
            if (!stepped) break
        }
        return retval
    }

    override fun onCostCenterEditClicked(entry: OrderEntry?) {
    }

    /**
     * Null entries are ignored. The loading overlay is shown before the request, and the result
     * goes to entryUpdatedObserver.
     */
    override fun onEntryAmountChanged(entry: OrderEntry?, amount: Long) {
        if (entry != null) {
            val oldId: String = entry.id
            val number = amount.toInt()
            val target = this.target as BookmarkEditActivity
            ViewUtils.show((target.binding as ActivityGenericListBinding).loadingLayout.overlay)
            val viewModel = target.viewmodel
            val uid = viewModel.uid
            val token = viewModel.getBookmarkListId()
            val s = viewModel.bookmarkRepository.updateEntryQuantity(number, uid, token, oldId)
            s.observe(target, target.entryUpdatedObserver)
        }
    }

    override fun onEntryCommentChanged(entry: OrderEntry?, comment: String?) {
    }

    /**
     * Null entries are ignored. The result goes to entryRemovedObserver, not the update observer.
     */
    override fun onEntryRemoved(entry: OrderEntry?) {
        if (entry != null) {
            val oldId: String = entry.id
            val target = this.target as BookmarkEditActivity
            ViewUtils.show((target.binding as ActivityGenericListBinding).loadingLayout.overlay)
            val viewModel = target.viewmodel
            val uid = viewModel.uid
            val token = viewModel.getBookmarkListId()
            val s = viewModel.bookmarkRepository.removeEntry(uid, token, oldId)
            s.observe(target, target.entryRemovedObserver)
        }
    }

    override fun onEntryVariantChanged(entry: OrderEntry?, variant: MaterialVariantOption?) {
        if (entry != null) {
            val oldId: String = entry.id
            // A null variant is sent as an empty code.
            val code = variant?.code ?: ""
            val target = this.target as BookmarkEditActivity
            ViewUtils.show((target.binding as ActivityGenericListBinding).loadingLayout.overlay)
            val viewModel = target.viewmodel
            val uid = viewModel.uid
            val token = viewModel.getBookmarkListId()
            val s = viewModel.bookmarkRepository.changeEntryVariant(uid, token, oldId, code)
            s.observe(target, target.entryUpdatedObserver)
        }
    }

    override fun onPauseButtonClicked(item: OrderEntry) {
    }

    override fun onQueryTextChange(newText: String?) {
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        val target = this.target as AfterSalesSelectArticleFragment
        KeyboardUtils.hide(target.binding.searchView)
        target.binding.searchView.clearFocus()
        target.applySearchFilter(query)
        return true
    }

    override fun onSuccessorClicked(successor: Product?) {
        if (successor != null) {
            Tracking.trackItemList(android.support.v4.media.session.b_2.y(successor), "VIEW_ITEM_LIST_BOOKMARK", "VIEW_ITEM_LIST_BOOKMARK")
            val target: BaseActivity = this.target as BookmarkEditActivity
            target.startActivityAnimated(ProductDetailsActivity.createIntent(target, successor))
        }
    }

    /**
     * Kinds 2, 3, 11 and 12 ignore pause. Other kinds forward it to target.
     */
    override fun pause() {
        when (kind) {
            2 -> return
            3 -> return
            11 -> return
            12 -> return
            else -> {
                (target as FragmentLifecycleListener).pause()
                return
            }
        }
    }

    override fun q(): Int {
        return (target as RecyclerView.LayoutManager).paddingLeft
    }

    /**
     * useNetPrice is set to the opposite of netPriceEnabled before it is stored. A null adapter
     * throws.
     */
    override fun onYes() {
        CategoryProductsFragment.useNetPrice = !CategoryProductsFragment.netPriceEnabled
        PreferenceStore.store(CategoryProductsFragment.preferences, "USE_NET_PRICE")
        (target as CategoryProductsFragment).adapter!!.refreshPrices()
    }

    override fun replaceSuccessor(product: Product?, entry: OrderEntry?, callback: StartStopCallback) {
        val target = this.target as BookmarkEditActivity
        // Proceeds only when entry, user and product are all non-null. callback must be a
        // ProgressCallback, and onStart runs before the substitute is loaded.
        if (!arrayOf<Serializable?>(entry, target.user, product).contains(null)) {
            callback as ProgressCallback
            callback.onStart()
            val viewModel = target.viewmodel
            viewModel.loadSubstitute(product!!.substitute, product.code).observe(target, LambdaObserver(8, SuccessorReplacementHandler(callback, target, target, product, entry, 1)))
        }
    }

    override fun onNo() {
    }

    override fun setLastFocused(id: Int) {
    }

    /**
     * Stops at the first child returning true. An empty array gives false.
     */
    override fun t(): Boolean {
        val children = this.target as Array<W2.a0_2>
        for (child in children) {
            if (child.t()) return true
        }
        return false
    }

    override fun onMore() {
    }

    override fun showError() {
        CartStateHelper.updateState(target as CartFragment, true)
    }

    /**
     * Right content edge: width minus right padding.
     */
    override fun z(): Int {
        return (target as RecyclerView.LayoutManager).let {
            it.width - it.paddingRight
        }
    }
}
