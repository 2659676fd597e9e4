/*
 * Opens view links that carry product codes, turns them into code and quantity entries, and has
 * each code looked up before the results are shown in a list. handleIntent runs from onCreate and
 * again from onNewIntent. It first sets mode, whose setter updates the toolbar title and the
 * header item, then parses the link, clears the adapter and shows a progress view. Each entry is
 * then moved from the lookup's queue into its pending set and handed to the product API. A
 * MutableLiveData given to ProductCodeLookup is observed with this activity as lifecycle owner.
 */
package eu.galdarex.bgrouplibrary.activities

import adapter.order.detail.OrderDetailEntriesAdapter
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.search.MultiTypeCallbackAdapter
import com.bumptech.glide.Glide
import app.common2.CommonUtils
import app.binding.MainBinding
import eu.galdarex.berner.activities.MainActivity
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.SharedCartEntry
import eu.galdarex.bgrouplibrary.repository.SessionRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import app.ui.items.EmptyTextItem
import app.ui.items.HeaderItem
import app.ui.items.ProgressButtonItem
import java.util.HashSet
import java.util.LinkedList
import loaders.LookupCallback
import observers.ChangeListener
import app.callbacks.BaseToolbarActivity
import app.callbacks.SharedEntriesCallback
import services.Services
import tasks.ProductCodeLookup

class SharedEntriesActivity : BaseToolbarActivity() {
    /**
     * The initial MODE_UNKNOWN does not run the setter, so the title and header stay unset until handleIntent
     * assigns a mode.
     */
    var mode = MODE_UNKNOWN
            set(value) {
                // The setter calls mAdapter.notifyItemChanged, and mAdapter is lateinit, so mode
                // must not be assigned before onCreate has created the adapter.
                field = value
                when (value) {
                    MODE_ADD -> {
                        setTitle(LocalizationManager.localize("shared_cart_title").toString())
                        // Unlike the toolbar title, the header gets the raw key strings, and no
                        // LocalizationManager call is made here.
                        header.title = "shared_cart_header_title"
                        header.subtitle = "shared_cart_header_subtitle"
                    }
                    MODE_RECOMMENDATION -> {
                        setTitle(LocalizationManager.localize("bookmarks_title").toString())
                        header.title = "bookmarks_title_shared"
                        header.subtitle = ""
                    }
                    else -> {
                        setTitle("")
                        header.title = ""
                        header.subtitle = ""
                    }
                }
                // the header is the first item of the list
                mAdapter.notifyItemChanged(0)
            }

    lateinit var mAdapter : OrderDetailEntriesAdapter
    /**
     * Reset to null at the start of each new lookup in handleIntent.
     */
    var entries : List<SharedCartEntry>? = null

    /**
     * Mutated in place by the mode setter and then redrawn at adapter position 0.
     */
    val header = HeaderItem("header", "", "", true)
    val addAllItem = ProgressButtonItem("addAll", "shared_cart_all_to_cart", 0)
    val saveBookmarkItem = ProgressButtonItem("saveBookmark","bookmark_save_list",0)
    val emptyItem = EmptyTextItem("shared_cart_empty", 0)

    val clickListener = MultiTypeCallbackAdapter(this, 14)

    override fun getToolbarTitle(): String {
        return StringBuilder("").toString()
    }

    override fun isBaseMenuAllowed(): Boolean {
        return false
    }

    /**
     * The main screen is started by an explicit component built from this app's package name and
     * MainActivity's class name, after this activity has been finished.
     */
    override fun returnToMain() {
        finish()
        val intent = Intent()
        intent.component = ComponentName(packageName, MainActivity::class.java.canonicalName!!)
        startActivity(intent)
    }

    override fun getHostLayoutId(): Int {
        return R.id.container
    }

    override fun getContainerId(): Int {
        return R.id.container
    }

