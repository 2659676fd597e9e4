/*
 * Implements a one-argument callback whose behaviour is fixed when it is built: an integer branch
 * index chooses one of the bodies in invoke. Three untyped slots hold the values that body needs,
 * and it casts them to the types it expects. Most bodies take a finished result (a ResultWrapper,
 * SyncResult, Consent, ViewData or cart controller callback) and update a screen: they hide a
 * progress view, open a screen or popup, post data, or show an error with a retry handler. One
 * body moves a MediatorLiveData over to a new source, and another hands a sync task to an
 * executor. The constructor arguments must match the casts of the chosen branch, or invoke throws
 * ClassCastException.
 */
package app.lambdas

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.actions.ActivityAction
import app.actions.WrappedAction
import app.bookmarks.detail.OrderEntryItem
import app.callbacks2.CallbackDispatcher
import app.common2.CommonUtils
import app.consent.ConsentLoadTask
import app.consent.ConsentViewModel
import app.binding.ContentBinding
import app.databinding.ProgressOverlayBinding
import app.dialogs.ViewDataDialog
import app.model.SyncRequest
import app.model.SyncResult
import observers.ChangeListener
import app.presenters.DialogPresenter
import app.promotion.detail.PromotionViewHolder
import app.rows.RowBinder
import app.screens.ConsentScreen
import app.settings.AppServiceFactory
import app.cart2.DialogActionHandler
import eu.galdarex.bgrouplibrary.extensions.bgroup.containsProductMatchingQueryInArticleNumberOrArticleTitle
import eu.galdarex.bgrouplibrary.extensions.bgroup.riskAssessmentContainsAssignees
import app.sync.SyncClient
import app.tasks.SyncTask
import app.ui2.DismissDialogListener
import app.ui2.OrderRetryAction
import app.util2.AppUtils
import app.viewdata.ViewData
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailActivity
import eu.galdarex.bgrouplibrary.activities.offers.PromotionDetailActivity
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionActivity
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionDetailsActivity
import com.calvitro.mobile.lib.commerce.data.chemical.Product
import com.calvitro.mobile.lib.commerce.data.chemical.RiskAssessmentData
import com.calvitro.mobile.lib.commerce.data.chemical.RiskAssessmentList
import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark
import eu.galdarex.bgrouplibrary.data.db.chemical.Filter
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import eu.galdarex.bgrouplibrary.data.subscription.Subscription
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.data.userconsent.Consent
import eu.galdarex.bgrouplibrary.data.userconsent.ConsentStatus
import eu.galdarex.bgrouplibrary.repository.BackendError
import eu.galdarex.bgrouplibrary.repository.ChemicalRepository
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.AbstractCartEntryController
import eu.galdarex.bgrouplibrary.tools.ActivityNavigator
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.ResponseType
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.launch

/**
 * Single-argument callback shared by several screens; `$branchIndex` selects which callback body runs.
 */
public class DispatchLambda : Function1<Any?, Any?> {
    /**
     * Set once in a constructor and read only by invoke; any value outside 0 to 12 runs the final
     * else body, which handles subscription-detail results.
     */
    public val `$branchIndex`: Int

    /**
     * The meaning of first, second and third depends entirely on the branch, for example mapper,
     * current-source holder and mediator for branch 5, or activity, code and subscription for the
     * subscription branches.
     */
    public val first: Any?

    public val second: Any?

    public val third: Any?

    public constructor(mapper: Function1<*, *>, currentSource: Ref.ObjectRef<*>, mediator: MediatorLiveData<*>) {
        // Stores the three values in the slots branch 5 reads them from, so this constructor
        // always yields the LiveData source-switching behaviour.
        this.`$branchIndex` = 5
        this.first = mapper
        this.second = currentSource
        this.third = mediator
    }

    /**
     * Fixes branch 2 with the client in first, the completion callback in second and the request
     * in third, which is the layout branch 2 casts.
     */
    public constructor(client: SyncClient, callback: Function1<*, *>, request: SyncRequest) {
        this.`$branchIndex` = 2
        this.first = client
        this.second = callback
        this.third = request
    }

