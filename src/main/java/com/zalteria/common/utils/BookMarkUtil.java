package com.zalteria.common.utils;

import com.zalteria.common.encryption.MD5;

import java.util.UUID;

/**
 * Ids made on the device for new marks, categories, shares and buy clicks: hex MD5 of the user id
 * and a random UUID, so they are unique and safe in urls.
 */
public class BookMarkUtil {
    public static String createMarkId(String userId) {
        return create(userId);
    }

    public static String createCategoryId(String userId) {
        return create(userId);
    }

    public static String createShareId(String userId) {
        return create(userId);
    }

    private static String create(String userId) {
        return MD5.MD5Encode(userId + "_" + UUID.randomUUID());
    }
}
