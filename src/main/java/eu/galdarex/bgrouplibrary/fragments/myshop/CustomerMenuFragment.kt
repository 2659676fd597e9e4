/*
 * Shows the customer tile grid, where each dashboard tile is loaded by its own loader whose id is
 * the tile id. loadingMap tracks which loaders are still running. Only when none is pending are
 * the active tile ids saved to the default SharedPreferences and the adapter rebuilt, and onCreate
 * reads that saved set back before the first load. Reload requests from department changes, TSS
 * customer data and sales company reloads go through reloadData, which merges them into one
 * delayed refresh that restarts every loader. onCreate must run first, because it creates the tile
 * manager, the adapter and the delay handler that later callbacks use with !!.
 */
package eu.galdarex.bgrouplibrary.fragments.myshop

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.gift.SpacingItemDecoration
import app.home.TileListViews
import app.home.DashboardTileManager
import app.home.TileLoader
import app.home.TileLoaderCallback
import eu.galdarex.berner.activities.MainActivity
import app.common2.CommonUtils
import app.ui.common.ActivityHost
import android.preference.PreferenceManager
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.repository.ResultStatus
import app.tiles.AdapterCallbacks as ItemClickListener
import app.tiles.TileAdapter
import app.tiles.TileGroupItem
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.user.Department
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.fragments.StartFragment
import eu.galdarex.bgrouplibrary.fragments.UserAwareFragment
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.TssRepository
import java.util.LinkedList
import java.util.Queue

/**
 * Customer Tile List fragment
 */
open class CustomerMenuFragment : UserAwareFragment(), LoaderManager.LoaderCallbacks<Boolean> {
    /**
     * Maps tile id to load state: false while its loader runs, true once it has finished. onCreate
     * and refresh fill it, and it is emptied once every loader has reported.
     */
    val loadingMap: MutableMap<Int, Boolean?> = HashMap<Int, Boolean?>()
    /**
     * Created in onCreate; onLoadFinished uses it to end the refresh indicator after a delay.
     */
    private var delayHandler: Handler? = null
    @JvmField protected var tileAdapter: TileAdapter? = null
    @JvmField var mCurrentUser: User? = null
    protected var onAdapterItemClickListener: ItemClickListener =
        ItemClickListener { tile -> (getMainActivity() as MainActivity).openTile(tile) }

    /**
     * Set when any request in the current debounce window asked for force, and reset once the
     * delayed refresh has run.
     */
    @JvmField var mForceReload: Boolean = false
    @JvmField var tiles: DashboardTileManager? = null
    @JvmField protected var mDepartment: Department? = null
    var mViews: TileListViews? = null
    /**
     * Ids of the tiles that were active after the last complete load; they are also stored as
     * strings under LAST_LOADED_TILES_SET.
     */
    @JvmField var lastTimeLoadedTiles: MutableSet<Int> = HashSet<Int>()

    override fun onLoaderReset(loader: Loader<Boolean>) {
    }

    override fun onLoadFinished(
        loader: Loader<Boolean>,
        data: Boolean?,
    ) {
        val tileId = loader.id
        loadingMap.put(tileId, true)
        // Only a true result updates the tile, and only if the tile is active.
        if (data!!) {
            val tile = tiles!!.tiles.firstOrNull { it.id == tileId }
            if (tile != null && tile.isActive) {
                tileAdapter!!.updateItem(TileGroupItem(tile, false))
            }
        }

        // A null status does not count as pending, but any false means a loader is still running,
        // so the final step waits. Example: with tiles 1, 2 and 3 and {1: true, 2: false, 3:
        // true}, this returns; when loader 2 finishes, all values are true and the code continues.
        for (status: Boolean? in loadingMap.values) {
            if (status == false) {
                return
            }
        }

        // IDs of the tiles that are visible after this load
        lastTimeLoadedTiles = HashSet<Int>()
        for (tile in tiles!!.tiles) {
            if (tile.isActive) {
                lastTimeLoadedTiles.add(tile.id)
            }
        }

        val pref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val editor = pref.edit()

        editor.putStringSet("LAST_LOADED_TILES_SET", lastTimeLoadedTiles.map { it.toString() }.toSet())
        // commit writes synchronously, so the set is stored before the adapter is rebuilt.
        editor.commit()

        loadingMap.clear()
        tileAdapter!!.setTiles(tiles!!, false, lastTimeLoadedTiles)
        // The refresh spinner stays visible 300 ms longer after the adapter gets its tiles.
        delayHandler!!.postDelayed({ this.onLoadFinishedDelayed() }, 300)
    }

    private fun onLoadFinishedDelayed() {
        // The posted callback can run after the fragment is detached or while no view exists.
        if (!this.isAdded() || mViews == null) return
        mViews!!.swipeRefresh?.isRefreshing = false
    }

