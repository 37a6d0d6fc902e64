package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.base.PublicDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.database.dao.UserDao;
import com.zalteria.model.rest.bean.UserDTO;

import java.util.Map;

/**
 * The logged-in user's profile, one row per user id in that user's own database.
 */
public class UserDbSource extends PublicDbSource {
    private static UserDbSource userDbSource;
    private final UserDao userDao;
    private final Context context;

    private UserDbSource(Context context) {
        super(context);
        this.context = context;
        userDao = daoSession.getUserDao();
    }

    /**
     * Lazily built, and built again when the current user differs from the one it was opened
     * for. Returns null if opening fails.
     */
    public static synchronized UserDbSource getUserDbSourceInstance(Application context) {
        try {
            if (userDbSource == null || !userDbSource.dbUserId.equals(currentUserId(context))) {
                userDbSource = new UserDbSource(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            userDbSource = null;
        }
        return userDbSource;
    }

    public static synchronized void cleanUserDbSource() {
        userDbSource = null;
    }

    /** The logged-in user's row, or null when none is stored. */
    public User loadUserInfoByUserid() {
        return userDao.queryBuilder()
                .where(UserDao.Properties.Userid.eq(SharedPreferenesUtil.getLoginUser(context)))
                .build().unique();
    }

    /**
     * Replaces the stored row of userDTO.id with the DTO's fields, copied by name (the DTO's id
     * becomes userid; nested objects are stored as JSON text). False if it could not be stored.
     */
    public boolean storeLoginUserInfo(UserDTO userDTO) {
        try {
            JsonObject json = JsonUtil.getGSON().toJsonTree(userDTO).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonObject() || value.isJsonArray()) {
                    entry.setValue(new JsonPrimitive(value.toString()));
                }
            }
            json.add("userid", json.remove("id"));
            User user = JsonUtil.getGSON().fromJson(json, User.class);
            userDao.deleteInTx(userDao.queryBuilder()
                    .where(UserDao.Properties.Userid.eq(user.getUserid())).build().list());
            userDao.insertInTx(user);
            return true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return false;
        }
    }

    public void updateListViewMode(short listViewMode) {
        User user = loadUserInfoByUserid();
        if (user != null) {
            user.setListViewMode((int) listViewMode);
            userDao.update(user);
        }
    }

    public void updateHeadPic(String headPic) {
        User user = loadUserInfoByUserid();
        if (user != null) {
            user.setHeadPic(headPic);
            userDao.update(user);
        }
    }

    /** Keeps the inviter code the server accepted for this user. */
    public void updateInvitationCodeChecked(String invitationCode) {
        User user = loadUserInfoByUserid();
        if (user != null) {
            user.setInvitationCodeChecked(invitationCode);
            userDao.update(user);
        }
    }
}
