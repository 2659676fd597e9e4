package eu.galdarex.bgrouplibrary.fragments;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionDetailsActivity;
import eu.galdarex.bgrouplibrary.views.QuickArticleAddView;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import stubs.server.Store;

/** The quick article add by number (QuickArticleAddFragment), on the subscription details screen that holds it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickArticleAddTest extends AppTest {

    /** A typed article number goes into the subscription (its code names the cart of the helper's cart entries request), not the user's cart. */
    @Test
    public void aTypedArticleNumberGoesIntoTheSubscription() {
        Store.User tom = backend.store.user("tom.becker@example.com");
        Store.Subscription subscription = backend.store.createSubscription(tom, "Monthly screws");
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "tom.becker@example.com", "secret2");
        await("the stored user", () -> app.common2.CommonUtils.getStoredUser() != null);
        // As the subscriptions list opens a subscription.
        SubscriptionDetailsActivity details = (SubscriptionDetailsActivity) AppDriver.start(SubscriptionDetailsActivity.newIntent(main, subscription.code, false));
        await("the quick add's controller", () -> details.getController().quickArticleAddFragment != null);
        QuickArticleAddView quickAdd = details.findViewById(R.id.quickArticleAddView);
        show("subscription-quick-add", details, details.getWindow().getDecorView());
        ((TextView) quickAdd.views.secondary).setText("100110,");
        AppDriver.idle();
        ((SimpleProgressButton) quickAdd.views.primary).button.performClick();
        await("100110 in the subscription at the backend", () -> subscription.entries.stream().anyMatch(entry -> "100110".equals(entry.productCode)));
        Store.Cart cart = backend.store.cart(tom, "current");
        org.junit.Assert.assertTrue(cart == null || cart.entries.stream().noneMatch(entry -> "100110".equals(entry.productCode)));
    }
}
