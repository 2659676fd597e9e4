package eu.galdarex.bgrouplibrary.activities.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/**
 * The app information screen: the sales company's settings, the user's and the loaded texts (rows below).
 * No screen of this version opens it (the old side menu's InformationSidemenuItem, left out, did
 * by this intent).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1000dp")
public class InformationActivityTest extends AppTest {

    @Test
    public void showsTheSalesCompanyAndTheSignedInUser() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        // The screen reads the stored user when it is made; the login stores it once the user is loaded.
        AppDriver.await("the stored user", () -> app.common2.CommonUtils.getStoredUser() != null);
        Activity info = AppDriver.start(new Intent(main, InformationActivity.class));
        View root = info.getWindow().getDecorView();
        AppDriver.show("information", info, root);
        List<String> texts = AppDriver.texts(root);
        // Rows read "key: value": the sales company's, then the signed-in user's.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Information", "Salescompany", "uid: shop-de",
                "User", "firstName: Anna", "displayUid: anna.schmidt@example.com")));
    }

    /** Without a signed-in user the screen lists the sales company only: no user section. */
    @Test
    public void withoutAUserThereIsNoUserSection() {
        MainActivity main = AppDriver.startMain();
        Activity info = AppDriver.start(new Intent(main, InformationActivity.class));
        List<String> texts = AppDriver.texts(info.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("uid: shop-de"));
        assertFalse(texts.toString(), texts.contains("User") || texts.stream().anyMatch(t -> t.startsWith("firstName: ")));
    }
}
