/*
 * Plain unit checks on CatalogueExtensions, with categories built from JSON by Gson and no app
 * started. One test covers which intent a category tap builds and when none is built. The other
 * covers the display-name fallback and the rule for a root category.
 */
package eu.galdarex.bgrouplibrary.extensions.bgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eu.galdarex.bgrouplibrary.activities.CategoryActivity;
import eu.galdarex.bgrouplibrary.activities.SearchActivity;
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy;

/** The rules a category tap follows: which screen opens, under which name, and what counts as a root. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueExtensionsTest {

    /**
     * Gson fills only the fields the JSON names, so each case states just what it needs.
     */
    private static CategoryHierarchy category(String json) {
        return new Gson().fromJson(json, CategoryHierarchy.class);
    }

    @Test
    public void aDigitalSearchCategoryOpensTheSearchForItsNameAndAnyOtherTheCategoryScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // The id with the [DSC] suffix is what separates this case from the tools case below.
        CategoryHierarchy dsc = category("{\"id\":\"drills[DSC]\",\"name\":\"Drills\"}");
        Intent search = CatalogueExtensions.buildIntentByCategoryHierarchyAndCategoryId(dsc, context, dsc.getId());
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search query is the category's name. The category itself travels as JSON in the
        // CATEGORY extra and is read back by id.
        assertEquals("Drills", search.getStringExtra("SEARCH_PRODUCT_QUERY"));
        assertEquals("drills[DSC]", new Gson().fromJson(search.getStringExtra("CATEGORY"), CategoryHierarchy.class).getId());

        CategoryHierarchy tools = category("{\"id\":\"tools\",\"name\":\"Tools\",\"digitalTitle\":\"All tools\"}");
        Intent screen = CatalogueExtensions.buildIntentByCategoryHierarchyAndCategoryId(tools, context, tools.getId());
        assertEquals(CategoryActivity.class.getName(), screen.getComponent().getClassName());
        assertTrue(screen.getBooleanExtra("CATEGORY_SUB", false));
        // digitalTitle wins over name for the TITLE extra.
        assertEquals("All tools", screen.getStringExtra("TITLE"));

        // A null context or a null id yields no intent instead of an error.
        assertNull(CatalogueExtensions.buildIntentByCategoryHierarchyAndCategoryId(tools, null, "tools"));
        assertNull(CatalogueExtensions.buildIntentByCategoryHierarchyAndCategoryId(tools, context, null));
    }

    @Test
    public void theShownNameFallsBackFromTitleToNameToIdAndARootHasSubcategoriesAndNoParent() {
        // With no title, the name is shown; with no name, the id; a null category gives an empty
        // string.
        assertEquals("Tools", CatalogueExtensions.getDisplayName(category("{\"id\":\"tools\",\"name\":\"Tools\"}")));
        assertEquals("tools", CatalogueExtensions.getDisplayName(category("{\"id\":\"tools\"}")));
        assertEquals("", CatalogueExtensions.getDisplayName(null));

        // A root needs a non-empty subcategory list and no parent. An empty list or a present
        // parent makes it a non-root.
        assertTrue(CatalogueExtensions.isRootCategory(category("{\"id\":\"root\",\"subcategories\":[{\"id\":\"tools\"}]}")));
        assertFalse(CatalogueExtensions.isRootCategory(category("{\"id\":\"chemicals\",\"subcategories\":[]}")));
        assertFalse(CatalogueExtensions.isRootCategory(category("{\"id\":\"power-tools\",\"parent\":{\"id\":\"tools\"},\"subcategories\":[{\"id\":\"x\"}]}")));
    }
}
