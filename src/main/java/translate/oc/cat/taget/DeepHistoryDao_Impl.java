/*
 * Room implementation of DeepHistoryDao over the table deep_trans_history. The insert and delete
 * adapters run inside one transaction per call, and getAll exposes the rows as a Flow that queries
 * again whenever this table is invalidated. That Flow is what lets a screen collecting it see a
 * deletion without reloading. The write methods block the calling thread.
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

public final class DeepHistoryDao_Impl implements DeepHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<History> __insertionAdapterOfHistory;

  private final EntityDeletionOrUpdateAdapter<History> __deletionAdapterOfHistory;

  public DeepHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so a new key is assigned. An existing id is
        // replaced in place because of OR REPLACE.
        return "INSERT OR REPLACE INTO `deep_trans_history` (`id`,`transLan`,`content`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTransLan());
        stmt.bindString(3, value.getContent());
      }
    };
    this.__deletionAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone; the other fields of the passed History are ignored.
        return "DELETE FROM `deep_trans_history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(final History word) {
    // Throws if the thread is inside a suspending Room transaction, since this call blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistory.insert(word);
      // Without this mark, endTransaction rolls the insert back, and the same holds if insert
      // throws first.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void del(final History word) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistory.handle(word);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<History>> getAll() {
    // Sorted by id, descending, so the latest insert leads the list.
    final String _sql = "SELECT * FROM deep_trans_history order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing the table here makes every write to deep_trans_history rerun call() for active
    // collectors.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"deep_trans_history"}, new Callable<List<History>>() {
      @Override
      public List<History> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<History> _result = new ArrayList<History>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityHistory(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement outlives each run of call(), so it is released only when the callable
        // itself is finalized.
        _statement.release();
      }
    });
  }

  /**
   * Maps the current cursor row through the three-argument History constructor; a missing column
   * throws.
   */
  private History __entityHistory(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTransLan = CursorUtil.getColumnIndexOrThrow(_cursor, "transLan");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
    return new History(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTransLan),
        _cursor.getString(_cursorIndexOfContent));
  }
}
