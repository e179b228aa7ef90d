/*
 * Stores and reads Stat rows through Room. One insertion adapter binds each Stat's seven fields,
 * and two reusable shared statements run the parameterless deletes. The delete-by-list methods
 * compile a fresh statement whose placeholder count matches the list. Every write opens a
 * transaction, marks it successful only after the statement runs, and ends it in a finally block,
 * so a thrown exception rolls the change back. Reads run a query through DBUtil and copy cursor
 * rows into a count or into Stat objects. The DAO methods record a start time and print the
 * elapsed milliseconds only when they pass a fixed threshold.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class StatDaoImpl implements StatDao {
  /**
   * Database that every query, compiled statement and transaction goes through; the adapter and
   * shared statements built in the constructor are tied to the same instance.
   */
  private final RoomDatabase __db;

  /**
   * Prepares and reuses the insert statement; the bind indices used in bindEntity must line up
   * with the parameter order of the SQL text returned by createQuery.
   */
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

  /**
   * Reusable statement for clearAll; acquire hands it out and release returns it, so every acquire
   * must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Reusable statement for clearCache, with the same acquire and release pairing as the one for
   * clearAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCache;

  public StatDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(database) {
      @Override
      public String createQuery() {
        final long $startTime = System.currentTimeMillis();
        final String _result = StringDecoder.decode(new byte[] {}, new byte[] {});
        final long _elapsed = System.currentTimeMillis() - $startTime;
        // Timing guard: the elapsed milliseconds are printed only when they exceed this fixed
        // limit, and the returned query text is the same either way.
        if (_elapsed > 1712718275533L) {
          System.out.println(_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return _result;
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Stat value) {
        final long $startTime = System.currentTimeMillis();
        // bind only wraps bindEntity in the timing guard; all column binding happens there.
        bindEntity(statement, value);
        final long _elapsed = System.currentTimeMillis() - $startTime;
        if (_elapsed > 1712718275533L) {
          System.out.println(_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
      }

      public void bindEntity(SupportSQLiteStatement statement, Stat value) {
        final long $startTime = System.currentTimeMillis();
        // Indices 1 to 7 are the SQL parameter positions of the insert. Nullable strings are bound
        // as SQL NULL rather than passed to bindString.
        statement.bindLong(1, value.id);
        if (value.sessionId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.sessionId);
        }
        if (value.eventName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.eventName);
        }
        if (value.content == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.content);
        }
        statement.bindLong(5, value.statCacheTime);
        // Booleans are stored as 1 or 0; getAll turns any nonzero value back into true.
        statement.bindLong(6, value.uploadEnable ? 1 : 0);
        statement.bindLong(7, value.uploadSuccess ? 1 : 0);
        final long _elapsed = System.currentTimeMillis() - $startTime;
        if (_elapsed > 1712718275533L) {
          System.out.println(_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
      }
    };
    // createQuery runs when the statement is first needed; the compiled result is then reused
    // across clearAll calls.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final long $startTime = System.currentTimeMillis();
        StringDecoder.decode(new byte[] {}, new byte[] {});
        final String _result = StringDecoder.decode(new byte[] {}, new byte[] {});
        final long _elapsed = System.currentTimeMillis() - $startTime;
        if (_elapsed > 1712718275533L) {
          System.out.println(_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return _result;
      }
    };
    this.__preparedStmtOfClearCache = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final long $startTime = System.currentTimeMillis();
        StringDecoder.decode(new byte[] {}, new byte[] {});
        final String _result = StringDecoder.decode(new byte[] {}, new byte[] {});
        final long _elapsed = System.currentTimeMillis() - $startTime;
        if (_elapsed > 1712718275533L) {
          System.out.println(_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return _result;
      }
    };
  }

  /**
   * Returns the shared immutable empty list, so a caller that tries to add to it gets
   * UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList() {
    final long $startTime = System.currentTimeMillis();
    List<Class<?>> _result = Collections.emptyList();
    final long _elapsed = System.currentTimeMillis() - $startTime;
    if (_elapsed > 1712718275534L) {
      System.out.println(_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return _result;
  }

  @Override
  public void insert(final Stat stat) {
    final long $startTime = System.currentTimeMillis();
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStat.insert(stat);
      __db.setTransactionSuccessful();
    } finally {
      // Ending without setTransactionSuccessful having run, as when the insert throws, rolls the
      // insert back.
      __db.endTransaction();
      final long _elapsed = System.currentTimeMillis() - $startTime;
      if (_elapsed > 1712718275534L) {
        System.out.println(_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
  }

  @Override
  public void deleteByIds(final List<String> keys) {
    final long $startTime = System.currentTimeMillis();
    __db.assertNotSuspendingTransaction();
    // The statement is built per call because the placeholder count follows the list size. Three
    // keys give the decoded prefix, then ?,?,? and then the decoded suffix, and they are bound at
    // indices 1 to 3 in list order.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
    StringUtil.appendPlaceholders(_stringBuilder, keys.size());
    _stringBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      // A null entry is bound as SQL NULL instead of being handed to bindString.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding is done before the transaction opens; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      final long _elapsed = System.currentTimeMillis() - $startTime;
      if (_elapsed > 1712718275534L) {
        System.out.println(_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
  }

  @Override
  public void clearAll() {
    final long $startTime = System.currentTimeMillis();
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it is handed
    // back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
      final long _elapsed = System.currentTimeMillis() - $startTime;
      if (_elapsed > 1712718275534L) {
        System.out.println(_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
  }

  @Override
  public int count() {
    final long $startTime = System.currentTimeMillis();
    StringDecoder.decode(new byte[] {}, new byte[] {});
    final String _sql = StringDecoder.decode(new byte[] {}, new byte[] {});
    // Zero bind arguments, since the query text takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Reads column 0 of the first row; an empty result yields 0 rather than an exception.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so neither leaks when
      // reading throws.
      _cursor.close();
      _statement.release();
      final long _elapsed = System.currentTimeMillis() - $startTime;
      if (_elapsed > 1712718275534L) {
        System.out.println(_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
  }

  @Override
  public void clearCache() {
    final long $startTime = System.currentTimeMillis();
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCache.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCache.release(_stmt);
      final long _elapsed = System.currentTimeMillis() - $startTime;
      if (_elapsed > 1712718275534L) {
        System.out.println(_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
  }

  /**
   * Same flow as deleteByIds. Placeholders are sized to the list, each entry is bound in list
   * order, and the delete runs in its own transaction.
   */
  @Override
  public void deleteByKeys(final List<String> keys) {
    final long $startTime = System.currentTimeMillis();
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
    StringUtil.appendPlaceholders(_stringBuilder, keys.size());
    _stringBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      final long _elapsed = System.currentTimeMillis() - $startTime;
      if (_elapsed > 1712718275534L) {
        System.out.println(_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
  }

  @Override
  public List<Stat> getAll() {
    final long $startTime = System.currentTimeMillis();
    StringDecoder.decode(new byte[] {}, new byte[] {});
    final String _sql = StringDecoder.decode(new byte[] {}, new byte[] {});
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their position in the result does not matter. A missing
      // column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[] {}, new byte[] {}));
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[] {}, new byte[] {}));
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[] {}, new byte[] {}));
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[] {}, new byte[] {}));
      final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[] {}, new byte[] {}));
      final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[] {}, new byte[] {}));
      final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[] {}, new byte[] {}));
      // The list is presized to the cursor's row count. moveToNext starts before the first row, so
      // an empty result returns an empty list.
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stat _item;
        _item = new Stat();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Nullable text columns stay null in the Stat instead of being read as strings.
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
        // Any nonzero stored value reads as true; for example, 2 becomes true and 0 becomes false.
        _item.uploadEnable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
        _item.uploadSuccess = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      final long _elapsed = System.currentTimeMillis() - $startTime;
      if (_elapsed > 1712718275534L) {
        System.out.println(_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
  }

  @Override
  public void insertAll(final List<Stat> stat) {
    final long $startTime = System.currentTimeMillis();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in within one transaction, so a failure on any element also rolls back
      // the elements inserted before it.
      __insertionAdapterOfStat.insert(stat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      final long _elapsed = System.currentTimeMillis() - $startTime;
      if (_elapsed > 1712718275534L) {
        System.out.println(_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
  }
}
