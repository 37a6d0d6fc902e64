/*
 * Maps Tag objects to rows of the TAG SQLite table for the greenDAO AbstractDao base class.
 * createTable and dropTable manage the schema. bindValues writes an entity's fields into a
 * statement, and the readEntity overloads and readKey read them back from a cursor.
 * updateKeyAfterInsert stores the generated id. The Boolean field is kept as an INTEGER column, so
 * it is converted in both directions. The column order must match across Properties, the DDL, the
 * bind indexes and the cursor offsets.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.Tag;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TAG".
 */
public class TagDao extends AbstractDao<Tag, Long> {

    public static final String TABLENAME = "TAG";

    /**
     * Properties of entity Tag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TagId = new Property(1, Integer.class, "tagId", false, "TAG_ID");
        public final static Property TagOrderId = new Property(2, Integer.class, "tagOrderId", false, "TAG_ORDER_ID");
        /**
         * The Boolean is stored in the INTEGER column IS_GOOD_TAB, since the table has no separate
         * boolean type.
         */
        public final static Property IsGoodTab = new Property(3, Boolean.class, "isGoodTab", false, "IS_GOOD_TAB");
        public final static Property TagName = new Property(4, String.class, "tagName", false, "TAG_NAME");
        public final static Property TagImageJson = new Property(5, String.class, "tagImageJson", false, "TAG_IMAGE_JSON");
        public final static Property Tags = new Property(6, String.class, "tags", false, "TAGS");
    }


    public TagDao(DaoConfig config) {
        super(config);
    }
    
    public TagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the DDL is CREATE TABLE IF NOT EXISTS, so an existing TAG table
        // is left untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it is the rowid and is generated when an
        // insert leaves it unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG_ID\" INTEGER," + // 1: tagId
                "\"TAG_ORDER_ID\" INTEGER," + // 2: tagOrderId
                "\"IS_GOOD_TAB\" INTEGER," + // 3: isGoodTab
                "\"TAG_NAME\" TEXT," + // 4: tagName
                "\"TAG_IMAGE_JSON\" TEXT," + // 5: tagImageJson
                "\"TAGS\" TEXT);"); // 6: tags
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Tag entity) {
        // Old bindings remain on a reused statement, so they are cleared first. A null field that
        // is skipped below then binds as NULL, not as a leftover value.
        stmt.clearBindings();
 
        // Indexes are 1-based, one above each Property ordinal; a null id is not bound, so SQLite
        // picks the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(2, tagId);
        }
 
        Integer tagOrderId = entity.getTagOrderId();
        if (tagOrderId != null) {
            stmt.bindLong(3, tagOrderId);
        }
 
        Boolean isGoodTab = entity.getIsGoodTab();
        if (isGoodTab != null) {
            // true is stored as 1 and false as 0, while null leaves the column NULL, so the column
            // has three possible states.
            stmt.bindLong(4, isGoodTab ? 1L: 0L);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(5, tagName);
        }
 
        String tagImageJson = entity.getTagImageJson();
        if (tagImageJson != null) {
            stmt.bindString(6, tagImageJson);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(7, tags);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset in the cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public Tag readEntity(Cursor cursor, int offset) {
        // Column 3 is read with getShort and compared with 0, so any non-zero stored value reads
        // as true, not only 1; NULL stays null.
        Tag entity = new Tag(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // tagId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // tagOrderId
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isGoodTab
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tagName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tagImageJson
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // tags
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Tag entity, int offset) {
        // Refreshes an existing Tag in place with the same mapping as the constructor path; every
        // field is overwritten, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTagId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTagOrderId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIsGoodTab(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setTagName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTagImageJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTags(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Tag entity, long rowId) {
        // The insert's rowid is the same value as _id, so it becomes the entity's id and is
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Tag entity) {
        // A null entity gives a null key rather than an exception.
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
