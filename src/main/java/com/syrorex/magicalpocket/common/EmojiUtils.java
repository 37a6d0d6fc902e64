package com.syrorex.magicalpocket.common;

public class EmojiUtils {

    /** Number of chars in source outside the plain text ranges (emoji take two each); 0 if none. */
    public static int containsEmoji(String source) {
        int count = 0;
        if (source != null) {
            for (int i = 0; i < source.length(); i++) {
                if (isEmojiCharacter(source.charAt(i))) {
                    count++;
                }
            }
        }
        return count;
    }

    private static boolean isEmojiCharacter(char c) {
        return !(c == 0x0 || c == 0x9 || c == 0xA || c == 0xD
                || (c >= 0x20 && c <= 0xD7FF)
                || (c >= 0xE000 && c <= 0xFFFD));
    }
}
