package eu.galdarex.bgrouplibrary.activities.userconsent;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AccountSteps;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import stubs.server.ShopBackend;

/** The side menu's "Datenschutzeinstellungen": the consent screen for the third-party services. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserConsentTest extends AppTest {

    @Test
    public void consentScreenOpensFromTheSideMenu() {
        MainActivity main = AppDriver.startMain();
        Activity screen = AccountSteps.open(main, "Datenschutzeinstellungen");
        assertTrue("opens " + screen, screen instanceof UserConsentActivity);
        AppDriver.show("user-consent", screen, screen.getWindow().getDecorView());
    }
}
