/*
 * Maps MarkReadRecordSync entities to a seven-column SQLite table for greenDAO. createTable and
 * dropTable manage the table, bindValues writes an entity into an insert or update statement, and
 * readKey and both readEntity forms read a cursor row back. Positions must stay aligned across all
 * of them: a column's ordinal in Properties is its position in the CREATE statement and its cursor
 * offset, and its bind index is one higher. Every column other than _id is nullable, and a null
 * field is stored and read back as NULL.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.MarkReadRecordSync;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MARK_READ_RECORD_SYNC".
 */
public class MarkReadRecordSyncDao extends AbstractDao<MarkReadRecordSync, Long> {

    public static final String TABLENAME = "MARK_READ_RECORD_SYNC";

    /**
     * Properties of entity MarkReadRecordSync. Each ordinal is the column's position in createTable, its
     * cursor offset in readEntity and, plus one, its bind index in bindValues.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ArticleId = new Property(1, String.class, "articleId", false, "ARTICLE_ID");
        public final static Property BookmarkId = new Property(2, String.class, "bookmarkId", false, "BOOKMARK_ID");
        public final static Property Progress = new Property(3, Integer.class, "progress", false, "PROGRESS");
        public final static Property Type = new Property(4, Short.class, "type", false, "TYPE");
        public final static Property StartTime = new Property(5, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, Long.class, "endTime", false, "END_TIME");
    }

    public MarkReadRecordSyncDao(DaoConfig config) {
        super(config);
    }

    public MarkReadRecordSyncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false it fails on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MARK_READ_RECORD_SYNC\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ARTICLE_ID\" TEXT," + // 1: articleId
                "\"BOOKMARK_ID\" TEXT," + // 2: bookmarkId
                "\"PROGRESS\" INTEGER," + // 3: progress
                "\"TYPE\" INTEGER," + // 4: type
                "\"START_TIME\" INTEGER," + // 5: startTime
                "\"END_TIME\" INTEGER);"); // 6: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARK_READ_RECORD_SYNC\"");
    }

    /**
     * The bind index is the ordinal plus one: StartTime has ordinal 5 and binds at 6. A null id
     * leaves index 1 as NULL, and the AUTOINCREMENT key column then fills it with a new rowid on
     * insert.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, MarkReadRecordSync entity) {
        // Cleared first so a null field binds as NULL, not as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(2, articleId);
        }

        String bookmarkId = entity.getBookmarkId();
        if (bookmarkId != null) {
            stmt.bindString(3, bookmarkId);
        }

        Integer progress = entity.getProgress();
        if (progress != null) {
            stmt.bindLong(4, progress);
        }

        Short type = entity.getType();
        if (type != null) {
            // The Short widens to long for bindLong and comes back through getShort in readEntity.
            stmt.bindLong(5, type);
        }

        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(6, startTime);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(7, endTime);
        }
    }

    /**
     * Reads only the key column, at offset + 0, so the base class can resolve the id before
     * building an entity. A NULL _id gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * The offset is the cursor column where this entity's first column sits. With offset 0,
     * ARTICLE_ID comes from column 1 and END_TIME from column 6; with offset 3, from columns 4 and
     * 9. Arguments are passed in ordinal order.
     */
    @Override
    public MarkReadRecordSync readEntity(Cursor cursor, int offset) {
        return new MarkReadRecordSync(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6)
        );
    }

    /**
     * Refills an existing entity in place with the same offsets and null handling as the
     * constructor form, overwriting every field including the id.
     */
    @Override
    public void readEntity(Cursor cursor, MarkReadRecordSync entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticleId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookmarkId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProgress(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4));
        entity.setStartTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setEndTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    /**
     * Receives the rowid SQLite assigned on insert and writes it into the entity, so an entity
     * inserted with a null id ends up holding its key. The same value is returned as the key.
     */
    @Override
    protected Long updateKeyAfterInsert(MarkReadRecordSync entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields null rather than throwing.
     */
    @Override
    public Long getKey(MarkReadRecordSync entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Returning true lets the base class run updates against existing rows of this table.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
