/*
 * Percent-encodes and decodes query values as UTF-8.
 */
package com.zalteria.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * UTF-8 URL encoding of query values.
 */
public class EncodeUtil {
    public static String urlEncode(String s) {
        try {
            // URLEncoder writes a space as "+", e.g. "a b&c" -> "a+b%26c", and urlDecode turns "+"
            // back into a space.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    public static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
