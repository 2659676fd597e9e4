package eu.galdarex.bgrouplibrary.activities.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.fragments.CmsContentPageFragment;
import stubs.server.ShopBackend;

/**
 * CMS pages: the main screen's CMS tab shows the backend's start page, and a page the app opens
 * by id (a CMS link, a push) shows that page's components under its title.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CmsContentPageTest extends AppTest {

    /** The first fragment of the type in the activity, looking into child fragments too. */
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void mainScreensCmsTabShowsTheStartPage() {
        MainActivity main = AppDriver.startMain();
        CmsContentPageFragment tab = find(main, CmsContentPageFragment.class);
        assertNotNull("CMS tab", tab);
        // The page's headline below its campaign's products ("Fastening week").
        AppDriver.await("the start page's components", () -> tab.getView() != null
                && AppDriver.texts(tab.getView()).contains("Welcome to the shop"));
        AppDriver.show("cms-tab", main, tab.getView());
        assertTrue(AppDriver.texts(tab.getView()).contains("Chipboard screws 4 x 40 mm, 500 pieces"));
    }

    /** A page the app opens by id (a CMS link, a push): its components under its title. */
    @Test
    public void pageOpenedByIdShowsItsComponentsUnderItsTitle() {
        AppDriver.startMain();
        Activity page = AppDriver.start(CmsContentPageActivity.Companion.newInstance(RuntimeEnvironment.getApplication(), "service", "Service"));
        AppDriver.await("the service page's headline", () -> AppDriver.texts(page.getWindow().getDecorView()).contains("We are here for you"));
        AppDriver.show("cms-page-by-id", page, page.getWindow().getDecorView());
        assertTrue(AppDriver.texts(page.getWindow().getDecorView()).contains("Service"));
    }

    @Test
    public void pageTheBackendDoesNotKnowShowsTheRetryArea() {
        Activity page = AppDriver.start(CmsContentPageActivity.Companion.newInstance(RuntimeEnvironment.getApplication(), "noSuchPage", "Nothing"));
        View failure = page.findViewById(R.id.clNoData);
        AppDriver.await("the failure area", () -> failure.getVisibility() == View.VISIBLE);
        // Tapping it asks again: the area goes while the page loads.
        page.findViewById(R.id.clContent).performClick();
        assertEquals(View.GONE, failure.getVisibility());
    }
}
