/*
 * Drives the settings screen in Robolectric to check its department section. After login, the
 * settings fragment's child tagged tag.fragment.departments must show a visible spinner, and a
 * touch on that spinner records a start of SubsidiaryChooserActivity. Each test repeats the same
 * start, login and wait, because the spinner only reacts once its list has arrived. The last test
 * hands the chooser's result intent back to the settings activity by hand, presses the section's
 * apply button and waits for DepartmentRepository's selected department to change.
 */
package eu.galdarex.bgrouplibrary.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Spinner;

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
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import app.common2.CommonUtils;
import com.calvitro.mobile.lib.commerce.data.user.Department;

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
        // Waits for both the child fragment and a visible spinner, since every later step reads or
        // touches that spinner through the settings fragment's view.
        AppDriver.await("the departments", () -> list.getChildFragmentManager().findFragmentByTag("tag.fragment.departments") != null
                && list.getView().findViewById(R.id.spinner).getVisibility() == View.VISIBLE);
        View root = list.getView();
        AppDriver.show("settings-departments", settings, root);
        // The stand-in's department of Anna: her own unit.
        List<String> texts = AppDriver.texts(root);
        // The assertion message is the whole text list, so a failure shows what the section did
        // render.
        assertTrue(texts.toString(), texts.contains("100200 - Eigene Abteilung"));

        View spinner = root.findViewById(R.id.spinner);
        // Only an ACTION_DOWN at (10, 10) is sent, with down and event time equal; the assertion
        // after it shows that this alone makes the spinner start the chooser.
        long now = SystemClock.uptimeMillis();
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        AppDriver.idle();
        // Robolectric records started activities instead of running them; this pops the oldest
        // recorded intent, so it is read only after idle() has flushed the main looper.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(SubsidiaryChooserActivity.class.getName(), chooser.getComponent().getClassName());
        // The recorded intent is started explicitly so that the chooser's own screen can be
        // inspected.
        Activity screen = AppDriver.start(chooser);
        AppDriver.show("subsidiary-chooser", screen, screen.getWindow().getDecorView());
        // contains accepts the department number as part of a longer row text.
        assertTrue(AppDriver.texts(screen.getWindow().getDecorView()).toString(), AppDriver.texts(screen.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("100200")));
    }

    @Test
    public void aTouchBeforeTheDepartmentsHaveLoadedOpensNothingAndOneAfterOpensTheChooser() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        SettingsActivity settings = (SettingsActivity) AccountSteps.open(main, "Einstellungen");
        Fragment list = settings.getSupportFragmentManager().findFragmentByTag("SettingsFragment");
        AppDriver.await("the departments", () -> list.getChildFragmentManager().findFragmentByTag("tag.fragment.departments") != null
                && list.getView().findViewById(R.id.spinner).getVisibility() == View.VISIBLE);
        // The department part is built anew; its list is still on its way when the user touches the spinner.
        DepartmentsFragment part = new DepartmentsFragment();
        // commitNow swaps the new part in synchronously, so its spinner exists at once while its
        // list is still loading.
        list.getChildFragmentManager().beginTransaction().replace(R.id.f_settings_department, part, "tag.fragment.departments").commitNow();
        Spinner spinner = part.requireView().findViewById(R.id.spinner);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        long now = SystemClock.uptimeMillis();
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Null means the early touch started no activity at all.
        assertNull(shadowOf(settings).getNextStartedActivity());

        // A set adapter is taken as the sign that the list has arrived; the same down timestamp is
        // reused for the second touch.
        AppDriver.await("the list", () -> spinner.getAdapter() != null);
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        AppDriver.idle();
        assertEquals(SubsidiaryChooserActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingAnotherDepartmentInTheChooserAndApplyingSelectsIt() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "kai.wagner@example.com", "secret5");
        // Unlike the first two tests, this one waits for the stored user before opening the
        // settings.
        AppDriver.await("user", () -> CommonUtils.getStoredUser() != null);
        SettingsActivity settings = (SettingsActivity) AccountSteps.open(main, "Einstellungen");
        Fragment list = settings.getSupportFragmentManager().findFragmentByTag("SettingsFragment");
        AppDriver.await("the departments", () -> list.getChildFragmentManager().findFragmentByTag("tag.fragment.departments") != null
                && list.getView().findViewById(R.id.spinner).getVisibility() == View.VISIBLE);
        Spinner spinner = list.getView().findViewById(R.id.spinner);
        long now = SystemClock.uptimeMillis();
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        AppDriver.idle();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        SubsidiaryChooserActivity chooser = (SubsidiaryChooserActivity) AppDriver.start(intent);
        AppDriver.show("subsidiary-chooser-two", chooser, chooser.getWindow().getDecorView());
        RecyclerView rows = chooser.findViewById(R.id.recycler);
        // RecyclerView creates row views only after measure and layout; 1080 wide and at most 1920
        // high gives it room for the rows the loop below searches.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        View row = null;
        // Only laid-out children are searched, so the wanted row must fit in the measured height;
        // if several match, the last one is kept.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.texts(rows.getChildAt(i)).contains("100610 - Baustelle Nord")) {
                row = rows.getChildAt(i);
            }
        }
        assertTrue(AppDriver.texts(rows).toString(), row != null);
        row.performClick();
        AppDriver.idle();
        // Clicking a row finishes the chooser, but Robolectric does not deliver the result to the
        // caller by itself.
        assertTrue(chooser.isFinishing());
        // receiveResult passes the chooser's result intent to the settings activity as the answer
        // to the intent that started it.
        shadowOf(settings).receiveResult(intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        AppDriver.idle();

        // The settings show the chosen department; applying makes it the one every request names.
        assertEquals("100610 - Baustelle Nord", AppDriver.texts(spinner).get(0));
        // The department part's own button (the country and language part has one of the same id).
        SimpleProgressButton apply = list.getChildFragmentManager().findFragmentByTag("tag.fragment.departments").getView().findViewById(R.id.applyButton);
        // The button starts out enabled here; the wait below expects it disabled afterwards,
        // together with the repository holding uid 100610.
        assertTrue(apply.button.isEnabled());
        apply.button.performClick();
        // selectedDepartment's value is cast to Department before its uid is compared.
        AppDriver.await("the chosen department selected", () -> !apply.button.isEnabled()
                && DepartmentRepository.getInstance(settings).selectedDepartment.getValue() != null
                && "100610".equals(((Department) DepartmentRepository.getInstance(settings).selectedDepartment.getValue()).getUid()));
        AppDriver.show("settings-department-chosen", settings, list.getView());
    }
}
