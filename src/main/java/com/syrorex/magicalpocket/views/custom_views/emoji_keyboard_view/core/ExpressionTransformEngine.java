package com.syrorex.magicalpocket.views.custom_views.emoji_keyboard_view.core;

import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Typing from the emoji panel into an EditText. Emoji are plain Unicode text (what the server
 * stores and the system font draws), so input puts the code at the caret and delete acts as one
 * backspace, which removes a whole emoji (surrogate pair) at once.
 */
public class ExpressionTransformEngine {

    /**
     * Replaces the selection (or inserts at the caret) with code; the caret ends after it.
     */
    public static void input(EditText editText, String code) {
        if (editText == null || code == null) {
            return;
        }
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), code);
    }

    public static void delete(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
