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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calvitro.mobile.lib.commerce.data.localization.Country;
import com.calvitro.mobile.lib.commerce.data.localization.Language;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.callbacks.SideMenuActivity;
import app.ui.common.ApiClient;
import config.ServiceConfig;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.helper.SecurityHelper;
import eu.galdarex.bgrouplibrary.fragments.CountryLanguageDialogFragment;
import eu.galdarex.bgrouplibrary.fragments.CountryLanguageFragment;
import eu.galdarex.bgrouplibrary.fragments.login.LoginFragment;
import eu.galdarex.bgrouplibrary.repository.AddressRepository;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.repository.CountryRepository;
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository;
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;
import eu.galdarex.bgrouplibrary.repository.PriceRepository;
import eu.galdarex.bgrouplibrary.repository.ProductRepository;
import eu.galdarex.bgrouplibrary.repository.SecurityMeasuresRepository;
import eu.galdarex.bgrouplibrary.repository.SharedCartRepository;
import eu.galdarex.bgrouplibrary.repository.UserRepository;
import eu.galdarex.bgrouplibrary.tools.IntermediateCallStorageManager;
import eu.galdarex.bgrouplibrary.tools.images.ImageLoadManager;
import eu.galdarex.bgrouplibrary.tools.images.ImageLoader;
import eu.galdarex.bgrouplibrary.views.NoSelectionSpinner;

/**
 * Drives the app as a user does, for the tests of its jobs: the launcher intent, the screens it
 * starts, taps, and waiting on the main looper for the app's calls to the backend stand-in (the
 * test class starts it in @BeforeClass and sets shop.backend.url, which the Application reads).
 * show() prints a screen's title and texts and draws it to target/start/NAME.png.
 */
public final class AppDriver {

    public static final long TIMEOUT_MS = 20000;

    private AppDriver() {
    }