    private fun reloadFromMainMenu(d: List<*>?) {
        if (activity is BaseActivity) {
            val companyActiveMode = CommonUtils.getUserMode()
            // A reference comparison with TSS_MODE; in any other mode, new customer data triggers
            // no reload.
            if (companyActiveMode === ActivityHost.TSS_MODE) {
                reloadData(true)
            }
        }
    }

    fun refresh(bundle: Bundle?, force: Boolean) {
        var bundle = bundle
        if (bundle == null) {
            bundle = Bundle()
        }
        // The flag reaches onCreateLoader through this bundle; a caller's bundle is changed in
        // place.
        bundle.putBoolean("force", force)
        // Cleared first, so ids of tiles no longer in the manager cannot block completion.
        loadingMap.clear()
        for (tile in tiles!!.tiles) {
            val tileId = tile.id
            loadingMap.put(tileId, false)
            // restartLoader replaces any existing loader with this id, so the new force argument
            // takes effect.
            LoaderManager.getInstance(this).restartLoader(tileId, bundle, this)
        }
    }

    /**
     * Reloads data and ensure only one reload occurs in time
     */
    fun reloadData(forced: Boolean) {
        if (!this.isAdded()) return
        // Each call cancels the pending run and posts a new one 200 ms later, so a burst of calls
        // gives one refresh. Because the flag is ORed, a forced call stays forced even if a
        // non-forced call follows before the run.
        reloadHandler.removeCallbacks(reloadRunnable)
        mForceReload = forced || mForceReload
        reloadHandler.postDelayed(reloadRunnable, 200)
    }

    private fun reloadSalesCompanyData() {
        val context = ApiClient.instance
        val repository = CompanyRepository.getInstance(context)
        // Once the company is loaded, the user is fetched again and a normal reload is queued, as
        // in onSalesCompanyReloaded.
        repository.loadCompany(
            context,
            true,
            { _, _ -> ApiClient.client.fetchUser(null, null, null); reloadData(false) },
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to the looper of the thread running onCreate, which for a fragment is the main
        // thread.
        delayHandler = Handler()
        // Observed with the fragment as lifecycle owner; each emission may queue a forced reload
        // through reloadFromMainMenu.
        TssRepository.getInstance(requireContext()).observeCustomers()
            .observe(this) { list -> reloadFromMainMenu(list as List<*>?) }
        mCurrentUser = getUser()
        mDepartment = getDepartment()

        tiles = DashboardTileManager(requireContext(), mCurrentUser, mDepartment)

        val pref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val storedSet = pref.getStringSet("LAST_LOADED_TILES_SET", emptySet())

        // Ids were stored as strings and are parsed back with toInt.
        lastTimeLoadedTiles = if (storedSet != null) {
            storedSet.map { it.toInt() }.toHashSet()
        } else {
            HashSet<Int>()
        }

        setUpTileAdapter()
        // The grid is shown at once from the saved set, before any loader reports.
        tileAdapter!!.setTiles(tiles!!, true, lastTimeLoadedTiles)

        // Start a loader for every tile
        for (tile in tiles!!.tiles) {
            val id = tile.id
            loadingMap.put(id, false)
            // initLoader reuses an existing loader with this id and ignores the new args. It
            // passes savedInstanceState as args, so force is false unless that bundle holds it.
            LoaderManager.getInstance(this).initLoader(id, savedInstanceState, this)
        }
    }

    override fun onCreateLoader(i: Int, bundle: Bundle?): Loader<Boolean> {
        val activity = getContext()
        val tile = tiles!!.tiles.firstOrNull { it.id == i }

        // Both a context and a tile with this id are needed; otherwise the exception below is
        // thrown.
        if (activity != null && tile != null) {
            return TileLoader(
                activity,
                this,
                tile,
                bundle != null && bundle.getBoolean("force"),
                mOnTileLoaderCallback
            )
        }
        throw RuntimeException("onCreateLoader")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val v: View = inflater.inflate(R.layout.fragment_customer_menu, container, false)
        val views = TileListViews()
        views.swipeRefresh = v.findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshLayout)
        views.recyclerView = v.findViewById<RecyclerView?>(R.id.tiles)
        val filterView: ViewGroup? = v.findViewById<ViewGroup?>(R.id.filter_view)
        mViews = views
        val mainActivity = getMainActivity()
        // Pull to refresh reloads the sales company, whose callback queues a reload, and asks the
        // main activity to refresh its data.
        mViews!!.swipeRefresh.setOnRefreshListener {
            reloadSalesCompanyData()
            (mainActivity as MainActivity).refreshData()
        }
        val mRecyclerView = mViews!!.recyclerView
        mRecyclerView.layoutManager = GridLayoutManager(getContext(), 2)

        val margin = getResources().getDimensionPixelSize(R.dimen.tileSpacing)
        mRecyclerView.addItemDecoration(SpacingItemDecoration(margin))

        // With no item animator, updateItem redraws a tile without a change animation.
        mRecyclerView.itemAnimator = null
        mRecyclerView.adapter = tileAdapter
        ViewCompat.setNestedScrollingEnabled(mRecyclerView, false)
        val startFragmentArgs = Bundle()
        startFragmentArgs.putBoolean("arg.with.header", true)
        val startFragment: Fragment = StartFragment()
        startFragment.arguments = startFragmentArgs
        getChildFragmentManager().beginTransaction()
            .replace(R.id.headerView, startFragment)
            .commit()

        return v
    }

