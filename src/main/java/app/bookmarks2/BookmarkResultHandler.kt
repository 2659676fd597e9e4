/*
 * Handles the results of the bookmark detail screen's requests, and the integer type picks which
 * request's result an instance reads: 0 adding entries to the cart, 1 deleting, 2 duplicating, 3
 * requesting EAN codes, any other value requesting labels. Every branch first hides the
 * empty-state view. On failure, each branch shows a network error dialog with a
 * BookmarkDetailListener that carries a retry code, so that choosing RETRY repeats the same
 * request.
 */
package app.bookmarks2

import app.common2.CommonUtils
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailActivity
import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import app.binding.MainBinding as ActivityGenericListBinding
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.CartModificationPrompt
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class BookmarkResultHandler(
  val binding: ActivityGenericListBinding,
  val activity: BookmarkDetailActivity,
  val type: Int
) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    when (type) {
      0 -> {
        val result = value as ResultWrapper<*>?
        AppUtils.setGone(binding.emptyState.root)
        when {
          // Only an explicit success counts here. A null result or null state goes to the error
          // branch with a null error.
          result?.state?.success == true -> {
            // On success the data must be a CartModificationList, or the cast throws
            // ClassCastException.
            val modificationList = result.data as CartModificationList
            activity.loadingHelper.showMessage(
              LocalizationManager.localize("shared_cart_all_products_added_to_cart").toString(),
              true, CartModificationPrompt(modificationList)
            )
            // Each modification is tracked on its own, after the confirmation message with its
            // prompt is shown.
            modificationList.cartModifications.forEach {
              AnalyticsTracker.trackCartModification(it)
            }
          }
          else -> CommonUtils.showNetworkError(
            activity,
            result?.state?.error,
            null,
            BookmarkDetailListener(activity, 3)
          )
        }
      }
      1 -> {
        val result = value as ResultWrapper<*>?
        AppUtils.setGone(binding.emptyState.root)
        when {
          // On success the activity finishes. A null result still shows the error dialog, with a
          // null error.
          result?.state?.success == true -> activity.finish()
          else -> CommonUtils.showNetworkError(
            activity,
            result?.state?.error,
            null,
            BookmarkDetailListener(activity, 4)
          )
        }
      }
      2 -> {
        // Unlike the other branches, the cast here is to a non-null wrapper, so a null value
        // throws.
        val result = value as ResultWrapper<*>
        AppUtils.setGone(binding.emptyState.root)
        // The first element of the returned list is taken as the new bookmark. An empty or null
        // list gives null, which leads to the error branch even when the state reports success.
        val data = (result.data as List<*>?)?.firstOrNull() as Bookmark?
        val state = result.state

        when {
          // Entries are copied only when the state is present, reports success and a bookmark was
          // returned.
          state != null && state.success && data != null -> BookmarkDetailActivity.copyEntriesToBookmark(
            activity,
            data
          )
          else -> {
            val error = state?.error
            CommonUtils.showNetworkError(
              activity,
              error,
              LocalizationManager.localize("bookmark_create_bookmark_error").toString(),
              BookmarkDetailListener(
                activity,
                5
              )
            )
          }
        }
      }

      3 -> {
        val result = value as ResultWrapper<*>?
        AppUtils.setGone(binding.emptyState.root)
        // This branch reports failures only: a null result or null state shows nothing, and
        // success needs no action.
        if (result != null) {
          val state = result.state
          if (state != null && !state.success) {
            CommonUtils.showNetworkError(
              activity,
              state.error,
              LocalizationManager.localize("bookmark_request_ean_error").toString(),
              BookmarkDetailListener(activity, 6)
            )
          }
        }
      }
      else -> {
        val result = value as ResultWrapper<*>?
        AppUtils.setGone(binding.emptyState.root)
        if (result != null) {
          val state = result.state
          if (state != null && !state.success) {
            CommonUtils.showNetworkError(
              activity,
              state.error,
              LocalizationManager.localize("bookmark_request_labels_error").toString(),
              BookmarkDetailListener(activity, 7)
            )
          }
        }
      }
    }
  }
}
