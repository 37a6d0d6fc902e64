package com.zalteria.model.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of the app schema: knows every DAO and creates all tables when a database is created.
 */
public class DaoMaster extends AbstractDaoMaster {
    private static final int SCHEMA_VERSION = 1;

    private static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        UserDao.createTable(db, ifNotExists);
        TagDao.createTable(db, ifNotExists);
        MarkShowRecordSyncDao.createTable(db, ifNotExists);
        MarkReadRecordSyncDao.createTable(db, ifNotExists);
    }

    /** Opens (and on first use creates) the database name through the given context. */
    public static class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only one schema version so far.
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(TagDao.class);
        registerDaoClass(MarkShowRecordSyncDao.class);
        registerDaoClass(MarkReadRecordSyncDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
