package eu.galdarex.bgrouplibrary.fragments.login;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.common2.CommonUtils;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import stubs.server.ShopBackend;

/** The login dialog of the main screen: the app's own login request against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

    private static ShopBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = ShopBackend.start();
        System.setProperty("shop.backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("shop.backend.url");
    }

    @Before
    public void freshProcess() {
        AppDriver.freshProcess();
    }

    @Test
    public void userLogsInThroughTheLoginDialog() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        assertEquals("anna.schmidt@example.com", CommonUtils.getStoredUser().getEmail());
    }
}
