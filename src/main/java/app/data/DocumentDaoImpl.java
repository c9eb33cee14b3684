/*
 * Maps Document objects to and from the Document table with hand-written SQL. The constructor
 * builds three adapter objects once, each pairing one SQL string from c() with a binder e() that
 * fills its placeholders from a Document. insert, update and delete each run one adapter between
 * the same three opening calls on __db and a k()/h() pair, with h() in a finally. The two queries
 * hand over a Callable that turns every cursor row into a new Document, highest documentId first.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import b.t.k;
import b.t.m;
import b.t.s.b_2;
import b.v.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentDaoImpl implements DocumentDao {
  public final k __db;

  public final b.t.f_2<Document> __insertionAdapterOfDocument;

  public final b.t.e_2<Document> __deletionAdapterOfDocument;

  public final b.t.e_2<Document> __updateAdapterOfDocument;

  public DocumentDaoImpl(final k __db) {
    this.__db = __db;
    // Placeholders 1 to 6 follow the column order of the SQL; a null text field goes through H,
    // any other value through t at the same index.
    this.__insertionAdapterOfDocument = new b.t.f_2<Document>(__db) {
      @Override
      public String c() {
        // nullif(?, 0) turns a documentId of 0 into NULL, so a fresh Document whose int id was
        // never set (0) inserts NULL for the id; on a conflict with an existing row, OR REPLACE
        // removes that row and inserts this one instead of failing.
        return "INSERT OR REPLACE INTO `Document` (`documentId`,`name`,`category`,`path`,`pageCount`,`scanned`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void e(final f_2 statement, final Document value) {
        statement.b0(1, value.documentId);
        if (value.name == null) {
          statement.H(2);
        } else {
          statement.t(2, value.name);
        }
        if (value.category == null) {
          statement.H(3);
        } else {
          statement.t(3, value.category);
        }
        if (value.path == null) {
          statement.H(4);
        } else {
          statement.t(4, value.path);
        }
        statement.b0(5, value.pageCount);
        if (value.scanned == null) {
          statement.H(6);
        } else {
          statement.t(6, value.scanned);
        }
      }
    };
    // Only documentId is bound, so the other fields of the passed Document play no part in which
    // row goes; an id with no matching row deletes nothing.
    this.__deletionAdapterOfDocument = new b.t.e_2<Document>(__db) {
      @Override
      public String c() {
        return "DELETE FROM `Document` WHERE `documentId` = ?";
      }

      @Override
      public void e(final f_2 statement, final Document value) {
        statement.b0(1, value.documentId);
      }
    };
    this.__updateAdapterOfDocument = new b.t.e_2<Document>(__db) {
      @Override
      public String c() {
        // documentId is bound twice, at 1 and 7: for id 5 the statement sets documentId = 5 WHERE
        // documentId = 5, so the id never changes and an id with no row updates nothing; OR ABORT
        // stops the statement on a constraint violation.
        return "UPDATE OR ABORT `Document` SET `documentId` = ?,`name` = ?,`category` = ?,`path` = ?,`pageCount` = ?,`scanned` = ? WHERE `documentId` = ?";
      }

      @Override
      public void e(final f_2 statement, final Document value) {
        statement.b0(1, value.documentId);
        if (value.name == null) {
          statement.H(2);
        } else {
          statement.t(2, value.name);
        }
        if (value.category == null) {
          statement.H(3);
        } else {
          statement.t(3, value.category);
        }
        if (value.path == null) {
          statement.H(4);
        } else {
          statement.t(4, value.path);
        }
        statement.b0(5, value.pageCount);
        if (value.scanned == null) {
          statement.H(6);
        } else {
          statement.t(6, value.scanned);
        }
        statement.b0(7, value.documentId);
      }
    };
  }

  @Override
  public void insert(final Document document) {
    // These three calls sit before the try, so if any of them throws, neither k() nor h() runs.
    this.__db.b();
    this.__db.a();
    this.__db.g();
    try {
      final b.t.f_2<Document> adapter = this.__insertionAdapterOfDocument;
      final f_2 statement = adapter.a();
      // If binding or n0() throws, the statement goes through adapter.d and the throwable is
      // rethrown, which skips k() but still reaches the finally.
      try {
        adapter.e(statement, document);
        statement.n0();
      } catch (Throwable t) {
        adapter.d(statement);
        throw t;
      }
      // the adapter's cached statement is free again
      if (statement == adapter.c) {
        adapter.a.set(false);
      }
      // Reached only when the statement finished without throwing; h() follows in every case.
      this.__db.k();
    } finally {
      this.__db.h();
    }
  }

  @Override
  public void delete(final Document document) {
    // Same framing as insert: k() runs only if f(document) returns normally, h() always.
    this.__db.b();
    this.__db.a();
    this.__db.g();
    try {
      this.__deletionAdapterOfDocument.f(document);
      this.__db.k();
    } finally {
      this.__db.h();
    }
  }

  @Override
  public void update(final Document document) {
    // Same framing as insert and delete, with the update adapter doing the work in f(document).
    this.__db.b();
    this.__db.a();
    this.__db.g();
    try {
      this.__updateAdapterOfDocument.f(document);
      this.__db.k();
    } finally {
      this.__db.h();
    }
  }

  @Override
  public LiveData<List<Document>> getAll() {
    // Highest documentId first; the query takes no arguments, hence the 0 passed to m.c.
    final String _sql = "SELECT * FROM Document ORDER BY documentId DESC";
    final m _statement = m.c(_sql, 0);
    return __db.e.b(new String[]{"Document"}, false, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        // The cursor is closed in the finally even when mapping a row throws.
        final Cursor _cursor = b_2.a(__db, _statement, false, null);
        try {
          // Indices are looked up by column name once, before the loop, so the mapping does not
          // rely on the column order that SELECT * returns.
          final int _cursorIndexOfDocumentId = b.r.m.g(_cursor, "documentId");
          final int _cursorIndexOfName = b.r.m.g(_cursor, "name");
          final int _cursorIndexOfCategory = b.r.m.g(_cursor, "category");
          final int _cursorIndexOfPath = b.r.m.g(_cursor, "path");
          final int _cursorIndexOfPageCount = b.r.m.g(_cursor, "pageCount");
          final int _cursorIndexOfScanned = b.r.m.g(_cursor, "scanned");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = new Document();
            _item.documentId = _cursor.getInt(_cursorIndexOfDocumentId);
            // Text columns that are SQL NULL stay null in Java; documentId and pageCount are read
            // with getInt and no null check.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _item.category = null;
            } else {
              _item.category = _cursor.getString(_cursorIndexOfCategory);
            }
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _item.path = null;
            } else {
              _item.path = _cursor.getString(_cursorIndexOfPath);
            }
            _item.pageCount = _cursor.getInt(_cursorIndexOfPageCount);
            if (_cursor.isNull(_cursorIndexOfScanned)) {
              _item.scanned = null;
            } else {
              _item.scanned = _cursor.getString(_cursorIndexOfScanned);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every call() shares this one _statement, so its d() is left to finalize, which runs only
      // once the Callable itself is collected.
      @Override
      public void finalize() {
        _statement.d();
      }
    });
  }

  @Override
  public LiveData<List<Document>> searchByName(final String search) {
    // search is a LIKE pattern used as given, so the caller supplies wildcards: "%tax%" matches
    // any name containing tax, while "tax" matches only that whole name, ignoring ASCII case.
    final String _sql = "SELECT * FROM Document WHERE name like ? ORDER BY documentId DESC";
    // The single placeholder is filled once here; every later call() reuses that bound value.
    final m _statement = m.c(_sql, 1);
    int _argIndex = 1;
    // A null search binds NULL, and name LIKE NULL matches no row, so the list comes back empty.
    if (search == null) {
      _statement.H(_argIndex);
    } else {
      _statement.t(_argIndex, search);
    }
    return __db.e.b(new String[]{"Document"}, false, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        // Same cursor handling and row mapping as getAll.
        final Cursor _cursor = b_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentId = b.r.m.g(_cursor, "documentId");
          final int _cursorIndexOfName = b.r.m.g(_cursor, "name");
          final int _cursorIndexOfCategory = b.r.m.g(_cursor, "category");
          final int _cursorIndexOfPath = b.r.m.g(_cursor, "path");
          final int _cursorIndexOfPageCount = b.r.m.g(_cursor, "pageCount");
          final int _cursorIndexOfScanned = b.r.m.g(_cursor, "scanned");
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = new Document();
            _item.documentId = _cursor.getInt(_cursorIndexOfDocumentId);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _item.category = null;
            } else {
              _item.category = _cursor.getString(_cursorIndexOfCategory);
            }
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _item.path = null;
            } else {
              _item.path = _cursor.getString(_cursorIndexOfPath);
            }
            _item.pageCount = _cursor.getInt(_cursorIndexOfPageCount);
            if (_cursor.isNull(_cursorIndexOfScanned)) {
              _item.scanned = null;
            } else {
              _item.scanned = _cursor.getString(_cursorIndexOfScanned);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.d();
      }
    });
  }
}
