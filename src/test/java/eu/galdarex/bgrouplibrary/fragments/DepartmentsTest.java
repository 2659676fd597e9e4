package eu.galdarex.bgrouplibrary.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AccountSteps;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.SettingsActivity;
import eu.galdarex.bgrouplibrary.activities.SubsidiaryChooserActivity;

/** The settings' department choice: the departments the user may order for, and the chooser it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DepartmentsTest extends AppTest {

    @Test
    public void settingsListTheUsersDepartmentsAndATouchOpensTheChooser() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        SettingsActivity settings = (SettingsActivity) AccountSteps.open(main, "Einstellungen");
        Fragment list = settings.getSupportFragmentManager().findFragmentByTag("SettingsFragment");
        AppDriver.await("the departments", () -> list.getChildFragmentManager().findFragmentByTag("tag.fragment.departments") != null
                && list.getView().findViewById(R.id.spinner).getVisibility() == View.VISIBLE);
        View root = list.getView();
        AppDriver.show("settings-departments", settings, root);
        // The stand-in's department of Anna: her own unit.
        List<String> texts = AppDriver.texts(root);
        assertTrue(texts.toString(), texts.contains("100200 - Eigene Abteilung"));

        View spinner = root.findViewById(R.id.spinner);
        long now = SystemClock.uptimeMillis();
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        AppDriver.idle();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(SubsidiaryChooserActivity.class.getName(), chooser.getComponent().getClassName());
        Activity screen = AppDriver.start(chooser);
        AppDriver.show("subsidiary-chooser", screen, screen.getWindow().getDecorView());
        assertTrue(AppDriver.texts(screen.getWindow().getDecorView()).toString(), AppDriver.texts(screen.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("100200")));
    }
}
