package app.api2;

import static org.junit.Assert.assertEquals;

import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Store;
import eu.galdarex.bgrouplibrary.activities.BackendApi;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/**
 * Reorder through the app's ReorderApi against the backend stand-in: a logged-in user who
 * ordered before searches their previously ordered articles; the search is narrowed by the text
 * and paged the way the reorder list loads it (page 1, then page 2).
 */
@RunWith(RobolectricTestRunner.class)
public class ReorderSearchAgainstBackendTest extends AppTest {

    private static final String EMAIL = "anna.schmidt@example.com";

    private void order(Store.User user, String... codes) {
        Store store = backend.store;
        Store.Cart cart = store.createCart(user);
        for (String code : codes) {
            store.addToCart(cart, store.product(code), 1, false, null);
        }
        store.placeOrder(user, cart, null, null);
    }

    @Test
    public void searchFindsOnlyOrderedArticlesMatchingTheText() throws Exception {
        Store.User user = backend.store.user(EMAIL);
        order(user, "300100", "200110");
        order(user, "300110");

        ReorderApi api = BackendApi.api(ReorderApi.class, EMAIL, "secret1");

        // "screws" matches both ordered screw packs (newest order first) and the never-ordered
        // frame anchors' description, which reorder must not list.
        ProductSearchPage first = api.searchReorder(EMAIL, 1, 1, "screws").execute().body();
        assertEquals(2, first.getPagination().getTotalResults());
        assertEquals(1, first.getProducts().size());
        assertEquals("300110", first.getProducts().get(0).getArticleId());

        ProductSearchPage second = api.searchReorder(EMAIL, 2, 1, "screws").execute().body();
        assertEquals(1, second.getProducts().size());
        assertEquals("300100", second.getProducts().get(0).getArticleId());

        // No query: every article ordered before.
        assertEquals(3, api.searchReorder(EMAIL, 1, 24, null).execute().body().getPagination().getTotalResults());
    }
}
