/*
 * Adapts one target object to many UI callback and binding interfaces, choosing what each callback
 * does by the target's runtime type and, for lifecycle callbacks, by the integer kind. A
 * constructor stores the target and kind. The callbacks cast target to the type they need and act
 * on it, so a callback reached with the wrong target type throws ClassCastException. The
 * ViewModelStore constructors wrap a ViewModelProvider instead, and getViewModel and its aliases
 * read from it. Bookmark edit callbacks start repository calls and hand the returned LiveData to
 * the activity's observers, so results arrive asynchronously, bound to the activity's lifecycle.
 */
package app.binding

import app.callbacks.ActionCallback
import app.product.related.AdvisorListener
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.checkout.entry.StartStopCallback
import eu.galdarex.bgrouplibrary.R
import progress.ProgressHelper
import app.checkout.entry.EntryListener
import app.binding.MainBinding
import app.gift.DetailsView
import app.gift.ClickDispatcher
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
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable

import intents.AdviceIntents
import app.bookmarks.detail.OrderEntryItem
import java.io.Serializable
import lifecycle.FragmentLifecycleListener
import observers.ChangeListener
import widgets.NumPadListener
import app.user.PreferencesHolder
import eu.galdarex.bgrouplibrary.fragments.MasterFragment
import app.ui2.ProgressCallback
import androidx.appcompat.widget.SearchView
import app.ui2.LocaleSelectionListener
import eu.galdarex.bgrouplibrary.utils.ViewUtils
import eu.galdarex.bgrouplibrary.extensions.android.hideKeyboard
import eu.galdarex.bgrouplibrary.utils.TrackingUtils
import viewmodels.SuccessorReplacementHandler

/**
 * One instance serves only the interfaces whose casts match its target. The other interface
 * methods would fail on their first cast.
 */
class ViewDelegate : ViewBinding, DetailsView, FragmentLifecycleListener, LocaleSelectionListener, SearchView.OnQueryTextListener, EntryListener, AdvisorListener, ActionCallback, NumPadListener {
    /**
     * Picks the branch in onShow, onHide and onDetach. Kinds 2, 3, 11 and 12 have their own
     * branches, and any other value forwards to the target.
     */
    @JvmField
    var kind: Int

