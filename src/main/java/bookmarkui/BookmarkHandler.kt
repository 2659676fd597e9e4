package bookmarkui

import app.binding.MainBinding
import app.common2.CommonUtils
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailActivity
import eu.galdarex.bgrouplibrary.repository.Repository
import eu.galdarex.bgrouplibrary.repository.ResultWrapper

/**
 * Result of a bookmark detail request: hides the progress overlay and reports a failure. mode
 * tells the request: 0 add all to cart, 1 delete the list (a success closes the screen with
 * RESULT_OK), 2 duplicate the list (a success sets RESULT_OK, so the list screen reloads),
 * 3 EAN codes, 4 labels.
 */
class BookmarkHandler(
    private val binding: MainBinding,
    private val activity: BookmarkDetailActivity,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        AppUtils.setGone(binding.emptyState.root)
        // The add to cart (OrderRepository2.addToCart) answers with the repository's Result.
        if (value is Repository.Result<*>) {
            if (value.status?.isSuccess == false) CommonUtils.showNetworkError(activity, null, value.status.error?.message, null)
            return
        }
        val state = (value as ResultWrapper<*>?)?.state ?: return
        if (!state.success) {
            CommonUtils.showNetworkError(activity, state.error, null, null)
            return
        }
        when (mode) {
            1 -> {
                activity.setResult(-1)
                activity.finish()
            }
            2 -> activity.setResult(-1)
        }
    }
}
