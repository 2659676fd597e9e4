/*
 * Builds a shop page from a two-column grid of tile groups, a top-products child fragment and,
 * when that list is empty, a recommendation fragment. Each tile group is filled by its own loader
 * whose id is the tile id. loadingMap marks every id pending until onLoadFinished; only when all
 * are finished is the adapter updated and, 300 ms later, the progress view swapped for the
 * content. Repository updates, user or department changes, swipe-to-refresh and returning from
 * background all end in reloadData, which debounces into reloadRunnable. That runnable rebuilds
 * the tiles and restarts all loaders only when forced or when the user or department changed.
 */
package eu.galdarex.bgrouplibrary.fragments.myshop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.MainActivity;
import eu.galdarex.bgrouplibrary.adapter.DefaultAdapter;
import eu.galdarex.bgrouplibrary.adapter.TileAdapter;
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType;
import eu.galdarex.bgrouplibrary.extensions.bgroup.UserExtensions;
import eu.galdarex.bgrouplibrary.fragments.StartFragment;
import eu.galdarex.bgrouplibrary.fragments.TopProductFragment;
import eu.galdarex.bgrouplibrary.fragments.UserAwareFragment;
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;
import eu.galdarex.bgrouplibrary.repository.OrderRepository;
import eu.galdarex.bgrouplibrary.repository.PromotionRepository;
import eu.galdarex.bgrouplibrary.repository.UserRepository;
import eu.galdarex.bgrouplibrary.utils.BgroupApplication;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.utils.LiveDataUtils;
import eu.galdarex.bgrouplibrary.utils.ViewUtils;
import eu.galdarex.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Loader results are Booleans; a true result adds the tile's icon to the icon row shown while
 * loading.
 */
