package eu.galdarex.bgrouplibrary.activities.bookmarks;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;

import android.app.Activity;

import app.callbacks.BaseActivity2;
import app.sidemenu.SideMenuItem;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AccountSteps;
import eu.galdarex.bgrouplibrary.activities.AppDriver;

/**
 * The side menu step of the bookmark lists' test (SubscriptionListTest uses it too). The test of the
 * lists themselves stays out until the user's lists reach the page (l4-hI-notes).
 */
public class BookmarkListTest {

    /**
     * The side menu entry of this kind, tapped: the screen it starts. The main page's menu is built
     * again until the entry shows (nothing builds the side menu again after a login, and the page
     * takes the signed-in user from the session's live data a little later).
     */
    public static Activity openSideMenu(MainActivity main, int kind) {
        BaseActivity2 base = main;
        await("side menu entry of kind " + kind, () -> {
            base.refreshData();
            for (int i = 0; i < base.menuAdapter.getItemCount(); i++) {
                if (base.menuAdapter.getItem(i) instanceof SideMenuItem && ((SideMenuItem) base.menuAdapter.getItem(i)).getKind() == kind) {
                    return true;
                }
            }
            return false;
        });
        AccountSteps.tap(main, item -> item instanceof SideMenuItem && ((SideMenuItem) item).getKind() == kind);
        return AppDriver.next(main);
    }
}
