/*
 * Starts SearchActivity as a search inside the Hand tools category, opens the result's filter
 * drawer, expands the brand facet group and picks the value Ferro. It then checks that the results
 * shrink to Ferro hand tools and do not take in Ferro products of other categories.
 * searchInHandTools is package-visible so other tests can start from the same populated search.
 */
package eu.galdarex.bgrouplibrary.fragments;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.idle;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.SearchActivity;

/** The facets of a search result: the filter drawer the result header opens, and a chosen facet value narrowing the results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductSearchFilterTest extends AppTest {

    /** The search inside Hand tools as the category screen's search button starts it, with the results for the text. */
    static SearchActivity searchInHandTools(String text) {
        MainActivity main = AppDriver.startMain();
        // The three extras scope the search to the category with id hand-tools.
        SearchActivity search = (SearchActivity) AppDriver.start(new Intent(main, SearchActivity.class)
                .putExtra("SEARCH_INSIDE_CATEGORY_NAME", "Hand tools").putExtra("CATEGORY_NAME", "Hand tools").putExtra("CATEGORY_ID", "hand-tools"));
        SearchView field = search.findViewById(search.searchViewId);
        // setQuery with submit set to true runs the search at once.
        field.setQuery(text, true);
        // Waits until the search fragment is visible and lists a known hand tool, so callers
        // always receive a filled result.
        await("results", () -> search.getSearchFragment() != null && search.getSearchFragment().isVisible()
                && texts(search.getSearchFragment().requireView()).contains("Combination spanner set 8-19 mm"));
        return search;
    }

    @Test
    public void theResultHeadersFilterOpensTheFacetsAndABrandNarrowsTheResults() {
        // "e" is in every hand tool's text, and in products of other categories.
        SearchActivity search = searchInHandTools("e");
        View results = search.getSearchFragment().requireView();
        assertTrue(texts(results).contains("Screwdriver set 6 pieces"));
        // Clicking the result header's subtitle view is what opens the filter drawer.
        results.findViewById(R.id.advisor_subtitle).performClick();
        idle();
        // The drawer fragment must be a ProductSearchFilterFragment and also visible before its
        // list is used.
        await("the filter drawer", () -> search.getSupportFragmentManager().findFragmentById(R.id.right_drawer) instanceof ProductSearchFilterFragment
                && search.getSupportFragmentManager().findFragmentById(R.id.right_drawer).isVisible());
        ProductSearchFilterFragment filter = (ProductSearchFilterFragment) search.getSupportFragmentManager().findFragmentById(R.id.right_drawer);
        ExpandableListView list = filter.expandableListView;
        await("the facet groups", () -> list.getCount() > 0);
        // The user opens the group "brand".
        int brand = -1;
        // Finds the index of the facet named brand; the last match wins and -1 means there is
        // none.
        for (int i = 0; i < filter.expandableFilterAdapter.getFacets().size(); i++) {
            if ("brand".equals(filter.expandableFilterAdapter.getFacets().get(i).getName())) {
                brand = i;
            }
        }
        assertTrue("a brand facet", brand >= 0);
        // Group indexes and flat list positions differ once groups expand, so the group index is
        // packed and turned into a flat position before the click.
        int group = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(brand));
        // Clicking the group row expands it, so its values join the flat list scanned below.
        list.performItemClick(list, group, list.getItemIdAtPosition(group));
        idle();
        show("search-filter", search, search.getWindow().getDecorView());

        int ferro = -1;
        // The flat list holds both group and child items, so only FacetValue items are compared by
        // name.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof eu.galdarex.bgrouplibrary.data.search.facetdata.FacetValue
                    && "Ferro".equals(((eu.galdarex.bgrouplibrary.data.search.facetdata.FacetValue) item).getName())) {
                ferro = i;
            }
        }
        assertTrue("Ferro among the brand values", ferro >= 0);
        list.performItemClick(list, ferro, list.getItemIdAtPosition(ferro));
        // Waits for a non-Ferro product to disappear, which shows the filtered results have
        // replaced the earlier ones.
        await("the results of brand Ferro", () -> !texts(search.getSearchFragment().requireView()).contains("Screwdriver set 6 pieces"));
        show("search-filtered", search, search.getWindow().getDecorView());
        // The Ferro spanner set must still be listed after filtering.
        assertTrue(texts(search.getSearchFragment().requireView()).contains("Combination spanner set 8-19 mm"));
        // The filtered search stays inside Hand tools: not the power tools' Ferro angle grinder.
        assertFalse(texts(search.getSearchFragment().requireView()).contains("Angle grinder 125 mm"));
    }
}
