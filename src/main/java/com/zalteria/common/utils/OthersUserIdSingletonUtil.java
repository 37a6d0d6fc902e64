package com.zalteria.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Follow state of other users seen in this process, by user id.
 */
public class OthersUserIdSingletonUtil {
    private static final OthersUserIdSingletonUtil INSTANCE = new OthersUserIdSingletonUtil();
    private final Map<String, Object> followedMap = new HashMap<>();

    public static OthersUserIdSingletonUtil getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getFollowedMap() {
        return followedMap;
    }
}
