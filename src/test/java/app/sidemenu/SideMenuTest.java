package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashMap;
import java.util.Map;

import app.callbacks.SideMenuActivity;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.WebViewActivity;
import stubs.server.ShopBackend;

/**
 * The main screen's side menu: each entry opens its screen; the legal entries open the backend's
 * static page under the entry's title.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class SideMenuTest extends AppTest {

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity main = AppDriver.startMain();
        awaitEntry(main, "Neu in der App");
        AppDriver.menuEntries(main);
        SideMenuActivity base = main;
        RecyclerView list = base.sideMenu.recyclerView;
        Map<String, String> opened = new LinkedHashMap<>();
        for (int i = 0; i < base.menuAdapter.getItemCount(); i++) {
            Object item = base.menuAdapter.getItem(i);
            if (!(item instanceof SideMenuItem) && !(item instanceof MenuPhoneItem)) {
                continue;
            }
            list.scrollToPosition(i);
            AppDriver.idle();
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            AppDriver.idle();
            Intent started = shadowOf(main).getNextStartedActivity();
            String title = item instanceof SideMenuItem ? ((SideMenuItem) item).title : "phone";
            opened.put(title, started == null ? null : started.getComponent() != null
                    ? started.getComponent().getClassName() + (started.hasExtra(WebViewActivity.URL_EXTRA) ? " " + started.getStringExtra(WebViewActivity.URL_EXTRA) : "")
                    : started.getAction() + " " + started.getData().getSchemeSpecificPart());
        }
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("Warenkorb", "eu.galdarex.bgrouplibrary.activities.CheckoutActivity");
        expected.put("Einstellungen", "eu.galdarex.bgrouplibrary.activities.SettingsActivity");
        expected.put("Newsletter", "eu.galdarex.berner.activities.newsletter.NewsletterActivity");
        expected.put("phone", Intent.ACTION_DIAL + " +49 7000 1000"); // the sales company's phone
        expected.put("Neu in der App", "eu.galdarex.bgrouplibrary.activities.newfeatures.NewFeaturesActivity");
        expected.put("Impressum", "eu.galdarex.bgrouplibrary.activities.WebViewActivity imprint");
        expected.put("AGB", "eu.galdarex.bgrouplibrary.activities.WebViewActivity terms_and_conditions");
        expected.put("Datenschutz", "eu.galdarex.bgrouplibrary.activities.WebViewActivity privacy");
        expected.put("Datenschutzeinstellungen", "eu.galdarex.bgrouplibrary.activities.userconsent.UserConsentActivity");
        expected.put("Rechtliche Hinweise", "eu.galdarex.bgrouplibrary.activities.licenses.LicensesActivity");
        assertEquals(expected, opened);
    }

    @Test
    public void imprintShowsTheBackendsImprintPageUnderItsTitle() {
        WebViewActivity page = (WebViewActivity) open(AppDriver.startMain(), "Impressum");
        AppDriver.show("imprint", page, page.getWindow().getDecorView());
        WebView web = page.findViewById(R.id.webview);
        assertEquals(backend.baseUrl() + "/mobileStaticContent?mainContentGrid=imprintContentGrid", shadowOf(web).getLastLoadedUrl());
        assertEquals("Impressum", String.valueOf(page.getTitle()));
        // The page at that URL (the host's WebView renders nothing here): the data file's imprint.
        okhttp3.Request request = new okhttp3.Request.Builder().url(shadowOf(web).getLastLoadedUrl()).build();
        try (okhttp3.Response response = com.calvitro.mobile.lib.http.manager.HttpService.createOkHttpClient(false).newCall(request).execute()) {
            String html = response.body().string();
            assertTrue(html, response.header("Content-Type").startsWith("text/html")
                    && html.contains("<h1>Impressum</h1>") && html.contains("Shop Handelsgesellschaft mbH"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A page that renders empty is loaded once more; when it renders empty again, it is shown as loaded. */
    @Test
    public void anEmptyPageIsReloadedOnceAndThenShown() {
        WebViewActivity page = (WebViewActivity) open(AppDriver.startMain(), "Impressum");
        WebView web = page.findViewById(R.id.webview);
        // The host's WebView renders nothing: the load, and the reload, finish with a content height of 0.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(View.GONE, page.progressBar.getVisibility());
        assertEquals(1, page.loadCount);
    }

    /** The legal notices list the app's libraries (from the app's assets) with their licences. */
    @Test
    public void legalNoticesListTheLibrariesAndTheirLicences() {
        Activity page = open(AppDriver.startMain(), "Rechtliche Hinweise");
        View root = page.getWindow().getDecorView();
        AppDriver.await("the libraries", () -> AppDriver.texts(root).contains("AndroidX"));
        AppDriver.show("legal-notices", page, root);
        assertTrue(AppDriver.texts(root).containsAll(java.util.Arrays.asList("Rechtliche Hinweise", "Komponente:", "Apache License 2.0")));
    }

    /** The menu's version row shows the app's version from its manifest. */
    @Test
    public void versionRowShowsTheAppsVersion() {
        MainActivity main = AppDriver.startMain();
        AppDriver.menuEntries(main);
        SideMenuActivity base = main;
        app.ui.list.AppVersionItem version = null;
        for (int i = 0; i < base.menuAdapter.getItemCount(); i++) {
            if (base.menuAdapter.getItem(i) instanceof app.ui.list.AppVersionItem) {
                version = (app.ui.list.AppVersionItem) base.menuAdapter.getItem(i);
            }
        }
        assertEquals("1.0", version.versionName);
        assertEquals(1L, version.buildNumber);
    }

    /** The side menu's new-features entry pages through the features newer than the app's version. */
    @Test
    public void newFeaturesShowsTheFeaturesOfNewerVersions() {
        MainActivity main = AppDriver.startMain();
        awaitEntry(main, "Neu in der App");
        Activity features = open(main, "Neu in der App");
        androidx.viewpager.widget.ViewPager pager = features.findViewById(R.id.viewPager);
        AppDriver.await("the features", () -> pager.getAdapter() != null);
        AppDriver.show("new-features", features, features.getWindow().getDecorView());
        // The data file's features 1.0.0 and 1.1.0; the app is 1.0.
        assertEquals(1, pager.getAdapter().getCount());
        // Closed by its toolbar's close icon (no English word).
        android.view.View close = features.findViewById(R.id.action_close);
        assertTrue(((androidx.appcompat.view.menu.ActionMenuItemView) close).getItemData().getIcon() != null);
        assertTrue(AppDriver.texts(features.getWindow().getDecorView()).toString(), !AppDriver.texts(features.getWindow().getDecorView()).contains("Close"));
        close.performClick();
        assertTrue(features.isFinishing());
    }

    /** After an update of a logged-in user's app, the next start opens the new features once by itself. */
    @Test
    public void newFeaturesOpenByThemselvesAfterAnUpdate() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        // The version that the earlier install left (in the preferences the app's process opened first).
        eu.galdarex.bgrouplibrary.extensions.android.SharedPrefExtensions.getNewFeaturePreferences().edit().putString("NEW_FEATURE_SCREEN_VERSION_NAME", "0.9").commit();
        Activity features = AppDriver.next(AppDriver.launch());
        assertTrue("opens " + features, features instanceof eu.galdarex.bgrouplibrary.activities.newfeatures.NewFeaturesActivity);
        MainActivity next = (MainActivity) AppDriver.launch();
        awaitEntry(next, "Neu in der App");
        assertEquals(null, shadowOf(next).getNextStartedActivity());
    }

    /** Waits until the side menu holds the entry with this title. */
    private static void awaitEntry(MainActivity main, String title) {
        SideMenuActivity base = main;
        AppDriver.await("the side menu entry " + title, () -> {
            for (int i = 0; i < base.menuAdapter.getItemCount(); i++) {
                Object item = base.menuAdapter.getItem(i);
                if (item instanceof SideMenuItem && title.equals(((SideMenuItem) item).title)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Taps the side menu entry with this title and returns the screen it starts. */
    private static Activity open(MainActivity main, String title) {
        AppDriver.menuEntries(main);
        SideMenuActivity base = main;
        for (int i = 0; i < base.menuAdapter.getItemCount(); i++) {
            Object item = base.menuAdapter.getItem(i);
            if (item instanceof SideMenuItem && title.equals(((SideMenuItem) item).title)) {
                base.sideMenu.recyclerView.scrollToPosition(i);
                AppDriver.idle();
                base.sideMenu.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        return AppDriver.next(main);
    }
}
