package eu.galdarex.bgrouplibrary.activities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import stubs.server.ShopBackend;

/**
 * Base of the tests that drive the app: the backend stand-in for the test class (the Application
 * reads shop.backend.url in onCreate, which runs before @Before) and a fresh process for each test.
 */
public abstract class AppTest {

    protected static ShopBackend backend;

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

    /** The next test's Application reads the stored user before its @Before runs. */
    @After
    public void forgetUser() {
        AppDriver.freshProcess();
    }
}
