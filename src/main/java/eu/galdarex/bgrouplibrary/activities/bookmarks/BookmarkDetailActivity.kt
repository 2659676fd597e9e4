/*
 * Shows one bookmark list with its entries and runs the list's actions from the toolbar menu, the
 * adapter and dialogs. onCreate reads the id and type from the intent and initialises the view
 * model with them and the current user's uid. It then wires the adapter, observes the view model's
 * data and calls refreshDetail for the first load. Every later action follows one pattern: make
 * the emptyState root visible, call a repository method with the view model's uid and orderCode,
 * and observe the returned result through a ChangeListener wrapping a handler bound to this
 * activity. The lateinit fields are assigned only in onCreate, so no other method may run before
 * it.
 */
package eu.galdarex.bgrouplibrary.activities.bookmarks


import app.bookmarks.detail.BookmarkDetailAdapter
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.BaseToolbarActivity
import app.util2.AppUtils
import app.binding.MainBinding as ActivityGenericListBinding
import app.binding.ViewDelegate
import app.bookmarks2.BookmarkDetailListener
import bookmarkui.BookmarkHandler
import app.bookmarks2.BookmarkScreenUpdater
import app.bookmarks2.RequestResultHandler as ShareResultHandler
import app.gift.DialogClickAction
import app.checkout.entry.EntryListener as OrderEntryListener
import app.checkout.entry.StartStopCallback
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.Principal
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.BookmarkUtils
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.DialogOption as Option2
import eu.galdarex.bgrouplibrary.extensions.android.setColorAccentAsTextColorToMenuItems
import eu.galdarex.bgrouplibrary.extensions.android.setTitleToMenuItem
import app.common2.CommonUtils as OriginExtras
import app.ui.search.MultiTypeCallbackAdapter
import observers.ChangeListener
import dialogs.ColorParser
import eu.galdarex.bgrouplibrary.utils.StringUtils
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton.ButtonColor as AccentStyle
import app.callbacks3.SwitchedSupplier
import eu.galdarex.bgrouplibrary.utils.TrackingUtils
import eu.galdarex.bgrouplibrary.viewmodels.order.bookmarks.BookmarkDetailViewModel

/**
 * OrderEntryListener callbacks other than onSuccessorClicked have empty bodies here, so amount,
 * comment, variant, removal and pause events from the adapter change nothing on this screen.
 */
class BookmarkDetailActivity : BaseToolbarActivity(), OrderEntryListener {

    lateinit var adapter: BookmarkDetailAdapter
    lateinit var viewModel: BookmarkDetailViewModel
    lateinit var binding: ActivityGenericListBinding

    val accentStyle: AccentStyle = AccentStyle.SECONDARY_ACCENTED
    val colorRes: Int = R.color.bookmark_accent

    /**
     * The supplier runs only on the first read of lazyDelegate.value, and its result is kept for
     * later reads.
     */
    val lazyDelegate: Lazy<Any?> = lazy(SwitchedSupplier(this, 2))

    override fun isCartMenuAllowed(): Boolean = true

    override fun isBaseMenuAllowed(): Boolean = false

    override fun getToolbarTitle(): String = LocalizationManager.localize("bookmark_detail_title").toString()

    /**
     * Fetches the detail for the view model's uid and orderCode and observes the result with this
     * activity as lifecycle owner. Each call observes the new result returned by that call. It is
     * called at the end of onCreate and after every activity result.
     */
    fun refreshDetail() {
        viewModel.repository.fetchBookmarkDetail(
            viewModel.uid,
            viewModel.orderCode
        ).observe(
            this,
            ChangeListener(7, BookmarkScreenUpdater(this, 0))
        )
    }

