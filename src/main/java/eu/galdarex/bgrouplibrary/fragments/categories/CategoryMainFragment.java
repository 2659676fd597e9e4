/*
 * Shows the top level of the product catalog as a linear list of subcategories, with dividers
 * between rows, a reload screen and a category tab title in the host SideMenuActivity toolbar.
 * loadMainCategories builds a catalog query for the current user, sends a GET for the root
 * category and passes the response to a FragmentResponseHandler. When a hierarchy is already held,
 * setCategories shows it by setting the list items, title and teaser. A load starts on the reload
 * button, when the catalog or user changes, and when the connection returns while no subcategories
 * are held. When state is saved, the held hierarchy is written to a cache store with a seven-day
 * lifetime.
 */
package eu.galdarex.bgrouplibrary.fragments.categories;

import app.common.ResourceFormatter;

import app.ui.action.ActionConsumer;

import app.ui2.DispatchingClickListener;
import app.ui2.LayoutManagerType;
import app.ui2.FragmentResponseHandler;
import app.ui2.LoadingIndicatorBase;

import app.callbacks.SideMenuActivity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calvitro.mobile.lib.http.error.ErrorList;

import app.ui.action.CategoryAdapter;

import app.tiles.AdapterConfig;

import app.ui.common.ApiClient;

import app.api3.BgroupApiClient;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy;
import com.calvitro.mobile.lib.commerce.query.QueryCatalog;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.tools.ResponseType;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import cache.CategoryCacheStore;

import app.util2.AppUtils;
import eu.galdarex.bgrouplibrary.extensions.bgroup.CatalogueExtensions;

public class CategoryMainFragment extends CategoryCommonFragment<CategoryAdapter, CategoryHierarchy> {

    /**
     * Row click handler handed to every adapter from createAdapter. The 11 is passed to
     * ActionConsumer as it stands.
     */
    protected final AdapterConfig mItemClickListener =
            new ActionConsumer(this, 11);

    public ViewGroup reloadLayout;
    /**
     * Null until a hierarchy is set. onActivityCreated uses null to choose between fetching and
     * showing, and onSaveInstanceState skips caching while it is null.
     */
    public CategoryHierarchy categoryHierarchy = null;

    protected AppCompatImageView backgroundImageView;
    private LinearLayout teaserContainer;
    private AppBarLayout appBarLayout;

    /**
     * Reload button handler. The 20 is passed to DispatchingClickListener together with this
     * fragment.
     */
    private final View.OnClickListener reloadButtonClickListener = new DispatchingClickListener(this,
            20);

    @Override
    public CategoryAdapter createAdapter() {
        return new CategoryAdapter(this, mItemClickListener);
    }

    /**
     * Static entry that forwards a reload click to the given fragment, which starts a fresh
     * root-category load.
     */
    public static void reloadClicked(CategoryMainFragment fragment, View view) {
        fragment.onReloadClicked(view);
    }

    private void onReloadClicked(View view) {
        loadMainCategories();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_category_main;
    }

    @Override
    public int getContainerId() {
        return R.id.media_container;
    }

    @Override
    public int getPageIconResource() {
        return R.drawable.category;
    }

    @Override
    public int getPageIconResourceSelected() {
        return R.drawable.category_selected;
    }

    @Override
    public String getPageTitleKey() {
        return "tab_bar_category";
    }

    @Override
    public int getTrackingScreenName() {
        return R.string.category_tracking_name;
    }

    @Override
    public LayoutManagerType getLayoutManagerType() {
        return LayoutManagerType.LINEAR_LAYOUT_MANAGER;
    }

    @Override
    public int getProgressIndicatorLayoutId() {
        return R.layout.category_placeholder;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A hierarchy this instance already holds is shown at once instead of being fetched again.
        if (categoryHierarchy == null) {
            /** Fetches the categories initially. */
            loadMainCategories();
        } else {
            setCategories();
        }

        /** Retrieves the category teaser images. */
        downloadSubcategoryTeaserImages(categoryHierarchy);
    }

    @Override
    public void onCatalogChanged() {
        loadMainCategories();
    }

    @Override
    public void onDestroyView() {
        // The app bar belongs to the activity, so the reference is cleared along with this view.
        appBarLayout = null;
        super.onDestroyView();
    }