    /** A fresh install: the choice held in memory by a previous test goes. */
    public static void freshProcess() {
        LocalizationRepository.instance = null;
        ServiceConfig.baseSite = null;
        ServiceConfig.context = null;
        // The secure preferences are those of the first test's Application for the JVM's life (a
        // later test would start as the earlier one's user), and LocalBroadcastManager is static
        // with the old screens' receivers and broadcasts.
        SecurityHelper.INSTANCE.getEncryptedSharedPreferences().edit().clear().commit();
        try {
            java.lang.reflect.Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // A process builds these once, on the Application of its time; a test's new Application
        // gets new ones.
        for (Class<?> type : new Class<?>[] {ApiClient.class, IntermediateCallStorageManager.class, UserRepository.class,
                DepartmentRepository.class, SecurityMeasuresRepository.class, CountryRepository.class, PriceRepository.class,
                AddressRepository.class, SharedCartRepository.class, ProductRepository.class, CompanyRepository.class,
                ImageLoadManager.class, ImageLoader.class, eu.galdarex.bgrouplibrary.repository.OrderRepository2.class,
                eu.galdarex.bgrouplibrary.repository.ScannerQueueRepository.class}) {
            for (String name : new String[] {"occServiceHelper", "instance", "INSTANCE"}) {
                try {
                    java.lang.reflect.Field field = type.getDeclaredField(name);
                    if (field.getType() != ApiClient.class) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                } catch (NoSuchFieldException e) {
                    // not this one's name
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // ServiceHelperRepository (CMS pages' requests) holds ApiClient.client of its time in a
        // SingletonHolder that keeps its instance: the one of this test's Application takes its place.
        try {
            java.lang.reflect.Field holder = eu.galdarex.bgrouplibrary.utils.SingletonHolder.class.getDeclaredField("instance");
            holder.setAccessible(true);
            holder.set(eu.galdarex.bgrouplibrary.repository.ServiceHelperRepository.Companion.getCompanion(),
                    new eu.galdarex.bgrouplibrary.repository.ServiceHelperRepository(RuntimeEnvironment.getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** First start, choosing Germany and German: the main screen. */
    public static MainActivity startMain() {
        Activity first = launch();
        if (first instanceof MainActivity) {
            return (MainActivity) first;
        }
        assertTrue("first start opens " + first, first instanceof LanguageActivity);
        return chooseAndConfirm((LanguageActivity) first, "DE", "de");
    }

    /** Firebase's init provider, which a device runs at the app's start (Robolectric does not): a logout deletes its token. */
    public static void startFirebase(Activity activity) {
        if (com.google.firebase.FirebaseApp.getApps(activity).isEmpty()) {
            com.google.firebase.FirebaseApp.initializeApp(activity);
        }
    }

    /** Logs in through the main screen's login dialog and waits until the app holds the user. */
    public static void login(MainActivity main, String email, String password) {
        main.showLoginFragment(null, null);
        idle();
        LoginFragment login = (LoginFragment) main.getSupportFragmentManager().findFragmentByTag(LoginFragment.TAG);
        assertNotNull("login dialog", login);
        login.getUsername().setText(email);
        login.getPassword().setText(password);
        // The app's login handling (SessionBroadcastReceiver) sets this flag before its prompts; the
        // app never reads it, so it is cleared here to wait for this login's handling.
        android.content.SharedPreferences prefs = main.getSharedPreferences("SHARED_PREFERENCES", 0);
        prefs.edit().putBoolean("LOGIN_SCREEN_SHOWN", false).apply();
        login.getLoginButtonLogin().performClick();
        await("login of " + email, ApiClient::isLoggedIn);
        await("the app's login handling", () -> prefs.getBoolean("LOGIN_SCREEN_SHOWN", false));
        // A first login advertises the security settings (declined here) and asks for the
        // notification permission (ignored; a one-time password screen started before it stays).
        android.app.Dialog advert = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (advert != null && advert.isShowing() && advert.findViewById(android.R.id.message) instanceof TextView
                && eu.galdarex.bgrouplibrary.tools.LocalizationManager.localize("local_authentication_message_login_advertise").toString()
                .equals(((TextView) advert.findViewById(android.R.id.message)).getText().toString())) {
            ((androidx.appcompat.app.AlertDialog) advert).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        Intent request = shadowOf(main).peekNextStartedActivity();
        if (request != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(request.getAction())) {
            shadowOf(main).getNextStartedActivity();
        }
        idle();
    }

    /** Starts the launcher activity and follows what it starts (SplashActivity finishes at once). */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("launcher intent", intent);
        Activity splash = start(intent);
        assertTrue(splash instanceof SplashActivity);
        return next(splash);
    }

    public static MainActivity chooseAndConfirm(LanguageActivity activity, String countryId, String languageId) {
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
    public static List<String> menuEntries(MainActivity main) {
        SideMenuActivity base = main;
        await("side menu", () -> base.menuAdapter.getItemCount() > 0);
        show("main", main, main.getWindow().getDecorView());
        base.dialog.openDrawer(GravityCompat.START, false);
        idle();
        List<String> entries = texts(base.sideMenu.recyclerView);
        System.out.println("[start] side menu (" + base.menuAdapter.getItemCount() + " items): " + entries);
        show("main-side-menu", main, main.getWindow().getDecorView());
        return entries;
    }

    /** Picks an item as the spinner's list does; picks again while the prompt still shows. */
    public static void pick(NoSelectionSpinner spinner, int position) {
        spinner.spinner.setSelection(position);
        idle();
        if (spinner.getSelectedItem() == null) {
            spinner.spinner.setSelection(position);
            idle();
        }
    }

    /** Taps a control as a user does: it shows, with a size (an image control with its art), and is clicked. */
    public static void tap(View control) {
        idle();
        assertTrue("seen to tap: " + control, control.isShown() && control.getWidth() > 0 && control.getHeight() > 0
                && (!(control instanceof android.widget.ImageView) || ((android.widget.ImageView) control).getDrawable() != null));
        control.performClick();
        idle();
    }

    /** Taps a picker and chooses the text in the list it opens (the newest window), as a user does; the picker then shows it. */
    public static void choose(View picker, String text) {
        tap(picker);
        List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                picker.getContext().getSystemService(android.content.Context.WINDOW_SERVICE))).getViews();
        android.widget.ListView list = listIn(windows.get(windows.size() - 1));
        assertNotNull("the picker's list", list);
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                await("the picker shows " + text, () -> texts(picker).contains(text));
                return;
            }
        }
        fail("no " + text + " to choose");
    }

    private static android.widget.ListView listIn(View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** The text view that shows a toolbar's title. */
    public static TextView titleOf(androidx.appcompat.widget.Toolbar bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView && ((TextView) bar.getChildAt(i)).getText().toString().equals(String.valueOf(bar.getTitle()))) {
                return (TextView) bar.getChildAt(i);
            }
        }
        throw new AssertionError("no title on " + bar);
    }

    public static int position(android.widget.Adapter adapter, String id) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            String itemId = item instanceof Country ? ((Country) item).getId() : item instanceof Language ? ((Language) item).getId() : null;
            if (id.equalsIgnoreCase(itemId)) {
                return i;
            }
        }
        return -1;
    }

    public static Activity start(Intent intent) {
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
    public static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        await("the screen after " + from.getClass().getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    /** Runs what the main looper has due, letting the (paused) clock go on a little for frames and delays. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void await(String what, BooleanSupplier condition) {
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
    public static void show(String name, Activity activity, View root) {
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
    public static List<String> texts(View view) {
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