    /**
     * Two-step action. Called with false, it only shows a confirmation dialog and returns. The Yes
     * button runs DialogClickAction, and Cancel just closes the dialog. Called with true, it
     * removes the list.
     */
    fun confirmDeleteBookmark(confirmed: Boolean) {
        if (!confirmed) {
            val builder = AlertDialog.Builder(this, R.style.BgroupDialogTheme)
            // If the data has not loaded, the message is built with an empty name instead of
            // failing.
            val name: String = viewModel.data.value?.name ?: ""
            builder.setMessage(LocalizationManager.localizeWithArgs("bookmark_delete_message", name).toString())
            builder.setPositiveButton(
                LocalizationManager.localize("common_yes").toString(),
                DialogClickAction(this, 7)
            )
            builder.setNegativeButton(
                LocalizationManager.localize("common_cancel").toString(),
                null
            )
            builder.show()
            return
        }

        // viewBinding is the same object assigned to binding in onCreate, so this cast holds once
        // onCreate has run.
        val listBinding = viewBinding as ActivityGenericListBinding
        AppUtils.setVisible(listBinding.emptyState.root)
        viewModel.repository.removeBookmarkList(
            viewModel.uid,
            viewModel.orderCode
        ).observe(
            this,
            ChangeListener(7, BookmarkHandler(listBinding, this, 1))
        )
    }

    /**
     * Does nothing while data is null. Otherwise it creates a new list under the current uid,
     * named from the localized copy text and the current name, with the four remaining arguments
     * null.
     */
    fun duplicateBookmark() {
        val detail = viewModel.data.value
        if (detail != null) {
            val listBinding = viewBinding as ActivityGenericListBinding
            AppUtils.setVisible(listBinding.emptyState.root)
            val name: String = LocalizationManager.localizeWithArgs("bookmark_duplicate_copy_of", detail.name).toString()
            viewModel.repository.createBookmark(
                viewModel.uid,
                name,
                null,
                null,
                null,
                null
            ).observe(
                this,
                ChangeListener(7, BookmarkHandler(listBinding, this, 2))
            )
        }
    }

    /**
     * Same two-step shape as confirmDeleteBookmark, but the confirmation comes from ColorParser's
     * dialog with a BookmarkDetailListener. Only the true branch fetches the entries, passing true
     * as the second argument.
     */
    fun updateEanRequest(confirmed: Boolean) {
        if (!confirmed) {
            ColorParser.showConfirmDialog(
                this,
                "bookmark_request_ean_message",
                "bookmark_request_ean_accept",
                BookmarkDetailListener(this, 2)
            )
            return
        }
        val listBinding = viewBinding as ActivityGenericListBinding
        AppUtils.setVisible(listBinding.emptyState.root)
        viewModel.repository.fetchBookmarkEntries(viewModel.orderCode, true).observe(
            this,
            ChangeListener(7, BookmarkHandler(listBinding, this, 3))
        )
    }

    /**
     * Mirrors updateEanRequest with different dialog texts and listener, and passes false to
     * fetchBookmarkEntries instead of true.
     */
    fun updateLabelsRequest(confirmed: Boolean) {
        if (!confirmed) {
            ColorParser.showConfirmDialog(
                this,
                "bookmark_request_labels_message",
                "bookmark_request_labels_accept",
                BookmarkDetailListener(this, 1)
            )
            return
        }
        val listBinding = viewBinding as ActivityGenericListBinding
        AppUtils.setVisible(listBinding.emptyState.root)
        viewModel.repository.fetchBookmarkEntries(viewModel.orderCode, false).observe(
            this,
            ChangeListener(7, BookmarkHandler(listBinding, this, 4))
        )
    }

