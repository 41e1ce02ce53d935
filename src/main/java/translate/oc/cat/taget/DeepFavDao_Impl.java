/*
 * Room implementation of DeepFavDao over the table deep_trans_favo. Two prepared-statement
 * adapters do the writes, each inside its own transaction, and every read maps rows through
 * __entityFavoriteItem. getAll returns a Flow that reruns its query whenever the table is
 * invalidated, so inserts and deletes made here reach collectors with no manual refresh. insert,
 * del and queryByContent block the calling thread.
 */
package translate.oc.cat.taget;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class DeepFavDao_Impl implements DeepFavDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteItem> __insertionAdapterOfFavoriteItem;

  private final EntityDeletionOrUpdateAdapter<FavoriteItem> __deletionAdapterOfFavoriteItem;

  public DeepFavDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteItem = new EntityInsertionAdapter<FavoriteItem>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the database assigns a new key. A nonzero id
        // combined with OR REPLACE overwrites that row instead.
        return "INSERT OR REPLACE INTO `deep_trans_favo` (`id`,`transLan`,`content`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteItem value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTransLan());
        stmt.bindString(3, value.getContent());
      }
    };
    this.__deletionAdapterOfFavoriteItem = new EntityDeletionOrUpdateAdapter<FavoriteItem>(__db) {
      @Override
      public String createQuery() {
        // Only the id matters: an item with a matching id but other text still deletes the row,
        // and an unknown id deletes nothing.
        return "DELETE FROM `deep_trans_favo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(final FavoriteItem word) {
    // Fails fast when called inside a suspending Room transaction, because this method blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteItem.insert(word);
      // Marking success before endTransaction commits the insert. If the insert throws,
      // endTransaction runs without the mark and rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void del(final FavoriteItem word) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavoriteItem.handle(word);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<FavoriteItem>> getAll() {
    // Newest rows come first, as long as ids grow with each insert.
    final String _sql = "SELECT * FROM deep_trans_favo order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list decides which invalidations rerun call(); false means the query runs without
    // a transaction around it.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"deep_trans_favo"}, new Callable<List<FavoriteItem>>() {
      @Override
      public List<FavoriteItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FavoriteItem> _result = new ArrayList<FavoriteItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityFavoriteItem(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every rerun of the flow shares this one statement, so it goes back to the pool only when
        // the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public FavoriteItem queryByContent(final String content) {
    // Returns the first matching row or null. When several rows share the text, only one comes
    // back, with no order set.
    final String _sql = "Select * from deep_trans_favo Where content=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, content);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityFavoriteItem(_cursor) : null;
    } finally {
      _cursor.close();
      // Released after the cursor is closed; each call acquires its own statement.
      _statement.release();
    }
  }

  /**
   * Column indexes are looked up for each row, and a missing column throws
   * IllegalArgumentException.
   */
  private FavoriteItem __entityFavoriteItem(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTransLan = CursorUtil.getColumnIndexOrThrow(_cursor, "transLan");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
    return new FavoriteItem(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTransLan),
        _cursor.getString(_cursorIndexOfContent));
  }
}
