/*
 * Acts as the article-adding controller for the bookmark edit screen, and only loadEntries does
 * any work. It sends the given list, as strings, to the repository's quickAddMaterials call for
 * the bookmark currently held in the activity's view model. The other load methods return a new
 * MutableLiveData that nothing here posts to. Results reach the caller through a fresh holder,
 * which the repository LiveData feeds while the activity's lifecycle allows.
 */
package app.bookmarks2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.livedata.LiveDataForwarder
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkEditActivity
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter
import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkEntry
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.ArticleAddController

class BookmarkEditDataSource(
    private val activity: BookmarkEditActivity
): ArticleAddController() {

    override fun loadByString(value: String?): MutableLiveData<ResultWrapper<*>> {
        return MutableLiveData<ResultWrapper<*>>()
    }

    override fun loadByName(value: String?): MutableLiveData<ResultWrapper<*>> {
        return MutableLiveData<ResultWrapper<*>>()
    }

    override fun loadByCenter(list: List<*>?, costCenter: CostCenter?): MutableLiveData<ResultWrapper<*>> {
        return MutableLiveData<ResultWrapper<*>>()
    }

    override fun loadEntries(user: User?, list: List<*>?, costCenter: String?): MutableLiveData<ResultWrapper<*>> {
        // The holder is returned at once; values arrive only after the repository LiveData emits,
        // and forwarding stops when the activity is destroyed.
        val holder = MutableLiveData<ResultWrapper<*>>()
        val editActivity: BookmarkEditActivity = activity
        val vm = editActivity.viewmodel
        val bookmarkDetail = vm.data.value as RemoteBookmarkEntry?
        val code = bookmarkDetail?.code ?: ""
        // A null list becomes an empty list, and each element is converted with toString before
        // the call.
        @Suppress("UNCHECKED_CAST")
        val resultChain = vm.repository.quickAddMaterials(vm.uid, code, list?.map { it.toString() } ?: emptyList()) as MutableLiveData<ResultWrapper<*>>
        // forwards every result of the repository call into the returned holder
        resultChain.observe(editActivity, Observer(LiveDataForwarder(holder, 1)))
        return holder
    }

}