    override fun onDepartmentChanged(department: Department?) {
        super.onDepartmentChanged(department)
        reloadData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a queued refresh from running after the fragment is destroyed.
        reloadHandler.removeCallbacks(reloadRunnable)
        tileAdapter!!.destroyed = true
        if (tileAdapter!!.handler != null) {
            tileAdapter!!.handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLogout() {
        super.onLogout()
        val mainActivity = getMainActivity() as MainActivity?
        if (mainActivity != null) {
            val badgeCounts = mainActivity.badgeCounts
            badgeCounts.primaryCount = 0
            badgeCounts.secondaryCount = 0
            mainActivity.setBadgeCount(0)
        }
    }

    override fun onPause() {
        super.onPause()
        // The adapter is marked paused here and unpaused in onResume.
        tileAdapter!!.paused = true
    }

    override fun onResume() {
        super.onResume()
        tileAdapter!!.paused = false
    }

    override fun onResumedFromAppBackground() {
        reloadSalesCompanyData()
    }

    override fun onUserChanged() {
        super.onUserChanged()
        // The new user's tile set: the refresher applies the user and rebuilds and reloads the tiles.
        CustomerMenuTileRefresher(this).run()
    }

    open fun setUpTileAdapter() {
        tileAdapter = TileAdapter(onAdapterItemClickListener)
    }

    override fun hasBadge(): Boolean {
        return true
    }

    override fun getPageBadgeCount(context: Context?): LiveData<Int?>? {
        // Logged-in, non-anonymous users who are not restricted get the main activity's badge
        // LiveData, or a constant 0 if there is no activity. Restricted users get 0, and everyone
        // else gets the inherited value.
        if (getUser() != null && !getUser().isAnonymous()) {
            if (!AppUtils.isRestrictedUser(getUser())) {
                val o = getMainActivity()
                return if (o != null) {
                    (o as MainActivity).badgeCount
                } else {
                    MutableLiveData<Int?>(0)
                }
            }
            return MutableLiveData<Int?>(0)
        }
        @Suppress("UNCHECKED_CAST")
        return super.getPageBadgeCount(context) as LiveData<Int?>?
    }

    override fun getPageTitleKey(): String {
        return "tab_bar_customer_menu"
    }

    override fun getPageIconResource(): Int {
        return R.drawable.home_icon
    }

    override fun getPageIconResourceSelected(): Int {
        return R.drawable.home_icon
    }

    override fun getTrackingScreenName(): Int {
        return R.string.screen_id_main_menu
    }

    /**
     * Loaders report through this callback: a ready tile is updated with true as the second
     * TileGroupItem argument, and an expired one with false.
     */
    private val mOnTileLoaderCallback: TileLoaderCallback = object : TileLoaderCallback {
        override fun onTileReady(tileId: Int) {
            val tile = tiles!!.tiles.firstOrNull { it.id == tileId }
            if (tile != null) {
                tileAdapter!!.updateItem(TileGroupItem(tile, true))
            }
        }

        override fun onTileExpired(tileId: Int) {
            val tile = tiles!!.tiles.firstOrNull { it.id == tileId }
            if (tile != null) {
                tileAdapter!!.updateItem(TileGroupItem(tile, false))
            }
        }

        override fun onScrapImageView(imageView: AppCompatImageView?) {
        }
    }

    private val reloadHandler = Handler()
    /**
     * Runs on reloadHandler after the 200 ms delay set in reloadData.
     */
    private val reloadRunnable: Runnable = Runnable {
        this.reloadFromLoadRunnable()
    }

    private fun reloadFromLoadRunnable() {
        refresh(null, mForceReload)
        // Reset after refresh, so the next debounced batch starts unforced unless it asks for
        // force.
        mForceReload = false
    }

    // pool of reusable tile icon views
    private val mTileIconViewsScrap: Queue<AppCompatImageView> = LinkedList<AppCompatImageView>()


    companion object {
        /** The reloaded sales company refreshes the client, then the tiles. */
        @JvmStatic
        fun onSalesCompanyReloaded(fragment: CustomerMenuFragment, status: ResultStatus?, company: SalesCompany?) {
            // The same steps as the callback in reloadSalesCompanyData: the user is fetched again,
            // then a non-forced reload is queued.
            ApiClient.client.fetchUser(null, null, null)
            fragment.reloadData(false)
        }

        /** The TSS data arrived: the main menu is rebuilt with it. */
        @JvmStatic
        fun onTssModeBootstrap(fragment: CustomerMenuFragment, list: List<*>?) = fragment.reloadFromMainMenu(list)
    }
}
