/*
 * Stores and loads sticker packs in a SQLite table named stickerPack through Room's RoomDatabase.
 * The constructor builds reusable statements on the shared database: an insert-or-replace
 * statement that binds fourteen columns from a StickerPack, and a delete-all statement. The read
 * methods each acquire a pooled query, bind any argument, find columns by name, map each cursor
 * row back to a StickerPack, and then close the cursor and release the query in a finally block.
 * Writes run the insert adapter inside a transaction on the same database, so a batch lands whole
 * or not at all.
 */
package in.solririx.android.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.solririx.android.StickerPack;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements StickerPackDao on top of a single RoomDatabase. Every method uses the same __db, so
 * each call sees that database's current contents.
 */
public final class StickerPackDao_Impl implements StickerPackDao {
  /**
   * The database that every statement and query in this class runs against. It is set once in the
   * constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the per-row binding rules. insert reuses it for every pack in the
   * list.
   */
  private final EntityInsertionAdapter<StickerPack> __insertionAdapterOfStickerPack;

  /**
   * Wraps the DELETE FROM stickerPack statement so that one compiled statement can be shared
   * across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds both statements from the given database. Each one gets its SQL from createQuery, so the
   * SQL text and the bind order must stay in step.
   */
  public StickerPackDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStickerPack = new EntityInsertionAdapter<StickerPack>(__db) {
      @Override
      public String createQuery() {
        // Lists fourteen columns in a fixed order, and placeholder N takes the value bound at
        // index N in bind. With OR REPLACE, a row that breaks a primary-key or unique constraint
        // deletes the old row and takes its place instead of failing.
        return "INSERT OR REPLACE INTO `stickerPack`(`identifier`,`name`,`publisher`,`trayImageFile`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`trayImageUrl`,`categoryId`,`iosAppStoreLink`,`totalSize`,`androidPlayStoreLink`,`isWhitelisted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final StickerPack value) {
        if (value.identifier == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.identifier);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.publisher == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.publisher);
        }
        if (value.trayImageFile == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.trayImageFile);
        }
        if (value.publisherEmail == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.publisherEmail);
        }
        if (value.publisherWebsite == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.publisherWebsite);
        }
        if (value.privacyPolicyWebsite == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.privacyPolicyWebsite);
        }
        if (value.licenseAgreementWebsite == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.licenseAgreementWebsite);
        }
        if (value.trayImageUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.trayImageUrl);
        }
        if (value.categoryId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.categoryId);
        }
        if (value.iosAppStoreLink == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.iosAppStoreLink);
        }
        // totalSize is a primitive long, so it cannot be null and is bound directly at position
        // 12.
        stmt.bindLong(12, value.totalSize);
        if (value.androidPlayStoreLink == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.androidPlayStoreLink);
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as an integer. For example, a
        // whitelisted pack is stored as 1 and any other pack as 0.
        _tmp = value.isWhitelisted() ? 1 : 0;
        stmt.bindLong(14, _tmp);
      }
    };
    // Prepared statement that removes every row from stickerPack. It takes no arguments.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stickerPack";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<StickerPack> stickerPacks) {
    __db.beginTransaction();
    try {
      // The adapter runs the insert once per element, reusing the statement. If any row throws,
      // the next line is skipped.
      __insertionAdapterOfStickerPack.insert(stickerPacks);
      // Marks success only after all rows are written. Without this call, endTransaction rolls
      // back the whole batch.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is always closed, either committed or
      // rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public List<StickerPack> getAll() {
    final String _sql = "SELECT * FROM stickerPack";
    // Acquires a pooled query with zero bind arguments. It must be handed back through release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so the column order returned by SELECT * does not matter.
      // If a named column is missing, getColumnIndexOrThrow throws IllegalArgumentException.
      final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("identifier");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPublisher = _cursor.getColumnIndexOrThrow("publisher");
      final int _cursorIndexOfTrayImageFile = _cursor.getColumnIndexOrThrow("trayImageFile");
      final int _cursorIndexOfPublisherEmail = _cursor.getColumnIndexOrThrow("publisherEmail");
      final int _cursorIndexOfPublisherWebsite = _cursor.getColumnIndexOrThrow("publisherWebsite");
      final int _cursorIndexOfPrivacyPolicyWebsite = _cursor.getColumnIndexOrThrow("privacyPolicyWebsite");
      final int _cursorIndexOfLicenseAgreementWebsite = _cursor.getColumnIndexOrThrow("licenseAgreementWebsite");
      final int _cursorIndexOfTrayImageUrl = _cursor.getColumnIndexOrThrow("trayImageUrl");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfIosAppStoreLink = _cursor.getColumnIndexOrThrow("iosAppStoreLink");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfAndroidPlayStoreLink = _cursor.getColumnIndexOrThrow("androidPlayStoreLink");
      final int _cursorIndexOfIsWhitelisted = _cursor.getColumnIndexOrThrow("isWhitelisted");
      // The row count is used only to size the list up front.
      final List<StickerPack> _result = new ArrayList<StickerPack>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and does nothing
      // on an empty result.
      while(_cursor.moveToNext()) {
        final StickerPack _item;
        final String _tmpIdentifier;
        _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPublisher;
        _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
        final String _tmpTrayImageFile;
        _tmpTrayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
        final String _tmpPublisherEmail;
        _tmpPublisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
        final String _tmpPublisherWebsite;
        _tmpPublisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
        final String _tmpPrivacyPolicyWebsite;
        _tmpPrivacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
        final String _tmpLicenseAgreementWebsite;
        _tmpLicenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
        final String _tmpTrayImageUrl;
        _tmpTrayImageUrl = _cursor.getString(_cursorIndexOfTrayImageUrl);
        // The constructor takes the first nine columns in the order listed. The remaining five are
        // set afterwards through fields and the whitelisted setter.
        _item = new StickerPack(_tmpIdentifier,_tmpName,_tmpPublisher,_tmpTrayImageFile,_tmpPublisherEmail,_tmpPublisherWebsite,_tmpPrivacyPolicyWebsite,_tmpLicenseAgreementWebsite,_tmpTrayImageUrl);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.categoryId = _tmpCategoryId;
        final String _tmpIosAppStoreLink;
        _tmpIosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
        _item.iosAppStoreLink = _tmpIosAppStoreLink;
        final long _tmpTotalSize;
        // Android's SQLite cursor returns 0 from getLong when the stored value is NULL, so a
        // missing size reads back as 0.
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.totalSize = _tmpTotalSize;
        final String _tmpAndroidPlayStoreLink;
        _tmpAndroidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
        _item.androidPlayStoreLink = _tmpAndroidPlayStoreLink;
        final boolean _tmpIsWhitelisted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWhitelisted);
        // Any nonzero integer maps to true. Stored 1 gives true, and 0 (or NULL, which getInt
        // reads as 0) gives false.
        _tmpIsWhitelisted = _tmp != 0;
        _item.setWhitelisted(_tmpIsWhitelisted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StickerPack getByIdentifier(final String identifier) {
    final String _sql = "SELECT * FROM stickerPack WHERE identifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null argument binds SQL NULL. In SQL, identifier = NULL is never true, so
    // getByIdentifier(null) always returns null.
    if (identifier == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, identifier);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("identifier");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPublisher = _cursor.getColumnIndexOrThrow("publisher");
      final int _cursorIndexOfTrayImageFile = _cursor.getColumnIndexOrThrow("trayImageFile");
      final int _cursorIndexOfPublisherEmail = _cursor.getColumnIndexOrThrow("publisherEmail");
      final int _cursorIndexOfPublisherWebsite = _cursor.getColumnIndexOrThrow("publisherWebsite");
      final int _cursorIndexOfPrivacyPolicyWebsite = _cursor.getColumnIndexOrThrow("privacyPolicyWebsite");
      final int _cursorIndexOfLicenseAgreementWebsite = _cursor.getColumnIndexOrThrow("licenseAgreementWebsite");
      final int _cursorIndexOfTrayImageUrl = _cursor.getColumnIndexOrThrow("trayImageUrl");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfIosAppStoreLink = _cursor.getColumnIndexOrThrow("iosAppStoreLink");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfAndroidPlayStoreLink = _cursor.getColumnIndexOrThrow("androidPlayStoreLink");
      final int _cursorIndexOfIsWhitelisted = _cursor.getColumnIndexOrThrow("isWhitelisted");
      final StickerPack _result;
      // Only the first matching row is read. If more than one row matched, the rest would be
      // ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpIdentifier;
        _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPublisher;
        _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
        final String _tmpTrayImageFile;
        _tmpTrayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
        final String _tmpPublisherEmail;
        _tmpPublisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
        final String _tmpPublisherWebsite;
        _tmpPublisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
        final String _tmpPrivacyPolicyWebsite;
        _tmpPrivacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
        final String _tmpLicenseAgreementWebsite;
        _tmpLicenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
        final String _tmpTrayImageUrl;
        _tmpTrayImageUrl = _cursor.getString(_cursorIndexOfTrayImageUrl);
        // Rebuilds the pack the same way as in getAll: nine constructor arguments first, then the
        // five later fields.
        _result = new StickerPack(_tmpIdentifier,_tmpName,_tmpPublisher,_tmpTrayImageFile,_tmpPublisherEmail,_tmpPublisherWebsite,_tmpPrivacyPolicyWebsite,_tmpLicenseAgreementWebsite,_tmpTrayImageUrl);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _result.categoryId = _tmpCategoryId;
        final String _tmpIosAppStoreLink;
        _tmpIosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
        _result.iosAppStoreLink = _tmpIosAppStoreLink;
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _result.totalSize = _tmpTotalSize;
        final String _tmpAndroidPlayStoreLink;
        _tmpAndroidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
        _result.androidPlayStoreLink = _tmpAndroidPlayStoreLink;
        final boolean _tmpIsWhitelisted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWhitelisted);
        _tmpIsWhitelisted = _tmp != 0;
        _result.setWhitelisted(_tmpIsWhitelisted);
      } else {
        // An empty result gives null instead of an exception, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StickerPack> getByCategoryId(final String categoryId) {
    final String _sql = "SELECT * FROM stickerPack where categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binding NULL here makes categoryId = NULL false for every row, so a null argument returns an
    // empty list, not packs that have no category.
    if (categoryId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, categoryId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("identifier");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPublisher = _cursor.getColumnIndexOrThrow("publisher");
      final int _cursorIndexOfTrayImageFile = _cursor.getColumnIndexOrThrow("trayImageFile");
      final int _cursorIndexOfPublisherEmail = _cursor.getColumnIndexOrThrow("publisherEmail");
      final int _cursorIndexOfPublisherWebsite = _cursor.getColumnIndexOrThrow("publisherWebsite");
      final int _cursorIndexOfPrivacyPolicyWebsite = _cursor.getColumnIndexOrThrow("privacyPolicyWebsite");
      final int _cursorIndexOfLicenseAgreementWebsite = _cursor.getColumnIndexOrThrow("licenseAgreementWebsite");
      final int _cursorIndexOfTrayImageUrl = _cursor.getColumnIndexOrThrow("trayImageUrl");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfIosAppStoreLink = _cursor.getColumnIndexOrThrow("iosAppStoreLink");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfAndroidPlayStoreLink = _cursor.getColumnIndexOrThrow("androidPlayStoreLink");
      final int _cursorIndexOfIsWhitelisted = _cursor.getColumnIndexOrThrow("isWhitelisted");
      // As in getAll, the count only presizes the list. Rows are added in the order the cursor
      // returns them, and the query specifies no ordering.
      final List<StickerPack> _result = new ArrayList<StickerPack>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StickerPack _item;
        final String _tmpIdentifier;
        _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPublisher;
        _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
        final String _tmpTrayImageFile;
        _tmpTrayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
        final String _tmpPublisherEmail;
        _tmpPublisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
        final String _tmpPublisherWebsite;
        _tmpPublisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
        final String _tmpPrivacyPolicyWebsite;
        _tmpPrivacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
        final String _tmpLicenseAgreementWebsite;
        _tmpLicenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
        final String _tmpTrayImageUrl;
        _tmpTrayImageUrl = _cursor.getString(_cursorIndexOfTrayImageUrl);
        _item = new StickerPack(_tmpIdentifier,_tmpName,_tmpPublisher,_tmpTrayImageFile,_tmpPublisherEmail,_tmpPublisherWebsite,_tmpPrivacyPolicyWebsite,_tmpLicenseAgreementWebsite,_tmpTrayImageUrl);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        // Here categoryId always equals the argument, because only matching rows are returned.
        _item.categoryId = _tmpCategoryId;
        final String _tmpIosAppStoreLink;
        _tmpIosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
        _item.iosAppStoreLink = _tmpIosAppStoreLink;
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.totalSize = _tmpTotalSize;
        final String _tmpAndroidPlayStoreLink;
        _tmpAndroidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
        _item.androidPlayStoreLink = _tmpAndroidPlayStoreLink;
        final boolean _tmpIsWhitelisted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWhitelisted);
        _tmpIsWhitelisted = _tmp != 0;
        // Same integer-to-boolean rule as the other reads: any nonzero value means whitelisted.
        _item.setWhitelisted(_tmpIsWhitelisted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
