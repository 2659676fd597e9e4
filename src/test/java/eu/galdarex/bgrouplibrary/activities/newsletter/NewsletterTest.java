/*
 * Tests the side menu's newsletter screen in two cases. A visitor waits for the four interests,
 * fills in the form and subscribes, and the test checks the entry the backend stores under the
 * e-mail address. A user whose subscription is already in the backend's store logs in, saves the
 * preferences and waits for the confirmation dialog. Both tests wait for the loading overlay to go
 * before touching the form.
 */
package eu.galdarex.bgrouplibrary.activities.newsletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AccountSteps;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/** The side menu's "Newsletter": the subscription form with the interests to choose, sent to the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsletterTest extends AppTest {

    @Test
    public void visitorSubscribesFromTheSideMenu() {
        MainActivity main = AppDriver.startMain();
        Activity screen = AccountSteps.open(main, "Newsletter");
        assertTrue("opens " + screen, screen instanceof NewsletterActivity);
        // This cast is only reached after the instanceof assertion above has passed.
        NewsletterActivity newsletter = (NewsletterActivity) screen;
        // While the recipient loads, the overlay lies over the whole form (nothing typed there is lost).
        assertEquals(newsletter.scrollView.getHeight(), newsletter.getProgressLayout().getHeight());
        // A visitor chooses among all interests once the loading overlay has gone.
        AppDriver.await("the interests", () -> newsletter.rvInterest.getAdapter().getItemCount() == 4
                && newsletter.getProgressLayout().getVisibility() == android.view.View.GONE);
        // The form is inspected and filled only after the await confirms the adapter holds exactly
        // four interests and the overlay is gone.
        AppDriver.show("newsletter", newsletter, newsletter.getWindow().getDecorView());
        assertTrue(AppDriver.texts(newsletter.rvInterest).containsAll(java.util.Arrays.asList("Tools", "Fixings")));
        newsletter.etEmail.setText("lea.wagner@example.com");
        newsletter.etFirstName.setText("Lea");
        newsletter.etLastName.setText("Wagner");
        // The field named etPhone carries the customer-number hint. The 100200 typed into it
        // reaches the backend as customerNumber, which the last assertion checks.
        assertEquals("Kundennummer (optional)", newsletter.etPhone.getHint().toString());
        newsletter.etPhone.setText("100200");
        newsletter.cbNewsletter.setChecked(true);
        // The click goes to the inner button of the progress button, not to its wrapper.
        newsletter.btnSubscribeNewsletter.button.performClick();
        // The backend's recipient map is keyed by e-mail address, so this await ends once the
        // request for the typed address has been stored.
        AppDriver.await("the subscription at the backend", () -> backend.store.newsletterRecipients.containsKey("lea.wagner@example.com"));
        JsonObject recipient = backend.store.newsletterRecipients.get("lea.wagner@example.com");
        // The stored recipient uses lowercase keys such as "lastname", not the form's field names.
        assertEquals("Wagner", recipient.get("lastname").getAsString());
        assertEquals("100200", recipient.get("customerNumber").getAsString());
    }

    /** A subscribed user who changes the interests and saves them is told the outcome. */
    @Test
    public void subscribedUserUpdatesThePreferencesAndIsToldSo() {
        // A recipient for the address Anna logs in with, with an empty interests array, is stored
        // before the app starts. The screen then finds her subscribed and offers the update button
        // instead of subscribing.
        JsonObject stored = new JsonObject();
        stored.addProperty("email", "anna.schmidt@example.com");
        stored.addProperty("firstname", "Anna");
        stored.addProperty("lastname", "Schmidt");
        stored.add("interests", new com.google.gson.JsonArray());
        backend.store.newsletterRecipients.put("anna.schmidt@example.com", stored);
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        NewsletterActivity newsletter = (NewsletterActivity) AccountSteps.open(main, "Newsletter");
        // Both conditions are needed, because the button can be visible while the overlay still
        // covers it.
        AppDriver.await("the update button", () -> newsletter.btnUpdateNewsletterPreferences.getVisibility() == android.view.View.VISIBLE
                && newsletter.getProgressLayout().getVisibility() == android.view.View.GONE);
        newsletter.btnUpdateNewsletterPreferences.button.performClick();
        AppDriver.await("the confirmation", () -> {
            // getLatestDialog returns null until some dialog has been shown, hence the null check
            // before isShowing and the text match.
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && AppDriver.texts(dialog.getWindow().getDecorView()).contains("Sie haben den Newsletter abonniert.");
        });
        // The screenshot is taken of the dialog's own decor view, because the activity's window
        // does not contain the dialog.
        AppDriver.show("newsletter-updated", newsletter, org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
