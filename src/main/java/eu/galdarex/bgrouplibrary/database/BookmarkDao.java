/*
 * Room data-access interface for the bookmarks table, with every statement scoped to one userid.
 * Writes are a batch insert that aborts on conflicts and a delete of one user's bookmarks of one
 * type. Reads come as LiveData that re-runs after table changes, plus one blocking list query.
 */
package eu.galdarex.bgrouplibrary.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark;
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType;

import java.util.List;

@Dao
public interface BookmarkDao {

    /**
     * With ABORT, a conflicting row makes the insert throw, and the implementation then rolls back
     * the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertBookmarks(Bookmark[] bookmarks);

    @Query("DELETE FROM bookmarks WHERE userid = :uid AND type = :bookmarkType")
    void clearBookmarks(String uid, BookmarkType bookmarkType);

    @Query("SELECT * FROM bookmarks WHERE userid = :uid AND type = :bookmarkType")
    LiveData<List<Bookmark>> getList(String uid, BookmarkType bookmarkType);

    @Query("SELECT DISTINCT * FROM bookmarks WHERE userid = :uid AND id = :id LIMIT 1")
    LiveData<Bookmark> getList(String uid, String id);

    @Query("SELECT * FROM bookmarks WHERE userid = :uid AND type = :bookmarkType")
    List<Bookmark> getListSync(String uid, BookmarkType bookmarkType);
}
