/*
 * Drives the main screen's catalogue tab as a user would, against the test backend. catalogueTab
 * selects the tab in the view pager and returns its fragment. allRows lays a list out so rows
 * below the visible area exist as child views, and tap uses it to click the first row showing a
 * text. The first test walks from the root categories to a subcategory's activity and then to a
 * leaf's products. The second test starts a category's product list straight from an intent, then
 * opens a product's detail screen.
 */
package eu.galdarex.bgrouplibrary.fragments.categories;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.CategoryActivity;
import eu.galdarex.bgrouplibrary.fragments.ViewPagerFragment;
import stubs.server.ShopBackend;

/** The main screen's catalogue tab: the root categories from the backend, a category's subcategories, a leaf's products. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryBrowsingTest extends AppTest {

    /** Taps the main screen's catalogue tab (the third) and gives its fragment. */
    static CategoryMainFragment catalogueTab(MainActivity main) {
        // The pager is found by the tag it was added under; a different tag gives null here, and
        // the next line then throws.
        ViewPagerFragment pager = (ViewPagerFragment) main.getSupportFragmentManager().findFragmentByTag("BernerViewPagerFragment");
        // Index 2 is the third tab; idle lets the selection's pending work run before the pager's
        // child fragments are searched.
        pager.tabLayout.getTabAt(2).select();
        AppDriver.idle();
        // The first CategoryMainFragment among the pager's children is returned, whatever position
        // it holds.
        for (Fragment fragment : pager.getChildFragmentManager().getFragments()) {
            if (fragment instanceof CategoryMainFragment) {
                return (CategoryMainFragment) fragment;
            }
        }
        // The message lists the fragments the pager did hold.
        throw new AssertionError("no catalogue tab in " + pager.getChildFragmentManager().getFragments());
    }

    @Test
    public void theCatalogueTabListsTheCategoriesAndATapOpensSubcategoriesThenALeafsProducts() {
        MainActivity main = AppDriver.startMain();
        CategoryMainFragment tab = catalogueTab(main);
        // Waits for a non-null hierarchy and at least one adapter row before any row text is read.
        await("root categories", () -> tab.categoryHierarchy != null && tab.getAdapter().getItemCount() > 0);
        show("catalogue-tab", main, main.getWindow().getDecorView());
        // The rows are laid out first, so a root name sitting below the screen is still found.
        List<String> shown = texts(allRows(tab.getRecyclerView()));
        assertTrue("shown " + shown, shown.contains("Tools") && shown.contains("Fasteners") && shown.contains("Workshop chemicals"));

        // tap clicks and idles; the activity the click started is then taken by next.
        tap(tab.getRecyclerView(), "Tools");
        Activity tools = AppDriver.next(main);
        assertTrue(tools instanceof CategoryActivity);
        // Tools has subcategories, so its activity shows a CategoryUpperFragment; the leaf tapped
        // later shows products instead.
        CategoryUpperFragment upper = (CategoryUpperFragment) ((CategoryActivity) tools).getCurrentFragment();
        await("subcategories of Tools", () -> texts(upper.getRecyclerView()).contains("Power tools"));
        // The price placeholder text must be gone, so the screenshot and the checks see the loaded
        // recommendation prices.
        await("the recommendations' prices", () -> !texts(tools.getWindow().getDecorView()).contains("Preis wird geladen ..."));
        show("category-tools", tools, tools.getWindow().getDecorView());
        assertTrue(texts(upper.getRecyclerView()).contains("Hand tools"));
        // Exactly one child is expected in the recommendation container, so a carousel added twice
        // fails here.
        assertEquals("one recommendations carousel", 1, ((android.view.ViewGroup) tools.findViewById(eu.galdarex.bgrouplibrary.R.id.recommendationContainer)).getChildCount());

        tap(upper.getRecyclerView(), "Power tools");
        Activity power = AppDriver.next(tools);
        await("products of Power tools", () -> texts(power.getWindow().getDecorView()).contains("Cordless drill driver 18 V"));
        await("the recommendations' prices", () -> !texts(power.getWindow().getDecorView()).contains("Preis wird geladen ..."));
        show("category-power-tools", power, power.getWindow().getDecorView());
        List<String> products = texts(power.getWindow().getDecorView());
        // The price and a second product must show, and the screwdriver set must not, so the list
        // holds only this category's products.
        assertTrue("products " + products, products.contains("149.00 EUR") && products.contains("Angle grinder 125 mm") && !products.contains("Screwdriver set 6 pieces"));
    }

    /** A category shown as a product list (an id ending in "[DSC]"): a tapped row opens that product's detail screen. */
    @Test
    public void aTappedRowOfACategorysProductListOpensTheProduct() {
        MainActivity main = AppDriver.startMain();
        // Gson parses a hierarchy with no subcategories, giving the intent builder a category
        // without going through the tab.
        eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy chemicals = new com.google.gson.Gson().fromJson(
                "{\"id\":\"chemicals\",\"name\":\"Workshop chemicals\",\"subcategories\":[]}", eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy.class);
        // The id ends in [DSC], so the intent opens the category as a product list in a
        // SearchActivity, as the cast below expects.
        Activity list = AppDriver.start(eu.galdarex.bgrouplibrary.extensions.bgroup.CatalogueExtensions.buildIntentByCategoryHierarchyAndCategoryId(chemicals, main, "chemicals[DSC]"));
        CategoryProductsFragment products = (CategoryProductsFragment) ((eu.galdarex.bgrouplibrary.activities.SearchActivity) list).getCurrentFragment();
        await("the category's products", () -> texts(products.getRecyclerView()).contains("Brake cleaner 500 ml"));
        show("category-product-list", list, list.getWindow().getDecorView());
        tap(products.getRecyclerView(), "Brake cleaner 500 ml");
        Activity detail = AppDriver.next(list);
        assertTrue("opened " + detail, detail instanceof eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity);
        // Waits until the detail screen's header shows the expected code.
        await("the product's header", () -> texts(detail.getWindow().getDecorView()).contains("400100"));
    }

    /** Lays the list out tall enough for all its rows, also those below its screen. */
    static RecyclerView allRows(RecyclerView list) {
        // Width is exactly 1080 px and height at most 1920 px, so rows beyond that cap are still
        // not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Laying out at the measured height makes the list create child views for every row that
        // fits.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** Taps the list row that shows the text. */
    public static void tap(RecyclerView list, String text) {
        // Only laid-out children are searched, so allRows runs first.
        allRows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                row.performClick();
                // Returns after the first match; idle lets the click's effects, such as a started
                // activity, settle before the caller goes on.
                AppDriver.idle();
                return;
            }
        }
        // When no row matches, the test fails with the texts of all the rows shown.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }
}
