/*
 * Edit text that passes the caret position to one optional listener: each time the selection
 * changes, its start index goes to FocusIndexListener.indexListener.
 */
package com.syrorex.magicalpocket.views.custom_views.text_view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText that reports every caret move (selection start) to FocusIndexListener.
 */
public class NoteContentEditText extends AppCompatEditText {

    private FocusIndexListener indexListener;

    public NoteContentEditText(Context context) {
        super(context);
    }

    public NoteContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndexListener(FocusIndexListener indexListener) {
        this.indexListener = indexListener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Changes made before a listener is set go unreported, and selEnd is dropped, so a range
        // selection reports only its start.
        if (indexListener != null) {
            indexListener.indexListener(selStart);
        }
    }

    public interface FocusIndexListener {
        void indexListener(int index);
    }
}
