/*
 * Both tests log in as a key-account customer and open the settings from the side menu, sharing
 * the user stored through CommonUtils. The first test finds the catalogue section under
 * SettingsFragment and checks the two spinner entries. It picks the key account and forces a
 * layout so the spinner reports the pick, then applies it and checks the stored flag and the
 * button. A search for "cordless" must then show only the key-account product. The second test
 * marks the stored user as key-account-only and adds a new CatalogManagementFragment, which must
 * offer that one catalogue, preselected.
 */
package eu.galdarex.bgrouplibrary.fragments;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.common2.CommonUtils;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AccountSteps;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.SearchActivity;
import eu.galdarex.bgrouplibrary.activities.SettingsActivity;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

/** The settings' catalogue choice of a key-account customer: the key-account catalogue narrows the product search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CatalogManagementTest extends AppTest {

    @Test
    public void choosingTheKeyAccountCatalogueNarrowsTheSearch() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "kai.wagner@example.com", "secret5");
        // The login completes asynchronously, so the test waits until a user is stored.
        await("user", () -> CommonUtils.getStoredUser() != null);
        SettingsActivity settings = (SettingsActivity) AccountSteps.open(main, "Einstellungen");
        // The catalogue section is a child fragment of SettingsFragment and is found by its tag.
        Fragment list = settings.getSupportFragmentManager().findFragmentByTag("SettingsFragment");
        // Both the fragment and its view must exist before any views inside it are read.
        await("the catalogue section", () -> list.getChildFragmentManager().findFragmentByTag("tag.fragment.catalogoue") != null
                && list.getChildFragmentManager().findFragmentByTag("tag.fragment.catalogoue").getView() != null);
        View section = list.getChildFragmentManager().findFragmentByTag("tag.fragment.catalogoue").getView();
        AppDriver.show("settings-catalogue", settings, list.getView());
        Spinner spinner = section.findViewById(R.id.catalog_spinner);
        // The full range is at index 0 and the key account at index 1; the selection below relies
        // on this order.
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("Gesamtsortiment", spinner.getAdapter().getItem(0));
        assertEquals("Rahmenvertrag Wagner", spinner.getAdapter().getItem(1));
        SimpleProgressButton apply = section.findViewById(R.id.btn_address_submit);

        // The user picks the key account in the spinner (its selection is reported on the next layout).
        spinner.setSelection(1, false);
        // layout needs a measured size: width exactly 1080, height at most 1920, then laid out at
        // the measured height.
        section.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        section.layout(0, 0, 1080, section.getMeasuredHeight());
        AppDriver.idle();
        // The apply button is enabled after the selection is reported.
        assertTrue(apply.button.isEnabled());
        apply.button.performClick();
        AppDriver.idle();
        // Applying stores the key-account choice on the saved user and disables the button again.
        assertTrue(CommonUtils.getStoredUser().isKeyAccountSelected());
        assertFalse(apply.button.isEnabled());

        // The search then asks for the key-account catalogue, which holds one of the two cordless tools.
        SearchActivity search = (SearchActivity) AppDriver.start(new Intent(main, SearchActivity.class).putExtra("SEARCH_QUERY", "cordless"));
        // Waiting for the expected result first means the absence below is not just results that
        // have not loaded yet.
        await("results", () -> search.getSearchFragment() != null && search.getSearchFragment().getView() != null
                && texts(search.getSearchFragment().requireView()).contains("Cordless drill driver 18 V"));
        AppDriver.show("search-key-account", search, search.getWindow().getDecorView());
        assertFalse(texts(search.getSearchFragment().requireView()).contains("Cordless impact driver 18 V"));
    }

    @Test
    public void aKeyAccountOnlyUserIsOfferedTheKeyAccountAlone() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "kai.wagner@example.com", "secret5");
        await("user", () -> CommonUtils.getStoredUser() != null);
        SettingsActivity settings = (SettingsActivity) AccountSteps.open(main, "Einstellungen");
        // Lets the settings screen settle before the stored user is changed.
        AppDriver.idle();
        // The customer may use the key-account catalogue only, so it counts as selected.
        User user = CommonUtils.getStoredUser();
        user.setKeyAccountOnly(true);
        CommonUtils.saveUser(user, false);
        // A new panel is created after the change, so it is built from the modified user.
        CatalogManagementFragment panel = new CatalogManagementFragment();
        // commitNow attaches the panel synchronously, so its view exists right away.
        settings.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        AppDriver.idle();
        Spinner spinner = panel.requireView().findViewById(R.id.catalog_spinner);
        assertEquals(1, spinner.getAdapter().getCount());
        assertEquals("Rahmenvertrag Wagner", spinner.getAdapter().getItem(0));
        // The single entry is the one selected.
        assertEquals(0, spinner.getSelectedItemPosition());
    }
}