    /**
     * General form used for every other branch; nothing checks that the slot types fit branchIndex
     * until invoke casts them.
     */
    public constructor(first: Any?, second: Any?, third: Any?, branchIndex: Int) {
        this.`$branchIndex` = branchIndex
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The opt-in is needed because branch 1 calls handleCoroutineException, which
     * kotlinx.coroutines marks as an internal API.
     */
    @OptIn(InternalCoroutinesApi::class)
    public override fun invoke(p0: Any?): Any? {
        // Every branch returns Unit, so the return value carries no information for callers.
        when (`$branchIndex`) {
            0 -> {
                // The holder in third supplies the index, label and source for the row binder, and
                // it is also wrapped (through ViewDataCallback and WrappedAction) into the
                // dialog's action, so the dialog and its action share one holder.
                val viewData = p0 as ViewData
                val holder = third as ViewDataLambda
                val index: Int = holder.index
                val label = holder.label as String
                val source = holder.source as ViewDataSource
                val binder = RowBinder(source, index, label)
                val callback = ViewDataCallback(holder, 0)
                val action = WrappedAction(callback, 9)
                val context = second as Context
                // The dialog is built with the context from second and is only handed to the
                // presenter in first; this branch does not show it itself.
                val dialog = ViewDataDialog(context, viewData, binder, action)
                (first as DialogPresenter).invoke(dialog)
                return Unit
            }
            1 -> {
                // A null result ends this branch. A non-null one is passed on together with third.
                // The undelivered-element handler runs on second; what it throws is handed to the
                // coroutine exception handling of the context in third.
                val exception = runCatching { (first as Function1<Any?, *>).invoke(second) }.exceptionOrNull()
                if (exception != null) {
                    // The wrapper keeps the original exception as its cause and names second in
                    // its message, so the handler can tell which element failed.
                    handleCoroutineException(third as CoroutineContext,
                            RuntimeException("Exception in undelivered element handler for $second", exception))
                }
                return Unit
            }
            2 -> {
                // p0 must be the SyncResult; the callback, request, client and result travel
                // together inside the SyncTask.
                val syncResult = p0 as SyncResult
                val client = first as SyncClient
                val executor = client.executor
                val request = third as SyncRequest
                // The work goes to the client's own executor rather than running on the caller's
                // thread, and invoke returns right after submitting it.
                executor.submit(SyncTask(second as Function1<*, *>, request, client, syncResult))
                return Unit
            }
            3 -> {
                val result = p0 as ResultWrapper<*>
                // The progress bar is hidden before the outcome is checked, so it disappears on
                // both success and failure.
                AppUtils.setGone((first as ContentBinding).loading.progressBar)
                val bookmarks = result.data as List<*>?
                val bookmark: Bookmark? = if (bookmarks != null) {
                    bookmarks.firstOrNull() as Bookmark?
                } else {
                    null
                }
                val activity = second as BookmarkDetailActivity
                val status = result.state
                if (status != null && status.success && bookmark != null) {
                    // The detail activity is finished first and then the bookmark screen is opened
                    // for the new bookmark's id, so back navigation does not return to this detail
                    // screen.
                    activity.finish()
                    activity.openScreen(AppServiceFactory.createBookmarkScreen(activity, bookmark.id,
                            activity.bookmarkType, true))
                } else {
                    val error = status?.error
                    val message = LocalizationManager.localized("bookmark_create_bookmark_error").toString()
                    // The bookmark in third is captured in the retry action, so choosing retry
                    // from the network error dialog can repeat the same creation.
                    val retryAction = ActivityAction(16, activity, third as Bookmark)
                    CommonUtils.showNetworkError(activity, error, message, retryAction)
                }
                return Unit
            }
            4 -> {
                val result = p0 as ResultWrapper<*>?
                val activity = first as BookmarkDetailActivity
                val entry = second as OrderEntry
                // The entry is re-rendered before the result is examined, so the row is refreshed
                // whatever the outcome; a null result counts as failure below.
                activity.adapter.updateItem(OrderEntryItem(entry, false))
                if (result != null && result.state.success) {
                    val modification = result.data as CartModification
                    ActivityNavigator.showCartModificationPopup(activity, activity.currentUser, modification,
                            third as ActivityAction, activity.showCartButton, activity.findViewById<View>(2131427461))
                    // Analytics records the cart change only on success.
                    AnalyticsTracker.trackCartModification(modification)
                } else {
                    CommonUtils.showMessage(activity, LocalizationManager.localized("common_network_error").toString(),
                            null, null)
                }
                return Unit
            }
            5 -> {
                // Switches the mediator over to the LiveData produced for the new value
                val newSource = (first as Function1<Any?, Any?>).invoke(p0) as LiveData<Any?>?
                val currentSource = second as Ref.ObjectRef<Any?>
                val previous = currentSource.element
                // Compares by identity; when the mapper returns the same instance nothing changes,
                // which matters because MediatorLiveData.addSource throws if a source already
                // added is added again with a different observer, and a fresh listener is created
                // each time.
                if (previous !== newSource) {
                    val mediator = third as MediatorLiveData<Any?>
                    if (previous != null) {
                        // The old source is detached before the new one is attached, so the
                        // mediator follows at most one source at a time.
                        mediator.removeSource(previous as LiveData<Any?>)
                    }
                    // The holder is updated even to null, so later calls compare against what is
                    // really attached. Example: values mapping to A, A, B, null add A, skip,
                    // replace A with B, then remove B and add nothing.
                    currentSource.element = newSource
                    if (newSource != null) {
                        val dispatcher = CallbackDispatcher(mediator, 4)
                        // Changes from the new source reach the mediator through the listener and
                        // dispatcher wrapping it.
                        mediator.addSource(newSource, ChangeListener(10, dispatcher))
                    }
                }
                return Unit
            }
            6 -> {
                // A null result or a state that is null or unsuccessful leaves the LiveData
                // untouched.
                val result = p0 as ResultWrapper<*>?
                if (result != null) {
                    val status = result.state
                    if (status != null && status.success) {
                        val assessmentList = result.data as RiskAssessmentList?
                        val liveData = third as MutableLiveData<Any?>
                        val filter = first as Filter?
                        if (filter != null && (!filter.query.isNullOrEmpty() || !filter.name.isNullOrEmpty()
                                    || !(filter.value as Collection<String>?).isNullOrEmpty() || filter.type != null)) {
                            // The combined path below is taken only when both query and name are
                            // non-empty.
                            val matchAll = !filter.query.isNullOrEmpty() && !filter.name.isNullOrEmpty()
                            val repository = second as ChemicalRepository
                            if (matchAll) {
                                // Query and name are both set: match each field separately, then combine
                                val uidMatches: List<RiskAssessmentData?> = assessmentList?.riskAssessments?.filter { data ->
                                    val uid = data?.uid
                                    // Matching is a case-insensitive substring test of the query
                                    // against the uid.
                                    uid != null && uid.contains(filter.query.toString(), true)
                                }?.filterNotNull() ?: emptyList()
                                val nameMatches = assessmentList?.riskAssessments?.filter { data ->
                                    data.riskAssessmentContainsAssignees(filter.name)
                                }
                                val assessmentNameMatches = assessmentList?.riskAssessments?.filter { data ->
                                    val assessmentName = data?.assessmentName
                                    assessmentName != null && assessmentName.contains(filter.query.toString(), true)
                                }
                                val descriptionMatches = assessmentList?.riskAssessments?.filter { data ->
                                    val description = data?.description
                                    description != null && description.contains(filter.query.toString(), true)
                                }
                                // An assessment counts as a product match if at least one of its
                                // four product lists has a product whose article number or title
                                // matches the query; null entries are skipped.
                                val productMatches: List<RiskAssessmentData?> = assessmentList?.riskAssessments?.let { assessments ->
                                    val query = filter.query.toString()
                                    val matches = ArrayList<RiskAssessmentData?>()
                                    for (data in assessments) {
                                        if (data == null) {
                                            continue
                                        }
                                        // The assessment is skipped only when all four filtered
                                        // lists are null or empty.
                                        if (data.assessmentProducts?.filter { it.containsProductMatchingQueryInArticleNumberOrArticleTitle(query) }.isNullOrEmpty()
                                                && data.wasteHandlingProducts?.filter { it.containsProductMatchingQueryInArticleNumberOrArticleTitle(query) }.isNullOrEmpty()
                                                && data.firstAidProducts?.filter { it.containsProductMatchingQueryInArticleNumberOrArticleTitle(query) }.isNullOrEmpty()
                                                && data.personalProtectiveProducts?.filter { it.containsProductMatchingQueryInArticleNumberOrArticleTitle(query) }.isNullOrEmpty()) {
                                            continue
                                        }
                                        matches.add(data)
                                    }
                                    matches
                                } ?: emptyList()
                                val noNameMatches = nameMatches == null || nameMatches.isEmpty()
                                val noQueryMatches = uidMatches.isEmpty() && productMatches.isEmpty()
                                        && assessmentNameMatches.isNullOrEmpty() && descriptionMatches.isNullOrEmpty()
                                // maxQueryMatches is the size of the largest query-side list;
                                // assessment-name and description matches take part in this count
                                // and in the empty test, but they are never posted below.
                                val maxQueryMatches = Math.max(Math.max(uidMatches.size, productMatches.size),
                                        Math.max(assessmentNameMatches?.size ?: 0, descriptionMatches?.size ?: 0))
                                val nameMatchCount = nameMatches?.size ?: 0
                                val countsDiffer = nameMatchCount != maxQueryMatches
                                // If either side found nothing, the empty list is posted. Example
                                // with 3 name, 1 uid and 2 product matches: the maximum is 2 and 3
                                // > 2, so the deduplicated union of product and uid matches is
                                // posted; with 1 name and 2 uid matches only the single name match
                                // is posted; with equal counts uid, name and product matches are
                                // merged.
                                if (!noNameMatches && !noQueryMatches) {
                                    if (countsDiffer) {
                                        if (nameMatchCount > maxQueryMatches) {
                                            val combined = ArrayList<RiskAssessmentData?>()
                                            combined.addAll(productMatches)
                                            combined.addAll(uidMatches)
                                            // toSet().toList() drops duplicates by equality and
                                            // keeps the order in which items were first added.
                                            repository.postRiskAssessments(liveData, combined.toSet().toList())
                                            return Unit
                                        }
                                        repository.postRiskAssessments(liveData,
                                                nameMatches?.filterNotNull() ?: emptyList())
                                        return Unit
                                    }
                                    val combined = ArrayList<RiskAssessmentData?>()
                                    combined.addAll(uidMatches)
                                    combined.addAll(nameMatches?.filterNotNull() ?: emptyList())
                                    combined.addAll(productMatches)
                                    repository.postRiskAssessments(liveData, combined.toSet().toList())
                                    return Unit
                                }
                                repository.postRiskAssessments(liveData, emptyList<RiskAssessmentData>())
                                return Unit
                            }
                            // With only one of query or name set, an assessment matches if its
                            // uid, assessment name or description contains the query, ignoring
                            // case.
                            val matches: MutableList<RiskAssessmentData?> = assessmentList?.riskAssessments?.filter { data ->
                                data?.uid?.contains(filter.query.toString(), true) == true
                                        || data?.assessmentName?.contains(filter.query.toString(), true) == true
                                        || data?.description?.contains(filter.query.toString(), true) == true
                            }?.toMutableList() ?: ArrayList()
                            val nameMatches = assessmentList?.riskAssessments?.filter { data ->
                                data.riskAssessmentContainsAssignees(filter.name)
                            }
                            if (nameMatches != null) {
                                for (data in nameMatches) {
                                    // Name matches are appended only if not already present, so
                                    // each assessment appears once while text matches keep their
                                    // order at the front.
                                    if (!matches.contains(data)) {
                                        matches.add(data)
                                    }
                                }
                            }
                            if (assessmentList != null) {
                                val assessments = assessmentList.riskAssessments
                                if (assessments != null) {
                                    for (data in assessments) {
                                        // The query is passed on unchanged to the product
                                        // extension here, so it may be null on this path.
                                        val query = filter.query
                                        val productLists = arrayOf<List<*>?>(data?.assessmentProducts,
                                                data?.firstAidProducts, data?.wasteHandlingProducts,
                                                data?.personalProtectiveProducts)
                                        var hasProductMatch = false
                                        // All four product lists are checked without stopping
                                        // early; any non-empty match in one of them marks the
                                        // assessment.
                                        for (products in productLists) {
                                            val productMatches = products?.filter {
                                                (it as Product).containsProductMatchingQueryInArticleNumberOrArticleTitle(query)
                                            }
                                            if (productMatches != null && productMatches.isNotEmpty()) {
                                                hasProductMatch = true
                                            }
                                        }
                                        if (hasProductMatch && !matches.contains(data)) {
                                            matches.add(data)
                                        }
                                    }
                                }
                            }
                            // Nulls are removed just before posting, so the repository receives
                            // only non-null assessments.
                            repository.postRiskAssessments(liveData, matches.filterNotNull())
                            return Unit
                        }
                        // With no active filter, the whole ResultWrapper is set directly, unlike
                        // the filtered paths, which post plain lists through the repository.
                        liveData.value = result
                    }
                }
                return Unit
            }
            7 -> {
                val status = (p0 as Consent).status
                // Only the SHOW status does anything; every other consent status is ignored.
                when (status) {
                    ConsentStatus.SHOW -> {
                        val responseType = first as ResponseType
                        val owner = second as ConsentScreen
                        val viewModel = responseType.viewModel as ConsentViewModel
                        val consentData = MutableLiveData<Any?>()
                        val scope = viewModel.viewModelScope
                        val consentId = third as String
                        // The load runs in viewModelScope, so it is cancelled when the consent
                        // view model is cleared; its output lands in consentData, keyed by the
                        // consent id from third.
                        scope.launch(block = ConsentLoadTask(viewModel, consentId, consentData, null))
                        val dispatcher = CallbackDispatcher(responseType, 17)
                        // Observing after launching is safe because LiveData hands its latest
                        // value to a new observer; using the screen as lifecycle owner limits
                        // delivery to when that screen is active.
                        consentData.observe(owner, ChangeListener(18, dispatcher))
                    }
                    else -> {
                    }
                }
                return Unit
            }
            8 -> {
                val result = p0 as ResultWrapper<*>?
                val holder = first as PromotionViewHolder
                // The progress bar is swapped back for the icon before the outcome is checked,
                // restoring the row on both success and failure.
                AppUtils.setGone(holder.progressBar)
                AppUtils.setVisible(holder.icon)
                val activity = second as PromotionDetailActivity
                // The state may be null here; only an explicit success counts.
                if (result != null && result.state?.success == true) {
                    val modification = result.data as CartModification
                    // The user comes from third, and no retry action is passed to the popup.
                    ActivityNavigator.showCartModificationPopup(activity, third as User, modification, null, true,
                            activity.findViewById<View>(2131427461))
                    AnalyticsTracker.trackCartModification(modification)
                } else {
                    CommonUtils.showMessage(activity, LocalizationManager.localized("common_network_error").toString(),
                            null, null)
                }
                return Unit
            }
            9 -> {
                // A null result does nothing, and in that case onDone is not called either.
                val result = p0 as ResultWrapper<*>?
                if (result != null) {
                    val onDone = second as () -> Any?
                    val status = result.state
                    val data = result.data
                    val activity = first as OrderDetailActivity
                    // Modifications are split by an exact, case-sensitive "success" status code.
                    // Example: with 5 modifications of which 3 succeed, a quantity toast for 3 is
                    // shown and the partial-error message covers the other 2.
                    if (data != null && status.success) {
                        val modificationList = data as CartModificationList
                        val added = ArrayList<CartModification>()
                        for (modification in modificationList.cartModifications ?: emptyList()) {
                            if ("success" == modification.statusCode) {
                                added.add(modification)
                                // Analytics records each modification that succeeded.
                                AnalyticsTracker.trackCartModification(modification)
                            }
                        }
                        val failed = ArrayList<CartModification>()
                        for (modification in modificationList.cartModifications ?: emptyList()) {
                            if ("success" != modification.statusCode) {
                                failed.add(modification)
                            }
                        }
                        if (!added.isEmpty()) {
                            activity.loadingHelper.showMessage(LocalizationManager.localizedQuantity(
                                    "order_history_repeat_order_toast_message", added.size).toString(), true, null)
                        }
                        if (!failed.isEmpty()) {
                            val message = LocalizationManager.localized(
                                    "order_history_detail_partial_add_to_cart_error_message").toString()
                            val entries = third as ArrayList<*>
                            // The retry action gets the added list, the entries from third, onDone
                            // and the original result.
                            val retryAction = OrderRetryAction(added, activity, entries, onDone, result, 1)
                            CommonUtils.showMessage(activity, message, retryAction, null)
                        }
                    } else {
                        val error = status.error
                        // Only a BackendError produces a visible error list; other failures show
                        // nothing here.
                        if (error != null && error is BackendError) {
                            CommonUtils.showErrorList(activity, error.errorList, null)
                        }
                    }
                    // onDone runs once for every non-null result, after any messages are shown.
                    onDone.invoke()
                }
                return Unit
            }
            10 -> {
                val result = p0 as ResultWrapper<*>
                val activity = first as OrderDetailApprovalActivity
                (activity.views.pleaseWait as View).visibility = View.GONE
                // Success also requires non-null data; approvals are refreshed before the screen
                // is closed.
                if (result.state.success && result.data != null) {
                    OrderDetailApprovalActivity.refreshApprovals(activity)
                    activity.closeScreen()
                } else {
                    val message = LocalizationManager.localized("common_error").toString()
                    val orderCode = second as String
                    val comment = third as String
                    // The dialog's action handler gets the order code and comment, so retrying can
                    // resend the same request; the separate listener handles dismissal.
                    CommonUtils.showMessage(activity, message, DialogActionHandler(activity, orderCode, comment, 3),
                            DismissDialogListener(5))
                }
                return Unit
            }
            11 -> {
                val result = p0 as ResultWrapper<*>
                val activity = first as SubscriptionActivity
                // The tab view's root is hidden before the outcome is checked, on both success and
                // failure.
                AppUtils.setGone(activity.binding.tabView.root)
                if (result.state.success) {
                    activity.refreshSubscriptions()
                } else {
                    // The error message is taken from the result, with the generic common_error
                    // text passed as the fallback.
                    val message = CommonUtils.getErrorMessage(result,
                            LocalizationManager.localized("common_error").toString())
                    val code = second as String
                    val subscription = third as Subscription
                    // The subscription code and subscription from second and third are captured in
                    // the action handler so the same request can be retried.
                    CommonUtils.showMessage(activity, message, DialogActionHandler(activity, code, subscription, 4),
                            DismissDialogListener(9))
                }
                return Unit
            }
            12 -> {
                // Unlike the other result branches, p0 here is a cart controller callback, with a
                // success flag and an error list instead of a ResultWrapper.
                val callback = p0 as AbstractCartEntryController.Callback
                val activity = first as SubscriptionDetailsActivity
                AppUtils.setGone((activity.binding.overlay as ProgressOverlayBinding).progressBar)
                if (callback.isSuccess) {
                    activity.reloadDetails()
                } else {
                    val errors: List<com.calvitro.mobile.lib.http.error.Error> = callback.errors.errors
                    // On failure the message of the first reported error is shown, or common_error
                    // if that message is null.
                    val errorMessage = errors.first().message
                    val message = errorMessage ?: LocalizationManager.localized("common_error").toString()
                    val entry = second as OrderEntry
                    val option = third as MaterialVariantOption
                    // The entry and variant option are kept in the handler, so retrying can
                    // reapply the same change.
                    CommonUtils.showMessage(activity, message, DialogActionHandler(activity, entry, option, 5),
                            DismissDialogListener(19))
                }
                return Unit
            }
            else -> {
                // Mirrors branch 11 for the subscription detail screen: the overlay progress is
                // hidden first, success reloads the details, and failure offers a retry with the
                // same code and subscription.
                val result = p0 as ResultWrapper<*>
                val activity = first as SubscriptionDetailsActivity
                AppUtils.setGone((activity.binding.overlay as ProgressOverlayBinding).progressBar)
                if (result.state.success) {
                    activity.reloadDetails()
                } else {
                    val message = CommonUtils.getErrorMessage(result,
                            LocalizationManager.localized("common_error").toString())
                    val code = second as String
                    val subscription = third as Subscription
                    CommonUtils.showMessage(activity, message, DialogActionHandler(activity, code, subscription, 6),
                            DismissDialogListener(21))
                }
                return Unit
            }
        }
    }
}
