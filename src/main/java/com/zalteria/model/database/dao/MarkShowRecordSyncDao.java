/*
 * Maps MarkShowRecordSync objects to rows of the MARK_SHOW_RECORD_SYNC SQLite table for the
 * greenDAO AbstractDao base class, which drives the reads and writes. The static createTable and
 * dropTable manage the schema. bindValues fills an insert or update statement from an entity.
 * readEntity and readKey turn cursor rows back into objects, and updateKeyAfterInsert copies the
 * generated row id into the entity. The column order in Properties, the CREATE TABLE text, the
 * bind indexes and the cursor offsets must all stay the same.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.MarkShowRecordSync;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MARK_SHOW_RECORD_SYNC".
 */
public class MarkShowRecordSyncDao extends AbstractDao<MarkShowRecordSync, Long> {

    public static final String TABLENAME = "MARK_SHOW_RECORD_SYNC";

    /**
     * Properties of entity MarkShowRecordSync.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes this the key column; its SQL name is _id,
         * unlike the upper-case names of the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ArticleId = new Property(1, String.class, "articleId", false, "ARTICLE_ID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Recid = new Property(3, String.class, "recid", false, "RECID");
        public final static Property Channel = new Property(4, Integer.class, "channel", false, "CHANNEL");
    }


    public MarkShowRecordSyncDao(DaoConfig config) {
        super(config);
    }
    
    public MarkShowRecordSyncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY AUTOINCREMENT makes it the SQLite rowid, so an
        // insert that leaves it unbound gets a new value that SQLite does not reuse.
        db.execSQL("CREATE TABLE " + constraint + "\"MARK_SHOW_RECORD_SYNC\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ARTICLE_ID\" TEXT," + // 1: articleId
                "\"URL\" TEXT,"+ // 2: url
                "\"RECID\" TEXT,"+ // 3: recid
                "\"CHANNEL\" INTEGER);"); // 4: channel
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARK_SHOW_RECORD_SYNC\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MarkShowRecordSync entity) {
        // A SQLiteStatement keeps its bindings until they are cleared, so clearing first makes
        // each skipped null field go in as NULL instead of a value from an earlier entity.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so the column with ordinal n is bound at n+1; a null id stays
        // unbound, which lets SQLite assign the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(2, articleId);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String recid = entity.getRecid();
        if (recid != null) {
            stmt.bindString(4, recid);
        }

 
        Integer channel = entity.getChannel();
        if (channel != null) {
            // The Integer is widened to long for bindLong and is stored as a SQLite INTEGER.
            stmt.bindLong(5, channel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is read from
        // column offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public MarkShowRecordSync readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, so SQL NULL becomes a Java null rather than 0
        // or an empty value.
        MarkShowRecordSync entity = new MarkShowRecordSync(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // articleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // channel
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MarkShowRecordSync entity, int offset) {
        // Uses the same column mapping as the other readEntity but writes into an existing object,
        // so every field is overwritten, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticleId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChannel(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MarkShowRecordSync entity, long rowId) {
        // rowId is the rowid returned by the insert, which equals _id because _id is the INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MarkShowRecordSync entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
