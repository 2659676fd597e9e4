/*
 * Drives the product search on real app screens. Each test starts the main screen, opens a
 * SearchActivity, sets a query on its SearchView and uses await to wait until the expected texts
 * appear in the view tree. The first test reaches the search through the search menu item of a
 * Tools category screen that toolsScreen builds. The second test starts a category's product list
 * straight from an intent. show is handed each reached screen under a name.
 */
package eu.galdarex.bgrouplibrary.activities;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy;
import stubs.server.ShopBackend;

/** The product search: opened from a category screen's search button, suggestions while typing, results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest extends AppTest {

    /** The category screen of Tools as the catalogue tab opens it. */
    static CategoryActivity toolsScreen(MainActivity main) {
        // The hierarchy is parsed from JSON, so the Tools screen gets exactly two subcategories,
        // each with an empty subcategory list.
        CategoryHierarchy tools = new Gson().fromJson("{\"id\":\"tools\",\"name\":\"Tools\",\"subcategories\":["
                + "{\"id\":\"power-tools\",\"name\":\"Power tools\",\"subcategories\":[]},{\"id\":\"hand-tools\",\"name\":\"Hand tools\",\"subcategories\":[]}]}", CategoryHierarchy.class);
        // The hierarchy travels as JSON in the "CATEGORY" extra. The search screen later reports
        // its id "tools" as categoryId and ends its hint with the "TITLE" value "Tools".
        Intent intent = new Intent(main, CategoryActivity.class).putExtra("CATEGORY", new Gson().toJson(tools)).putExtra("TITLE", "Tools");
        CategoryActivity screen = (CategoryActivity) AppDriver.start(intent);
        // Waiting for a subcategory name means the screen has loaded its content before the caller
        // uses its menu.
        await("subcategories of Tools", () -> texts(screen.getWindow().getDecorView()).contains("Power tools"));
        return screen;
    }

    @Test
    public void theCategorySearchButtonOpensTheSearchSuggestsWhileTypingAndShowsTheResults() {
        MainActivity main = AppDriver.startMain();
        CategoryActivity tools = toolsScreen(main);
        // The item's presence is asserted first, so a missing search item fails with its own
        // message instead of at the click.
        assertTrue("search button shown", shadowOf(tools).getOptionsMenu().findItem(R.id.action_search) != null);
        shadowOf(tools).clickMenuItem(R.id.action_search);
        Activity next = AppDriver.next(tools);
        assertTrue(next instanceof SearchActivity);
        SearchActivity search = (SearchActivity) next;
        assertEquals("tools", search.categoryId);
        SearchView field = search.findViewById(search.searchViewId);
        assertTrue("hint " + field.getQueryHint(), field.getQueryHint().toString().endsWith("Tools"));

        // With submit false the query only fills the field. This must bring up the suggestions
        // fragment; the submit with true further down asks for the results.
        field.setQuery("cordless", false);
        await("suggestions", () -> search.getSupportFragmentManager().findFragmentByTag("SuggestionsFragment") != null
                && texts(search.getWindow().getDecorView()).contains("Cordless drill driver 18 V"));
        show("search-suggestions", search, search.getWindow().getDecorView());

        field.setQuery("cordless", true);
        // The results must show the impact driver and the search fragment must be visible. Its
        // mere existence does not satisfy the wait.
        await("results", () -> search.getSearchFragment() != null && search.getSearchFragment().isVisible()
                && texts(search.getSearchFragment().requireView()).contains("Cordless impact driver 18 V"));
        show("search-results", search, search.getWindow().getDecorView());
        // The drill driver, already seen among the suggestions, must also be among the submitted
        // results.
        assertTrue(texts(search.getSearchFragment().requireView()).contains("Cordless drill driver 18 V"));

        // A tapped result row opens that product's detail screen.
        eu.galdarex.bgrouplibrary.fragments.categories.CategoryBrowsingTest.tap(
                ((eu.galdarex.bgrouplibrary.fragments.SearchProductSearchFragment) search.getSearchFragment()).getRecyclerView(), "Cordless impact driver 18 V");
        // The tap on the impact driver's row must start the next activity, and that activity must
        // be the product detail screen.
        Activity detail = AppDriver.next(search);
        assertTrue("opened " + detail, detail instanceof ProductDetailsActivity);
        await("the product's header", () -> texts(detail.getWindow().getDecorView()).contains("100110"));
    }

    /** A search typed on a category's product list names no category: it searches the main category, the whole catalogue
     *  (the stand-in refuses an unknown category such as "null"). */
    @Test
    public void aSearchTypedOnACategorysProductListSearchesTheMainCategory() {
        MainActivity main = AppDriver.startMain();
        CategoryHierarchy chemicals = new Gson().fromJson("{\"id\":\"chemicals\",\"name\":\"Workshop chemicals\",\"subcategories\":[]}", CategoryHierarchy.class);
        // The product list is started directly from an intent built from the chemicals hierarchy
        // and the id "chemicals[DSC]", without passing a category screen.
        SearchActivity list = (SearchActivity) AppDriver.start(eu.galdarex.bgrouplibrary.extensions.bgroup.CatalogueExtensions.buildIntentByCategoryHierarchyAndCategoryId(chemicals, main, "chemicals[DSC]"));
        await("the category's products", () -> texts(list.getWindow().getDecorView()).contains("Brake cleaner 500 ml"));
        ((SearchView) list.findViewById(list.searchViewId)).setQuery("screwdriver", true);
        await("results", () -> list.getSearchFragment() != null && list.getSearchFragment().isVisible()
                && texts(list.getSearchFragment().requireView()).contains("Screwdriver set 6 pieces"));
        // A row shows "Preis wird geladen ..." until its price arrives. This wait only ends once
        // no row shows that text, so prices that never load make the test time out here.
        await("the result's price", () -> !texts(list.getSearchFragment().requireView()).contains("Preis wird geladen ..."));
        show("search-main-category", list, list.getWindow().getDecorView());
    }
}
