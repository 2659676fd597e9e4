package eu.galdarex.bgrouplibrary.activities.newsletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.api2.NewsletterApi;
import eu.galdarex.bgrouplibrary.data.newsletter.requests.RegisterNewsletterRequest;
import eu.galdarex.bgrouplibrary.data.newsletter.responses.NewsletterRecipientResponse;
import retrofit2.Response;
import eu.galdarex.bgrouplibrary.activities.BackendApi;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/**
 * The newsletter job against the backend stand-in, through the app's NewsletterApi and its
 * request and response classes: a logged-in user reads the interests and the (not yet found)
 * subscription, registers (with a salutation, one known and one unknown interest), and then finds
 * the subscription with the salutation's gender code and the known interest only.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsletterAgainstBackendTest extends AppTest {

    @Test
    public void registeredSubscriptionIsFoundWithItsKnownInterests() throws Exception {
        NewsletterApi api = BackendApi.api(NewsletterApi.class, "anna.schmidt@example.com", "secret1");

        List<String> interests = api.getNewsletterInterests().execute().body().getInterests();
        assertFalse(interests.isEmpty());
        NewsletterRecipientResponse before = api.getNewsletterRecipient().execute().body();
        assertFalse(before.getRecipientFound());
        assertEquals("anna.schmidt@example.com", before.getEmail());

        Response<?> registered = api.registerNewsletter(new RegisterNewsletterRequest("anna.schmidt@example.com", "Anna", "Schmidt",
                "Ms", "Schmidt GmbH", "100200", Arrays.asList(interests.get(0), "Not an interest"), true)).execute();
        assertTrue(registered.isSuccessful());

        NewsletterRecipientResponse after = api.getNewsletterRecipient().execute().body();
        assertTrue(after.getRecipientFound());
        assertEquals("Schmidt GmbH", after.getCompanyName());
        assertEquals("ms", after.getGender());
        assertEquals(Collections.singletonList(interests.get(0)), after.getInterests());
    }
}
