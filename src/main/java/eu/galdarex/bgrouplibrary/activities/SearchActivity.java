/*
 * Runs the product search screen: onCreate reads the calling intent's extras to pick a start
 * state, shows a fragment in the R.id.fragmentGroup1 container where that state needs one,
 * prepares a SearchViewAction and then calls bindSearchView, which styles the SearchView and
 * applies that action. A direct product query shows CategoryProductsFragment, a category or
 * SEARCH_QUERY extra only prepares the search view, and with none of these the search history
 * fragment is shown. executeSearch is the path a query takes to results: it stops suggestions and
 * hands the query to the results fragment. showFragment keeps one fragment visible at a time and
 * builds a back stack from the second fragment on, which onBackPressed unwinds after it first
 * dismisses any visible suggestions fragment. The facet refresh receiver, suggestion timer and
 * search view listeners set up here are released in onDestroy.
 */
package eu.galdarex.bgrouplibrary.activities;

import graphics.CategoryCacheStore;

import metadata.MetadataParser;

import app.binding.ViewDelegate;

import app.dispatch.ScreenEventReceiver;

import session.SessionStore;

import app.callbacks.CallbackTask;
import app.callbacks.ProductSearchCallbacks;
import app.callbacks.SearchHintUpdater;
import app.callbacks.SearchQuerySubmitter;
import app.callbacks.SearchViewAction;

import adapters.ClickDispatcher;

import app.ui.common.ApiClient;

import listeners.SearchEventListener;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.fragments.SearchHistoryFragment;
import eu.galdarex.bgrouplibrary.fragments.SearchProductSearchFragment;
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryProductsFragment;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.SearchDrawerLayout;

import java.lang.ref.WeakReference;
import java.util.Timer;

public class SearchActivity extends BaseActivity implements SearchEventListener {
    /**
     * Looked up once when the class is initialized, so the text keeps the language that was active
     * at that moment for the rest of the process.
     */
    public static final String searchInCategoryText =
            LocalizationManager.localize("search_product_search_in_category").toString();
    /**
     * Assigned only in executeSearch, from the value createAndExecuteProductSearchRequest returns.
     */
    public String productSearchRequest;

    /**
     * Set in bindSearchView; onBackPressed and onDestroy find the search view again through this
     * id.
     */
    public int searchViewId;
    public String searchInsideCategoryName;
    public String categoryId;
    public String lastQuery;
    public SearchDrawerLayout drawerLayout;
    /**
     * Written to and read from the saved state under "SEARCH_OPENED"; executeSearch sets it to
     * false and onPause sets it to true.
     */
    public boolean searchOpened = false;
    /**
     * Stays false until the first showFragment call, which keeps that first fragment off the back
     * stack.
     */
    public boolean hasShownFragment = false;
    public boolean searchActive = false;
    /**
     * Cancelled both when a search runs and when the activity is destroyed.
     */
    public Timer suggestionTimer = new Timer();
    /**
     * Assigned together with pendingQueryRef in onCreate, so the action stays reachable through
     * this field while the activity exists.
     */
    private SearchViewAction pendingQuery;
    /**
     * Registered for "BROADCAST_REFRESH_FACETS" in onCreate and unregistered in onDestroy.
     */
    public final ScreenEventReceiver refreshReceiver = new ScreenEventReceiver(this, 5);


    /**
     * A strong reference is also kept in pendingQuery. onCreate sets it right before calling bindSearchView, which
     * applies it. If the action has already been cleared, nothing is applied.
     */
    public WeakReference<SearchViewAction> pendingQueryRef;