    @Override
    public void onNetworkConnectionChanged(boolean newStatus, boolean oldStatus) {
        // Loads only when the connection goes from offline to online and nothing is held. Example:
        // new true, old false, with an empty subcategory list, starts a load. new true, old true
        // does not.
        if (newStatus && !oldStatus && (categoryHierarchy == null || categoryHierarchy.getSubcategories().isEmpty())) {
            loadMainCategories();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (categoryHierarchy != null) {
            // Lifetime of seven days: TimeUnit.DAYS.toMillis(7) = 604,800,000 ms.
            CategoryCacheStore.save(categoryHierarchy, TimeUnit.DAYS.toMillis(7));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onUserChanged() {
        // The base class reacts first, then the catalog is reloaded because the catalog version
        // below depends on the user.
        super.onUserChanged();
        loadMainCategories();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        teaserContainer = (LinearLayout) rootView.findViewById(R.id.category_teaser_images);
        reloadLayout = (ViewGroup) rootView.findViewById(R.id.reload_screen);
        AppCompatButton reloadButton = (AppCompatButton) rootView.findViewById(R.id.reload_button);
        reloadButton.setOnClickListener(reloadButtonClickListener);

        backgroundImageView = (AppCompatImageView) rootView.findViewById(R.id.background_image_view);
        // The host activity must be a SideMenuActivity, or this cast fails.
        appBarLayout = ((SideMenuActivity) getMainActivity()).appBarLayout;

        getRecyclerView().setNestedScrollingEnabled(false);
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a divider between rows of
        // the vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), 1);
        Resources resources = getResources();
        Drawable divider = resources.getDrawable(R.drawable.category_list_divider, null);
        // A missing divider drawable stops view creation with an exception instead of adding a
        // decoration with nothing to draw.
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        dividerItemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(dividerItemDecoration);

        AppUtils.disableClipAndApplyInsets(recyclerView);
    }

    public void setCategories() {
        // Needs categoryHierarchy to be non-null. The list shows its subcategories, not the root
        // category itself.
        setItems(categoryHierarchy.getSubcategories());
        setTitle(CatalogueExtensions.getDisplayName(categoryHierarchy));
        setTeaser(categoryHierarchy);
    }

    private void loadMainCategories() {
        // The reload screen is hidden at the start of each attempt, so a new attempt does not keep
        // showing it.
        reloadLayout.setVisibility(View.GONE);
        QueryCatalog query = CatalogueExtensions.buildQueryCatalog();
        User user = getUser();
        // A user with a selected key account gets that account's UID as catalog version. Any other
        // user, or no user, gets "complete".
        query.setCatalogVersion(user != null && user.isKeyAccountSelected() ? user.getKeyAccountUID() : "complete");
        BgroupApiClient client = ApiClient.client;
        FragmentResponseHandler responseHandler = new FragmentResponseHandler(this, 8);
        LoadingIndicatorBase onSaferRequestListener = this.onSaferRequestListener;
        Context context = client.context;
        // The path resource is a MessageFormat pattern filled with the query's key-account UID.
        String path = MessageFormat.format(context.getString(R.string.path_catalog_root_category), query.getKeyAccountUID());
        Object[] args = new Object[0];
        // The URL joins the client's base URL with the path, using no further format arguments.
        // The client's shared query parameters are then appended.
        String url = ResourceFormatter.appendParameters(
                ResourceFormatter.buildUrl(context, client.baseUrl, path, args), client.queryParameters);
        // A GET with no body. ResponseType names CategoryHierarchy and ErrorList as the expected
        // body classes alongside the value 20, and the fragment's loading listener is attached to
        // the request.
        client.sendRequest(responseHandler, new ResponseType(20, CategoryHierarchy.class, ErrorList.class), false, null,
                url, null, null, "GET", null, onSaferRequestListener);
    }

    private void setTeaser(CategoryHierarchy category) {
        // Sizes the teaser container to wrap its content.
        teaserContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void setTitle(String title) {
        // Skipped while the fragment is not visible, so a hidden tab leaves the activity toolbar
        // as it is.
        if (!isVisible()) {
            return;
        }
        appBarLayout.setActivated(title != null);
        AdvancedToolbar toolbar = ((SideMenuActivity) getMainActivity()).advancedToolbar;
        String id = null;
        if (categoryHierarchy != null) {
            id = categoryHierarchy.getId();
        }
        // A root category (non-blank id, not searchable per AppHelpers, no parent) shows the
        // category tab title. Any other case with a non-null title hides the tab. A null title
        // shows it.
        if (id != null &&
                !kotlin.text.StringsKt.isBlank(id) &&
                !android.support.v4.media.session.AppHelpers.isSearchable(categoryHierarchy) &&
                ((categoryHierarchy != null) ? categoryHierarchy.getParent() : null) == null) {
            showCategoryTab(toolbar);
        } else if (title != null) {
            ((SideMenuActivity) getMainActivity()).categoryTab.setVisibility(View.GONE);
        } else {
            showCategoryTab(toolbar);
        }
    }

    private void showCategoryTab(Toolbar toolbar) {
        // Does nothing without a toolbar. The toolbar's parent must be a CollapsingToolbarLayout,
        // and both get the localized tab_bar_category title before the tab is made visible.
        if (toolbar != null) {
            toolbar.setTitle(LocalizationManager.localize("tab_bar_category").toString());
            ((CollapsingToolbarLayout) toolbar.getParent()).setTitle(LocalizationManager.localize("tab_bar_category").toString());
            ((SideMenuActivity) getMainActivity()).categoryTab.setVisibility(View.VISIBLE);
        }
    }
}
