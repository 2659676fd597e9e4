@file:JvmName("CmsLinkerKt")

package eu.galdarex.bgrouplibrary.views.cms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver
import com.calvitro.mobile.lib.http.error.ErrorList
import com.calvitro.mobile.lib.http.response.Response

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.activities.SearchActivity
import eu.galdarex.bgrouplibrary.activities.cms.CmsContentPageActivity
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.extensions.bgroup.buildQueryCatalog
import eu.galdarex.bgrouplibrary.extensions.bgroup.buildIntentByCategoryHierarchyAndCategoryId
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.TrackingManager
import app.ui.common.ApiClient as BgroupApplication
import eu.galdarex.bgrouplibrary.utils.ErrorDialogHelper
import eu.galdarex.bgrouplibrary.utils.TrackingUtils

/**
 * Handle content page navigation using hybris content page id
 *
 * @param pageId - String the page id
 * @param title - String optional given title
 */
fun handleContentPageId(pageId: String?, title: String?, context: Context?) {
    // A null context does nothing. The transition is applied only for an Activity, because
    // overridePendingTransition belongs to Activity.
    context?.let {
        val intent = app.viewutils.CartViewUtils.createCmsPageIntent(it, pageId, title)
        it.startActivity(intent)
        if (it is Activity) {
            it.overridePendingTransition(
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
        }
    }
}

/**
 * Handle navigation to given article
 *
 * @param article - Product article
 * @param context - context for invoking
 */
fun handleArticle(article: Product?, context: Context?) {
    // Tracking fires before navigation, with the list id and name passed as empty strings.
    if (article != null && context != null) {
        // Send tracking event
        TrackingManager.trackSelectItem(
            TrackingUtils.productToTrackingProduct(article),
            "",
            ""
        )

        val intent = ProductDetailsActivity.createIntent(context, article)
        context.startActivity(intent)
    }
}

/**
 * Handle navigation to search activity with given search phrase
 *
 * @param searchPhrase - String
 * @param context - context for invoking
 */
fun handleSearchPhrase(searchPhrase: String?, context: Context?) {
    // Only null is rejected here, so a blank phrase would still open search. CmsLinker filters
    // blank phrases before calling.
    if (searchPhrase != null && context != null) {
        val intent = Intent(context, SearchActivity::class.java).apply {
            putExtra(
                "SEARCH_QUERY",
                searchPhrase
            )
            putExtra("SEARCH_FROM_CAMPAIGN", true)
        }
        context.startActivity(intent)
    }
}

/**
 * Load all data for the provided category id and open product overview with all provided data
 *
 * @param categoryId - String api category id
 * @param activity - Activity needed to shown dialogs
 * @param loadingViewRes - int is used as id for the loading view to shown while data is loading
 * @param retryCallback - lambda is used as callback while needed to trigger the failed request in a possible retry action
 */
fun handleCategoryId(
    categoryId: String?,
    activity: Activity?,
    loadingViewRes: Int,
    retryCallback: () -> Unit
) {
    // With a null category or activity, nothing is requested and the loading view is never shown.
    if (categoryId != null && activity != null) {
        // Build query for catalog
        val queryCatalog = buildQueryCatalog()
        queryCatalog.catalogCategoryId = categoryId

        // Show loading view
        val loadingView = activity.findViewById<View>(loadingViewRes)
        // The loading view stays visible until one of the two callbacks hides it.
        loadingView.visible()

        // Load catalog category by given category id
        val occServiceHelper = BgroupApplication.getOccServiceHelper()
        // queryCatalog is reused later to read the category id back when building the intent.
        occServiceHelper.getCatalogCategory(
            object : ResponseReceiver<CategoryHierarchy>() {
                override fun onResponse(response: Response<CategoryHierarchy>?) {
                    // The loading view is hidden first, so it is gone on every outcome, including
                    // when the error dialog appears.
                    loadingView.gone()
                    // A response without data is handled like a failure: the generic network error
                    // is shown with a retry option.
                    if (response == null || response.data == null) {
                        showErrorDialog(
                            activity,
                            retryCallback,
                            null
                        )
                        return
                    }
                    val intent =
                        response.data.buildIntentByCategoryHierarchyAndCategoryId(
                            activity,
                            queryCatalog.catalogCategoryId
                        )
                    // If no intent can be built for this hierarchy, nothing opens and no error is
                    // shown.
                    intent?.let {
                        activity.startActivity(it)
                        activity.overridePendingTransition(
                            R.anim.enter_from_right,
                            R.anim.exit_to_left
                        )
                    }
                }

                override fun onError(response: Response<ErrorList>) {
                    loadingView.gone()
                    var errorMessage: String? = null
                    // Only the first backend error message is used. With no data or an empty list,
                    // the message stays null and the generic text is shown.
                    response.data?.errors?.firstOrNull()?.let {
                        errorMessage = it.message
                    }
                    showErrorDialog(
                        activity,
                        retryCallback,
                        errorMessage
                    )
                }
            }, "category_fetch", queryCatalog, true, null
        )
    }
}

/**
 * Show an error dialog based on the given error message from backend
 */
fun showErrorDialog(
    activity: Activity,
    retryCallback: () -> Unit,
    errorMessage: String?
) {
    // A null or blank message falls back to the localized "common_network_error" string.
    val messageToShow =
        if (errorMessage.isNullOrBlank()) LocalizationManager.localizeWithArgs("common_network_error")
            .toString() else errorMessage
    ErrorDialogHelper.showErrorDialog(
        activity,
        null,
        messageToShow
    ) { action ->
        if (ErrorDialogHelper.DialogAction.RETRY == action) {
            // Only RETRY reruns the request; other dialog actions do nothing here.
            retryCallback()
        }
    }
}