    /**
     * Needs the content view, because it looks up R.id.queryInput; each onCreate branch calls it
     * once, after pendingQueryRef has been set.
     */
    public final void bindSearchView() {
        SearchView searchView = this.findViewById(R.id.queryInput);
        searchViewId = searchView.getId();
        // Integer.MAX_VALUE lifts the SearchView's default width cap so the field can take the
        // full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // Expanded at once, so the text field is shown instead of only the search icon.
        searchView.setIconified(false);
        searchView.setQueryHint(LocalizationManager.localize("search_product_search").toString());

        // search_mag_icon, search_edit_frame, search_src_text and search_close_btn are inner views
        // of the AppCompat SearchView layout, found inside searchView.
        ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
        searchIcon.setImageTintList(ColorStateList.valueOf(
                ContextCompat.getColor(this, R.color.search_icon_tint)));

        LinearLayout searchRow = searchView.findViewById(R.id.search_edit_frame);
        LinearLayout.LayoutParams searchRowParams = (LinearLayout.LayoutParams) searchRow.getLayoutParams();
        // The edit frame's left margin is set to zero.
        searchRowParams.leftMargin = 0;
        searchRow.setLayoutParams(searchRowParams);

        EditText searchTextView = searchView.findViewById(R.id.search_src_text);
        int textColor = ContextCompat.getColor(searchTextView.getContext(), R.color.usecase_2_searchViewText);
        searchTextView.setHintTextColor(ContextCompat.getColor(searchTextView.getContext(), R.color.colorHint));
        searchTextView.setTextColor(textColor);
        searchTextView.setHighlightColor(ContextCompat.getColor(this, R.color.search_highlight));
        // Query text changes and submissions from this view go to a SessionStore that is given
        // this activity and the view.
        searchView.setOnQueryTextListener(new SessionStore(this, searchView));
        ImageView closeButton = (ImageView)searchView.findViewById(R.id.search_close_btn);
        // mutate() gives this drawable its own state, so the tint below does not spread to other
        // drawables loaded from the same resource.
        Drawable indicator = closeButton.getDrawable().mutate();
        CategoryCacheStore.tintDrawable(indicator, R.color.search_icon_tint, this.getApplicationContext());
        // onDestroy clears this click listener and the query listener again.
        closeButton.setOnClickListener(new ClickDispatcher(18, this, searchView));

        // Apply the action prepared in onCreate to the search view
        if (pendingQueryRef != null) {
            SearchViewAction action = pendingQueryRef.get();
            if (action != null) action.apply(searchView);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only searchOpened is written here, before the base class saves its own state.
        outState.putBoolean("SEARCH_OPENED", searchOpened);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onPause() {
        super.onPause();
        searchOpened = true;
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getBoolean yields false when the key is absent.
        searchOpened = savedInstanceState.getBoolean("SEARCH_OPENED");
    }

    // Remove the suggestions fragment if it is shown, otherwise go back
    @Override
    public final void onBackPressed() {
        // Back first dismisses a visible suggestions fragment and nothing else; only when none is
        // visible does the default handling run, popping a fragment that showFragment pushed or
        // leaving the screen.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment hintsFragment = getSupportFragmentManager().findFragmentByTag("SuggestionsFragment");
        if (hintsFragment != null && hintsFragment.isVisible()) {
            Fragment suggestionsFragment =
                    getSupportFragmentManager().findFragmentByTag("SuggestionsFragment");
            if (suggestionsFragment != null) {
                transaction.remove(suggestionsFragment);
                transaction.commit();
            }

        } else {
            super.onBackPressed();
        }
        // Runs in both branches, so the search field loses focus whichever way back was handled.
        View view = findViewById(searchViewId);
        if (view != null) {
            view.clearFocus();
        }
    }

    @Override
    public final boolean isHomeHandledByFragment() {
        // The toolbar home button acts exactly like back, and true is returned in every case.
        onBackPressed();
        return true;
    }


    /**
     * Set from the "SEARCH_FROM_CAMPAIGN" extra when present; false otherwise.
     */
    public boolean fromCampaign = false;


    @Override
    public final void onDestroy() {
        // Teardown happens before super.onDestroy: the receiver from onCreate is unregistered, the
        // timer is cancelled and the search view's listeners are detached.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this.getApplicationContext());
        lbm.unregisterReceiver(this.refreshReceiver);
        suggestionTimer.cancel();

        SearchView searchView = this.findViewById(searchViewId);
        if (searchView != null) {
            // Both listeners were built with this activity; clearing them means the views no
            // longer hold them.
            searchView.setOnQueryTextListener(null);

            View clearBtn = searchView.findViewById(R.id.search_close_btn);
            if (clearBtn != null) clearBtn.setOnClickListener(null);
        }

        super.onDestroy();
    }

    @Override
    public final int getContainerId() {
        return R.id.fragmentGroup1;
    }

    @Override
    public final int getErrorDialogCode() {
        return R.string.tracking_screen_search;
    }


    @Override  // Main method which prepares the search bar and directs the search query
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every findViewById call below, including those in bindSearchView.
        setContentView(R.layout.activity_search);

        this.drawerLayout = findViewById(R.id.searchDrawerLayout);

        setupActionBar();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(
                    new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.search_toolbar_background)));
        }

        // Listen for facet refresh broadcasts
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this.getApplicationContext());
        IntentFilter filterRefresh = new IntentFilter("BROADCAST_REFRESH_FACETS");
        lbm.registerReceiver(this.refreshReceiver, filterRefresh);

        // Save arguments from calling activity
        Intent callingIntent = getIntent();
        // With no extras these stay null; the CATEGORY_ID branch below may still overwrite
        // categoryId.
        if (callingIntent.getExtras() != null) {
            searchInsideCategoryName = callingIntent.getStringExtra("SEARCH_INSIDE_CATEGORY_NAME");
            categoryId = callingIntent.getStringExtra("CATEGORY_ID");
        }
        if (callingIntent.getExtras() != null && callingIntent.hasExtra("SEARCH_FROM_CAMPAIGN")) {
            this.fromCampaign = callingIntent.getExtras().getBoolean("SEARCH_FROM_CAMPAIGN", false);
        }
        if (callingIntent.getExtras() != null && callingIntent.hasExtra("SEARCH_FROM_PUSH_NOTIFICATION")) {
            // The value is read but not stored.
            callingIntent.getExtras().getBoolean("SEARCH_FROM_PUSH_NOTIFICATION", false);
        }
        // If query enters search activity directly
        if (callingIntent.hasExtra("SEARCH_PRODUCT_QUERY")) {
            String query = callingIntent.getExtras().getString("SEARCH_PRODUCT_QUERY");

            pendingQueryRef = new WeakReference<>(pendingQuery = new SearchHintUpdater(query, 0));

            Bundle bundle = getIntent().getExtras();
            // The whole intent extras become the fragment's arguments, so its tag in showFragment
            // also carries the "BASE_PRODUCT" value from them.
            showFragment(bundle, CategoryProductsFragment.class);
            bindSearchView();

        }
        else if (callingIntent.hasExtra("CATEGORY_NAME") && callingIntent.hasExtra("CATEGORY_ID")) {
            String categoryName = callingIntent.getExtras().getString("CATEGORY_NAME");
            // Overrides the value read from the same key above.
            categoryId = callingIntent.getExtras().getString("CATEGORY_ID");
            pendingQueryRef = new WeakReference<>(pendingQuery = new SearchHintUpdater(categoryName, 1));
            bindSearchView();
        }
        else if (callingIntent.hasExtra("SEARCH_QUERY")) {
            String query = callingIntent.getStringExtra("SEARCH_QUERY");

            // Prepared here but only applied to the search view inside bindSearchView.
            pendingQueryRef = new WeakReference<>(pendingQuery = new SearchQuerySubmitter(this, query));
            bindSearchView();

        } else {

            // Without a recognised extra, search history is shown, and a query found in the saved
            // state is run again at once.
            try {
                showFragment(null, SearchHistoryFragment.class);
                if (savedInstanceState != null &&
                        savedInstanceState.containsKey("SEARCH_PRODUCT_QUERY")) {
                    String query = savedInstanceState.getString("SEARCH_PRODUCT_QUERY");
                    executeSearch(query);
                }
            } catch (Exception e) {
                e.getMessage();
            }
            bindSearchView();
        }
    }

    /**
     * The tag is the class's simple name, with "_" and the "BASE_PRODUCT" argument appended when
     * args is given; for example, BASE_PRODUCT "42" gives "CategoryProductsFragment_42", and a
     * missing key gives "CategoryProductsFragment_null".
     */
    public final void showFragment(Bundle args, Class<?> clazz) {
        String tag = clazz.getSimpleName();
        if (args != null) {
            tag = tag + "_" + args.get("BASE_PRODUCT");
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(tag);
        // Nothing happens when a fragment with this tag is already visible, or when it is the
        // current fragment.
        if (f != null && f.isVisible()) return;

        Fragment current = getCurrentFragment();
        if (current != null && tag.equals(current.getTag())) return;

        FragmentTransaction t = fm.beginTransaction();
        // A fragment is created and added only when none has this tag yet; otherwise the one
        // already in the manager is reused.
        if (f == null) {
            f = MetadataParser.instantiateFragment(this, clazz.getName());
            f.setArguments(args);
            t.add(R.id.fragmentGroup1, f, tag);
        }

        // The previous fragment is hidden, not removed, so popping the back stack can show it
        // again.
        if (current != null && current.isVisible()) {
            t.hide(current);
        }

        // The first fragment shown is not put on the back stack, so back from it goes to the
        // default handling; each later fragment is pushed, so back returns to the one before it.
        if (hasShownFragment) {
            t.addToBackStack(tag);
        } else {
            hasShownFragment = true;
        }

        // Recorded before commit, so it already names the new fragment while the transaction is
        // pending.
        currentFragmentTag = tag;
        t.commit();
    }


    /** The search results fragment, or null when none was added. */
    public final Fragment getSearchFragment() {
        return getSupportFragmentManager().findFragmentByTag("SearchProductSearchFragment");
    }

    /**
     * Stops suggestions first: the timer, the suggestions fragment and any "REQUEST_SUGGESTIONS"
     * network request, and then starts the product search.
     */
    public final void executeSearch(String query) {
        suggestionTimer.cancel();
        removeSuggestionsFragment();
        searchOpened = false;

        ApiClient.client.cancel("REQUEST_SUGGESTIONS");

        // Send search query to ProductSearchFragment
        Fragment productSearchFragment = getSupportFragmentManager()
                .findFragmentByTag("SearchProductSearchFragment");
        // When no results fragment is in the manager, a new instance is created, and this method
        // does not add it to the manager.
        if (productSearchFragment == null) {
            productSearchFragment =
                    MetadataParser.instantiateFragment(this, SearchProductSearchFragment.class.getName());
        }
        // Nothing is requested when the fragment does not implement ProductSearchCallbacks, and
        // productSearchRequest then keeps its previous value.
        if (productSearchFragment instanceof ProductSearchCallbacks) {
            ProductSearchCallbacks productSearchCallbacks = (ProductSearchCallbacks) productSearchFragment;
            productSearchCallbacks.hideLastResultPage();
            // The returned value is kept in productSearchRequest; the CallbackTask is given this
            // activity, the query and the fragment.
            productSearchRequest = productSearchCallbacks.createAndExecuteProductSearchRequest(query,
                   categoryId, new CallbackTask(this, query, productSearchFragment, 0), new ViewDelegate(this, 12),1, 24);
        }
    }

}