    /**
     * Called from both onCreateOptionsMenu and onPrepareOptionsMenu, so it clears and re-inflates
     * the menu each time rather than adding items twice. With no data or no menu it leaves the
     * menu untouched.
     */
    fun updateOptionsMenu(menu: Menu?) {
        if (viewModel.data.value != null && menu != null) {
            menu.clear()
            menuInflater.inflate(R.menu.menu_bookmark_detail, menu)

            // Runs after inflation so the base class works on this screen's freshly inflated
            // items.
            super.onCreateOptionsMenu(menu)

            val miEdit: MenuItem = menu.findItem(R.id.main_bookmark_edit)
            val miShare: MenuItem = menu.findItem(R.id.main_bookmark_share)
            val miDuplicate: MenuItem = menu.findItem(R.id.main_bookmark_duplicate)
            val miDelete: MenuItem = menu.findItem(R.id.main_bookmark_delete)

            miEdit.setTitleToMenuItem(LocalizationManager.localize("bookmark_edit").toString(), this)
            miShare.setTitleToMenuItem(LocalizationManager.localize("bookmark_share").toString(), this)
            miDuplicate.setTitleToMenuItem(LocalizationManager.localize("bookmark_duplicate").toString(), this)
            miDelete.setTitleToMenuItem(LocalizationManager.localize("bookmark_delete").toString(), this)

            // Only the user's own lists can be edited, shared or deleted
            val userBookmark: Boolean = bookmarkType == BookmarkType.USER
            // Duplicate is not in this group, so it stays visible for every list type.
            miEdit.isVisible = userBookmark
            miShare.isVisible = userBookmark
            miDelete.isVisible = userBookmark

            menu.setColorAccentAsTextColorToMenuItems(this)
        }
    }

    /**
     * The shared flag is not sent to the repository. It is passed only to the result handler,
     * together with the uid, type and orderCode.
     */
    fun shareList(shared: Boolean) {
        val listBinding = viewBinding as ActivityGenericListBinding
        AppUtils.setVisible(listBinding.emptyState.root)
        viewModel.repository.shareBookmarkList(
            viewModel.uid,
            viewModel.type,
            viewModel.orderCode
        ).observe(
            this,
            ChangeListener(7, ShareResultHandler(0, listBinding, this, shared))
        )
    }

    /**
     * Re-read from the intent on every access. A missing or empty "extra.type" gives USER. Any
     * other string must be an exact enum name, because valueOf throws IllegalArgumentException for
     * an unknown one. For example, "USER" yields USER.
     */
    val bookmarkType: BookmarkType
        get() {
            val typeRaw: String? = intent.getStringExtra("extra.type")
            if (typeRaw?.isNotEmpty() == true) {
                return BookmarkType.valueOf(typeRaw)
            }
            return BookmarkType.USER
        }

    /** The subtitle of a list shared by another user: who created it ("extra.bookmark.creator"). */
    val quantityText: String?
        get() = intent.getStringExtra("extra.bookmark.creator")

    /**
     * Both container getters return the same fragment_container id.
     */
    override fun getContainerId(): Int {
        return R.id.fragment_container
    }

    fun getOverlayContainerId(): Int {
        return R.id.fragment_container
    }

    /**
     * Returns a tracking string resource id, not a style.
     */
    override fun getThemeResId(): Int {
        return R.string.tracking_screen_bookmark_edit
    }

