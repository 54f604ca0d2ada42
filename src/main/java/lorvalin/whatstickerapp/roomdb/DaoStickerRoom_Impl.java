/*
 * Persists two sticker-pack entity types by implementing DaoStickerRoom on a RoomDatabase:
 * StickerPackGood goes in table sticker_good and StickerPackMaker goes in table sticker_make. The
 * constructor builds one statement adapter per write operation, each pairing a fixed SQL string
 * with a bind method that copies entity fields into numbered placeholders. The public write
 * methods run those adapters inside their own transaction. The read methods run SELECT queries,
 * look up each column by name and rebuild entities field by field. The same two converter
 * instances serve every write and read, turning the stickers and stickersString fields into single
 * text columns and back.
 */
package lorvalin.whatstickerapp.roomdb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import lorvalin.whatstickerapp.StickerPackGood;
import lorvalin.whatstickerapp.StickerPackMaker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each public method opens and closes its own transaction or cursor, so a call holds no database
 * resources after it returns. The instance keeps only the database handle, the prebuilt adapters
 * and the converters.
 */
public final class DaoStickerRoom_Impl implements DaoStickerRoom {
  /**
   * Database handle shared by every adapter and query; each adapter is constructed with it, so
   * they all write to the same database.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertSticker call for this type; its SQL is
   * fixed by createQuery.
   */
  private final EntityInsertionAdapter<StickerPackGood> __insertionAdapterOfStickerPackGood;

  private final EntityInsertionAdapter<StickerPackMaker> __insertionAdapterOfStickerPackMaker;

  /**
   * Delete adapters match only on identifier, so every other field of the object passed in is
   * ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<StickerPackGood> __deletionAdapterOfStickerPackGood;

  private final EntityDeletionOrUpdateAdapter<StickerPackMaker> __deletionAdapterOfStickerPackMaker;

  /**
   * StickerPackMaker is the only type with an update adapter in this class; a StickerPackGood row
   * changes only when an insert replaces it.
   */
  private final EntityDeletionOrUpdateAdapter<StickerPackMaker> __updateAdapterOfStickerPackMaker;

  /**
   * Turns the stickers field into one text column and back; the same instance serves all three
   * full-row binders and all three readers.
   */
  private final DataConverter __dataConverter = new DataConverter();

  /**
   * Same role for the stickersString field, with its own converter type.
   */
  private final StringDataConverter __stringDataConverter = new StringDataConverter();

