package app.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eu.galdarex.bgrouplibrary.data.subscription.Subscription;
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionData;
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import eu.galdarex.bgrouplibrary.activities.BackendApi;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/**
 * Subscriptions through the app's SubscriptionApi against the backend stand-in: a logged-in
 * user creates a (default-named) subscription, renames it and sets its interval; a null interval
 * leaves the query out and so keeps the interval; a deleted subscription is gone from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionApiAgainstBackendTest extends AppTest {

    private static final String EMAIL = "anna.schmidt@example.com";

    @Test
    public void createdSubscriptionIsRenamedRescheduledAndDeleted() throws Exception {
        SubscriptionApi api = BackendApi.api(SubscriptionApi.class, EMAIL, "secret1");

        Subscription created = api.createSubscription(EMAIL, "Subscription 17.12.2026").execute().body();
        assertEquals(SubscriptionStatus.INCOMPLETE, created.getVisualStatus());

        assertTrue(api.changeSubscriptionTitle(EMAIL, created.getCode(), "Workshop weekly").execute().body());
        assertEquals(Integer.valueOf(2), api.changeSubscriptionInterval(EMAIL, created.getCode(), 2).execute().body().getInterval());
        assertEquals(Integer.valueOf(2), api.changeSubscriptionInterval(EMAIL, created.getCode(), null).execute().body().getInterval());

        SubscriptionData all = api.getSubscriptions(EMAIL).execute().body();
        assertEquals(1, all.getStandingOrders().size());
        assertEquals("Workshop weekly", all.getStandingOrders().get(0).getName());

        assertTrue(api.deleteSubscription(EMAIL, created.getCode()).execute().body());
        assertEquals(0, api.getSubscriptions(EMAIL).execute().body().getStandingOrders().size());
    }
}
