package eu.galdarex.bgrouplibrary.activities.ssp;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.order.OrderHistoryTest;

/**
 * The customer service contacts from the start: the side menu's "Kundenservice" lists the
 * contacts by department (the stand-in's head quarter, SSP and logistics contacts).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerServiceTest extends AppTest {

    @Test
    public void sideMenuListsTheContactsByDepartment() {
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");

        Activity screen = OrderHistoryTest.tapSideMenu(main, "Kundenservice");
        assertTrue(screen instanceof CustomerServiceActivity);
        View root = screen.getWindow().getDecorView();
        try {
            await("the contacts", () -> texts(root).contains("Self-Service-Portal"));
        } finally {
            show("customer-service", screen, root);
        }
        List<String> shown = texts(root);
        assertTrue("contacts " + shown, shown.indexOf("Kundenservice Zentrale") < shown.indexOf("Self-Service-Portal")
                && shown.contains("Versand und Logistik"));
    }
}
