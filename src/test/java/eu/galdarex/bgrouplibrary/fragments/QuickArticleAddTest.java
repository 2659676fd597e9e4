package eu.galdarex.bgrouplibrary.fragments;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;

import android.widget.AutoCompleteTextView;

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

    /** Typed text shows the stand-in's suggestions; a typed article number goes into the subscription (its code names the cart of the helper's cart entries request), not the user's cart, and leaves the field empty. */
    @Test
    public void aTypedArticleNumberGoesIntoTheSubscription() {
        Store.User tom = backend.store.user("tom.becker@example.com");
        Store.Subscription subscription = backend.store.createSubscription(tom, "Monthly screws");
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "tom.becker@example.com", "secret2");
        await("the stored user", () -> app.common2.CommonUtils.getStoredUser() != null);
        // As the subscriptions list opens a subscription; its window has the focus, as the shown screen's has.
        SubscriptionDetailsActivity details = org.robolectric.Robolectric.buildActivity(SubscriptionDetailsActivity.class, SubscriptionDetailsActivity.newIntent(main, subscription.code, false)).setup().windowFocusChanged(true).get();
        await("the quick add's controller", () -> details.getController().quickArticleAddFragment != null);
        QuickArticleAddView quickAdd = details.findViewById(R.id.quickArticleAddView);
        AutoCompleteTextView field = (AutoCompleteTextView) quickAdd.views.secondary;
        field.requestFocus();
        field.append("frame");
        await("the suggestions for frame", field::isPopupShowing);
        show("subscription-quick-add", details, details.getWindow().getDecorView());
        android.view.View suggestions = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        show("subscription-quick-add-suggestions", details, suggestions);
        org.junit.Assert.assertTrue(AppDriver.texts(suggestions).contains("Frame anchors 10 x 100 mm, 50 pieces"));
        field.setText("100110,");
        AppDriver.idle();
        ((SimpleProgressButton) quickAdd.views.primary).button.performClick();
        await("100110 in the subscription at the backend", () -> subscription.entries.stream().anyMatch(entry -> "100110".equals(entry.productCode)));
        await("the field emptied", () -> field.getText().length() == 0);
        Store.Cart cart = backend.store.cart(tom, "current");
        org.junit.Assert.assertTrue(cart == null || cart.entries.stream().noneMatch(entry -> "100110".equals(entry.productCode)));
    }
}