    /**
     * Refreshes for every request and result code, including a cancelled edit started with request
     * code 1111.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        refreshDetail()
    }

    override fun onCostCenterEditClicked(entry: OrderEntry?) {
    }

    /**
     * The binding is stored in both binding and the base class's viewBinding, and set as the
     * content view, before super.onCreate runs.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        val inflated = ActivityGenericListBinding.inflate(layoutInflater)
        binding = inflated
        viewBinding = inflated

        setContentView(inflated.root)
        super.onCreate(savedInstanceState)

        // The !! throws if the theme provides no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // Passing only home-as-up replaces every other display flag, keeping the back arrow shown.
        supportActionBar!!.setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP)

        // tint the toolbar to the same color as the view
        supportActionBar!!.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(this, R.color.bookmark_toolbar_background))
        )

        // Gives the department view the same colour as the toolbar background.
        binding.department.setBackgroundColor(ContextCompat.getColor(this, R.color.bookmark_toolbar_background))

        val model: BookmarkDetailViewModel =
            ViewDelegate(this).getViewModel(BookmarkDetailViewModel::class.java)
        viewModel = model
        // Without a signed-in user the uid falls back to an empty string. A missing "extra.id"
        // likewise becomes an empty id.
        val principal: Principal? = currentUser
        val uid: String = principal?.uid ?: ""
        val bookmarkId: String = intent.getStringExtra("extra.id") ?: ""
        val type: BookmarkType = bookmarkType
        // init sets uid, type, the id (orderCode) and data before anything observes or reads
        // them. The menu and action methods dereference data.
        model.init(uid, bookmarkId, type)

        // Observing starts before the first fetch, so the updater sees the data from the first
        // load onward.
        viewModel.data.observe(
            this,
            ChangeListener(7, BookmarkScreenUpdater(this, 1))
        )

        binding.refresh.isEnabled = true
        // Pull-to-refresh is handed to BookmarkDetailListener.
        binding.refresh.setOnRefreshListener(BookmarkDetailListener(this, 0))
        // The emptyState root is made visible before the first refreshDetail request is issued.
        AppUtils.setVisible(binding.emptyState.root)

        // Reads the same "extra.id" extra that was passed to init as bookmarkId.
        val listId: String = intent.getStringExtra("extra.id") ?: ""
        val company: SalesCompany = CompanyRepository.getInstance(applicationContext).company
        val detailAdapter = BookmarkDetailAdapter(listId, company, this, currentUser)
        adapter = detailAdapter
        detailAdapter.updater = BookmarkScreenUpdater(this, 2)
        detailAdapter.priceFormatter = ViewDelegate(this, 17)
        detailAdapter.actionListener = MultiTypeCallbackAdapter(this, 19)

        AppUtils.setPaddingDp(binding.recycler, 8F, 0F, 8F, 0F)
        val bgColor = resources.getColor(R.color.list_background_light, null)
        binding.root.setBackgroundColor(bgColor)

        binding.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recycler.adapter = adapter

        refreshDetail()
    }

    /**
     * Returning true keeps the menu displayed even when updateOptionsMenu left it empty.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        updateOptionsMenu(menu)
        return true
    }

    override fun onEntryAmountChanged(entry: OrderEntry?, amount: Long) {
    }

    override fun onEntryCommentChanged(entry: OrderEntry?, comment: String?) {
    }

    override fun onEntryRemoved(entry: OrderEntry?) {
    }

    override fun onEntryVariantChanged(entry: OrderEntry?, option: MaterialVariantOption?) {
    }

    /**
     * Every action is ignored while data is null. The item is always passed on to super
     * afterwards, so items not matched here, such as home-as-up, reach the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (viewModel.data.value != null) {
            when (item.itemId) {
                R.id.main_bookmark_edit -> {
                    val id = viewModel.orderCode
                    val type = viewModel.type
                    val editIntent = Intent(this, BookmarkEditActivity::class.java)
                        .putExtra("extra.id", id)
                        .putExtra("extra.type", type.name)
                        .putExtra("ENTRY_ORIGIN", "LST")
                    // Request code 1111 brings the result back to onActivityResult, which reloads
                    // the detail after editing.
                    startActivityForResultAnimated(1111, editIntent)
                }
                R.id.main_bookmark_share -> {
                    val bookmarkDetailOrNull = viewModel.data.value
                    if (bookmarkDetailOrNull != null) {
                        // The label toggles on the current state. A shared value of null counts as
                        // not shared and offers sharing.
                        val colleaguesOption = Option2(
                            "share.colleagues",
                            if (bookmarkDetailOrNull.shared == true) {
                                "bookmark_unshare_colleagues"
                            } else {
                                "bookmark_share_colleagues"
                            }
                        )
                        val linkOption = Option2("share.link", "bookmark_share_link")
                        // Sharing with colleagues is only offered for the user's own lists
                        val options = if (bookmarkType == BookmarkType.USER) {
                            arrayOf(colleaguesOption, linkOption)
                        } else {
                            arrayOf(linkOption)
                        }
                        ColorParser.showOptionsDialog(
                            this,
                            options,
                            BookmarkShareOptionListener(this, bookmarkDetailOrNull)
                        )
                    }
                }
                R.id.main_bookmark_duplicate -> duplicateBookmark()
                R.id.main_bookmark_delete -> confirmDeleteBookmark(false)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPauseButtonClicked(entry: OrderEntry?) {
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        updateOptionsMenu(menu)
        return true
    }

    /**
     * A null product is ignored. Otherwise the click is tracked and the successor's detail screen
     * opens with entry origin "LST".
     */
    override fun onSuccessorClicked(product: Product?) {
        if (product != null) {
            AnalyticsTracker.selectItem(
                TrackingUtils.productToTrackingProduct(product),
                "VIEW_ITEM_LIST_BOOKMARK",
                "VIEW_ITEM_LIST_BOOKMARK"
            )
            val detailsIntent: Intent = ProductDetailsActivity.createSuccessorIntent(this, product)
            OriginExtras.putEntryOrigin("LST", detailsIntent)
            startActivityAnimated(detailsIntent)
        }
    }

