package eu.galdarex.bgrouplibrary.activities;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Predicate;

import app.callbacks.SideMenuActivity;
import app.sidemenu.SideMenuItem;
import eu.galdarex.berner.activities.MainActivity;

/**
 * Steps of the user and account tests: tapping a side menu entry as a user does.
 */
public final class AccountSteps {

    private AccountSteps() {
    }

    /** Opens the drawer and taps the first row whose item matches. */
    public static void tap(MainActivity main, Predicate<Object> item) {
        AppDriver.menuEntries(main);
        SideMenuActivity base = main;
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
        tap(main, item -> item instanceof app.ui.list.MenuEntry && title.equals(((app.ui.list.MenuEntry) item).title));
        return AppDriver.next(main);
    }

    /**
     * The side menu entry of this kind, tapped: the screen it starts. The main page is refreshed
     * while it is missing (nothing builds the side menu again after a login).
     */
    public static Activity openSideMenu(MainActivity main, int kind) {
        SideMenuActivity base = main;
        AppDriver.await("side menu entry of kind " + kind, () -> {
            // The user may reach the main screen after a first rebuild: rebuild until the entry shows.
            base.refreshData();
            AppDriver.idle();
            for (int i = 0; i < base.menuAdapter.getItemCount(); i++) {
                if (base.menuAdapter.getItem(i) instanceof SideMenuItem && ((SideMenuItem) base.menuAdapter.getItem(i)).getKind() == kind) {
                    return true;
                }
            }
            return false;
        });
        tap(main, item -> item instanceof SideMenuItem && ((SideMenuItem) item).getKind() == kind);
        return AppDriver.next(main);
    }
}
