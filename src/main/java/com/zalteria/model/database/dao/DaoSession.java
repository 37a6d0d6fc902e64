/*
 * Builds one DAO per entity over a single database handle. Each DAO gets its own copy of the
 * shared DaoConfig, with an identity scope of the requested type. Each DAO is then registered
 * under its entity class, so the base session's generic calls can route to it. Sessions made from
 * the same config map share the database but keep separate entity caches.
 */
package com.zalteria.model.database.dao;

import android.database.sqlite.SQLiteDatabase;

import com.zalteria.model.database.bean.MarkReadRecordSync;
import com.zalteria.model.database.bean.MarkShowRecordSync;
import com.zalteria.model.database.bean.Tag;
import com.zalteria.model.database.bean.User;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * One session over a database: a DAO per entity, each with its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {
    /**
     * Final and set once in the constructor, so each getter hands back the same DAO for the life
     * of the session.
     */
    private final UserDao userDao;
    private final TagDao tagDao;
    private final MarkShowRecordSyncDao markShowRecordSyncDao;
    private final MarkReadRecordSyncDao markReadRecordSyncDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        userDao = new UserDao(config(daoConfigMap, UserDao.class, type), this);
        tagDao = new TagDao(config(daoConfigMap, TagDao.class, type), this);
        markShowRecordSyncDao = new MarkShowRecordSyncDao(config(daoConfigMap, MarkShowRecordSyncDao.class, type), this);
        markReadRecordSyncDao = new MarkReadRecordSyncDao(config(daoConfigMap, MarkReadRecordSyncDao.class, type), this);
        // Keyed by entity class, not DAO class, so a base session call given an entity finds the
        // matching DAO.
        registerDao(User.class, userDao);
        registerDao(Tag.class, tagDao);
        registerDao(MarkShowRecordSync.class, markShowRecordSyncDao);
        registerDao(MarkReadRecordSync.class, markReadRecordSyncDao);
    }

    /**
     * Clones the master's config before initIdentityScope, so the scope lives only on this
     * session's copy. A DAO class missing from the map makes get return null, and the clone call
     * then throws NullPointerException.
     */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        DaoConfig config = map.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public TagDao getTagDao() {
        return tagDao;
    }

    public MarkShowRecordSyncDao getMarkShowRecordSyncDao() {
        return markShowRecordSyncDao;
    }

    public MarkReadRecordSyncDao getMarkReadRecordSyncDao() {
        return markReadRecordSyncDao;
    }
}
