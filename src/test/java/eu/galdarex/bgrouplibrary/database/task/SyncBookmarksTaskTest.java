package eu.galdarex.bgrouplibrary.database.task;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkList;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark;
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType;
import eu.galdarex.bgrouplibrary.database.BookmarkDao;
import eu.galdarex.bgrouplibrary.database.Database;

/**
 * The bookmark sync: the shop's cart list (as Gson reads it) is stored for one user and type
 * through SyncBookmarksTask and the first commit's BookmarkDao_Impl.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncBookmarksTaskTest {

    private Database database;

    @Before
    public void openDatabase() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    private void sync(String json, BookmarkType type, String uid) throws Exception {
        RemoteBookmarkList remote = json == null ? null : new Gson().fromJson(json, RemoteBookmarkList.class);
        new SyncBookmarksTask(remote, type, database, uid).execute().get(10, TimeUnit.SECONDS);
    }

    /** Carts are stored in received order; missing creator, price and shared flag become "", "", false. */
    @Test
    public void remoteCartsAreStoredAsBookmarks() throws Exception {
        sync("{\"carts\":[{\"code\":\"c1\",\"name\":\"Workshop\",\"user\":{\"name\":\"Anna\"},\"entries\":[{},{}],"
                + "\"summaryData\":{\"totalPrice\":{\"formatted\":\"12,50 EUR\"}},\"visibleForCustomerMembers\":true},"
                + "{\"code\":\"c2\",\"name\":\"Van\",\"entries\":[]}]}", BookmarkType.USER, "u1");

        assertEquals(Arrays.asList(
                new Bookmark("c1", "u1", BookmarkType.USER, "Workshop", "Anna", 2, "12,50 EUR", true, 0),
                new Bookmark("c2", "u1", BookmarkType.USER, "Van", "", 0, "", false, 1)),
                database.bookmarkDao().getListSync("u1", BookmarkType.USER));
    }

    /**
     * A sync replaces only the list of its own user and type: the other type and the other user
     * keep theirs, and a missing remote list empties the synced one.
     */
    @Test
    public void syncReplacesOnlyItsOwnUserAndType() throws Exception {
        String one = "{\"carts\":[{\"code\":\"c1\",\"name\":\"A\",\"entries\":[]}]}";
        sync(one, BookmarkType.SHARED, "u1");
        sync(one, BookmarkType.USER, "u2");
        sync(one, BookmarkType.USER, "u1");
        sync("{\"carts\":[{\"code\":\"c9\",\"name\":\"B\",\"entries\":[]}]}", BookmarkType.USER, "u1");

        BookmarkDao dao = database.bookmarkDao();
        assertEquals(Collections.singletonList(new Bookmark("c9", "u1", BookmarkType.USER, "B", "", 0, "", false, 0)),
                dao.getListSync("u1", BookmarkType.USER));
        assertEquals("c1", dao.getListSync("u1", BookmarkType.SHARED).get(0).getId());
        assertEquals("c1", dao.getListSync("u2", BookmarkType.USER).get(0).getId());

        sync(null, BookmarkType.USER, "u1");
        assertEquals(Collections.emptyList(), dao.getListSync("u1", BookmarkType.USER));
        assertEquals(1, dao.getListSync("u2", BookmarkType.USER).size());
    }
}
