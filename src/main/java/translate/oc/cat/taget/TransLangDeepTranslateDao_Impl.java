/*
 * Room implementation of the language DAO over the table deep_trans_langv, which stores a Firebase
 * language code, a local code and a load state for each row. Writes go through one OR REPLACE
 * insertion adapter, so insertAll and update share the same SQL. Reads share __readAll and
 * __entityTransLang, whether they come as a Flow (getAll) or as a blocking list (getAllList). App
 * calls queryCount on start and runs insertAll only when it returns 0.
 */
package translate.oc.cat.taget;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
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

public final class TransLangDeepTranslateDao_Impl implements TransLang.DeepTranslateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TransLang> __insertionAdapterOfTransLang;

  public TransLangDeepTranslateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransLang = new EntityInsertionAdapter<TransLang>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, giving a new row. With OR REPLACE, a row that repeats
        // an existing id overwrites it.
        return "INSERT OR REPLACE INTO `deep_trans_langv` (`id`,`firebaseLanCode`,`localLanCode`,`langLoadState`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransLang value) {
        stmt.bindLong(1, value.getId());
        // The Firebase code is an int, bound through bindLong.
        stmt.bindLong(2, value.getFirebaseLanCode());
        stmt.bindString(3, value.getLocalLanCode());
        stmt.bindLong(4, value.getLangLoadState());
      }
    };
  }

  @Override
  public void insertAll(final List<TransLang> search) {
    // Fails fast inside a suspending Room transaction, since the method blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so either every row is written or, if one
      // throws, none are.
      __insertionAdapterOfTransLang.insert(search);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Update goes through the insert adapter. A TransLang with a stored id replaces that row, while
   * one with id 0 adds a new row instead of changing any.
   */
  @Override
  public void update(final TransLang search) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransLang.insert(search);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<TransLang>> getAll() {
    final String _sql = "SELECT * FROM deep_trans_langv order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each write to deep_trans_langv makes the flow run __readAll again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"deep_trans_langv"}, new Callable<List<TransLang>>() {
      @Override
      public List<TransLang> call() throws Exception {
        return __readAll(_statement);
      }

      @Override
      protected void finalize() {
        // The statement is kept for every rerun and freed only when the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public List<TransLang> getAllList() {
    final String _sql = "SELECT * FROM deep_trans_langv order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    try {
      return __readAll(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public TransLang queryByLC(final String lCode) {
    final String _sql = "Select * from deep_trans_langv Where localLanCode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, lCode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityTransLang(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryCount() {
    // count(id) over the whole table; an empty table yields 0, which is what triggers the seeding
    // in App.
    final String _sql = "Select count(id) from deep_trans_langv";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A count query always returns one row, so the 0 fallback only covers an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every row of the given statement into a list and always closes the cursor. Releasing the
   * statement is left to the caller, because getAll reuses it.
   */
  private List<TransLang> __readAll(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TransLang> _result = new ArrayList<TransLang>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityTransLang(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds the row through setters on a blank TransLang, reading each column by name; a missing
   * column throws.
   */
  private TransLang __entityTransLang(final Cursor _cursor) {
    final TransLang _item = new TransLang();
    _item.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    _item.setFirebaseLanCode(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseLanCode")));
    _item.setLocalLanCode(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "localLanCode")));
    _item.setLangLoadState(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "langLoadState")));
    return _item;
  }
}
