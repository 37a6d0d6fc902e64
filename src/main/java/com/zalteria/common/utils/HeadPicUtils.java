package com.zalteria.common.utils;

import android.text.TextUtils;

/**
 * Initial of a name for the letter avatar: "a"-"z", or "#" when there is none.
 */
public class HeadPicUtils {
    public static String getNameLowerLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        String spelling = CharacterParser.getInstance().getSelling(name.substring(0, 1));
        if (TextUtils.isEmpty(spelling)) {
            return "#";
        }
        char c = Character.toLowerCase(spelling.charAt(0));
        return c >= 'a' && c <= 'z' ? String.valueOf(c) : "#";
    }
}
