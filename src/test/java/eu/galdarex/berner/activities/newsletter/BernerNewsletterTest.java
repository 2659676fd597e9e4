package eu.galdarex.berner.activities.newsletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.callbacks.SideMenuActivity;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.berner.activities.user.BernerAccountSettingsActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/** The account screen's newsletter button: the Berner newsletter screen, its subscription sent to the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BernerNewsletterTest extends AppTest {

    @Test
    public void userSubscribesFromTheAccountScreen() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "tom.becker@example.com", "secret2");
        // login() waits on ApiClient and the login-handling flag, not on this field, so the main
        // screen's own user is awaited separately.
        AppDriver.await("the main screen's user", () -> main.currentUser != null && !main.currentUser.isAnonymous());
        // Waits for menu items and opens the drawer before the header's edit button is clicked.
        AppDriver.menuEntries(main);
        ((SideMenuActivity) main).sideMenu.sidemenuHeaderEdit.performClick();
        BernerAccountSettingsActivity account = (BernerAccountSettingsActivity) AppDriver.next(main);
        // The screen this button starts is checked on the next lines, where a wrong one fails with
        // its name.
        account.getBtnThirdButton().button.performClick();
        Activity screen = AppDriver.next(account);
        assertTrue("opens " + screen, screen instanceof NewsletterActivity);
        NewsletterActivity newsletter = (NewsletterActivity) screen;
        // Prints the screen's texts and writes target/start/berner-newsletter.png.
        AppDriver.show("berner-newsletter", newsletter, newsletter.getWindow().getDecorView());
        newsletter.etEmail.setText("tom.becker@example.com");
        newsletter.etFirstName.setText("Tom");
        newsletter.etLastName.setText("Becker");
        newsletter.cbNewsletter.setChecked(true);
        newsletter.btnSubscribeNewsletter.button.performClick();
        // The subscription arrives asynchronously, so the recipient map, keyed by email, is
        // polled.
        AppDriver.await("the subscription at the backend", () -> backend.store.newsletterRecipients.containsKey("tom.becker@example.com"));
        JsonObject recipient = backend.store.newsletterRecipients.get("tom.becker@example.com");
        // Confirms the form's last name reached the backend under "lastname".
        assertEquals("Becker", recipient.get("lastname").getAsString());
    }
}