    /**
     * Kept as Any and cast per callback. It may be a fragment, an activity, a ScrollView, a
     * ViewModelProvider, or a holder reached through its own target field.
     */
    @JvmField
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Uses CreationExtras.Empty, so factories that read creation extras get none.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) : this(store, factory, CreationExtras.Empty)

    /**
     * Kind 20 is not one of the kinds with their own lifecycle branches. The target becomes the
     * provider that getViewModel casts to.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: CreationExtras) {
        this.kind = 20
        this.target = ViewModelProvider(store, factory, defaultCreationExtras)
    }

    /**
     * Only the ScrollView is kept, as target with kind 0, which lets getRoot return it.
     */
    constructor(binding: ScrollView, searchView: ButtonLocalizable, clearButton: ButtonLocalizable, resultLayout: LinearLayout, resultTextview: TextViewLocalizable) : this(binding, 0)

    /**
     * Owners without a default factory fall back to a plain new-instance factory with empty creation extras.
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else ViewModelProvider.NewInstanceFactory(),
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    )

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

    /**
     * Three nested targets are unwrapped down to the shipping fragment. Dismissing opens the
     * address screen with false, and onComplete below passes true.
     */
    override fun onDismiss() {
        (((target as CheckoutResponseReceiver).target as ClickDispatcher).target as ShippingFragment).openAddressFragment(false)
    }

    override fun onQuestionAnswered(question: AdvisorQuestion) {
        // Does nothing when the fragment has no context, for example when detached. The advice
        // intent carries the category's digital title and the answered question.
        val parent = (target as CategoryProductsFragment)
        parent.context?.let { parent.startActivityWithAnimation(AdviceIntents.createIntent(it, parent.categoryHierarchy.digitalTitle, question)) }
    }

    /**
     * Passes false to the progress helper for the cart fragment, and showError passes true.
     */
    override fun showLoading() {
        ProgressHelper.setProgressVisible(target as CartFragment, false)
    }

    override fun setFilterVisibility(x: Boolean, y: Boolean) {
        // Only y reaches the restart call, together with the settings fragment's activity.
        ta.LauncherRestarter.restart((target as SettingsFragment).activity, y)
    }

    /**
     * Uses the same key format as ViewModelProvider's own default key, so a model fetched here and
     * one fetched through the provider with the same class share one instance. For example, a
     * class a.b.FooModel is stored under the DefaultKey prefix followed by a.b.FooModel.
     */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        val kClass = modelClass.kotlin
        val canonicalName = kClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return (target as ViewModelProvider).get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass)
    }

    /** The same view model as [getViewModel]; callers name it get or createViewModel too. */
    fun <T : ViewModel> get(modelClass: Class<T>): T = getViewModel(modelClass)

    /**
     * Same lookup and instance as get and getViewModel.
     */
    fun <T : ViewModel> createViewModel(modelClass: Class<T>): T = getViewModel(modelClass)

    /**
     * A null entry does nothing. The list row is replaced first, so the adapter shows the new item
     * state before the cart call finishes.
     */
    fun addToCart(entry: OrderEntry?) {
        if (entry != null) {
            val action = BookmarkEntryRetryAction(this, entry)
            val activity = this.target as BookmarkDetailActivity
            activity.adapter.replaceItem(OrderEntryItem(entry, true))
            val viewModel = activity.viewModel
            val quantity = entry.quantity.toInt()
            val user = activity.currentUser
            val repository = viewModel.repository
            val cartEntry = QueryCartAddEntry()
            cartEntry.setCode(entry.product.materialId)
            cartEntry.setQuantity(quantity.toLong())
            cartEntry.setOrigin("LST")
            // The quantity passed here comes from entry.quantity converted to Int.
            val result = viewModel.addToCart(entry, quantity, user)
            val handler = BookmarkEntryCartResult(activity, entry, action)
            // The result is observed for the activity's lifecycle. The handler gets the activity,
            // the entry and a retry action built from this delegate.
            result.observe(activity, ChangeListener(7, handler))
        }
    }

    /**
     * Refreshes the cart fragment directly, with no progress change.
     */
    override fun showContent() {
        (target as CartFragment).refresh()
    }

    override fun onComplete() {
        (((target as CheckoutResponseReceiver).target as ClickDispatcher).target as ShippingFragment).openAddressFragment(true)
    }

    /**
     * Kinds 2, 3, 11 and 12 are handled here (onShow of the lifecycle listener). Every other kind forwards to target.
     */
    override fun onShow() {
        // Each handled branch returns after acting on the target, so only unhandled kinds forward
        // the show to the target's own listener.
        when (kind) {
            2 -> {
                val target = this.target as CCLoginFragment
                // The login button may be null. In that case only the keyboard is hidden.
                target.loginButtonLogin?.let {
                    it.setIndeterminateProgressMode(true)
                    it.progress = 1
                }
                val activity = target.activity
                // The keyboard is hidden only when the host activity is a BaseActivity. Otherwise
                // that step is skipped silently.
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
                // The button is dereferenced without a null check, unlike the login branch.
                target.button.progress = 1
                return
            }

            11 -> {
                val target = this.target as ProductDocumentsActivity
                // The "documents" tag must match the one passed to removeProgressFragment in onHide.
                target.showProgressFragment(0, 0, "documents")
                return
            }

            12 -> {
                val target = this.target as SearchActivity
                // The tag is read now, and onHide reads it again. Removal matches this progress
                // fragment only while currentFragmentTag stays the same in between.
                val tag = target.currentFragmentTag
                target.showProgressFragment(R.id.content, R.layout.progress_bar_indeterminate, tag)
                return
            }

            else -> return (this.target as FragmentLifecycleListener).onShow()
        }
    }

    override fun onLocaleSelected(country: Country, language: Language) {
        // Applies the chosen country and language through the settings fragment only.
        val target = this.target as SettingsFragment

        target.applyLanguageLocally(country, language)
    }

    override fun getRoot(): View {
        // Valid only for delegates built around a ScrollView. Any other target throws here.
        return target as ScrollView
    }

    /**
     * Kinds 2 and 3 do nothing here. Kinds 11 and 12 hide the progress shown by onShow.
     */
    override fun onHide(isRefreshing: Boolean) {
        // Mirrors onShow. Kinds 2 and 3 leave their button progress as set, and the other handled
        // kinds remove the progress fragment by tag.
        when (kind) {
            2 -> {
                return
            }

            3 -> {
                return
            }

            11 -> {
                val target = this.target as ProductDocumentsActivity
                target.removeProgressFragment("documents")
                return
            }

            12 -> {
                val target = this.target as SearchActivity
                target.removeProgressFragment(target.currentFragmentTag)
                return
            }

            else -> return (target as FragmentLifecycleListener).onHide(isRefreshing)
        }
    }

    override fun onSkip() {
    }

    override fun onCostCenterEditClicked(entry: OrderEntry?) {
    }

    /**
     * Long.toInt keeps only the low 32 bits, so 5 becomes 5, but an amount above Int.MAX_VALUE
     * wraps to a different number.
     */
    override fun onEntryAmountChanged(entry: OrderEntry?, amount: Long) {
        if (entry != null) {
            val oldId: String = entry.id
            val number = amount.toInt()
            val target = this.target as BookmarkEditActivity
            // The empty-state view is shown before the request starts. The callback observing the
            // result handles what follows.
            ViewUtils.show((target.sessionHolder as MainBinding).emptyState.root)
            val viewModel = target.viewmodel
            val uid = viewModel.uid
            val token = viewModel.orderCode
            // The quantity update goes out with the view model's uid and order code plus the
            // entry's old id. Its result goes to secondaryCallback.
            val s = viewModel.repository.updateEntryQuantity(number, uid, token, oldId) as androidx.lifecycle.LiveData<eu.galdarex.bgrouplibrary.repository.ResultWrapper<*>>
            s.observe(target, target.secondaryCallback)
        }
    }

    override fun onEntryCommentChanged(entry: OrderEntry?, comment: String?) {
    }

    override fun onEntryRemoved(entry: OrderEntry?) {
        if (entry != null) {
            val oldId: String = entry.id
            val target = this.target as BookmarkEditActivity
            ViewUtils.show((target.sessionHolder as MainBinding).emptyState.root)
            val viewModel = target.viewmodel
            val uid = viewModel.uid
            val token = viewModel.orderCode
            // Removal results go to primaryCallback, while quantity and variant changes use
            // secondaryCallback.
            val s = viewModel.repository.removeBookmarkEntry(uid, token, oldId) as androidx.lifecycle.LiveData<eu.galdarex.bgrouplibrary.repository.ResultWrapper<*>>
            s.observe(target, target.primaryCallback)
        }
    }

    override fun onEntryVariantChanged(entry: OrderEntry?, variant: MaterialVariantOption?) {
        if (entry != null) {
            val oldId: String = entry.id
            // A null variant still sends the update request, with an empty code.
            val code = variant?.code ?: ""
            val target = this.target as BookmarkEditActivity
            ViewUtils.show((target.sessionHolder as MainBinding).emptyState.root)
            val viewModel = target.viewmodel
            val uid = viewModel.uid
            val token = viewModel.orderCode
            val s = viewModel.repository.updateEntryMaterial(uid, token, oldId, code) as androidx.lifecycle.LiveData<eu.galdarex.bgrouplibrary.repository.ResultWrapper<*>>
            s.observe(target, target.secondaryCallback)
        }
    }

    override fun onPauseButtonClicked(item: OrderEntry) {
    }

    /**
     * Returning false leaves typing to the SearchView's default handling. Filtering happens only
     * on submit.
     */
    override fun onQueryTextChange(newText: String?): Boolean = false

    /**
     * Returning true marks the submit as handled. The keyboard is hidden and focus cleared before
     * the filter is applied.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        val target = this.target as AfterSalesSelectArticleFragment
        target.context.hideKeyboard(target.binding.searchView)
        target.binding.searchView.clearFocus()
        target.applySearchFilter(query)
        return true
    }

    override fun onSuccessorClicked(successor: Product?) {
        if (successor != null) {
            // The event is tracked before navigation, using the bookmark list name for both list
            // arguments.
            AnalyticsTracker.selectItem(TrackingUtils.productToTrackingProduct(successor), "VIEW_ITEM_LIST_BOOKMARK", "VIEW_ITEM_LIST_BOOKMARK")
            val target: BaseActivity = this.target as BookmarkEditActivity
            target.startActivityAnimated(ProductDetailsActivity.createIntent(target, successor))
        }
    }

    override fun onDetach() {
        // The handled kinds ignore detach, and every other kind forwards it to the target.
        when (kind) {
            2 -> return
            3 -> return
            11 -> return
            12 -> return
            else -> {
                (target as FragmentLifecycleListener).onDetach()
                return
            }
        }
    }

    /**
     * The net-price setting is flipped and stored. A null adapter
     * throws.
     */
    override fun onYes() {
        // USE_NET_PRICE is a shared static, so the flip affects every reader of it. It is saved
        // after flipping, so the stored value is the new one.
        MasterFragment.USE_NET_PRICE = !MasterFragment.USE_NET_PRICE
        PreferencesHolder.save(MasterFragment.USE_NET_PRICE, "USE_NET_PRICE")
        (target as CategoryProductsFragment).adapter!!.refresh()
    }

    override fun replaceSuccessor(product: Product?, entry: OrderEntry?, callback: StartStopCallback) {
        val target = this.target as BookmarkEditActivity
        // The request runs only when entry, current user and product are all non-null. Otherwise
        // the callback is never started, so no progress shows.
        if (!arrayOf<Serializable?>(entry, target.currentUser, product).contains(null)) {
            // The cast throws if the given callback is not a ProgressCallback, before onStart is
            // called.
            callback as ProgressCallback
            callback.onStart()
            val viewModel = target.viewmodel
            // The product's substitute and code are sent. The handler gets the callback, so it can
            // react to the result when it arrives.
            viewModel.changeMaterial(product!!.substitute, product.code).observe(target, ChangeListener(8, SuccessorReplacementHandler(callback, target, target, product, entry, 1)))
        }
    }

    override fun onNo() {
    }

    override fun setLastFocused(id: Int) {
    }

    override fun onMore() {
    }

    override fun showError() {
        // Passes true to the same helper that showLoading calls with false.
        ProgressHelper.setProgressVisible(target as CartFragment, true)
    }

}