  /**
   * Builds all five adapters once against the given database; the public methods only reuse them.
   */
  public DaoStickerRoom_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a StickerPackGood into the 19 placeholders in the order that the column list in
    // createQuery names them.
    this.__insertionAdapterOfStickerPackGood = new EntityInsertionAdapter<StickerPackGood>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE, as the DAO declares: a pack whose identifier is already stored
        // replaces the stored row. The column order here fixes the meaning of bind positions 1 to
        // 19 in bind below.
        return "INSERT OR REPLACE INTO `sticker_good` (`identifier`,`trayImageUri`,`name`,`publisher`,`trayImageFile`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`imageDataVersion`,`avoidCache`,`isAnimated`,`iosAppStoreLink`,`stickers`,`stickersString`,`totalSize`,`androidPlayStoreLink`,`isWhitelisted`,`stickersAddedIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable reference field is bound either as SQL NULL or as text, because bindString
      // does not accept a Java null; the checks store a null field as NULL instead of failing.
      @Override
      public void bind(SupportSQLiteStatement stmt, StickerPackGood value) {
        if (value.identifier == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.identifier);
        }
        if (value.trayImageUri == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.trayImageUri);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.publisher == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.publisher);
        }
        if (value.trayImageFile == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.trayImageFile);
        }
        if (value.publisherEmail == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.publisherEmail);
        }
        if (value.publisherWebsite == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.publisherWebsite);
        }
        if (value.privacyPolicyWebsite == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.privacyPolicyWebsite);
        }
        if (value.licenseAgreementWebsite == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.licenseAgreementWebsite);
        }
        if (value.imageDataVersion == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.imageDataVersion);
        }
        // Booleans are stored as integers: true binds 1 and false binds 0, and the readers turn
        // any non-zero value back into true.
        final int _tmp;
        _tmp = value.avoidCache ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAnimated ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.iosAppStoreLink == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.iosAppStoreLink);
        }
        // The stickers list is stored as the single string the converter returns. A null result
        // becomes NULL in the column, and the readers pass that NULL back into toStickersList.
        final String _tmp_2;
        _tmp_2 = __dataConverter.fromStickersList(value.stickers);
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        // Same path for stickersString, through the second converter, into column 15.
        final String _tmp_3;
        _tmp_3 = __stringDataConverter.fromStickersList(value.stickersString);
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        // totalSize and, at position 19, stickersAddedIndex are bound directly with bindLong, with
        // no null branch like the string fields have.
        stmt.bindLong(16, value.totalSize);
        if (value.androidPlayStoreLink == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.androidPlayStoreLink);
        }
        final int _tmp_4;
        _tmp_4 = value.isWhitelisted ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        stmt.bindLong(19, value.stickersAddedIndex);
      }
    };
    // Same binding as the StickerPackGood adapter, but into table sticker_make. Positions 1 to 19
    // follow the column list in this createQuery, so each column list and its bind method must
    // stay in step.
    this.__insertionAdapterOfStickerPackMaker = new EntityInsertionAdapter<StickerPackMaker>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sticker_make` (`identifier`,`trayImageUri`,`name`,`publisher`,`trayImageFile`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`imageDataVersion`,`avoidCache`,`isAnimated`,`iosAppStoreLink`,`stickers`,`stickersString`,`totalSize`,`androidPlayStoreLink`,`isWhitelisted`,`stickersAddedIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Mirrors the StickerPackGood binder field for field. A field added to the entity needs a
      // matching branch here, in the update binder and in the reader.
      @Override
      public void bind(SupportSQLiteStatement stmt, StickerPackMaker value) {
        if (value.identifier == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.identifier);
        }
        if (value.trayImageUri == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.trayImageUri);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.publisher == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.publisher);
        }
        if (value.trayImageFile == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.trayImageFile);
        }
        if (value.publisherEmail == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.publisherEmail);
        }
        if (value.publisherWebsite == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.publisherWebsite);
        }
        if (value.privacyPolicyWebsite == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.privacyPolicyWebsite);
        }
        if (value.licenseAgreementWebsite == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.licenseAgreementWebsite);
        }
        if (value.imageDataVersion == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.imageDataVersion);
        }
        final int _tmp;
        _tmp = value.avoidCache ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAnimated ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.iosAppStoreLink == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.iosAppStoreLink);
        }
        final String _tmp_2;
        _tmp_2 = __dataConverter.fromStickersList(value.stickers);
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __stringDataConverter.fromStickersList(value.stickersString);
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        stmt.bindLong(16, value.totalSize);
        if (value.androidPlayStoreLink == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.androidPlayStoreLink);
        }
        final int _tmp_4;
        _tmp_4 = value.isWhitelisted ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        stmt.bindLong(19, value.stickersAddedIndex);
      }
    };
    // Deletes the sticker_good row whose identifier equals the identifier of the object passed in.
    this.__deletionAdapterOfStickerPackGood = new EntityDeletionOrUpdateAdapter<StickerPackGood>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sticker_good` WHERE `identifier` = ?";
      }

      // Binds only position 1, the key.
      @Override
      public void bind(SupportSQLiteStatement stmt, StickerPackGood value) {
        // A null identifier binds NULL, and `identifier = NULL` is never true in SQL, so such a
        // delete removes no row.
        if (value.identifier == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.identifier);
        }
      }
    };
    // Same single-key delete for sticker_make.
    this.__deletionAdapterOfStickerPackMaker = new EntityDeletionOrUpdateAdapter<StickerPackMaker>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sticker_make` WHERE `identifier` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StickerPackMaker value) {
        if (value.identifier == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.identifier);
        }
      }
    };
    // Rewrites every column of the sticker_make row that matches the identifier. Placeholders 1 to
    // 19 carry the new values and placeholder 20 is the WHERE key. Both come from
    // value.identifier, so an update never moves a row to a new identifier. With OR REPLACE, a
    // write that would break a uniqueness constraint removes the conflicting row instead of
    // failing.
    this.__updateAdapterOfStickerPackMaker = new EntityDeletionOrUpdateAdapter<StickerPackMaker>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `sticker_make` SET `identifier` = ?,`trayImageUri` = ?,`name` = ?,`publisher` = ?,`trayImageFile` = ?,`publisherEmail` = ?,`publisherWebsite` = ?,`privacyPolicyWebsite` = ?,`licenseAgreementWebsite` = ?,`imageDataVersion` = ?,`avoidCache` = ?,`isAnimated` = ?,`iosAppStoreLink` = ?,`stickers` = ?,`stickersString` = ?,`totalSize` = ?,`androidPlayStoreLink` = ?,`isWhitelisted` = ?,`stickersAddedIndex` = ? WHERE `identifier` = ?";
      }

      // Positions 1 to 19 repeat the insert binding for StickerPackMaker exactly, then the key is
      // bound once more.
      @Override
      public void bind(SupportSQLiteStatement stmt, StickerPackMaker value) {
        if (value.identifier == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.identifier);
        }
        if (value.trayImageUri == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.trayImageUri);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.publisher == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.publisher);
        }
        if (value.trayImageFile == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.trayImageFile);
        }
        if (value.publisherEmail == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.publisherEmail);
        }
        if (value.publisherWebsite == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.publisherWebsite);
        }
        if (value.privacyPolicyWebsite == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.privacyPolicyWebsite);
        }
        if (value.licenseAgreementWebsite == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.licenseAgreementWebsite);
        }
        if (value.imageDataVersion == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.imageDataVersion);
        }
        final int _tmp;
        _tmp = value.avoidCache ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAnimated ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.iosAppStoreLink == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.iosAppStoreLink);
        }
        final String _tmp_2;
        _tmp_2 = __dataConverter.fromStickersList(value.stickers);
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __stringDataConverter.fromStickersList(value.stickersString);
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        stmt.bindLong(16, value.totalSize);
        if (value.androidPlayStoreLink == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.androidPlayStoreLink);
        }
        final int _tmp_4;
        _tmp_4 = value.isWhitelisted ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        stmt.bindLong(19, value.stickersAddedIndex);
        // Position 20 is the WHERE key. With a null identifier it matches no row, so the update
        // changes nothing.
        if (value.identifier == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.identifier);
        }
      }
    };
  }

  /**
   * Runs the insert in its own transaction and returns the row ID SQLite reports for the written
   * row. The statement is INSERT OR REPLACE, so inserting a pack with an identifier already stored
   * replaces that row and still returns an ID.
   */
  @Override
  public Long insertSticker(final StickerPackGood stickerPackGood) {
    // This check runs before beginTransaction, so if it throws, nothing has been opened or
    // written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfStickerPackGood.insertAndReturnId(stickerPackGood);
      // The transaction is marked successful only after the insert returns. An exception from
      // insertAndReturnId skips this line, and endTransaction in the finally block then rolls the
      // write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Reached on every path, including after an exception, so the transaction opened above never
      // stays open.
      __db.endTransaction();
    }
  }

  /**
   * Same transactional insert, for StickerPackMaker into sticker_make.
   */
  @Override
  public Long insertSticker(final StickerPackMaker stickerPackMaker) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfStickerPackMaker.insertAndReturnId(stickerPackMaker);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by identifier inside a transaction. Nothing is returned, so a caller cannot tell from
   * this method whether a row was removed.
   */
  @Override
  public void deleteSticker(final StickerPackGood stickerPackGood) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object through the adapter's bind method and runs the DELETE.
      __deletionAdapterOfStickerPackGood.handle(stickerPackGood);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transactional delete for sticker_make.
   */
  @Override
  public void deleteSticker(final StickerPackMaker stickerPackMaker) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStickerPackMaker.handle(stickerPackMaker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the sticker_make row with the same identifier inside a transaction. When no row
   * matches, nothing is written and no error is raised.
   */
  @Override
  public void updateSticker(final StickerPackMaker stickerPackMaker) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 20 positions through the update adapter and runs the UPDATE.
      __updateAdapterOfStickerPackMaker.handle(stickerPackMaker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every sticker_good row into a new list, in the order the cursor returns them. With no
   * rows the list is empty, never null.
   */
  @Override
  public List<StickerPackGood> fetchAllStickers() {
    final String _sql = "SELECT * FROM sticker_good";
    // Statement objects come from a shared pool keyed by argument count, so the finally block
    // releases this one after use; this query has 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false takes the cursor as it is instead of a copied one, and null passes no cancellation
    // signal, so the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so reading does not depend
      // on the table's column order. A missing column throws here, before any object is half
      // filled.
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfTrayImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageUri");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
      final int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
      final int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
      final int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
      final int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
      final int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDataVersion");
      final int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(_cursor, "avoidCache");
      final int _cursorIndexOfIsAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnimated");
      final int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
      final int _cursorIndexOfStickers = CursorUtil.getColumnIndexOrThrow(_cursor, "stickers");
      final int _cursorIndexOfStickersString = CursorUtil.getColumnIndexOrThrow(_cursor, "stickersString");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
      final int _cursorIndexOfIsWhitelisted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhitelisted");
      final int _cursorIndexOfStickersAddedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stickersAddedIndex");
      // Sized from the row count so the list does not have to grow while rows are added.
      final List<StickerPackGood> _result = new ArrayList<StickerPackGood>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StickerPackGood _item;
        // Each row gets a new object, and its fields are then set one by one from the cursor.
        _item = new StickerPackGood();
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _item.identifier = null;
        } else {
          _item.identifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        if (_cursor.isNull(_cursorIndexOfTrayImageUri)) {
          _item.trayImageUri = null;
        } else {
          _item.trayImageUri = _cursor.getString(_cursorIndexOfTrayImageUri);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPublisher)) {
          _item.publisher = null;
        } else {
          _item.publisher = _cursor.getString(_cursorIndexOfPublisher);
        }
        if (_cursor.isNull(_cursorIndexOfTrayImageFile)) {
          _item.trayImageFile = null;
        } else {
          _item.trayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
        }
        if (_cursor.isNull(_cursorIndexOfPublisherEmail)) {
          _item.publisherEmail = null;
        } else {
          _item.publisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
        }
        if (_cursor.isNull(_cursorIndexOfPublisherWebsite)) {
          _item.publisherWebsite = null;
        } else {
          _item.publisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
        }
        if (_cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite)) {
          _item.privacyPolicyWebsite = null;
        } else {
          _item.privacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
        }
        if (_cursor.isNull(_cursorIndexOfLicenseAgreementWebsite)) {
          _item.licenseAgreementWebsite = null;
        } else {
          _item.licenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
        }
        if (_cursor.isNull(_cursorIndexOfImageDataVersion)) {
          _item.imageDataVersion = null;
        } else {
          _item.imageDataVersion = _cursor.getString(_cursorIndexOfImageDataVersion);
        }
        // Example: a stored avoidCache of 1 reads as true and 0 reads as false; any other non-zero
        // integer also reads as true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAvoidCache);
        _item.avoidCache = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnimated);
        _item.isAnimated = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfIosAppStoreLink)) {
          _item.iosAppStoreLink = null;
        } else {
          _item.iosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
        }
        // The raw text is read first, with SQL NULL kept as Java null, and the converter then
        // decides what list that string becomes; this is the reverse of fromStickersList in the
        // binders.
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStickers)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStickers);
        }
        _item.stickers = __dataConverter.toStickersList(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStickersString)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStickersString);
        }
        // stickersString goes through its own converter, the same one the binders use for column
        // 15.
        _item.stickersString = __stringDataConverter.toStickersList(_tmp_3);
        _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        if (_cursor.isNull(_cursorIndexOfAndroidPlayStoreLink)) {
          _item.androidPlayStoreLink = null;
        } else {
          _item.androidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
        }
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsWhitelisted);
        _item.isWhitelisted = _tmp_4 != 0;
        _item.stickersAddedIndex = _cursor.getInt(_cursorIndexOfStickersAddedIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement is released even when building an object
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one sticker_good pack by identifier and returns null when no row matches. A null
   * identifier binds NULL, which never equals a stored value, so getStickerPack(null) returns
   * null.
   */
  @Override
  public StickerPackGood getStickerPack(final String identifier) {
    final String _sql = "SELECT * FROM sticker_good WHERE identifier =?";
    // One argument, so a pooled statement for 1 argument is taken, and the identifier goes into
    // position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    __db.assertNotSuspendingTransaction();
    // Same uncopied, uncancellable query as fetchAllStickers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved before checking for a row, so a table without one of these columns
      // throws even when the identifier matches nothing.
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfTrayImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageUri");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
      final int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
      final int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
      final int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
      final int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
      final int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDataVersion");
      final int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(_cursor, "avoidCache");
      final int _cursorIndexOfIsAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnimated");
      final int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
      final int _cursorIndexOfStickers = CursorUtil.getColumnIndexOrThrow(_cursor, "stickers");
      final int _cursorIndexOfStickersString = CursorUtil.getColumnIndexOrThrow(_cursor, "stickersString");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
      final int _cursorIndexOfIsWhitelisted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhitelisted");
      final int _cursorIndexOfStickersAddedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stickersAddedIndex");
      final StickerPackGood _result;
      // Only the first row is read; if several rows matched, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new StickerPackGood();
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _result.identifier = null;
        } else {
          _result.identifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        if (_cursor.isNull(_cursorIndexOfTrayImageUri)) {
          _result.trayImageUri = null;
        } else {
          _result.trayImageUri = _cursor.getString(_cursorIndexOfTrayImageUri);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPublisher)) {
          _result.publisher = null;
        } else {
          _result.publisher = _cursor.getString(_cursorIndexOfPublisher);
        }
        if (_cursor.isNull(_cursorIndexOfTrayImageFile)) {
          _result.trayImageFile = null;
        } else {
          _result.trayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
        }
        if (_cursor.isNull(_cursorIndexOfPublisherEmail)) {
          _result.publisherEmail = null;
        } else {
          _result.publisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
        }
        if (_cursor.isNull(_cursorIndexOfPublisherWebsite)) {
          _result.publisherWebsite = null;
        } else {
          _result.publisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
        }
        if (_cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite)) {
          _result.privacyPolicyWebsite = null;
        } else {
          _result.privacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
        }
        if (_cursor.isNull(_cursorIndexOfLicenseAgreementWebsite)) {
          _result.licenseAgreementWebsite = null;
        } else {
          _result.licenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
        }
        if (_cursor.isNull(_cursorIndexOfImageDataVersion)) {
          _result.imageDataVersion = null;
        } else {
          _result.imageDataVersion = _cursor.getString(_cursorIndexOfImageDataVersion);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAvoidCache);
        _result.avoidCache = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnimated);
        _result.isAnimated = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfIosAppStoreLink)) {
          _result.iosAppStoreLink = null;
        } else {
          _result.iosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStickers)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStickers);
        }
        _result.stickers = __dataConverter.toStickersList(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStickersString)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStickersString);
        }
        _result.stickersString = __stringDataConverter.toStickersList(_tmp_3);
        _result.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        if (_cursor.isNull(_cursorIndexOfAndroidPlayStoreLink)) {
          _result.androidPlayStoreLink = null;
        } else {
          _result.androidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
        }
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsWhitelisted);
        _result.isWhitelisted = _tmp_4 != 0;
        _result.stickersAddedIndex = _cursor.getInt(_cursorIndexOfStickersAddedIndex);
      } else {
        // No matching row gives null instead of an exception, so callers must check the result
        // before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every sticker_make row into a new list. StickerPackMaker is built through its
   * constructor, so nine columns are read into locals before the object exists.
   */
  @Override
  public List<StickerPackMaker> fetchAllStickersMaker() {
    final String _sql = "SELECT * FROM sticker_make";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfTrayImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageUri");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
      final int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
      final int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
      final int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
      final int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
      final int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDataVersion");
      final int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(_cursor, "avoidCache");
      final int _cursorIndexOfIsAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnimated");
      final int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
      final int _cursorIndexOfStickers = CursorUtil.getColumnIndexOrThrow(_cursor, "stickers");
      final int _cursorIndexOfStickersString = CursorUtil.getColumnIndexOrThrow(_cursor, "stickersString");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
      final int _cursorIndexOfIsWhitelisted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhitelisted");
      final int _cursorIndexOfStickersAddedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stickersAddedIndex");
      // Empty table gives an empty list, as in fetchAllStickers.
      final List<StickerPackMaker> _result = new ArrayList<StickerPackMaker>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StickerPackMaker _item;
        // The nine locals read here are exactly the constructor arguments; the other ten columns
        // are set as fields after construction.
        final String _tmpIdentifier;
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null;
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPublisher;
        if (_cursor.isNull(_cursorIndexOfPublisher)) {
          _tmpPublisher = null;
        } else {
          _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
        }
        final String _tmpPublisherEmail;
        if (_cursor.isNull(_cursorIndexOfPublisherEmail)) {
          _tmpPublisherEmail = null;
        } else {
          _tmpPublisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
        }
        final String _tmpPublisherWebsite;
        if (_cursor.isNull(_cursorIndexOfPublisherWebsite)) {
          _tmpPublisherWebsite = null;
        } else {
          _tmpPublisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
        }
        final String _tmpPrivacyPolicyWebsite;
        if (_cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite)) {
          _tmpPrivacyPolicyWebsite = null;
        } else {
          _tmpPrivacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
        }
        final String _tmpLicenseAgreementWebsite;
        if (_cursor.isNull(_cursorIndexOfLicenseAgreementWebsite)) {
          _tmpLicenseAgreementWebsite = null;
        } else {
          _tmpLicenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
        }
        final boolean _tmpIsAnimated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAnimated);
        _tmpIsAnimated = _tmp != 0;
        final String _tmpAndroidPlayStoreLink;
        if (_cursor.isNull(_cursorIndexOfAndroidPlayStoreLink)) {
          _tmpAndroidPlayStoreLink = null;
        } else {
          _tmpAndroidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
        }
        // The argument order (identifier, name, publisher, email, website, privacy policy,
        // license, Play Store link, isAnimated) differs from the table's column order and must
        // match the constructor's parameters. Eight of them are Strings, so two swapped arguments
        // would still compile.
        _item = new StickerPackMaker(_tmpIdentifier,_tmpName,_tmpPublisher,_tmpPublisherEmail,_tmpPublisherWebsite,_tmpPrivacyPolicyWebsite,_tmpLicenseAgreementWebsite,_tmpAndroidPlayStoreLink,_tmpIsAnimated);
        // These assignments run after the constructor, so whatever it set for these fields is
        // replaced by the stored values.
        if (_cursor.isNull(_cursorIndexOfTrayImageUri)) {
          _item.trayImageUri = null;
        } else {
          _item.trayImageUri = _cursor.getString(_cursorIndexOfTrayImageUri);
        }
        if (_cursor.isNull(_cursorIndexOfTrayImageFile)) {
          _item.trayImageFile = null;
        } else {
          _item.trayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
        }
        if (_cursor.isNull(_cursorIndexOfImageDataVersion)) {
          _item.imageDataVersion = null;
        } else {
          _item.imageDataVersion = _cursor.getString(_cursorIndexOfImageDataVersion);
        }
        // avoidCache is not a constructor argument, unlike isAnimated, so it is read after the
        // object exists.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAvoidCache);
        _item.avoidCache = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfIosAppStoreLink)) {
          _item.iosAppStoreLink = null;
        } else {
          _item.iosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStickers)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStickers);
        }
        _item.stickers = __dataConverter.toStickersList(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStickersString)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStickersString);
        }
        _item.stickersString = __stringDataConverter.toStickersList(_tmp_3);
        _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsWhitelisted);
        _item.isWhitelisted = _tmp_4 != 0;
        // Last field copied; the object is added to the list only after every column has been set.
        _item.stickersAddedIndex = _cursor.getInt(_cursorIndexOfStickersAddedIndex);
        _result.add(_item);
      }
      // A new list is built on each call, so changing it does not touch the database.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This class creates its two converters itself in the field initializers above, and this method
   * reports an empty list of converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
