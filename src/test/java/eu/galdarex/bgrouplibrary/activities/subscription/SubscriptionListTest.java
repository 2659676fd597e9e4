package eu.galdarex.bgrouplibrary.activities.subscription;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AccountSteps;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import stubs.server.Store;

/** The subscriptions (standing orders) of the side menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubscriptionListTest extends AppTest {

    @Test
    public void theSideMenuOpensTheUsersSubscriptions() {
        Store.User tom = backend.store.user("tom.becker@example.com");
        backend.store.createSubscription(tom, "Monthly screws");
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "tom.becker@example.com", "secret2");
        Activity subscriptions = AccountSteps.openSideMenu(main, 17);
        assertTrue("opened " + subscriptions, subscriptions instanceof SubscriptionActivity);
        await("the subscription", () -> texts(subscriptions.getWindow().getDecorView()).contains("Monthly screws"));
        show("subscriptions", subscriptions, subscriptions.getWindow().getDecorView());
    }
}
