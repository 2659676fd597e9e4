package eu.galdarex.bgrouplibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.calvitro.mobile.lib.commerce.data.localization.Country;
import com.calvitro.mobile.lib.commerce.data.localization.Language;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.callbacks.BaseActivity2;
import config.ServiceConfig;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.fragments.CountryLanguageDialogFragment;
import eu.galdarex.bgrouplibrary.fragments.CountryLanguageFragment;
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;
import eu.galdarex.bgrouplibrary.views.NoSelectionSpinner;
import stubs.server.ShopBackend;

/**
 * The app's start as a phone runs it: the launcher intent of the package manager, the manifest's
 * Application, the app's own screens and requests against the backend stand-in. Each screen
 * reached is printed (title, texts) and drawn to target/start/NAME.png. Start command:
 * mvn -q test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private static final long TIMEOUT_MS = 20000;

    private static ShopBackend backend;

    /** The Application reads shop.backend.url in onCreate, which runs before @Before. */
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

    /** Each test is a fresh install: the choice held in memory by the previous one goes. */
    @Before
    public void freshProcess() {
        LocalizationRepository.instance = null;
        ServiceConfig.baseSite = null;
        ServiceConfig.context = null;
    }

    @Test
    public void firstStartAsksForCountryAndLanguageAndTheSecondGoesStraightToTheMainScreen() {
        Activity first = launch();
        assertTrue("first start opens " + first, first instanceof LanguageActivity);
        MainActivity main = chooseAndConfirm((LanguageActivity) first, "DE", "de");
        List<String> entries = menuEntries(main);
        assertTrue("side menu entries " + entries, entries.size() > 0);

        // As after a new process: the choice comes from what the first start stored.
        freshProcess();
        Activity second = launch();
        assertTrue("second start opens " + second, second instanceof MainActivity);
        assertEquals("the stored country's site", "shop-de", ServiceConfig.baseSite);
        show("second-start-main", second, second.getWindow().getDecorView());
    }

    /** Starts the launcher activity and follows what it starts (SplashActivity finishes at once). */
    private Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("launcher intent", intent);
        Activity splash = start(intent);
        assertTrue(splash instanceof SplashActivity);
        return next(splash);
    }

    private MainActivity chooseAndConfirm(LanguageActivity activity, String countryId, String languageId) {
        CountryLanguageDialogFragment dialog = (CountryLanguageDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(CountryLanguageDialogFragment.TAG);
        assertNotNull("country/language dialog", dialog);
        CountryLanguageFragment choice = dialog.countryLanguageFragment;
        await("countries from the server", () -> choice.mCountryAdapter != null && position(choice.mCountryAdapter, countryId) >= 0);
        show("language-choice", activity, dialog.getDialog().getWindow().getDecorView());

        pick(choice.mViews.countrySpinner, position(choice.mCountryAdapter, countryId));
        await("country " + countryId + " chosen", () -> choice.getCountry() != null && countryId.equals(choice.getCountry().getId()));
        await("languages of " + countryId, () -> choice.mLanguageAdapter != null && position(choice.mLanguageAdapter, languageId) >= 0);
        pick(choice.mViews.languageSpinner, position(choice.mLanguageAdapter, languageId));
        await("language " + languageId + " chosen", () -> choice.getLanguage() != null && languageId.equals(choice.getLanguage().getId()));
        show("language-chosen", activity, dialog.getDialog().getWindow().getDecorView());

        dialog.mRootView.findViewById(R.id.btnOK).performClick();
        Activity splash = next(activity);
        Activity main = splash instanceof SplashActivity ? next(splash) : splash;
        assertTrue("after the choice: " + main, main instanceof MainActivity);
        assertEquals(countryId, LocalizationRepository.getInstance(main).getCountryId(main));
        return (MainActivity) main;
    }

    /** The side menu's entries as shown, with the drawer open; also printed and drawn. */
    private List<String> menuEntries(MainActivity main) {
        BaseActivity2 base = main;
        await("side menu", () -> base.menuAdapter.getItemCount() > 0);
        show("main", main, main.getWindow().getDecorView());
        base.dialog.openDrawer(GravityCompat.START);
        idle();
        List<String> entries = texts(base.sideMenu.recyclerView);
        System.out.println("[start] side menu (" + base.menuAdapter.getItemCount() + " items): " + entries);
        show("main-side-menu", main, main.getWindow().getDecorView());
        return entries;
    }

    /** Picks an item as the spinner's list does; picks again while the prompt still shows. */
    private static void pick(NoSelectionSpinner spinner, int position) {
        spinner.spinner.setSelection(position);
        idle();
        if (spinner.getSelectedItem() == null) {
            spinner.spinner.setSelection(position);
            idle();
        }
    }

    private static int position(android.widget.Adapter adapter, String id) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            String itemId = item instanceof Country ? ((Country) item).getId() : item instanceof Language ? ((Language) item).getId() : null;
            if (id.equalsIgnoreCase(itemId)) {
                return i;
            }
        }
        return -1;
    }

    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the given one starts next (waiting for the app's background calls). */
    private static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        await("the screen after " + from.getClass().getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    /** Runs what the main looper has due, letting the (paused) clock go on a little for frames and delays. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Prints the screen's title and shown texts and writes target/start/NAME.png. */
    private static void show(String name, Activity activity, View root) {
        idle();
        System.out.println("[start] " + name + ": " + activity.getClass().getName() + " title=\"" + activity.getTitle() + "\"");
        System.out.println("[start]   texts: " + texts(root));
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        System.out.println("[start]   png: " + file.getPath());
    }

    /** The texts of the shown TextViews below the view, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
