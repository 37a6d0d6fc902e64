package com.zalteria.model.database.base;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.otto.Bus;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.dao.DaoMaster;
import com.zalteria.model.database.dao.DaoSession;

/**
 * Base of the DB sources. Each user has a database of their own (UserIdDbContext): the
 * logged-in user's, else the guest id's. Sources built for the same user share one session;
 * DataCenter.cleanUserinfo drops the sources so the next ones open the new user's database.
 */
public class PublicDbSource {
    private static final String DB_NAME = "zalteria.db";

    private static String sessionUserId;
    private static DaoSession session;

    protected DaoSession daoSession;
    protected Bus dataBus = BusProvider.getDataBusInstance();
    /** The user whose database this source reads. */
    protected final String dbUserId;

    public PublicDbSource(Context context) {
        dbUserId = currentUserId(context);
        daoSession = openSession(context.getApplicationContext(), dbUserId);
    }

    /** The logged-in user id, else the guest id ("" before either exists). */
    protected static String currentUserId(Context context) {
        String userId = SharedPreferenesUtil.getLoginUser(context);
        return TextUtils.isEmpty(userId) ? SharedPreferenesUtil.getUnLoginUserId(context) : userId;
    }

    private static synchronized DaoSession openSession(Context context, String userId) {
        if (session == null || !userId.equals(sessionUserId)) {
            // A session of the previous user stays open for sources that still hold it.
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(new UserIdDbContext(context, userId), DB_NAME);
            session = new DaoMaster(helper.getWritableDatabase()).newSession();
            sessionUserId = userId;
        }
        return session;
    }
}
