/*
 * Shows the user's bookmarks in a tabbed pager and runs a selection mode in which a new bookmark
 * can be created inline. The activity owns the inSelectionMode flag and a list of mode listeners.
 * The select menu option turns the mode on, notifies every listener, locks the pager and hides the
 * option, and exitSelectionMode reverses this. Each ListFragment observes its view model's
 * bookmark LiveData and rebuilds its rows in fillData. load() asks the repository to fetch and
 * drives the progress indicators, and createBookmark posts a new bookmark and leaves selection
 * mode on success.
 */
package eu.galdarex.bgrouplibrary.activities.bookmarks

import app.bookmarks2.BookmarkAdapter
import app.bookmarks2.BookmarkItem
import app.bookmarks2.CreateBookmarkItem
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.BaseToolbarActivity
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType
import eu.galdarex.bgrouplibrary.databinding.ActivityBookmarkListBinding
import eu.galdarex.bgrouplibrary.fragments.UserAwareFragment
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import app.ui.items.EmptyTextItem
import app.ui.items.ListItem
import app.consent2.BookmarkPageListener
import androidx.lifecycle.ViewModelProvider as ViewModelLoader
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAndTimeForDefaultBookmarkName
import eu.galdarex.bgrouplibrary.viewmodels.order.bookmarks.BookmarkEditViewModel
import viewmodels.BookmarkListViewModel

class BookmarkListActivity : BaseToolbarActivity() {

    /**
     * Fragments read this in fillData to decide whether the create row is added and whether the
     * empty text is suppressed.
     */
    @JvmField var inSelectionMode = false
    /**
     * Stays null until onCreateOptionsMenu runs, so the safe calls on it do nothing before the
     * menu exists.
     */
    private var selectAllItem: MenuItem? = null

    /**
     * Each listener is called with true on entering selection mode and with false on leaving it;
     * fragments add and remove their own listener in onAttach and onDetach.
     */
    val modeListeners = arrayListOf<(Boolean) -> Unit>()

