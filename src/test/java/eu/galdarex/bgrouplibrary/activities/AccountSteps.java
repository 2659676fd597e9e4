package eu.galdarex.bgrouplibrary.activities;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Predicate;

import app.callbacks.BaseActivity2;
import eu.galdarex.bgrouplibrary.data.helper.SecurityHelper;
import eu.galdarex.berner.activities.MainActivity;

/**
 * Steps of the user and account tests: tapping a side menu entry as a user does, and forgetting
 * what a previous test of the JVM left: the user in the secure preferences (SecurityHelper holds
 * the preferences of the first test's Application for the JVM's life) and the LocalBroadcastManager
 * (static, with the old screens' receivers and broadcasts still pending for them).
 */
public final class AccountSteps {

    private AccountSteps() {
    }

    public static void forgetStoredUser() {
        SecurityHelper.INSTANCE.getEncryptedSharedPreferences().edit().clear().commit();
        try {
            java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the drawer and taps the first row whose item matches;. */
    public static void tap(MainActivity main, Predicate<Object> item) {
        AppDriver.menuEntries(main);
        BaseActivity2 base = main;
        RecyclerView list = base.sideMenu.recyclerView;
        for (int i = 0; i < base.menuAdapter.getItemCount(); i++) {
            if (item.test(base.menuAdapter.getItem(i))) {
                list.scrollToPosition(i);
                AppDriver.idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                View row = holder != null ? holder.itemView : null;
                if (row == null) {
                    fail("side menu row " + i + " not laid out");
                }
                row.performClick();
                AppDriver.idle();
                return;
            }
        }
        fail("no such side menu entry among " + base.menuAdapter.getItems());
    }

    /** Taps the entry with this shown title and returns the screen it starts. */
    public static Activity open(MainActivity main, String title) {
        tap(main, item -> item instanceof app.ui.list.MenuItem2 && title.equals(((app.ui.list.MenuItem2) item).title));
        return AppDriver.next(main);
    }
}
