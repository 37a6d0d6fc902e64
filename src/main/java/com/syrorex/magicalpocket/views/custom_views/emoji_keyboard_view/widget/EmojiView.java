/*
 * Fills itself in code: an 8-column grid with an inline adapter whose cells are the face emoji
 * code points turned into strings, plus one last cell for delete. The item click listener picks
 * out the delete cell by its position and forwards the tap to the ItemClick set through
 * setItemClick.
 */
package com.syrorex.magicalpocket.views.custom_views.emoji_keyboard_view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

/**
 * Emoji panel: a scrolling grid of the Unicode face emoji (U+1F600 to U+1F64F) followed by a
 * delete key. A tap reports the emoji's text, or delete = true for the delete key.
 */
public class EmojiView extends GridView {

    private static final int FIRST = 0x1F600, LAST = 0x1F64F;
    private ItemClick itemClick;

    public EmojiView(Context context) {
        this(context, null);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(8);
        setGravity(Gravity.CENTER);
        // A transparent selector removes the grid's press highlight.
        setSelector(android.R.color.transparent);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // 0x1F64F - 0x1F600 + 1 = 80 emoji, plus one delete cell, gives 81 cells.
                return LAST - FIRST + 2;
            }

            @Override
            public String getItem(int position) {
                // Character.toChars turns each code point above U+FFFF into a surrogate pair.
                // Position 0 maps to U+1F600, position 79 to U+1F64F, and position 80 is the
                // delete cell.
                return position == getCount() - 1 ? "\u232B" : new String(Character.toChars(FIRST + position));
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are always TextViews made below, so the cast holds. Styling is
                // applied only when a cell is created, but the text is set on every call.
                TextView tv = (TextView) convertView;
                if (tv == null) {
                    tv = new TextView(parent.getContext());
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
                    tv.setPadding(0, padding, 0, padding);
                }
                tv.setText(getItem(position));
                return tv;
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (itemClick == null) {
                    return;
                }
                // The last position is the delete key; for it the code passed on is null.
                boolean delete = position == parent.getCount() - 1;
                itemClick.onClick(delete ? null : (String) parent.getItemAtPosition(position), delete);
            }
        });
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick {
        void onClick(String code, boolean delete);
    }
}
