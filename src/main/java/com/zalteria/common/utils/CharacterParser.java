package com.zalteria.common.utils;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Chinese text to pinyin (for sorting and initials), through ICU's Han-Latin transliteration.
 * Before API 24 there is no ICU in the platform and text is returned unchanged.
 */
public class CharacterParser {
    private static CharacterParser instance;
    private Transliterator transliterator;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** Pinyin spelling without tones or spaces, e.g. "中文abc" gives "zhongwenabc". */
    public synchronized String getSelling(String chs) {
        if (Build.VERSION.SDK_INT < 24) {
            return chs;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
