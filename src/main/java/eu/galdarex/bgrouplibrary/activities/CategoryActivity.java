/*
 * Screen that shows a category level, either straight from the intent or after loading a category
 * hierarchy. onCreate inflates the layout and stops with an exception if the app bar, container or
 * toolbar is missing. It then sets up the toolbar. With a CATEGORY_ID extra it fetches the
 * hierarchy through ApiClient.client and hands the reply to a CallbackDispatcher bound to this
 * activity. Without that extra it shows the sub or upper category fragment directly, with the
 * intent extras as its arguments. The search menu item reads the hierarchy from the current upper
 * fragment, and productData is the shared LiveData handed out through ProductHolder.
 */
package eu.galdarex.bgrouplibrary.activities;

import app.ui.util.BaseDecoder;

import app.binding.WindowInsetsBinding;

import app.ui2.DispatchingClickListener;
import app.ui2.FragmentInfo;


import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;

import listeners.ProductHolder;

import eu.galdarex.berner.fragments.BernerCategoryUpperFragment;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy;
import com.calvitro.mobile.lib.commerce.query.QueryCatalog;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.fragments.categories.CategorySubFragment;
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryUpperFragment;
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;

import androidx.appcompat.app.AppCompatDelegate;

import app.ui.common.ApiClient;

import app.gift.CallbackDispatcher;

import app.callbacks.NoOpFragmentProvider;
import eu.galdarex.bgrouplibrary.extensions.bgroup.CatalogueExtensions;

/**
 * Activity class for managing categories.
 * It handles navigation between top-level categories and subcategories.
 */
public class CategoryActivity extends BaseActivity implements ProductHolder {
    public static final int DEFAULT_VALUE;

    /**
     * One instance per activity, and getProduct returns it on every call, so every caller observes
     * and sets the same LiveData.
     */
    public final MutableLiveData productData = new MutableLiveData();

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final MutableLiveData getProduct() {
        return this.productData;
    }

    @Override
    public final int getContainerId() {
        // The id comes from the view found in the current content view, so this relies on onCreate
        // having already set the content view.
        return findViewById(R.id.container).getId();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The transition is overridden after the back navigation so the closing screen slides out
        // to the right.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set before inflating, so vector drawables referenced from resources in this layout can
        // load through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        View inflate = getLayoutInflater().inflate(R.layout.activity_category, null, false);

        // i always holds the id of the view being looked up, so the exception at the end names the
        // first missing view. For example, with the app bar and container present but no toolbar,
        // i is R.id.toolbar when the exception is thrown.
        int i = R.id.appbar;
        AppBarLayout appBarLayout = (AppBarLayout) BaseDecoder.findDescendantView(inflate, R.id.appbar);
        if (appBarLayout != null) {
            i = R.id.container;
            FrameLayout frameLayout = (FrameLayout) BaseDecoder.findDescendantView(inflate, R.id.container);
            if (frameLayout != null) {
                i = R.id.toolbar;
                AdvancedToolbar toolbar = (AdvancedToolbar) BaseDecoder.findDescendantView(inflate, R.id.toolbar);
                if (toolbar != null) {
                    // The layout root must be a CoordinatorLayout; this cast fails for any other
                    // root type.
                    CoordinatorLayout root = (CoordinatorLayout) inflate;
                    WindowInsetsBinding binding = new WindowInsetsBinding(root, toolbar);
                    setContentView(root);
                    setViewBinding(binding);

                    setSupportActionBar(toolbar);

                    toolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 16));

                    String countryId = LocalizationRepository.getInstance(this).getCountryId(this);
                    // The logo depends on the country id from LocalizationRepository.
                    toolbar.setLogo(BaseActivity.getModeIconRes(countryId));

                    Drawable navigationIcon = toolbar.getNavigationIcon();
                    Context applicationContext = getApplicationContext();
                    if (navigationIcon != null) {
                        // The tint is applied only when the toolbar has a navigation icon.
                        // SRC_ATOP keeps the icon's shape and fills it with colorAccent.
                        navigationIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(applicationContext, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    }

                    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayHomeAsUpEnabled(true);
                        // The title is hidden, so the toolbar shows only the logo and the up
                        // arrow.
                        actionBar.setDisplayShowTitleEnabled(false);
                    }

                    if (getIntent().hasExtra("CATEGORY_ID")) {
                        String stringExtra = getIntent().getStringExtra("CATEGORY_ID");

                        QueryCatalog catalog = CatalogueExtensions.buildQueryCatalog();
                        catalog.setCatalogCategoryId(stringExtra);
                        User user = currentUser;
                        // The catalog version is "complete" unless a user is signed in with a key
                        // account selected, in which case it is that key account's UID. For
                        // example, with currentUser null the version is "complete".
                        catalog.setCatalogVersion((user == null || !user.isKeyAccountSelected()) ? "complete" : user.getKeyAccountUID());

                        // The hierarchy loads asynchronously and its reply goes to the
                        // CallbackDispatcher, so this path shows no fragment in onCreate itself.
                        ApiClient.client.fetchCategoryHierarchy(new CallbackDispatcher(this, 2), null, catalog, false, new NoOpFragmentProvider());
                    } else {
                        Class fragmentClass;
                        if (getIntent().hasExtra("CATEGORY_SUB")) {
                            fragmentClass = CategorySubFragment.class;
                        } else {
                            fragmentClass = BernerCategoryUpperFragment.class;
                        }
                        // CATEGORY_SUB picks CategorySubFragment, and its absence picks
                        // BernerCategoryUpperFragment. The intent extras become the fragment
                        // arguments, and the tag is the FragmentInfo's string form.
                        FragmentInfo fragmentInfo = new FragmentInfo(fragmentClass);
                        fragmentInfo.arguments = getIntent().getExtras();
                        fragmentInfo.tag = fragmentInfo.toString();
                        showFragmentSafely(fragmentInfo);
                    }
                    // This return keeps a fully found layout from falling through to the exception
                    // below.
                    return;
                }
            }
        }
        // Reached only when one of the three required views was not found; the message carries the
        // resource name of i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Handles selection of options in the menu.
     * Supports searching within a category.
     *
     * @param item The selected menu item.
     * @return true if handled, otherwise the result of the default handling.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            Fragment fragment = getCurrentFragment();
            // Search inside a category works only while an upper category fragment is current.
            // Otherwise the item falls through to super.
            if (fragment instanceof CategoryUpperFragment) {
                CategoryHierarchy mCategoryHierarchy = (((CategoryUpperFragment) fragment).getCategoryHierarchy());
                // The hierarchy's display name goes into two extras, and its id goes into
                // CATEGORY_ID for SearchActivity.
                startActivity(new Intent(this, SearchActivity.class)
                        .putExtra("SEARCH_INSIDE_CATEGORY_NAME", CatalogueExtensions.getDisplayName(mCategoryHierarchy))
                        .putExtra("CATEGORY_NAME", CatalogueExtensions.getDisplayName(mCategoryHierarchy))
                        .putExtra("CATEGORY_ID", mCategoryHierarchy.getId()));
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        String stringExtra = getIntent().getStringExtra("TITLE");
        // The analytics screen is set on every resume, but only when a TITLE extra is present and
        // not empty.
        if (!TextUtils.isEmpty(stringExtra)) {
            AnalyticsTracker.setCurrentScreen(this, stringExtra);
        }
    }
}