    override fun replaceSuccessor(
        product: Product?,
        entry: OrderEntry?,
        callback: StartStopCallback?
    ) {
    }

    override fun setLastFocused(position: Int) {
    }

    companion object {
        /**
         * MODE_NONE has no reader in this class.
         */
        const val MODE_NONE = 0

        /**
         * Opens the list with the given id and type; the edit text of the list name can ask for
         * focus, and the creator is shown for lists shared by another user.
         */
        @JvmStatic
        fun createBookmarkIntent(context: android.content.Context, id: String, type: BookmarkType, requestEditTextFocus: Boolean = false, creator: String? = null): Intent =
            Intent(context, BookmarkDetailActivity::class.java)
                .putExtra("extra.id", id)
                .putExtra("extra.type", type.name)
                .putExtra("extra.request.edit.text.focus", requestEditTextFocus)
                .putExtra("extra.bookmark.creator", creator)

        @JvmStatic
        fun addEntriesToCart(activity: BookmarkDetailActivity) {
            val listBinding = activity.viewBinding as ActivityGenericListBinding
            AppUtils.setVisible(listBinding.emptyState.root)
            val model = activity.viewModel
            val user = activity.currentUser
            val entries: List<OrderEntry> = model.data.value?.entries ?: emptyList()
            val cartEntries = ArrayList<OrderEntry>()
            for (entry in entries) {
                val cartEntry = OrderEntry()
                val product = entry.product
                // Products with a material id are ordered by that id instead of the article
                if (product != null && !StringUtils.isEmpty(product.materialId)) {
                    // This changes the product object shared with the view model's entry, not a
                    // copy, because cartEntry.product is the same reference. For example,
                    // materialId "M1" becomes the code, and articleId is cleared.
                    product.code = product.materialId
                    product.articleId = null
                }
                cartEntry.product = entry.product
                cartEntry.quantity = entry.quantity
                cartEntry.origin = "LST"
                cartEntries.add(cartEntry)
            }
            model.orderRepository.addToCart(cartEntries, user, null).observe(
                activity,
                ChangeListener(7, BookmarkHandler(listBinding, activity, 0))
            )
        }

        @JvmStatic
        fun copyEntriesToBookmark(activity: BookmarkDetailActivity, bookmark: Bookmark) {
            val origEntries: List<OrderEntry>? = activity.viewModel.data.value?.entries
            if (origEntries != null) {
                val listBinding = activity.viewBinding as ActivityGenericListBinding
                AppUtils.setVisible(listBinding.emptyState.root)
                val model = activity.viewModel
                val id = bookmark.id
                val list = BookmarkUtils.toBookmarkEntries(origEntries.toMutableList())
                model.repository.addAllEntries(model.uid, id, null, list).observe(
                    activity,
                    ChangeListener(7, BookmarkHandler(listBinding, activity, 5))
                )
            }
        }
    }
}