    /**
     * sessionHolder and the content view are already set when super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val mainBinding = MainBinding.inflate(layoutInflater)
        sessionHolder = mainBinding
        setContentView(mainBinding.root)
        super.onCreate(savedInstanceState)

        val requestManager = Glide.get(this).requestManagerRetriever.get(this)
        mAdapter = OrderDetailEntriesAdapter(requestManager).apply {
            activity = clickListener
        }

        val manager = LinearLayoutManager(this)
        mainBinding.recycler.apply {
            layoutManager = manager
            adapter = mAdapter
        }

        mainBinding.refresh.isEnabled = false

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Handles the launching link, and onNewIntent handles later links when this instance is
        // reused.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    @Suppress("UNCHECKED_CAST")
    fun handleIntent(intent: Intent?) {
        // Only ACTION_VIEW intents are processed, and anything else leaves the screen as it is.
        if (intent == null || Intent.ACTION_VIEW != intent.action)
            return

        // The match is a substring test on the whole URI string, and "add" is tested first, so a
        // link containing both words becomes MODE_ADD. A missing URI turns into the string "null"
        // and gives MODE_UNKNOWN.
        mode = when {
            intent.data.toString().contains("add") -> MODE_ADD
            intent.data.toString().contains("recommendation") -> MODE_RECOMMENDATION
            else -> MODE_UNKNOWN
        }

        // shared carts carry the codes in the "add" query parameter, other links in the path
        val data = if (mode == MODE_ADD) {
            intent.data?.getQueryParameter("add")
        } else {
            intent.data?.path
        }
        // Example: add=123,456:2 gives ["123", "456:2"], and a path /x/123,456 gives ["123",
        // "456"]. dropLastWhile removes only trailing empty pieces, so "1,2," yields two codes.
        // With no data the array is empty.
        val codes = data?.substringAfterLast("/")
            ?.split(",".toRegex())
            ?.dropLastWhile { it.isEmpty() }
            ?.toTypedArray() ?: arrayOf()

        val uniqueEntries = ArrayList<SharedCartEntry>(codes.size)
        for (part in codes) {
            // every entry has the form "code:quantity", the quantity is optional
            val entry = part?.trim { it <= ' ' }
                ?.split(":".toRegex())
                ?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray()
            if (entry != null && entry.isNotEmpty()) {
                // Only one trailing "-1" is removed, for example "4711-1" becomes "4711".
                val code = entry[0].trim { it <= ' ' }.removeSuffix("-1")
                // Example: "456:2" gives 2, while "456", "456:" and "456:x" all give 1. Zero and
                // negative numbers are kept as parsed.
                val quantity = if (entry.size > 1 && !TextUtils.isEmpty(entry[1].trim { it <= ' ' })) {
                    entry[1].trim { it <= ' ' }.toIntOrNull() ?: 1
                } else {
                    1
                }
                uniqueEntries.add(SharedCartEntry(code, quantity))
            }
        }

        // Returning here keeps the current list items, although mode and the title have already
        // been updated above.
        if (uniqueEntries.isEmpty()) {
            CommonUtils.showMessage(
                this,
                LocalizationManager.localize("shared_cart_entry_no_entries_found").toString(),
                null,
                null
            )
            return
        }
        entries = null

        mAdapter.clearItems()

        showProgressFragment(0, 0, "")

        SessionRepository.cache.getInstance(this)

        // every code is looked up on its own, the results are collected in the live data
        val products = MutableLiveData<List<SharedCartEntry>>()
        val lookup = ProductCodeLookup(products, 26)
        (lookup.queue as LinkedList<SharedCartEntry>).addAll(uniqueEntries)
        // Drains the queue one entry at a time.
        while ((lookup.queue as LinkedList<SharedCartEntry>).size > 0) {
            val entry: SharedCartEntry = (lookup.queue as LinkedList<SharedCartEntry>).poll()
            // Adding the entry to pending and sending its request happen while holding the
            // lookup's monitor, so code locking the same object sees both together.
            synchronized(lookup) {
                (lookup.pending as HashSet<SharedCartEntry>).add(entry)
                Services.productApi.loadByCode(LookupCallback(3, lookup, entry), entry.code)
            }
        }

        // Observing after the requests have been sent still delivers a value posted earlier,
        // because a LiveData passes its latest value to an observer once that observer becomes
        // active.
        products.observe(this, ChangeListener(4, SharedEntriesCallback(this, 1)))
    }

    override fun getErrorDialogCode(): Int {
        // Shared cart links get their own error message, and every other mode uses the generic
        // one.
        if (mode == MODE_ADD)
            return R.string.error_dialog_shared_cart_message
        return R.string.error_dialog_message
    }


    companion object {
        private const val MODE_ADD = 0
        private const val MODE_RECOMMENDATION = 1
        private const val MODE_UNKNOWN = 2
    }
}
