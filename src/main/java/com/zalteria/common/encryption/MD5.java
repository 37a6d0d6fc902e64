/*
 * Hashes the UTF-8 bytes of a string with MD5 and spells the 16-byte digest as 32 lowercase hex
 * characters, high nibble first, so equal inputs always give the same name.
 */
package com.zalteria.common.encryption;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lower-case hex MD5 of a string's UTF-8 bytes; used for file and folder names.
 */
public class MD5 {

    public static String MD5Encode(String origin) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xf drops the sign bits that >> keeps for negative bytes, e.g. byte
                // 0xA3 (-93) gives (-6 & 0xf) = 10 -> 'a', then 3 -> '3'.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Java platforms must provide both MD5 and UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
