package eu.galdarex.bgrouplibrary.activities.bookmarks;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AccountSteps;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import stubs.server.Store;

/** The bookmark lists ("Merklisten") of the side menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookmarkListTest extends AppTest {

    /**
     * A process builds the bookmark repository once, on its Application's client and database: the
     * one of an earlier test in this JVM holds that test's client, so it is built again here, on
     * the client the app signed in with.
     */
    public static void freshBookmarkRepository() throws ReflectiveOperationException {
        java.lang.reflect.Field holder = eu.galdarex.bgrouplibrary.utils.SingletonHolder.class.getDeclaredField("instance");
        holder.setAccessible(true);
        holder.set(eu.galdarex.bgrouplibrary.repository.BookmarkRepository.Companion,
                new eu.galdarex.bgrouplibrary.repository.BookmarkRepository(org.robolectric.RuntimeEnvironment.getApplication()));
    }

    @Test
    public void theSideMenuOpensTheUsersBookmarkListsWithTheirNames() throws ReflectiveOperationException {
        Store.User anna = backend.store.user("anna.schmidt@example.com");
        Store.BookmarkList list = backend.store.createBookmarkList(anna, "Workshop");
        backend.store.bookmark(list, backend.store.product("100100"), 3);
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        freshBookmarkRepository();
        Activity lists = AccountSteps.openSideMenu(main, 2);
        assertTrue("opened " + lists, lists instanceof BookmarkListActivity);
        try {
            await("the list Workshop", () -> texts(lists.getWindow().getDecorView()).contains("Workshop"));
        } finally {
            show("bookmark-lists", lists, lists.getWindow().getDecorView());
        }
        // Nothing is shared with her: the shared page says so.
        BookmarkCreateTest.find(lists.getWindow().getDecorView(), com.google.android.material.tabs.TabLayout.class, null).getTabAt(1).select();
        AppDriver.idle();
        show("bookmark-lists-shared", lists, lists.getWindow().getDecorView());
        assertTrue(texts(lists.getWindow().getDecorView()).contains("Es wurden noch keine Merklisten mit Ihnen geteilt."));
    }
}
