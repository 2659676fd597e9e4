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
 * The customer service contacts as the side menu's "Kundenservice" opens them: the list shows the
 * stand-in's contacts by department (head quarter, SSP and logistics contacts).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerServiceTest extends AppTest {

    @Test
    public void sideMenuListsTheContactsByDepartment() {
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");

        // As the side menu's "Kundenservice" entry (SideMenuItem kind 5) starts it; MainActivity leaves
        // that entry out for this user.
        Activity screen = AppDriver.start(new android.content.Intent(main, CustomerServiceActivity.class));
        View root = screen.getWindow().getDecorView();
        try {
            await("the contacts", () -> texts(root).contains("Self-Service-Portal"));
        } finally {
            show("customer-service", screen, root);
        }
        List<String> shown = texts(root);
        assertTrue("contacts " + shown, shown.indexOf("Kundenservice Zentrale") < shown.indexOf("Self-Service-Portal")
                && shown.contains("Versand und Logistik"));

        // A contact's row opens its CMS page (cmsId service-logistic) with the page's content.
        View row = OrderHistoryTest.find(root, "Versand und Logistik");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity page = AppDriver.next(screen);
        View pageRoot = page.getWindow().getDecorView();
        try {
            await("the contact's page", () -> texts(pageRoot).contains("Bestellt bis 16 Uhr, versandt am selben Tag"));
        } finally {
            show("customer-service-page", page, pageRoot);
        }
    }
}
