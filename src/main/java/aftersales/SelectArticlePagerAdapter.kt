package aftersales

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.collection.ArraySet
import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.aftersales.DispatchingPageCallback
import common.Helpers
import app.support.MenuUpdater
import eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesActivity
import observers.LifecycleCallback
import pager.FragmentViewHolder
import pagerhost.FragmentMediator
import recycler.DataObserver
import recycler.ItemAdapter
import support.Assertions
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Pager adapter that shows one [Fragment] per page and keeps the fragments' views and saved
 * states in step with the pages.
 */
class SelectArticlePagerAdapter(
    activity: AfterSalesActivity,
    val fragments: List<Fragment>
) : ItemAdapter<FragmentViewHolder>() {
    val mFragmentManager: FragmentManager = activity.supportFragmentManager
    val mLifecycle: Lifecycle = activity.lifecycle
    /**
     * Fragment per item id; an id stays here until its fragment is removed.
     */
    val mFragments = LongSparseArray<Fragment>()
    /**
     * Saved state per item id, kept while the item is still in the data set and restored when its
     * fragment is bound again.
     */
    val mSavedStates = LongSparseArray<Fragment.SavedState?>()
    /**
     * Container view id per item id; findItemIdForHolder enforces one item per container.
     */
    val mHolderIds = LongSparseArray<Int>()

    /** Dispatches events around the fragment transactions of this adapter. */
    val mPendingTransactions = MenuUpdater(9).apply { listeners = CopyOnWriteArrayList<Any>() }

    /**
     * While true, the sweep of unbound fragments is skipped and mIsPendingUpdate stays set.
     */
    var mReorderPending = false
    /**
     * Set when a removal had to wait for state to be restored; gcFragments does nothing until
     * then.
     */
    var mIsPendingUpdate = false

    var mediator: FragmentMediator? = null

    /**
     * Stable ids can only be switched on before any observer registers, so this must run in the
     * constructor.
     */
    init {
        if (mObservable.hasObservers()) {
            throw IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.")
        }
        mHasStableIds = true
    }

    /**
     * Item ids equal positions, so with 3 fragments only ids 0, 1 and 2 are valid.
     */
    fun containsItem(itemId: Long): Boolean {
        return itemId >= 0 && itemId < fragments.size
    }

    override fun getItemCount() = fragments.size

    override fun getItemId(position: Int) = position.toLong()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // One mediator at a time; a second attach without a detach fails here. Every observer
        // registered below is unregistered in onDetachedFromRecyclerView.
        Assertions.checkArgument(mediator == null)
        val mediator = FragmentMediator(this)
        this.mediator = mediator
        val viewPager = FragmentMediator.findViewPager(recyclerView)
        mediator.viewPager = viewPager
        val pageChangeCallback = DispatchingPageCallback(mediator, 1)
        mediator.pageChangeCallback = pageChangeCallback
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        val dataObserver = DataObserver(mediator, 1)
        mediator.dataObserver = dataObserver
        mObservable.registerObserver(dataObserver)
        val lifecycleObserver = LifecycleCallback(mediator, 4)
        mediator.lifecycleObserver = lifecycleObserver
        mLifecycle.addObserver(lifecycleObserver)
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int
    ) {
        val itemId = holder.itemId
        val viewHolderId = holder.itemView.id
        // A reused container may still be mapped to an earlier item; its fragment is removed so
        // one container hosts one fragment.
        val boundItemId = findItemIdForHolder(viewHolderId) // item currently bound to the VH
        // Another item was bound to this holder before: drop its fragment
        if (boundItemId != null && boundItemId != itemId) {
            removeFragment(boundItemId)
            mHolderIds.remove(boundItemId)
        }

        // Remember this vh & item id binding
        mHolderIds.put(itemId, viewHolderId)

        // add the fragment for this page with its saved state, if not known yet
        val pageItemId = getItemId(position)
        // A saved state is applied only when the fragment is not tracked yet.
        if (mFragments.indexOfKey(pageItemId) < 0) {
            val fragment = fragments[position]
            fragment.setInitialSavedState(mSavedStates.get(pageItemId))
            mFragments.put(pageItemId, fragment)
        }

        // A detached holder is bound later in onViewAttachedToWindow.
        if (holder.itemView.isAttachedToWindow) {
            bindFragment(holder)
        }

        gcFragments()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FragmentViewHolder {
        val container = FrameLayout(parent.context)
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The unique id is what mHolderIds stores to map a container to its item.
        container.id = View.generateViewId()
        // The container keeps no view state of its own; fragment state lives in mSavedStates.
        container.isSaveEnabled = false
        return FragmentViewHolder(container)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        val mediator = mediator!!
        val viewPager = FragmentMediator.findViewPager(recyclerView)
        viewPager.unregisterOnPageChangeCallback(mediator.pageChangeCallback as DispatchingPageCallback)
        val adapter = mediator.adapter as SelectArticlePagerAdapter
        adapter.mObservable.unregisterObserver(mediator.dataObserver as DataObserver)
        adapter.mLifecycle.removeObserver(mediator.lifecycleObserver as LifecycleCallback)
        mediator.viewPager = null
        this.mediator = null
    }

    override fun onFailedToRecycleView(holder: FragmentViewHolder): Boolean {
        // Always recycles, so onViewRecycled removes the fragment even with transient state.
        return true
    }

    override fun onViewAttachedToWindow(holder: FragmentViewHolder) {
        bindFragment(holder)
        gcFragments()
    }

    override fun onViewRecycled(holder: FragmentViewHolder) {
        val itemId = findItemIdForHolder(holder.itemView.id)
        if (itemId != null) {
            removeFragment(itemId)
            mHolderIds.remove(itemId)
        }
    }

    /**
     * Runs only after a removal was deferred, and never while state is saved, since commitNow
     * would then throw. Ids are gathered in toRemove first because removeFragment changes
     * mFragments while it is being iterated.
     */
    fun gcFragments() {
        if (!mIsPendingUpdate || mFragmentManager.isStateSaved) {
            return
        }
        val toRemove = ArraySet<Long>()
        // fragments of items that are no longer in the data set
        for (ix in 0 until mFragments.size()) {
            val itemId = mFragments.keyAt(ix)
            if (!containsItem(itemId)) {
                toRemove.add(itemId)
                mHolderIds.remove(itemId)
            }
        }
        // fragments that are not bound to a holder and whose view is not attached
        if (!mReorderPending) {
            mIsPendingUpdate = false
            for (ix in 0 until mFragments.size()) {
                val itemId = mFragments.keyAt(ix)
                if (mHolderIds.indexOfKey(itemId) < 0) {
                    val fragment = mFragments.get(itemId)
                    // A fragment without a view, or with a detached one, is not shown and can go.
                    if (fragment?.view == null || fragment.view!!.parent == null) {
                        toRemove.add(itemId)
                    }
                }
            }
        }
        for (itemId in toRemove) {
            removeFragment(itemId)
        }
    }

    fun findItemIdForHolder(holderId: Int): Long? {
        var boundItemId: Long? = null
        for (ix in 0 until mHolderIds.size()) {
            if (mHolderIds.valueAt(ix) == holderId) {
                check(boundItemId == null) { "Design assumption violated: a ViewHolder can only be bound to one item at a time." }
                boundItemId = mHolderIds.keyAt(ix)
            }
        }
        return boundItemId
    }

    fun bindFragment(holder: FragmentViewHolder) {
        val fragment = mFragments.get(holder.itemId)
        checkNotNull(fragment) { "Design assumption violated." }
        val container = holder.itemView as FrameLayout
        val view = fragment.view
        // A fragment that is not added cannot already have a view.
        check(fragment.isAdded || view == null) { "Design assumption violated." }

        // The callback unregisters itself after the first view created for this fragment.
        if (fragment.isAdded && view == null) { // added, but its view is not created yet
            // Put the view into the container as soon as it gets created
            mFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                        if (f === fragment) {
                            fm.unregisterFragmentLifecycleCallbacks(this)
                            placeViewInLayout(v, container)
                        }
                    }
                }, false
            )
        } else if (fragment.isAdded && view!!.parent != null) { // view is attached somewhere already
            // The view is moved only when it sits in a different container.
            if (view.parent !== container) {
                placeViewInLayout(view, container)
            }
        } else if (fragment.isAdded) { // view exists but is not attached
            placeViewInLayout(view!!, container)
        } else if (!mFragmentManager.isStateSaved) { // not added yet: add and commit the fragment
            // Registered before commitNow so the view created during the commit is caught.
            mFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                        if (f === fragment) {
                            fm.unregisterFragmentLifecycleCallbacks(this)
                            placeViewInLayout(v, container)
                        }
                    }
                }, false
            )
            val postEvents = ArrayList<Any>()
            // Continues only while mPendingTransactions has no listeners.
            val callbacks = (mPendingTransactions.listeners as CopyOnWriteArrayList<*>).iterator()
            if (callbacks.hasNext()) {
                throw Helpers.unsupportedCallback(callbacks)
            }
            try {
                // Menu stays hidden and lifecycle capped at STARTED; the tag is "f" plus the item
                // id, e.g. "f2".
                fragment.setMenuVisibility(false)
                mFragmentManager.beginTransaction()
                    .add(fragment, "f" + holder.itemId)
                    .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                    .commitNow()
                mediator!!.updateMaxLifecycle(false)
            } finally {
                MenuUpdater.dispatchPostEvents(postEvents)
            }
        } else { // Fragment state has been saved. We need to wait for a restore.
            // A destroyed manager never restores state, so there is nothing to wait for.
            if (mFragmentManager.isDestroyed) {
                return
            }
            mLifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(
                    source: LifecycleOwner,
                    event: Lifecycle.Event
                ) {
                    // Ignores events until state is restored, then binds once if the holder is
                    // still attached.
                    if (mFragmentManager.isStateSaved) {
                        return
                    }
                    source.lifecycle.removeObserver(this)
                    if (holder.itemView.isAttachedToWindow) {
                        bindFragment(holder)
                    }
                }
            })
        }
    }

    fun removeFragment(itemId: Long) {
        val fragment = mFragments.get(itemId) ?: return

        // The view is detached first so the container is empty whatever happens below.
        if (fragment.view != null) {
            val parent = fragment.view!!.parent
            if (parent != null) {
                (parent as FrameLayout).removeAllViews()
            }
        }

        // Saved state is dropped only for items no longer in the data set.
        if (!containsItem(itemId)) {
            mSavedStates.remove(itemId)
        }

        // A fragment that is not added needs no transaction.
        if (!fragment.isAdded) {
            mFragments.remove(itemId)
            return
        }

        if (mFragmentManager.isStateSaved) {
            mIsPendingUpdate = true // try again later
            return
        }

        // keep the state of fragments whose item is still in the data set
        if (fragment.isAdded && containsItem(itemId)) {
            val postEvents = ArrayList<Any>()
            val callbacks = (mPendingTransactions.listeners as CopyOnWriteArrayList<*>).iterator()
            if (callbacks.hasNext()) {
                throw Helpers.unsupportedCallback(callbacks)
            }
            // State is saved before the remove, while the fragment is still added.
            val savedState = mFragmentManager.saveFragmentInstanceState(fragment)
            MenuUpdater.dispatchPostEvents(postEvents)
            mSavedStates.put(itemId, savedState)
        }

        val postEvents = ArrayList<Any>()
        val callbacks = (mPendingTransactions.listeners as CopyOnWriteArrayList<*>).iterator()
        if (callbacks.hasNext()) {
            throw Helpers.unsupportedCallback(callbacks)
        }
        try {
            mFragmentManager.beginTransaction().remove(fragment).commitNow()
            // Forgotten only after the commit succeeded.
            mFragments.remove(itemId)
        } finally {
            MenuUpdater.dispatchPostEvents(postEvents)
        }
    }

    companion object {
        fun placeViewInLayout(
            view: View,
            container: FrameLayout
        ) {
            // A container holds at most one child, the view of its page fragment.
            if (container.childCount > 1) {
                throw IllegalStateException("Design assumption violated.")
            }
            // If a fragment is already in the correct position, we are done here.
            if (view.parent === container) {
                return
            }

            // Clears the view of another fragment still in this container.
            if (container.childCount > 0) {
                container.removeAllViews()
            }
            // detach the view from its old parent before adding it here
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            container.addView(view)
        }
    }
}
