package eu.galdarex.bgrouplibrary.activities;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

import eu.galdarex.berner.activities.MainActivity;
import stubs.server.ShopBackend;

/** The product detail screen, opened as a tap on a search result opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductDetailTest extends AppTest {

    /** A search result row's product (as the search answer gives it) tapped: the detail screen. */
    static ProductDetailsActivity open(MainActivity main, String code) {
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
        assertTrue("shown " + shown, shown.contains("100100") && shown.contains("Two-speed drill driver with two 2.0 Ah batteries and charger."));
    }
}
