/*
 * Maps User entities to a fifty-column SQLite table for greenDAO. createTable and dropTable manage
 * the table, bindValues copies an entity's fields into an insert or update statement, and readKey
 * and the two readEntity forms rebuild fields from a cursor row. All of these must agree column by
 * column: a column's ordinal in Properties is its position in the CREATE statement and its cursor
 * offset, and its statement bind index is the ordinal plus one. Five columns are NOT NULL and are
 * bound and read without a null check. Every other non-key column round-trips null as SQL NULL.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.User;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * The CREATE and DROP statements spell the table name out literally, so a rename means
     * changing both strings as well as this constant.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User. Each ordinal is the column's position in createTable, its
     * cursor offset in readEntity and, plus one, its bind index in bindValues.
     */
    public static class Properties {
        /**
         * The only key property. It is a Long so a new entity can carry a null id until insert
         * assigns one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A TEXT column separate from the numeric _id key. The CREATE statement gives it no UNIQUE
         * constraint, so two rows may hold the same value.
         */
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property HeadPic = new Property(3, String.class, "headPic", false, "HEAD_PIC");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        /**
         * Short-typed properties, here and at ordinals 6, 13, 14 and 28, are stored in INTEGER
         * columns, bound with bindLong and read with getShort.
         */
        public final static Property Sex = new Property(5, Short.class, "sex", false, "SEX");
        public final static Property Age = new Property(6, Short.class, "age", false, "AGE");
        public final static Property Introduce = new Property(7, String.class, "introduce", false, "INTRODUCE");
        public final static Property InvitationCode = new Property(8, String.class, "invitationCode", false, "INVITATION_CODE");
        public final static Property InvitationCodeChecked = new Property(9, String.class, "invitationCodeChecked", false, "INVITATION_CODE_CHECKED");
        /**
         * Nullability is not recorded in these Property entries; only createTable sets it. The
         * Java type alone therefore does not show which columns accept NULL.
         */
        public final static Property IsOpen = new Property(10, Integer.class, "isOpen", false, "IS_OPEN");
        /**
         * Declared Integer, but its column is NOT NULL and bindValues binds the getter's value
         * with no null check. Ordinals 13, 14, 19 and 20 follow the same pattern.
         */
        public final static Property DelayTime = new Property(11, Integer.class, "delayTime", false, "DELAY_TIME");
        public final static Property ListViewMode = new Property(12, Integer.class, "listViewMode", false, "LIST_VIEW_MODE");
        public final static Property AutoSetReaded = new Property(13, Short.class, "autoSetReaded", false, "AUTO_SET_READED");
        public final static Property CategorySort = new Property(14, Short.class, "categorySort", false, "CATEGORY_SORT");
        public final static Property DefaultLaunch = new Property(15, Integer.class, "defaultLaunch", false, "DEFAULT_LAUNCH");
        public final static Property FollowListType = new Property(16, Integer.class, "followListType", false, "FOLLOW_LIST_TYPE");
        public final static Property FollowCount = new Property(17, Integer.class, "followCount", false, "FOLLOW_COUNT");
        public final static Property FollowSiteCount = new Property(18, Integer.class, "followSiteCount", false, "FOLLOW_SITE_COUNT");
        public final static Property GoodsQuantity = new Property(19, Integer.class, "goodsQuantity", false, "GOODS_QUANTITY");
        public final static Property MarkQuantity = new Property(20, Integer.class, "markQuantity", false, "MARK_QUANTITY");
        public final static Property Gaoyong = new Property(21, Integer.class, "gaoyong", false, "GAOYONG");
        public final static Property SpecialId = new Property(22, String.class, "specialId", false, "SPECIAL_ID");
        public final static Property RelationId = new Property(23, String.class, "relationId", false, "RELATION_ID");
        public final static Property IsToTaobaoShouquan = new Property(24, Integer.class, "isToTaobaoShouquan", false, "IS_TO_TAOBAO_SHOUQUAN");
        public final static Property IsBaoma = new Property(25, Integer.class, "isBaoma", false, "IS_BAOMA");
        public final static Property IsSuper = new Property(26, Integer.class, "isSuper", false, "IS_SUPER");
        public final static Property IsVip = new Property(27, Integer.class, "isVip", false, "IS_VIP");
        public final static Property IsNewUser = new Property(28, Short.class, "isNewUser", false, "IS_NEW_USER");
        public final static Property IsSplitCategory = new Property(29, Integer.class, "isSplitCategory", false, "IS_SPLIT_CATEGORY");
        public final static Property Has1Yuan = new Property(30, Integer.class, "has1Yuan", false, "HAS1_YUAN");
        public final static Property LocalPicId = new Property(31, Integer.class, "localPicId", false, "LOCAL_PIC_ID");
        public final static Property CustomPicUrl = new Property(32, String.class, "customPicUrl", false, "CUSTOM_PIC_URL");
        /**
         * The only floating-point property: REAL column 33, bound with bindDouble at index 34 and
         * read with getDouble.
         */
        public final static Property NewUserCash = new Property(33, Double.class, "newUserCash", false, "NEW_USER_CASH");
        /**
         * Long-valued, so unlike the Integer counters it is read with getLong and keeps the full
         * 64-bit range.
         */
        public final static Property ReadSizePerMin = new Property(34, Long.class, "readSizePerMin", false, "READ_SIZE_PER_MIN");
        public final static Property TixianRoute = new Property(35, Integer.class, "tixianRoute", false, "TIXIAN_ROUTE");
        public final static Property TaobaoCnt = new Property(36, Integer.class, "taobaoCnt", false, "TAOBAO_CNT");
        public final static Property JdCnt = new Property(37, Integer.class, "jdCnt", false, "JD_CNT");
        public final static Property PddCnt = new Property(38, Integer.class, "pddCnt", false, "PDD_CNT");
        public final static Property PayFollow = new Property(39, String.class, "payFollow", false, "PAY_FOLLOW");
        public final static Property AlipayInfo = new Property(40, String.class, "alipayInfo", false, "ALIPAY_INFO");
        public final static Property UserWeixinId = new Property(41, String.class, "userWeixinId", false, "USER_WEIXIN_ID");
        public final static Property UserWeixinOpenIdDO = new Property(42, String.class, "userWeixinOpenIdDO", false, "USER_WEIXIN_OPEN_ID_DO");
        public final static Property WeixinList = new Property(43, String.class, "weixinList", false, "WEIXIN_LIST");
        public final static Property WeixinThird = new Property(44, String.class, "weixinThird", false, "WEIXIN_THIRD");
        public final static Property Weixin_third_unionid = new Property(45, String.class, "weixin_third_unionid", false, "WEIXIN_THIRD_UNIONID");
        public final static Property QqThird = new Property(46, String.class, "qqThird", false, "QQ_THIRD");
        public final static Property QqThirdNickname = new Property(47, String.class, "qqThirdNickname", false, "QQ_THIRD_NICKNAME");
        public final static Property WeiboThird = new Property(48, String.class, "weiboThird", false, "WEIBO_THIRD");
        /**
         * The last ordinal is 49, so a User row spans fifty cursor columns starting at the offset.
         * A column added after it would take ordinal 50, CREATE position 50 and bind index 51.
         */
        public final static Property WeiboThirdNickname = new Property(49, String.class, "weiboThirdNickname", false, "WEIBO_THIRD_NICKNAME");
    }

    /**
     * Form without a session; DaoSession uses the two-argument form below.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Form used by DaoSession. The config passed in already has that session's identity scope
     * initialized.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes creation a no-op on an existing table; without it the statement
        // fails when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here fixes the cursor layout that readEntity reads. Reordering columns
        // requires renumbering Properties, bindValues and both readEntity methods together.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"HEAD_PIC\" TEXT," + // 3: headPic
                "\"PHONE\" TEXT," + // 4: phone
                "\"SEX\" INTEGER," + // 5: sex
                "\"AGE\" INTEGER," + // 6: age
                "\"INTRODUCE\" TEXT," + // 7: introduce
                "\"INVITATION_CODE\" TEXT," + // 8: invitationCode
                "\"INVITATION_CODE_CHECKED\" TEXT," + // 9: invitationCodeChecked
                "\"IS_OPEN\" INTEGER," + // 10: isOpen
                "\"DELAY_TIME\" INTEGER NOT NULL," + // 11: delayTime
                "\"LIST_VIEW_MODE\" INTEGER," + // 12: listViewMode
                "\"AUTO_SET_READED\" INTEGER NOT NULL," + // 13: autoSetReaded
                "\"CATEGORY_SORT\" INTEGER NOT NULL," + // 14: categorySort
                "\"DEFAULT_LAUNCH\" INTEGER," + // 15: defaultLaunch
                "\"FOLLOW_LIST_TYPE\" INTEGER," + // 16: followListType
                "\"FOLLOW_COUNT\" INTEGER," + // 17: followCount
                "\"FOLLOW_SITE_COUNT\" INTEGER," + // 18: followSiteCount
                "\"GOODS_QUANTITY\" INTEGER NOT NULL," + // 19: goodsQuantity
                "\"MARK_QUANTITY\" INTEGER NOT NULL," + // 20: markQuantity
                "\"GAOYONG\" INTEGER," + // 21: gaoyong
                "\"SPECIAL_ID\" TEXT," + // 22: specialId
                "\"RELATION_ID\" TEXT," + // 23: relationId
                "\"IS_TO_TAOBAO_SHOUQUAN\" INTEGER," + // 24: isToTaobaoShouquan
                "\"IS_BAOMA\" INTEGER," + // 25: isBaoma
                "\"IS_SUPER\" INTEGER," + // 26: isSuper
                "\"IS_VIP\" INTEGER," + // 27: isVip
                "\"IS_NEW_USER\" INTEGER," + // 28: isNewUser
                "\"IS_SPLIT_CATEGORY\" INTEGER," + // 29: isSplitCategory
                "\"HAS1_YUAN\" INTEGER," + // 30: has1Yuan
                "\"LOCAL_PIC_ID\" INTEGER," + // 31: localPicId
                "\"CUSTOM_PIC_URL\" TEXT," + // 32: customPicUrl
                "\"NEW_USER_CASH\" REAL," + // 33: newUserCash
                "\"READ_SIZE_PER_MIN\" INTEGER," + // 34: readSizePerMin
                "\"TIXIAN_ROUTE\" INTEGER," + // 35: tixianRoute
                "\"TAOBAO_CNT\" INTEGER," + // 36: taobaoCnt
                "\"JD_CNT\" INTEGER," + // 37: jdCnt
                "\"PDD_CNT\" INTEGER," + // 38: pddCnt
                "\"PAY_FOLLOW\" TEXT," + // 39: payFollow
                "\"ALIPAY_INFO\" TEXT," + // 40: alipayInfo
                "\"USER_WEIXIN_ID\" TEXT," + // 41: userWeixinId
                "\"USER_WEIXIN_OPEN_ID_DO\" TEXT," + // 42: userWeixinOpenIdDO
                "\"WEIXIN_LIST\" TEXT," + // 43: weixinList
                "\"WEIXIN_THIRD\" TEXT," + // 44: weixinThird
                "\"WEIXIN_THIRD_UNIONID\" TEXT," + // 45: weixin_third_unionid
                "\"QQ_THIRD\" TEXT," + // 46: qqThird
                "\"QQ_THIRD_NICKNAME\" TEXT," + // 47: qqThirdNickname
                "\"WEIBO_THIRD\" TEXT," + // 48: weiboThird
                "\"WEIBO_THIRD_NICKNAME\" TEXT);"); // 49: weiboThirdNickname
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the statement fails if the table is missing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    /**
     * Fills one prepared statement from the entity. Positions are 1-based and one more than each
     * ordinal: NICKNAME, ordinal 2, binds at 3. Nullable fields are bound only when non-null,
     * leaving that position NULL after clearBindings. The five NOT NULL fields are bound every
     * time.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Cleared first so a null field binds as NULL, not as the previous entity's value.
        stmt.clearBindings();

        // Left unbound when null, so the AUTOINCREMENT key takes a fresh rowid on insert;
        // updateKeyAfterInsert then stores that rowid back on the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Only a null skips the bind. An empty string is still bound and stored as empty text,
        // which stays distinct from NULL when read back.
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }

        String headPic = entity.getHeadPic();
        if (headPic != null) {
            stmt.bindString(4, headPic);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }

        Short sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(6, sex);
        }

        Short age = entity.getAge();
        if (age != null) {
            stmt.bindLong(7, age);
        }

        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(8, introduce);
        }

        String invitationCode = entity.getInvitationCode();
        if (invitationCode != null) {
            stmt.bindString(9, invitationCode);
        }

        String invitationCodeChecked = entity.getInvitationCodeChecked();
        if (invitationCodeChecked != null) {
            stmt.bindString(10, invitationCodeChecked);
        }

        // Integer flags and counters are bound as longs. SQLite keeps them as INTEGER, and
        // readEntity narrows them back with getInt.
        Integer isOpen = entity.getIsOpen();
        if (isOpen != null) {
            stmt.bindLong(11, isOpen);
        }
        // Bound without a null check because DELAY_TIME is NOT NULL; ordinal 11 gives bind index
        // 12.
        stmt.bindLong(12, entity.getDelayTime());

        Integer listViewMode = entity.getListViewMode();
        if (listViewMode != null) {
            stmt.bindLong(13, listViewMode);
        }
        // AUTO_SET_READED and CATEGORY_SORT, ordinals 13 and 14, are also NOT NULL and are bound
        // directly at indexes 14 and 15.
        stmt.bindLong(14, entity.getAutoSetReaded());
        stmt.bindLong(15, entity.getCategorySort());

        Integer defaultLaunch = entity.getDefaultLaunch();
        if (defaultLaunch != null) {
            stmt.bindLong(16, defaultLaunch);
        }

        Integer followListType = entity.getFollowListType();
        if (followListType != null) {
            stmt.bindLong(17, followListType);
        }

        Integer followCount = entity.getFollowCount();
        if (followCount != null) {
            stmt.bindLong(18, followCount);
        }

        Integer followSiteCount = entity.getFollowSiteCount();
        if (followSiteCount != null) {
            stmt.bindLong(19, followSiteCount);
        }
        // GOODS_QUANTITY and MARK_QUANTITY, ordinals 19 and 20, are the last two NOT NULL columns
        // and are bound directly at indexes 20 and 21.
        stmt.bindLong(20, entity.getGoodsQuantity());
        stmt.bindLong(21, entity.getMarkQuantity());

        Integer gaoyong = entity.getGaoyong();
        if (gaoyong != null) {
            stmt.bindLong(22, gaoyong);
        }

        // Bind order within this method does not matter to SQLite, but each index must equal its
        // column's ordinal plus one. A shifted index writes the value into the neighbouring
        // column.
        String specialId = entity.getSpecialId();
        if (specialId != null) {
            stmt.bindString(23, specialId);
        }

        String relationId = entity.getRelationId();
        if (relationId != null) {
            stmt.bindString(24, relationId);
        }

        Integer isToTaobaoShouquan = entity.getIsToTaobaoShouquan();
        if (isToTaobaoShouquan != null) {
            stmt.bindLong(25, isToTaobaoShouquan);
        }

        Integer isBaoma = entity.getIsBaoma();
        if (isBaoma != null) {
            stmt.bindLong(26, isBaoma);
        }

        Integer isSuper = entity.getIsSuper();
        if (isSuper != null) {
            stmt.bindLong(27, isSuper);
        }

        Integer isVip = entity.getIsVip();
        if (isVip != null) {
            stmt.bindLong(28, isVip);
        }

        Short isNewUser = entity.getIsNewUser();
        if (isNewUser != null) {
            stmt.bindLong(29, isNewUser);
        }

        Integer isSplitCategory = entity.getIsSplitCategory();
        if (isSplitCategory != null) {
            stmt.bindLong(30, isSplitCategory);
        }

        Integer has1Yuan = entity.getHas1Yuan();
        if (has1Yuan != null) {
            stmt.bindLong(31, has1Yuan);
        }

        Integer localPicId = entity.getLocalPicId();
        if (localPicId != null) {
            stmt.bindLong(32, localPicId);
        }

        String customPicUrl = entity.getCustomPicUrl();
        if (customPicUrl != null) {
            stmt.bindString(33, customPicUrl);
        }

        // This is the only REAL column, so it uses bindDouble rather than bindLong; a null leaves
        // index 34 NULL.
        Double newUserCash = entity.getNewUserCash();
        if (newUserCash != null) {
            stmt.bindDouble(34, newUserCash);
        }

        // Kept as a full long; readEntity reads it back with getLong, not getInt.
        Long readSizePerMin = entity.getReadSizePerMin();
        if (readSizePerMin != null) {
            stmt.bindLong(35, readSizePerMin);
        }

        Integer tixianRoute = entity.getTixianRoute();
        if (tixianRoute != null) {
            stmt.bindLong(36, tixianRoute);
        }

        Integer taobaoCnt = entity.getTaobaoCnt();
        if (taobaoCnt != null) {
            stmt.bindLong(37, taobaoCnt);
        }

        Integer jdCnt = entity.getJdCnt();
        if (jdCnt != null) {
            stmt.bindLong(38, jdCnt);
        }

        Integer pddCnt = entity.getPddCnt();
        if (pddCnt != null) {
            stmt.bindLong(39, pddCnt);
        }

        String payFollow = entity.getPayFollow();
        if (payFollow != null) {
            stmt.bindString(40, payFollow);
        }

        String alipayInfo = entity.getAlipayInfo();
        if (alipayInfo != null) {
            stmt.bindString(41, alipayInfo);
        }

        String userWeixinId = entity.getUserWeixinId();
        if (userWeixinId != null) {
            stmt.bindString(42, userWeixinId);
        }

        String userWeixinOpenIdDO = entity.getUserWeixinOpenIdDO();
        if (userWeixinOpenIdDO != null) {
            stmt.bindString(43, userWeixinOpenIdDO);
        }

        String weixinList = entity.getWeixinList();
        if (weixinList != null) {
            stmt.bindString(44, weixinList);
        }

        String weixinThird = entity.getWeixinThird();
        if (weixinThird != null) {
            stmt.bindString(45, weixinThird);
        }

        String weixin_third_unionid = entity.getWeixin_third_unionid();
        if (weixin_third_unionid != null) {
            stmt.bindString(46, weixin_third_unionid);
        }

        String qqThird = entity.getQqThird();
        if (qqThird != null) {
            stmt.bindString(47, qqThird);
        }

        String qqThirdNickname = entity.getQqThirdNickname();
        if (qqThirdNickname != null) {
            stmt.bindString(48, qqThirdNickname);
        }

        String weiboThird = entity.getWeiboThird();
        if (weiboThird != null) {
            stmt.bindString(49, weiboThird);
        }

        // Index 50, for ordinal 49, is the highest position bound.
        String weiboThirdNickname = entity.getWeiboThirdNickname();
        if (weiboThirdNickname != null) {
            stmt.bindString(50, weiboThirdNickname);
        }
    }

    /**
     * Reads just _id at offset + 0, so the base class can resolve the key before building an
     * entity. A NULL id gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new User from the fifty columns starting at offset, passing values in ordinal
     * order. With offset 0, NICKNAME is read from column 2; with offset 10, from column 12.
     * Nullable columns go through isNull, so a NULL becomes a null argument. The five NOT NULL
     * columns are read straight with getInt or getShort.
     */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        return new User(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10),
            cursor.getInt(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12),
            cursor.getShort(offset + 13),
            cursor.getShort(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16),
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17),
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18),
            cursor.getInt(offset + 19),
            cursor.getInt(offset + 20),
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21),
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22),
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23),
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24),
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25),
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26),
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27),
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28),
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29),
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30),
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31),
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32),
            cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33),
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34),
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35),
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36),
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37),
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38),
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39),
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40),
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41),
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42),
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43),
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44),
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45),
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46),
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47),
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48),
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49)
        );
    }

    /**
     * Refreshes an existing User in place using the same offsets and null handling as the
     * constructor form. Every field, the id included, is overwritten from the row.
     */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeadPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5));
        entity.setAge(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6));
        entity.setIntroduce(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInvitationCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInvitationCodeChecked(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsOpen(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // No isNull guard here or at offsets 13, 14, 19 and 20, matching the NOT NULL columns that
        // bindValues always fills.
        entity.setDelayTime(cursor.getInt(offset + 11));
        entity.setListViewMode(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setAutoSetReaded(cursor.getShort(offset + 13));
        entity.setCategorySort(cursor.getShort(offset + 14));
        entity.setDefaultLaunch(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setFollowListType(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setFollowCount(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setFollowSiteCount(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setGoodsQuantity(cursor.getInt(offset + 19));
        entity.setMarkQuantity(cursor.getInt(offset + 20));
        entity.setGaoyong(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setSpecialId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRelationId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsToTaobaoShouquan(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setIsBaoma(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setIsSuper(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setIsVip(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setIsNewUser(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28));
        entity.setIsSplitCategory(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setHas1Yuan(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setLocalPicId(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setCustomPicUrl(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // getDouble is used for the REAL column at offset 33, the only non-integer numeric field.
        entity.setNewUserCash(cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33));
        entity.setReadSizePerMin(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        entity.setTixianRoute(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setTaobaoCnt(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setJdCnt(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setPddCnt(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setPayFollow(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setAlipayInfo(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setUserWeixinId(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setUserWeixinOpenIdDO(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setWeixinList(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setWeixinThird(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setWeixin_third_unionid(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setQqThird(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setQqThirdNickname(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setWeiboThird(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        // Offset 49 is the last column read, so the cursor must supply at least offset + 50
        // columns.
        entity.setWeiboThirdNickname(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
    }

    /**
     * Receives the rowid SQLite assigned on insert and writes it into the entity's id, so an
     * entity inserted with a null id ends up holding its key. The same value is returned as the
     * key.
     */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity returns null instead of throwing, and an unsaved entity with a null id also
     * returns null.
     */
    @Override
    public Long getKey(User entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Returning true lets the base class update existing USER rows through this DAO.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