public class MyShopFragment extends UserAwareFragment implements LoaderManager.LoaderCallbacks<Boolean> {
    /**
     * Maps each tile id to whether its loader has finished in the current round, with false
     * meaning pending. It is filled with false for every tile in onCreate, onActivityCreated and
     * refresh, and cleared once all entries are true.
     */
    private final Map<Integer, Boolean> loadingMap = new HashMap<>();
    /**
     * Resolves the tile's intent from its loaded data, and a null intent makes the click do
     * nothing. An intent with action "LOGIN" opens the login fragment instead of starting an
     * activity. Any other intent is started through the master activity with the tile's barrier
     * and barrier title, animated only if the tile asks for it.
     */
    DefaultAdapter.OnAdapterItemClickListenerInterface<TileGroup> onAdapterItemClickListener =
            new DefaultAdapter.OnAdapterItemClickListener<TileGroup>() {
                @Override
                public void onItemClicked(final TileGroup tile) {
                    final Intent intent = tile.getIntent(getContext());
                    if (intent != null) {
                        if ("LOGIN".equals(intent.getAction())) {
                            getMainActivity().showLoginFragment();
                        } else if (tile.shouldAnimate()) {
                            getMasterActivity().startActivityWithAnimation(getUser(), intent, tile.getBarrier(),
                                    tile.getBarrierTitle());
                        } else {
                            getMasterActivity().startActivity(getUser(), intent, tile.getBarrier(),
                                    tile.getBarrierTitle());
                        }
                    }
                }
            };
    private TopProductFragment topProductFragment;
    /**
     * User and department the tiles were last built for; reloadRunnable compares the current ones
     * against them to detect a change.
     */
    private User mCurrentUser;
    private Department mDepartment;
    /**
     * Set by any reloadData(true) and kept until reloadRunnable consumes it, so a forced request
     * is not lost when a later unforced call replaces the pending runnable.
     */
    private boolean mForceReload = false;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    private final Handler reloadHandler = new Handler();
    /**
     * Runs 200 ms after the last reloadData call. For example, reloadData(false) then
     * reloadData(true) within 200 ms yield one run with mForceReload true, which rebuilds tiles
     * and restarts loaders with force even if the user and department are unchanged. With no force
     * and no change, a run does nothing.
     */
    private final Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) return;
            final User loadedUser = getUser();
            final Department loadedDepartment = getDepartment();
            // ObjectUtils.notEqual treats two nulls as equal and null versus non-null as
            // different, so going from no user to a user counts as a change.
            boolean isDifferentUser = ObjectUtils.notEqual(loadedUser, mCurrentUser) ||
                    ObjectUtils.notEqual(loadedDepartment, mDepartment);
            if (mForceReload || isDifferentUser) {
                mCurrentUser = loadedUser;
                mDepartment = loadedDepartment;
                // The tiles must be reset before refresh, because onCreateLoader looks tile groups
                // up by id in this list.
                tiles.reset(mCurrentUser, mDepartment);
                tileAdapter.setTiles(tiles);
                refresh(null, mForceReload);
                // Cleared only after refresh has put the flag into the loader arguments.
                mForceReload = false;
            }
        }
    };
    /**
     * Called by a TileLoader when it starts loading. It forces the load only for ids registered as
     * pending in loadingMap, so a loader starting outside a load round (id absent or already
     * finished) is not forced from here. It also turns on the refresh spinner if it is not already
     * spinning.
     */
    private final TileLoader.Callback mOnTileLoaderCallback = new TileLoader.Callback() {
        @Override
        public void onStartLoading(TileLoader src, int flags) {
            // The flags argument is used as the tile id key; containsKey is checked first, so get
            // never unboxes a missing entry.
            if (loadingMap.containsKey(flags) && !loadingMap.get(flags)) {
                src.forceLoad();
                if (mViews.swipeRefreshLayout != null && !mViews.swipeRefreshLayout.isRefreshing()) {
                    mViews.swipeRefreshLayout.setRefreshing(true);
                }
            }
        }
    };
    /**
     * Icon views taken out of the icon row, kept for reuse by getTileIconView.
     */
    private final Queue<AppCompatImageView> mTileIconViewsScrap = new LinkedList<>();
    /**
     * Ids of tiles whose icon is currently in the icon row, used to avoid adding one twice.
     */
    private final List<Integer> mCurrentTileIcons = new ArrayList<>();
    /**
     * View holder
     */
    private ViewHolder mViews;
    /**
     * Handler to delay actions
     */
    private Handler delayHandler;
    /**
     * The list of Tiles
     */
    private TileList tiles;
    /**
     * The tile adapter
     */
    private TileAdapter tileAdapter;

    private StartFragment recommendationFragment;

    /**
     * Shows the top-products view only when it has items. With zero items and no recommendation
     * fragment, a StartFragment with a header is added to recommendation_container. When items
     * appear again, that fragment is removed and the field reset, so a later empty result can add
     * a fresh one. Other combinations leave the child fragments as they are.
     */
    private final TopProductFragment.OnMostOrderedProductListener mostOrderedProductListener =
            new TopProductFragment.OnMostOrderedProductListener() {
                @Override
                public void onLoaded(int size) {
                    topProductFragment.getView().setVisibility(size > 0 ? View.VISIBLE : View.GONE);

                    if ((size == 0) && (recommendationFragment == null)) {
                        final Bundle args = new Bundle();
                        args.putBoolean("arg.with.header", true);
                        recommendationFragment = new StartFragment();
                        recommendationFragment.setArguments(args);

                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.recommendation_container, recommendationFragment)
                                .commit();
                    } else if ((size > 0) && (recommendationFragment != null)) {
                        getChildFragmentManager().beginTransaction()
                                .remove(recommendationFragment)
                                .commit();

                        recommendationFragment = null;
                    }
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // tileAdapter and tiles come from onCreate, which runs before this. The list starts hidden
        // behind the progress view until all tile loaders report back.
        final View view = inflater.inflate(R.layout.fragment_my_bgroup, container, false);
        mViews = new ViewHolder(view);
        // The swipe spinner is stopped in the delayed block at the end of onLoadFinished, after
        // the forced reload started by reloadSalesCompanyData has run all loaders.
        mViews.swipeRefreshLayout.setOnRefreshListener(() -> {
            // reload sales company first
            reloadSalesCompanyData();
            // and refresh startpage intelligent recommandation list.
            if(getLifecycleActivity() != null && getLifecycleActivity() instanceof MainActivity) {
                ((MainActivity)getLifecycleActivity()).refreshRecommandationFragment(null);
            }
        });
        mViews.tileList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mViews.tileList.setAdapter(tileAdapter);
        setListShown(false);
        ViewCompat.setNestedScrollingEnabled(mViews.tileList, false);
        // The layout must contain this child fragment; if findFragmentById returns null,
        // setListener throws.
        topProductFragment = (TopProductFragment) getChildFragmentManager().findFragmentById(R.id.fragment_top_products);
        topProductFragment.setListener(mostOrderedProductListener);
        return view;
    }

    /**
     * Reloads the sales company, then fetches the user profile. Whether the profile call succeeds
     * or fails, it ends in a forced, debounced reloadData, so the tiles reload afterwards as long
     * as the fragment is still added. The flags passed to the company callback are not inspected.
     */
    private void reloadSalesCompanyData() {
        final BgroupApplication applicationContext = ApiClient.instance;
        final CompanyRepository companyRepository = CompanyRepository.getInstance(applicationContext);
        final LocalizationRepository localizationRepository = LocalizationRepository.getInstance(applicationContext);

        companyRepository.loadSalesCompany(applicationContext, localizationRepository.hasLanguageConfiguration(applicationContext), false, (isSuccessful, usedCache) -> {
            BgroupApplication.getOccServiceHelper().getUserProfile(new ResponseReceiver<User>() {
                @Override
                public void onResponse(Response<User> response) {
                    MyShopFragment.this.reloadData(true);
                }

                @Override
                public void onError(Response<ErrorList> response) {
                    MyShopFragment.this.reloadData(true);
                }
            }, null, null, null, false, null, null);
        }, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each observer below is bound to this fragment's lifecycle and schedules a forced reload.
        // LiveData hands an existing value to an observer when it becomes active, so these can
        // also fire on first start, and reloadData's debounce folds them into one run.
        super.onCreate(savedInstanceState);
        delayHandler = new Handler();

        // Add relevant knowledge holders
        UserRepository.getInstance(getContext()).getDefaultAddress().observe(this, address -> reloadData(true));
        OrderRepository.getInstance(getContext()).getApprovalCount().observe(this, count -> reloadData(true));

        final BookmarkRepository bookmarkRepository = (BookmarkRepository) BookmarkRepository.Companion.getInstance(getContext());
        // The uid is read once here, so this observation keeps following the user present at
        // creation.
        bookmarkRepository.list(getUser() != null ? getUser().getUid() : "", BookmarkType.USER).observe(this, bookmarks -> reloadData(true));

        // Load tiles and add loaders
        mCurrentUser = getUser();
        mDepartment = getDepartment();
        tiles = new TileList(getContext(), mCurrentUser, mDepartment);

        tileAdapter = new TileAdapter(this, onAdapterItemClickListener, Looper.getMainLooper());
        tileAdapter.setTiles(tiles);
        // Each tile id doubles as its loader id and is marked pending before its loader is
        // initialized, so the start callback will force it.
        for (TileGroup tile : tiles.getTiles()) {
            int id = tile.getId();
            loadingMap.put(id, false);
            getLoaderManager().initLoader(id, savedInstanceState, this);
        }
    }

    /**
     * Starts a new load round. loadingMap is cleared so that ids from an earlier tile list cannot
     * block completion, and every current tile is marked pending. Each loader is restarted with
     * "force" set to the given flag, which onCreateLoader passes into the new TileLoader. The
     * top-products and recommendation fragments are refreshed alongside, and a null args becomes
     * an empty Bundle.
     */
    private void refresh(Bundle args, boolean force) {
        if(args == null) args = new Bundle();
        args.putBoolean("force", force);

        setListShown(false);

        loadingMap.clear();

        for (TileGroup tile : tiles.getTiles()) {
            int id = tile.getId();
            loadingMap.put(id, false);
            getLoaderManager().restartLoader(id, args, this);
        }

        topProductFragment.refresh();
        if (recommendationFragment != null) {
            recommendationFragment.refresh();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Marks all tiles pending again and calls initLoader, which keeps an existing loader with
        // the same id rather than replacing it. The top-products fragment is then looked up again
        // and given the listener.
        super.onActivityCreated(savedInstanceState);

        setListShown(false);

        for (int i = 0; i < tiles.getTiles().size(); i++) {
            loadingMap.put(tiles.getTiles().get(i).getId(), false);
        }

        for (int i = 0; i < tiles.getTiles().size(); i++) {
            getLoaderManager().initLoader(tiles.getTiles().get(i).getId(), savedInstanceState, this);
        }

        topProductFragment = (TopProductFragment) getChildFragmentManager().findFragmentById(R.id.fragment_top_products);
        topProductFragment.setListener(mostOrderedProductListener);

    }

    /**
     * For a signed-in, non-anonymous user, the badge is approval count plus offer count, with null
     * read as 0; for example, approvals 2 and offers null give 2. When
     * UserExtensions.isChemOnlyUser is true, both sources are constant zero, so the badge is 0.
     * Every other case defers to the superclass.
     */
    @Override
    public LiveData<Integer> getPageBadgeCount(Context applicationContext) {
        // Get the repositories we want to add
        if(getUser() != null && !getUser().isAnonymous()) {
            final OrderRepository orderRepository = OrderRepository.getInstance(applicationContext);
            final PromotionRepository promotionRepository = (PromotionRepository) PromotionRepository.FACTORY.getInstance(applicationContext);

            return new LiveDataUtils.LiveDataMelter<>(this, (approval, offer) ->
                    (approval == null ? 0 : approval) + ((offer == null || offer == 0) ? 0 : offer),
                    UserExtensions.isChemOnlyUser(getUser()) ? new MutableLiveData<>(0) : orderRepository.getApprovalCount(),
                    UserExtensions.isChemOnlyUser(getUser()) ? new MutableLiveData<>(0) : promotionRepository.getOfferCount()
            ).getMelt();
        }

        return super.getPageBadgeCount(applicationContext);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onUserChanged() {
        super.onUserChanged();
        // Not forced: reloadRunnable rebuilds only if the user or department differs from the last
        // snapshot; department changes below take the same path.
        reloadData(false);
    }

    @Override
    protected void onDepartmentChanged(Department department) {
        super.onDepartmentChanged(department);
        reloadData(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Passes resume to the adapter; pause and destroy are forwarded the same way below.
        tileAdapter.onResume();
    }

    @Override
    public void onResumedFromAppBackground() {
        // Returning from background takes the same reload path as swipe-to-refresh, without the
        // recommendation refresh.
        reloadSalesCompanyData();
    }

    @Override
    public void onPause() {
        super.onPause();

        tileAdapter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        tileAdapter.onDestroy();
    }

    /**
     * Debounces reload requests: a pending run is cancelled and re-posted 200 ms out, and the
     * force flag is OR-ed in so it survives the cancellation. Calls made while the fragment is not
     * added are dropped, force flag included.
     */
    private void reloadData(boolean forceReload) {
        if (!isAdded()) return;
        reloadHandler.removeCallbacks(reloadRunnable);
        mForceReload |= forceReload;
        reloadHandler.postDelayed(reloadRunnable, 200);
    }

    @Override
    public int getPageIconResource() {
        return R.drawable.ic_icon_maintab_mybti;
    }

    @Override
    public int getPageIconResourceSelected() {
        return R.drawable.ic_icon_maintab_mybti;
    }

    /**
     * Returns null when the context is gone or the id no longer matches a tile in the current
     * list. getBoolean gives false when "force" is absent, so initLoader calls with
     * savedInstanceState or null start unforced loaders.
     */
    @Override
    public Loader<Boolean> onCreateLoader(final int id, Bundle args) {
        Context context = getContext();
        TileGroup tile = tiles.getById(id);
        TileLoader loader = null;
        if (context != null && tile != null) {
            loader = new TileLoader(context, this, tile, (args != null) && (args.getBoolean("force")), mOnTileLoaderCallback);
        }
        return loader;
    }

    /**
     * Marks this loader finished and, on success, adds its tile's icon to the row while others
     * still load. For example, with tiles 1, 2 and 3 pending, results for 1 and 2 return early,
     * and the result for 3 finds every entry true and completes the round. The map is then
     * cleared, so a single later result on its own also completes a round.
     */
    @Override
    public void onLoadFinished(Loader<Boolean> loader, Boolean success) {
        Logger.i(TAG, "loading finished for loader " + loader.getId());
        loadingMap.put(loader.getId(), true);
        if (success) {
            TileGroup tile = tiles.getById(loader.getId());
            if (tile != null) {
                addTileIcon(tile);
            }
        }
        // wait until every loader has finished
        for (boolean b: loadingMap.values()) {
           if (!b) return;
        }
        loadingMap.clear();

        // The tile returned by setTiles, if any, also gets its icon added before the row is
        // cleared.
        TileGroup tile = tileAdapter.setTiles(tiles);
        if (tile != null) {
            addTileIcon(tile);
        }
        // After 300 ms the list is shown, the icons are moved to the scrap queue and the spinner
        // is stopped. The isAdded and mViews checks cover the fragment being detached in the
        // meantime.
        delayHandler.postDelayed(() -> {
                    if (isAdded() && (mViews != null)) {
                        setListShown(true);
                        removeAllTileIcons();
                        if (mViews.swipeRefreshLayout != null) mViews.swipeRefreshLayout.setRefreshing(false);
                    }
                },
                300);

    }

    @Override
    public void onLoaderReset(Loader<Boolean> loader) {
    }

    /**
     * Reuses a scrapped view when there is one, otherwise creates one. It then resets the
     * drawable, tint, tag and scale type so nothing from an earlier tile remains. An icon of 0
     * means no drawable, and the tag is the tile id.
     */
    private synchronized AppCompatImageView getTileIconView(final Context context, TileGroup tile) {
        AppCompatImageView tileIconView;
        if (mTileIconViewsScrap.size() > 0) {
            tileIconView = mTileIconViewsScrap.poll();
        } else {
            tileIconView = new AppCompatImageView(context);
        }
        if (tile.getIcon() != 0) {
            tileIconView.setImageDrawable(AppCompatResources.getDrawable(context, tile.getIcon()));
        } else {
            tileIconView.setImageDrawable(null);
        }
        tileIconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.tile_icon));
        tileIconView.setTag(tile.getId());
        tileIconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return tileIconView;

    }

    /**
     * Does nothing without a context or icon row, or when this tile's icon is already shown;
     * otherwise it adds a 24 dp square icon.
     */
    private synchronized void addTileIcon(TileGroup tile) {
        Context context = getContext();
        if ((context != null) && (mViews.iconHolder != null)) {
            if (mCurrentTileIcons.contains(tile.getId())) return;
            int iconPixel = (int)ViewUtils.dpToPixel(getContext(), 24);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconPixel,iconPixel);
            mViews.iconHolder.addView(getTileIconView(context, tile), layoutParams);
            mCurrentTileIcons.add(tile.getId());
        }
    }

    /**
     * Every child of the icon row is cast to AppCompatImageView, so the row must hold only views
     * added by addTileIcon. All children are queued for reuse, then detached, and the list of
     * shown ids is cleared.
     */
    private synchronized void removeAllTileIcons() {
        Context context = getContext();
        if ((context != null) && (mViews.iconHolder != null)) {
            for (int index = 0; index < mViews.iconHolder.getChildCount(); index++) {
                mTileIconViewsScrap.add((AppCompatImageView)mViews.iconHolder.getChildAt(index));
            }
            mViews.iconHolder.removeAllViews();
            mCurrentTileIcons.clear();
        }
    }

    /**
     * Does nothing while detached. When animated, showing fades the progress view out and the
     * content in, while hiding fades only the progress view in. Without animation, running
     * animations on both views are cleared. Visibility is set after the animations start.
     */
    public void setListShown(boolean shown, boolean animate) {
        if (getLifecycleActivity() == null) return;

        final Context context = getContext();
        if (context == null) return;

        if (shown && getContext() != null) {
            if (animate) {
                mViews.progressContainer.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out));
                mViews.mainContent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
            } else {
                mViews.progressContainer.clearAnimation();
                mViews.mainContent.clearAnimation();
            }
            mViews.mainContent.setVisibility(View.VISIBLE);
            mViews.progressContainer.setVisibility(View.GONE);
        } else {
            if (animate) {
                mViews.progressContainer.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
            } else {
                mViews.progressContainer.clearAnimation();
                mViews.mainContent.clearAnimation();
            }

            mViews.mainContent.setVisibility(View.GONE);
            mViews.progressContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Convenience method to apply visible.
     *
     * @param shown flag whether list should be shown.
     * @see #setListShown(boolean, boolean)
     */
    public void setListShown(boolean shown) {
        setListShown(shown, true);
    }

    @Override
    protected int getTrackingScreenName() {
        return R.string.tracking_screen_customer_menu;
    }

    @Override
    public String getPageTitleKey() {
        return "tab_bar_customer_menu";
    }

    /**
     * The badge value itself comes from getPageBadgeCount.
     */
    @Override
    public boolean hasBadge() {
        return true;
    }

    /**
     * View holder
     */
    static class ViewHolder {
        SwipeRefreshLayout swipeRefreshLayout;
        RecyclerView tileList;
        LinearLayout iconHolder;
        LinearLayout progressContainer;
        ViewGroup mainContent;

        /**
         * findViewById gives null for an id missing from the inflated layout.
         */
        private ViewHolder(View root) {
            swipeRefreshLayout = root.findViewById(R.id.fragment_customer_menu_refresh);
            tileList = root.findViewById(R.id.tile_list);
            iconHolder = root.findViewById(R.id.iconholder);
            progressContainer = root.findViewById(R.id.progress_container);
            mainContent = root.findViewById(R.id.main_content);
        }
    }
}
