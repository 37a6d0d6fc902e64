package com.zalteria.common.encryption;

import java.nio.charset.Charset;

/**
 * Base64 for share links and deep-link data (an encoding, not a secret).
 */
public class Base64 {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * @param urlSafe true gives the URL alphabet ('-' and '_'), so the text can sit in a path or
     *                query; never wrapped.
     */
    public static String encodeToString(byte[] data, boolean urlSafe) {
        int flags = android.util.Base64.NO_WRAP | (urlSafe ? android.util.Base64.URL_SAFE : 0);
        return android.util.Base64.encodeToString(data, flags);
    }

    /**
     * Accepts both alphabets, with or without padding, and returns the decoded UTF-8 text.
     */
    public static StringBuffer decode(String data) {
        String std = data.trim().replace('-', '+').replace('_', '/');
        return new StringBuffer(new String(android.util.Base64.decode(std, android.util.Base64.DEFAULT), UTF_8));
    }
}