    /**
     * While selection mode is on, back only leaves that mode and keeps the screen open.
     */
    override fun onBackPressed() {
        if (inSelectionMode) {
            exitSelectionMode()
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is stored in sessionHolder, and other methods cast it back to
        // ActivityBookmarkListBinding to reach the pager.
        val binds = ActivityBookmarkListBinding.inflate(layoutInflater)
        sessionHolder = binds
        setContentView(binds.root)
        // The content view is set before super.onCreate, so the base class's onCreate already
        // finds the layout in place.
        super.onCreate(savedInstanceState)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // A resource id of 0 makes the action bar use the theme's default up indicator.
        supportActionBar!!.setHomeAsUpIndicator(0)

        val adapter = BookmarkPagerAdapter(supportFragmentManager, androidx.fragment.app.FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT)
        val onPageChangeListener = BookmarkPageListener(this, 1)

            binds.pager.adapter = adapter
            binds.pager.addOnPageChangeListener(onPageChangeListener)

        binds.tabs.setupWithViewPager(binds.pager)

        // Only one of the two extras is acted on per start, and "extra.code" wins if both are
        // present.
        if (intent.hasExtra("extra.code")) {
            val code = intent.getStringExtra("extra.code") ?: ""
            startActivity(BookmarkDetailActivity.createBookmarkIntent(this, code, BookmarkType.USER))
            // Removing the extra keeps a recreated activity, which reuses the same intent, from
            // opening the detail screen again.
            intent.removeExtra("extra.code")
        } else if (intent.hasExtra("JUMP_TO_SHARED_BOOKMARKS_ON_START")) {
            intent.removeExtra("JUMP_TO_SHARED_BOOKMARKS_ON_START")
            // This switches to page 1 with a smooth scroll, and the extra is removed so it runs
            // once.
            binds.pager.setCurrentItem(1, true)
        }
    }

    override fun getErrorDialogCode() = R.string.tracking_screen_bookmark_list

    override fun getContainerId(): Int {
        return R.id.container
    }

    override fun getToolbarTitle(): String {
        return LocalizationManager.get("bookmarks_title").toString()
    }

    override fun isBaseMenuAllowed(): Boolean {
        return false
    }

    override fun isCartMenuAllowed(): Boolean {
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_bookmark_list, menu)
        // The item is kept so its visibility can follow the mode and the current page.
        selectAllItem = menu?.findItem(R.id.option_select)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.option_select) {
            // The flag is set before the listeners run, because createMode calls fillData, which
            // reads inSelectionMode to add the create row.
            inSelectionMode = true
            modeListeners.forEach { listener -> listener(true) }

            (sessionHolder as ActivityBookmarkListBinding).pager.isEnabled = false
            updateSelectAllVisibility()
            true
        } else
            super.onOptionsItemSelected(item)
    }


    fun exitSelectionMode() {
        // The flag is cleared before notifying, so the fillData run by each listener leaves out
        // the create row.
        inSelectionMode = false
        modeListeners.forEach { listener -> listener(false) }

        (sessionHolder as ActivityBookmarkListBinding).pager.isEnabled = true
        // updateSelectAllVisibility recomputes this right after, so the final visibility depends
        // on the current page.
        selectAllItem?.isVisible = true
        updateSelectAllVisibility()
    }

    fun updateSelectAllVisibility() {
        val binds = sessionHolder as ActivityBookmarkListBinding
        // The option shows only outside selection mode and on page DEFAULT_INDEX (0). For example,
        // it is hidden in selection mode and also hidden on page 1.
        selectAllItem?.isVisible = !inSelectionMode && binds.pager.currentItem == DEFAULT_INDEX
    }

    open class ListFragment : UserAwareFragment() {

        private lateinit var viewmodel: BookmarkListViewModel
        private lateinit var bookmarkEditViewModel: BookmarkEditViewModel

        open val adapter = BookmarkAdapter()
        lateinit var list: RecyclerView
        private lateinit var progress: View
        private lateinit var progressLarge: View
        private lateinit var swipeToRefresh: SwipeRefreshLayout

        /**
         * Set in onAttach and cleared in onDetach, which is why every use goes through ?.
         */
        var parent: BookmarkListActivity? = null
        /**
         * This placeholder is replaced in createMode(true) with a default name, and fillData adds
         * it as the first row in selection mode.
         */
        private var createItem = CreateBookmarkItem("", false)

        /**
         * The lambda is kept in a val so that onDetach removes the same instance it added; a new
         * lambda would not match in remove.
         */
        val onCreateModeChanged = { inCreateMode: Boolean ->
               createMode(inCreateMode)
        }

        override fun onAttach(context: Context) {
            super.onAttach(context)

            // The cast throws if the fragment is hosted by any other activity.
            parent = context as BookmarkListActivity
            // Only the user's own bookmarks can be created from the list
            if (type() == BookmarkType.USER) {
                (parent as BookmarkListActivity?)?.modeListeners?.add(onCreateModeChanged)
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            adapter.salesCompany = CompanyRepository.getInstance(context).company
            adapter.user = user

            // Taps on null bookmarks are ignored, and detail screens open with this fragment's
            // type and the bookmark's creator.
            adapter.itemClickListener = { bookmark ->
                if (bookmark != null) {
                    startActivityWithAnimation(BookmarkDetailActivity.createBookmarkIntent(requireContext(), bookmark.id, type(), creator = bookmark.creator))
                }
            }

            adapter.nameSubmitListener = { name ->
                if (name != null) {
                    createBookmark(name)
                }
            }

            adapter.selectionListener = {
                parent?.exitSelectionMode()
            }

            // The view model is scoped to this fragment, so each tab has its own uid, type and
            // data.
            viewmodel = ViewModelLoader(this).get(BookmarkListViewModel::class.java)

            viewmodel.let {
                it.uid = user?.uid.orEmpty()
                it.type = type()
                it.data = it.repository.getBookmarkList(it.uid, it.type) as androidx.lifecycle.LiveData<List<Bookmark>>

            }

            // Each emission rebuilds all rows, using the fragment as lifecycle owner.
            viewmodel.data.observe(this) { list -> fillData(list) }

            bookmarkEditViewModel = ViewModelLoader(this).get(BookmarkEditViewModel::class.java)
            // Clearing the flag here stops the first onResume from loading again, since
            // onCreateView already calls load().
            bookmarkEditViewModel.repository.clearRefreshFlag()

            adapter.registerAdapterDataObserver(ScrollToTopListener(this))
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

            val view = inflater.inflate(R.layout.fragment_bookmarks_list, container, false)

            list = view.findViewById(R.id.list)

            list.layoutManager = LinearLayoutManager(context)
            list.adapter = adapter

            swipeToRefresh = view.findViewById(R.id.swipe_to_refresh)
            swipeToRefresh.setOnRefreshListener { load() }

            progress = view.findViewById(R.id.indeterminate_progress)
            progress.visibility = GONE

            progressLarge = view.findViewById(R.id.progress_large)
            // The large indicator covers the first load, when the list is still empty.
            progressLarge.visibility = VISIBLE

            load()
            return view
        }

        /**
         * Removing the listener stops a detached fragment from rebuilding rows when the mode
         * changes.
         */
        override fun onDetach() {
            parent?.modeListeners?.remove(onCreateModeChanged)
            parent = null
            super.onDetach()
        }

        override fun onResume() {
            super.onResume()

            // The flag defaults to false and is cleared before reloading, so one set flag causes
            // only one reload.
            if (bookmarkEditViewModel.repository.preferences.getBoolean("REFRESH_BOOKMARK_LIST", false)) {
                bookmarkEditViewModel.repository.clearRefreshFlag()
                load()
            }
        }

        override fun onUserChanged() {
            super.onUserChanged()

            adapter.salesCompany = CompanyRepository.getInstance(context).company
            adapter.user = user
            // Only the rows already shown are redrawn for the new user and company; nothing is
            // fetched again.
            adapter.notifyDataSetChanged()
        }

        fun load() {
            // The small indicator is only shown when items exist and pull-to-refresh is not active
            progress.visibility = if (adapter.items.size > 0 && !swipeToRefresh.isRefreshing) VISIBLE else GONE

            viewmodel.let {
                val uid = it.uid
                val type = it.type
                val resource = it.repository.fetchBookmarkList(uid, type)

                // Every emission hides all three indicators whatever the outcome; the fetched data
                // itself arrives through viewmodel.data.
                resource.observe(viewLifecycleOwner) { resource ->
                    progressLarge.visibility = GONE
                    progress.visibility = GONE
                    swipeToRefresh.isRefreshing = false

                    // A null result, a missing state or a false success all count as failure, and
                    // the dialog's retry calls load() again.
                    if ((resource as ResultWrapper<*>?)?.state?.success != true) {
                        showErrorDialog(resource?.state?.error) { load() }
                    }
                }
            }
        }

        private fun type(): BookmarkType {
            // A missing argument defaults to USER, and an unknown name makes valueOf throw.
            return BookmarkType.valueOf(arguments?.getString("arg.type") ?: "USER")
        }

        /**
         * Rows go in this order: the create row (selection mode only), then one row per bookmark,
         * then the empty text only if there are no bookmarks and selection mode is off. For
         * example, selection mode with an empty list gives just the create row.
         */
        private fun fillData(list: List<Bookmark>?) {
            val result = arrayListOf<ListItem>()

            if (parent?.inSelectionMode == true)
                result.add(createItem)

            list?.forEach { bookmark ->
                result.add(BookmarkItem(bookmark))
            }

            if (list.isNullOrEmpty() && !(parent?.inSelectionMode ?: false)) {
                val textRes = when(type()) {
                    BookmarkType.USER -> "bookmarks_own_empty"
                    BookmarkType.SHARED -> "bookmarks_shared_empty"
                }

                result.add(EmptyTextItem(textRes, 0))
            }

            adapter.enqueueList(result)
        }

        fun createBookmark(name: String) {
            progressLarge.visibility = VISIBLE

            viewmodel.let {
                val uid = it.uid

                // Only the uid and name are passed; the four trailing fields are left null.
                val resource = it.repository.createBookmark(uid, name, null, null, null, null)

                resource.observe(this) { data ->
                    progressLarge.visibility = GONE

                    // Success calls exitSelectionMode, whose listener calls createMode(false) and
                    // so refills the list without the create row.
                    if ((data as ResultWrapper<*>?)?.state?.success == true) {
                        parent?.exitSelectionMode()
                    } else {
                        // On failure the dialog's retry posts the same name again.
                        showErrorDialog(data?.state?.error, LocalizationManager.get("bookmark_create_bookmark_error").toString()) {
                            createBookmark(name)
                        }
                    }
                }
            }
        }

        fun createMode(inCreateMode: Boolean) {
            if (inCreateMode) {
                // With no context the previous createItem is kept, and the list is still refilled
                // below.
                context?.let {
                    createItem = CreateBookmarkItem(LocalizationManager.get("bookmark_create_bookmark_default_name").toString() + getDateAndTimeForDefaultBookmarkName(it), true)
                }
            }

            // Rows are rebuilt from the last cached LiveData value without fetching.
            fillData(viewmodel.data.value)
        }

        companion object Factory {
            /**
             * A list page for bookmarks of the given type; type() reads it back from "arg.type".
             */
            @JvmStatic
            fun newInstance(type: BookmarkType): ListFragment = ListFragment().apply {
                // type() reads this name back with valueOf.
                arguments = android.os.Bundle().apply { putString("arg.type", type.name) }
            }
        }
    }

    companion object {
        /**
         * This is the only page on which the select option can be visible.
         */
        private const val DEFAULT_INDEX = 0

        /** Opens the bookmark list, which then opens the bookmark with this id ("extra.code"). */
        @JvmStatic
        fun newInstance(context: Context, code: String): android.content.Intent =
            android.content.Intent(context, BookmarkListActivity::class.java).putExtra("extra.code", code)

        /**
         * With jumpToShared the list opens on the bookmarks other users shared (e.g. from a push).
         */
        fun newInstance(context: Context, jumpToShared: Boolean = false): android.content.Intent {
            val intent = android.content.Intent(context, BookmarkListActivity::class.java)
            // Without the extra the activity opens on its default first page.
            if (jumpToShared) intent.putExtra("JUMP_TO_SHARED_BOOKMARKS_ON_START", true)
            return intent
        }
    }
}
