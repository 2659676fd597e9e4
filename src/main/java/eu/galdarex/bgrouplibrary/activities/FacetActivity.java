package eu.galdarex.bgrouplibrary.activities;

import app.ui2.FragmentInfo;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.fragments.ProductSearchCategoryFragment;
import eu.galdarex.bgrouplibrary.fragments.ProductSearchFilterFragment;

public class FacetActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facet);

        // The boolean extra FACET_CATEGORY picks the category fragment; when it is absent or false
        // the filter fragment is shown. All extras are passed on unchanged as fragment arguments.
        Class fragmentClass = getIntent().getBooleanExtra("FACET_CATEGORY", false) ? ProductSearchCategoryFragment.class : ProductSearchFilterFragment.class;
        FragmentInfo fragmentIntent = new FragmentInfo(fragmentClass);
        fragmentIntent.arguments = getIntent().getExtras();
        showFragmentSafely(fragmentIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Read after super.onBackPressed(), so this is whichever fragment is current once back
        // handling is done; its exit animation drives the closing transition with no enter
        // animation.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof MasterFragment) {
            int animation = ((MasterFragment) currentFragment).getExitAnimation();
            overridePendingTransition(0, animation);
        }
    }

    /**
     * Broadcasts the updated productSearchPage results to the ProductSearchFragment
     * to be applied and loaded.
     * @param productSearchPage The updated resulting productSearchPage to be loaded, composed
     *                          of its matching products and the loaded filters
     * @param query The query used to get all resulting matching products, whenever the user
     *              had performed some specific search
     */
    public void onProductSearchFacetResults(ProductSearchPage productSearchPage, String query) {
        // Delivered only inside this app process; receivers must register for the action
        // BROADCAST_REFRESH_FACETS. query may be null when no text search was made.
        Intent intent = new Intent();
        intent.setAction("BROADCAST_REFRESH_FACETS");
        intent.putExtra("PRODUCT_SEARCH_PAGE", productSearchPage);
        intent.putExtra("PRODUCT_SEARCH_CATEGORY_QUERY", query);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public int getContainerId() {
        return android.R.id.content;
    }

}
