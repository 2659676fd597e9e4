/*
 * Shows one bookmark's entries in an editable list, with a refreshable layout, and reports on
 * leaving whether those entries changed. onCreate sets the content view before the base class
 * runs, then reads the user id and intent extras and initialises the view model before observing
 * its data. The same data source is handed to the adapter that renders the rows. On back, discard
 * or home, the entries the adapter holds are compared with the view model's initial detail, and a
 * preference flag is written before the screen closes.
 */
package eu.galdarex.bgrouplibrary.activities.bookmarks

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.callbacks.BaseToolbarActivity
import app.bookmarks.detail.BookmarkDetailAdapter
import app.bookmarks.detail.OrderEntryItem
import app.bookmarks2.BookmarkEditDataSource
import app.bookmarks2.BookmarkEditObserver
import app.bookmarks2.BookmarkEditUpdater
import app.binding.MainBinding
import app.binding.ViewDelegate
import app.pickup.ActivityRefreshListener
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import observers.ChangeListener
import eu.galdarex.bgrouplibrary.viewmodels.order.bookmarks.BookmarkEditViewModel

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import eu.galdarex.bgrouplibrary.repository.CompanyRepository

class BookmarkEditActivity : BaseToolbarActivity() {

    internal val primaryCallback = BookmarkEditObserver(this, 0)
    internal val secondaryCallback = BookmarkEditObserver(this, 1)

    /**
     * Built once in onCreate and passed to the adapter, so it must be assigned before the adapter
     * is created.
     */
    internal lateinit var controller: BookmarkEditDataSource
    lateinit var viewmodel: BookmarkEditViewModel
    lateinit var adapter: BookmarkDetailAdapter

    override fun getContainerId(): Int {
        return R.id.recyclerView
    }

    override fun isBaseMenuAllowed(): Boolean {
        return false
    }

    override fun isCartMenuAllowed(): Boolean {
        return true
    }

    override fun getToolbarTitle(): String {
        return LocalizationManager.localize("bookmark_detail_title").toString()
    }

    override fun onHomeSelected() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        /* Inflate rootView and set as contentView. */
        val root = MainBinding.inflate(layoutInflater)
        sessionHolder = root
        setContentView(root.root)

        super.onCreate(savedInstanceState)

        /* Setup actionbar. */
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // Passing only home-as-up replaces every other display flag, keeping the back arrow shown.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.bookmark_toolbar_background)))
        root.department.setBackgroundColor(ContextCompat.getColor(this, R.color.bookmark_toolbar_background))

        /* Create ViewModel and observe. */
        viewmodel = ViewDelegate(this).createViewModel(BookmarkEditViewModel::class.java)
        val user = currentUser
        val uid = user?.uid ?: ""
        // A missing id extra becomes an empty string; the adapter below reads the same extra with
        // the same fallback.
        val id = intent.getStringExtra("extra.id") ?: ""
        val type = intent.getStringExtra("extra.type")
        // A null or empty type falls back to USER. Any other text goes through valueOf, which
        // throws IllegalArgumentException unless it matches a constant name exactly, e.g. "USER"
        // maps to BookmarkType.USER.
        val bookmarkType = if (type == null || type.isEmpty()) {
            BookmarkType.USER
        } else {
            BookmarkType.valueOf(type)
        }
        // The view model is given the user, id and type before its data is observed on the next
        // line.
        viewmodel.init(uid, id, bookmarkType)
        viewmodel.data.observe(this,
                ChangeListener(7, BookmarkEditUpdater(this, 1)))

        /* Create and configure SwipeRefreshLayout. */
        root.refresh.apply {
            isEnabled = true
            setOnRefreshListener(ActivityRefreshListener(this@BookmarkEditActivity,
                    2))
        }

        controller = BookmarkEditDataSource(this)
        adapter = BookmarkDetailAdapter(
                intent.getStringExtra("extra.id") ?: "",
                CompanyRepository.getInstance(applicationContext).company,
                this,
                currentUser,
                controller,
                entryOrigin).apply {
            updater = BookmarkEditUpdater(this@BookmarkEditActivity,
                    2)
            priceFormatter = ViewDelegate(this@BookmarkEditActivity, 18)
        }

        /* Setup RecyclerView. */
        root.recycler.apply {
            // Rows are stacked vertically and not reversed.
            layoutManager = LinearLayoutManager(this@BookmarkEditActivity,
                    LinearLayoutManager.VERTICAL, false)
            adapter = this@BookmarkEditActivity.adapter
        }
    }

    /**
     * Each call starts a new load and observes its result for this activity's lifecycle.
     */
    fun observeBookmarkData() {
        viewmodel.load()
                .observe(this, ChangeListener(7, BookmarkEditUpdater(this, 0)))
    }

    /* Flags the bookmark list for a refresh when the entries differ from the loaded ones. */
    override fun onBackPressed() {
        val items = adapter.items
        val originalEntries = viewmodel.initialBookmarkDetail
        // Only OrderEntryItem rows contribute entries; null rows and other item kinds are skipped,
        // and a null item list leaves this empty.
        val adapterEntries = ArrayList<OrderEntry>()
        if (items != null) {
            for (item in items.filterNotNull()) {
                if (item is OrderEntryItem) {
                    adapterEntries.add(item.entry)
                }
            }
        }
        // The comparison is by position and equality. For originals [A, B]: adapter [A, B] gives
        // true, [B, A] gives false, and [A] fails the size check at once. Two empty lists count as
        // the same.
        val sameEntries = originalEntries.size == adapterEntries.size &&
                originalEntries.withIndex().all { (index, entry) -> entry == adapterEntries[index] }
        // The flag is the inverse of sameEntries, so it is true only when the entries differ.
        viewmodel.repository.preferences.edit()
                .putBoolean("REFRESH_BOOKMARK_LIST", sameEntries.not()).apply()
        // The flag is written before the base back handling runs and the screen closes.
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_discard) {
            // The entries' changes are already at the server; discarding leaves the screen the
            // way back does, so the bookmark list is flagged for a refresh when they changed.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The base class uses this string resource to identify this screen in its error dialog.
     */
    override fun getErrorDialogCode(): Int {
        return R.string.tracking_screen_bookmark_edit
    }
}
