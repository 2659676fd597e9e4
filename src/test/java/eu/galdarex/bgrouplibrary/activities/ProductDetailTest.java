/*
 * Checks the product detail screen and the screens reached from it against the backend's product
 * data. The helper open builds a minimal product from JSON and starts the detail activity through
 * that activity's own intent factory, as a tap on a search result does. Every test starts the main
 * screen first, then waits for views and texts that load later before it asserts on them. The zoom
 * tests detach and reattach the zoom fragment, or feed it its data again, and check that the pager
 * still holds two images. The static helpers search the view tree depth-first by text or by type,
 * and centre samples the middle pixel of a drawable.
 */
package eu.galdarex.bgrouplibrary.activities;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.ViewPagerFix;
import eu.galdarex.berner.activities.MainActivity;
import stubs.server.ShopBackend;

/** The product detail screen, opened as a tap on a search result opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductDetailTest extends AppTest {

    /** A search result row's product (as the search answer gives it) tapped: the detail screen. */
    public static ProductDetailsActivity open(MainActivity main, String code) {
        // The code goes into the JSON by plain concatenation, so it must not contain a quote or a
        // backslash. Only the three code fields are set, so everything else the screen shows must
        // come from the backend.
        Product result = new Gson().fromJson("{\"code\":\"" + code + "\",\"baseProduct\":\"" + code + "\",\"articleId\":\"" + code + "\"}", Product.class);
        Intent intent = ProductDetailsActivity.createSuggestIntent(main, result, false);
        return (ProductDetailsActivity) AppDriver.start(intent);
    }

    @Test
    public void theDetailScreenShowsTheProductsHeader() {
        MainActivity main = AppDriver.startMain();
        ProductDetailsActivity detail = open(main, "100100");
        await("product header", () -> texts(detail.getWindow().getDecorView()).contains("Cordless drill driver 18 V"));
        show("product-detail", detail, detail.getWindow().getDecorView());
        List<String> shown = texts(detail.getWindow().getDecorView());
        // "100100" shows up as its own text, the article number, beside the description taken from
        // the backend.
        assertTrue("shown " + shown, shown.contains("100100") && shown.contains("Two-speed drill driver with two 2.0 Ah batteries and charger."));
        // The rating overview: the number of the product's reviews at the backend.
        await("the rating overview", () -> texts(detail.getWindow().getDecorView()).contains("(2)"));
    }

    /** The header's price: the product's price from the backend. */
    @Test
    public void theHeaderShowsTheBackendsPrice() {
        ProductDetailsActivity detail = open(AppDriver.startMain(), "100100");
        // The price view belongs to the header, which appears later; findViewById gives null until
        // then.
        await("the header", () -> detail.findViewById(R.id.product_details_price) != null);
        View price = detail.findViewById(R.id.product_details_price);
        // 149.00 net, 177.31 gross (19 % tax), as the app's net/gross setting asks.
        await("the header price", () -> texts(price).contains("149.00 EUR") || texts(price).contains("177.31 EUR"));
        show("product-detail-price", detail, detail.getWindow().getDecorView());
        // "Preis wird geladen ..." is the loading text, and its absence shows the price replaced
        // it.
        assertFalse(texts(price).contains("Preis wird geladen ..."));
    }

    /** The header shows the unit's stock to a logged-in user; an article out of stock can't be put into the cart. */
    @Test
    public void theHeaderShowsTheStockAndAnArticleOutOfStockIsNotAddable() {
        MainActivity main = AppDriver.startMain();
        // Stock is shown only to a logged-in user, so the login must come before the detail screen
        // opens.
        AppDriver.login(main, "tom.becker@example.com", "secret2");
        ProductDetailsActivity drill = open(main, "100100");
        // All three conditions are needed: the availability view appears late, and only the
        // overlay being GONE shows the add button can be used for a product in stock.
        await("the drill's stock", () -> drill.findViewById(R.id.fragment_product_header_availability) != null
                && texts(drill.findViewById(R.id.fragment_product_header_availability)).contains("Auf Lager")
                && drill.findViewById(R.id.add_to_cart_button_disable_overlay).getVisibility() == View.GONE);
        show("product-detail-stock", drill, drill.getWindow().getDecorView());

        ProductDetailsActivity grinder = open(main, "100120");
        // The out-of-stock text is read through LocalizationManager, so the check holds for
        // whichever texts are loaded.
        String outOfStock = eu.galdarex.bgrouplibrary.tools.LocalizationManager.localize("product_details_stock_out_of_stock").toString();
        await("the grinder's stock", () -> grinder.findViewById(R.id.fragment_product_header_availability) != null
                && texts(grinder.findViewById(R.id.fragment_product_header_availability)).contains(outOfStock));
        show("product-detail-out-of-stock", grinder, grinder.getWindow().getDecorView());
        // A visible overlay is what keeps the grinder from being added to the cart.
        assertEquals(View.VISIBLE, grinder.findViewById(R.id.add_to_cart_button_disable_overlay).getVisibility());
        // The veil lies over the add button alone, which stays at the page's foot.
        assertEquals(grinder.findViewById(R.id.cart_btn).getHeight(), grinder.findViewById(R.id.add_to_cart_button_disable_overlay).getHeight());
    }

    /** The header's carousel shows the product's images; a tapped image opens the zoom screen at that image. */
    @Test
    public void theCarouselShowsTheImagesAndATapOpensTheZoomScreen() {
        ProductDetailsActivity detail = open(AppDriver.startMain(), "100100");
        await("the carousel", () -> detail.findViewById(R.id.fragment_header_fragment_carousel) != null
                && detail.findViewById(R.id.fragment_header_fragment_carousel).findViewById(R.id.view_pager) != null);
        View carousel = detail.findViewById(R.id.fragment_header_fragment_carousel);
        androidx.viewpager.widget.ViewPager pager = carousel.findViewById(R.id.view_pager);
        // Count 2 matches the product's two images, and a child count above 0 means the pager has
        // made its first page view.
        await("the carousel's images", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2 && pager.getChildCount() > 0);
        // The stand-in's placeholder for /medias/100100-front.png: a solid grey square.
        await("the first image's picture", () -> centre(find(pager.getChildAt(0), android.widget.ImageView.class)) == 0xff6b6b6b);
        show("product-carousel", detail, detail.getWindow().getDecorView());
        // Tapping the first page must open the zoom screen at index 0, which the assertion on the
        // current item checks.
        pager.getChildAt(0).performClick();
        ProductZoomActivity zoom = (ProductZoomActivity) AppDriver.next(detail);
        ViewPagerFix zoomPager = find(zoom.getWindow().getDecorView(), ViewPagerFix.class);
        await("the zoom pager's images", () -> zoomPager.getAdapter() != null && zoomPager.getAdapter().getCount() == 2);
        assertEquals(0, zoomPager.getCurrentItem());
    }

    /** The zoom screen's view made anew, as on the way back from the back stack: it shows again. */
    @Test
    public void theZoomScreensViewIsMadeAgain() {
        MainActivity main = AppDriver.startMain();
        // Only the code fields are given, so the zoom screen has no images in the extra itself.
        Product product = new Gson().fromJson("{\"code\":\"100100\",\"articleId\":\"100100\"}", Product.class);
        ProductZoomActivity zoom = (ProductZoomActivity) AppDriver.start(new Intent(main, ProductZoomActivity.class).putExtra("PRODUCT", product));
        androidx.fragment.app.Fragment gallery = zoom.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue("the zoom fragment " + gallery, gallery instanceof eu.galdarex.bgrouplibrary.fragments.ProductZoomFragment);
        // commitNow runs each step at once: detach destroys the fragment's view and attach makes a
        // new one, as a return from the back stack does.
        zoom.getSupportFragmentManager().beginTransaction().detach(gallery).commitNow();
        zoom.getSupportFragmentManager().beginTransaction().attach(gallery).commitNow();
        // A null view or a view without a pager would mean the view was not made again.
        assertTrue("the zoom pager again", gallery.getView() != null && find(gallery.getView(), ViewPagerFix.class) != null);
    }

    /** The zoom screen's view made anew shows the product's images again. */
    @Test
    public void theZoomScreensImagesShowAgainWhenItsViewIsMadeAgain() {
        MainActivity main = AppDriver.startMain();
        // Here the two image URLs travel inside the product, so the count of 2 comes from the
        // extra.
        Product product = new Gson().fromJson("{\"code\":\"100100\",\"images\":[{\"url\":\"/medias/100100-front.png\"},{\"url\":\"/medias/100100-side.png\"}]}", Product.class);
        ProductZoomActivity zoom = (ProductZoomActivity) AppDriver.start(new Intent(main, ProductZoomActivity.class).putExtra("PRODUCT", product));
        androidx.fragment.app.Fragment gallery = zoom.getSupportFragmentManager().findFragmentById(android.R.id.content);
        await("the zoom pager's images", () -> gallery.getView() != null && find(gallery.getView(), ViewPagerFix.class).getAdapter() != null
                && find(gallery.getView(), ViewPagerFix.class).getAdapter().getCount() == 2);
        zoom.getSupportFragmentManager().beginTransaction().detach(gallery).commitNow();
        zoom.getSupportFragmentManager().beginTransaction().attach(gallery).commitNow();
        // idle runs work the new view posts, such as setting the adapter, before the count is
        // read.
        AppDriver.idle();
        assertEquals(2, find(gallery.getView(), ViewPagerFix.class).getAdapter().getCount());
    }

    /** The zoom screen given its images a second time shows each image once, a tab for each page. */
    @Test
    public void theZoomScreenGivenItsImagesAgainShowsEachOnce() {
        MainActivity main = AppDriver.startMain();
        Product product = new Gson().fromJson("{\"code\":\"100100\",\"images\":[{\"url\":\"/medias/100100-front.png\"},{\"url\":\"/medias/100100-side.png\"}]}", Product.class);
        ProductZoomActivity zoom = (ProductZoomActivity) AppDriver.start(new Intent(main, ProductZoomActivity.class).putExtra("PRODUCT", product));
        ViewPagerFix zoomPager = find(zoom.getWindow().getDecorView(), ViewPagerFix.class);
        await("the zoom pager's images", () -> zoomPager.getAdapter() != null && zoomPager.getAdapter().getCount() == 2);
        // The same product is given again with 1, and below the adapter must still hold 2 pages,
        // not 4, and the pager must stand at page 1.
        zoom.zoomData.setValue(new app.callbacks.ProductHolder(product, 1));
        AppDriver.idle();
        assertEquals(2, zoomPager.getAdapter().getCount());
        // The image container holds one tab per page, so two images give two children.
        assertEquals(2, ((ViewGroup) zoom.findViewById(R.id.fragment_zoom_image_container)).getChildCount());
        assertEquals(1, zoomPager.getCurrentItem());
    }

    /** The header's icon row keeps its layout's wrap-content height; a fixed height set on it grows by half once. */
    @Test
    public void theIconRowKeepsItsHeight() {
        ProductDetailsActivity detail = open(AppDriver.startMain(), "100100");
        await("the icon row", () -> detail.findViewById(R.id.product_details_icons_container) != null);
        View icons = detail.findViewById(R.id.product_details_icons_container);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, icons.getLayoutParams().height);
        ViewGroup.LayoutParams params = icons.getLayoutParams();
        // The same height of 40 is set twice. The expected 60 = 40 + 40 / 2 shows that the growth
        // by half happens once; if each call grew it, the result would be 90.
        params.height = 40;
        icons.setLayoutParams(params);
        icons.setLayoutParams(params);
        assertEquals(60, icons.getLayoutParams().height);
    }

    /** The documents screen (as the data sheet scan opens it) lists the product's documents from the backend. */
    @Test
    public void theDocumentsScreenListsTheProductsDocuments() {
        MainActivity main = AppDriver.startMain();
        Product product = new Gson().fromJson("{\"code\":\"100100\",\"articleId\":\"100100\",\"title\":\"Cordless drill driver 18 V\"}", Product.class);
        Activity documents = AppDriver.start(new Intent(main, ProductDocumentsActivity.class).putExtra("PRODUCT", new Gson().toJson(product))
                .putExtra("SHOW_TOOLBAR", true).putExtra("TOOLBAR_TITLE", "Scanner"));
        // anyMatch with contains is used because a row's text may hold more than the document's
        // title.
        await("the documents", () -> texts(documents.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Technisches Datenblatt Akku-Bohrschrauber")));
        show("product-documents", documents, documents.getWindow().getDecorView());
        assertTrue(texts(documents.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Bedienungsanleitung Akku-Bohrschrauber")));
    }

    /** A tapped document opens in the app's own web view (its PDF viewer) under the document's title. */
    @Test
    public void aTappedDocumentOpensInTheAppsViewer() {
        MainActivity main = AppDriver.startMain();
        Product product = new Gson().fromJson("{\"code\":\"100100\",\"articleId\":\"100100\"}", Product.class);
        Activity documents = AppDriver.start(new Intent(main, ProductDocumentsActivity.class).putExtra("PRODUCT", new Gson().toJson(product)));
        await("the documents", () -> texts(documents.getWindow().getDecorView()).contains("Bedienungsanleitung Akku-Bohrschrauber"));
        withText(documents.getWindow().getDecorView(), "Bedienungsanleitung Akku-Bohrschrauber").performClick();
        // getNextStartedActivity gives the intent that the tap started, without running that
        // activity.
        Intent viewer = org.robolectric.Shadows.shadowOf(documents).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer's title is the document's file name, not the row's readable title.
        assertEquals("100100-manual-de.pdf", viewer.getStringExtra(WebViewActivity.TITLE_EXTRA));
        String url = viewer.getStringExtra(WebViewActivity.URL_EXTRA);
        // The stand-in's viewer prefix (localization pdf_viewer_url) is empty: the document's own URL.
        assertTrue(url, url.startsWith(backend.rootUrl()) && url.endsWith("/medias/100100-manual-de.pdf"));
    }

    /**
     * The match is depth-first like the other helpers, and the loop re-checks ViewGroup on each
     * round, so a plain view's children are never asked for.
     */
    static View withText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The colour at the centre of the image view's picture, or 0 while it has none. */
    static int centre(android.widget.ImageView image) {
        // A null image counts as having no picture, like a view whose drawable is not set yet.
        android.graphics.drawable.Drawable picture = image == null ? null : image.getDrawable();
        // A drawable without an intrinsic size also gives 0, because createBitmap needs a positive
        // width and height.
        if (picture == null || picture.getIntrinsicWidth() <= 0) {
            return 0;
        }
        // The picture is drawn at its own size; a 100 × 100 drawable, for example, is sampled at
        // pixel (50, 50).
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(picture.getIntrinsicWidth(), picture.getIntrinsicHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        picture.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        picture.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static <T extends View> T find(View view, Class<T> type) {
        // isInstance also matches subclasses, so the root itself or the first view of that type or
        // a subtype, in depth-first order, is returned.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
