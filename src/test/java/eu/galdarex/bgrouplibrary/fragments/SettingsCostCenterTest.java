/*
 * Logs in a user whose cost centre management reports level 2 (getKsm() == 2), opens the settings
 * and checks the child fragment tagged tag.fragment.costcenter. Its spinner must settle on cost
 * centre KST-100 with its row visible, the row holding a second looked-up view must be gone, and
 * the spinner must not be clickable. The waits come first because the management data and the
 * section's view appear only after login and screen start.
 */
package eu.galdarex.bgrouplibrary.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AccountSteps;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.SettingsActivity;
import eu.galdarex.bgrouplibrary.utils.UserUtils;

/** The settings screen's cost centre section (SettingsCostCenterManagementFragment) for a user who books on cost centres. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsCostCenterTest extends AppTest {

    /** The section shows the user's default cost centre, read only. */
    @Test
    public void settingsShowTheDefaultCostCentre() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "lea.vogel@example.com", "secret4");
        // Waits for the level 2 value that the later visibility assertion depends on.
        AppDriver.await("the user's cost centre management", () -> UserUtils.getCostCenterManagement() != null
                && UserUtils.getCostCenterManagement().getKsm() == 2);
        Activity screen = AccountSteps.open(main, "Einstellungen");
        assertTrue("opens " + screen, screen instanceof SettingsActivity);
        Fragment settings = ((SettingsActivity) screen).getSupportFragmentManager().findFragmentByTag("SettingsFragment");
        // Both the fragment and its view are awaited, since a fragment can be found before its
        // view is created.
        AppDriver.await("the cost centre section", () -> settings.getChildFragmentManager().findFragmentByTag("tag.fragment.costcenter") != null
                && settings.getChildFragmentManager().findFragmentByTag("tag.fragment.costcenter").getView() != null);
        View section = settings.getChildFragmentManager().findFragmentByTag("tag.fragment.costcenter").getView();
        // The spinner is looked up by a raw numeric id, so this lookup depends on the resource ids
        // generated for this build.
        AppCompatSpinner centres = section.findViewById(2131428284);
        AppDriver.await("the default cost centre chosen", () -> centres.getSelectedItem() instanceof CostCenter
                && "KST-100".equals(((CostCenter) centres.getSelectedItem()).getCode()));
        // Visibility is checked on the spinner's parent, the row that holds it.
        assertEquals(View.VISIBLE, ((View) centres.getParent()).getVisibility());
        assertEquals("level 2: no purchase reason row", View.GONE, ((View) section.findViewById(2131428288).getParent()).getVisibility());
        // Read only is taken to mean that the spinner is not clickable.
        assertTrue("read only", !centres.isClickable());
    }
}
