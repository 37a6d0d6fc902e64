/*
 * A vertical index strip for a RecyclerView whose adapter implements IndexAdapter.
 * setupWithRecycler builds indexMap from the adapter and rebuilds it on every data change. onDraw
 * lays out one label per map entry and stores the row height and top offset, which
 * dispatchTouchEvent then uses to turn a touch y into an entry. Touching a new entry reports that
 * entry's first adapter position to the listener and shows its label in the optional TextView;
 * lifting or cancelling clears the selection.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.CategoryEditAdapter;
import com.syrorex.magicalpocket.views.adapters.IndexAdapter;
import com.syrorex.magicalpocket.views.beans.Indexable;

public class ZSideBar extends View {
    /**
     * Keys are the adapter positions where a new index label starts and values are the labels, in
     * ascending key order; entry number i is the i-th label from the top.
     */
    private SimpleArrayMap<Integer, String> indexMap = new SimpleArrayMap<>();

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Entry number of the current selection, or -1 for none; onDraw colors that entry differently.
     */
    private int choose = -1;// 选中
    private Paint paint = new Paint();

    private RecyclerView recyclerView;

    private int singleHeight;// 单个item高度
    /**
     * offsetY is the top gap that centers the labels. Both fields are written by onDraw and read
     * by dispatchTouchEvent, so touches map against the latest draw, and both are 0 before the
     * first draw.
     */
    private int offsetY;

    private TextView mTextDialog;


    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public ZSideBar(Context context) {
        this(context, null);
    }

    public ZSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup parent = (ViewGroup) getParent();
        // Turns off clipping on the parent so this view can draw outside its own bounds; the cast
        // assumes the parent is a ViewGroup.
        parent.setClipChildren(false);
    }

    public void setupWithRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The adapter must be set on recyclerView before this call and must implement
        // IndexAdapter, otherwise IllegalArgumentException is thrown.
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("recyclerView do not set adapter");
        }
        if (!(adapter instanceof IndexAdapter)) {
            throw new IllegalArgumentException("recyclerView adapter not implement IndexAdapter");
        }

        // Every change notification, whatever its range, rebuilds the whole index.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                initIndex(adapter);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                initIndex(adapter);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                initIndex(adapter);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                initIndex(adapter);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                initIndex(adapter);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                initIndex(adapter);
            }
        });

        initIndex(adapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Example: with offsetY 180 and singleHeight 48, a touch at y 250 gives (250 - 180) / 48 =
        // 1.46, which truncates to entry 1.
        final int c = (int) ((y - offsetY) / singleHeight);// 点击位置对应的索引项

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(INVISIBLE);
                }
                break;

            // DOWN, MOVE and any other action except UP and CANCEL select the entry under the finger.
            default:
                setBackgroundColor(Color.TRANSPARENT);

                // Moving within the same entry reports nothing. A touch above or below the labels,
                // where c is out of range, keeps the previous selection and reports nothing.
                if (oldChoose != c) {
                    if (c >= 0 && c < indexMap.size()) {
                        // The listener gets the adapter position where the entry starts, not the
                        // entry number.
                        int pos = indexMap.keyAt(c);
                        if (listener != null) {
                            listener.onTouchingLetterChanged(pos);
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(indexMap.valueAt(c));
                            mTextDialog.setVisibility(VISIBLE);
                        }
                        choose = c;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true consumes every event, so the strip keeps receiving the whole gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 没有数据的时候直接返回，避免崩溃
        if (indexMap.isEmpty()) {
            return;
        }

        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度

        // Example: a height of 600 px with 5 entries gives 120, capped at 24 dp (48 px at density
        // 2). offsetY is then (600 - 240) / 2 = 180, and label i's baseline sits at 180 + 48 * (i
        // + 0.5).
        singleHeight = height / indexMap.size();// 获取每一个字母的高度
        int itemSmallTextSize = dip2px(12);
        int maxSingleHeight = dip2px(24);
        singleHeight = singleHeight <= maxSingleHeight ? singleHeight : maxSingleHeight;

        offsetY = (height - (singleHeight * indexMap.size())) / 2;

        for (int i = 0; i < indexMap.size(); i++) {
            paint.setAntiAlias(true);
            paint.setTextSize(itemSmallTextSize);
            paint.setTypeface(Typeface.DEFAULT);

            // 选中的状态
            paint.setColor(ContextCompat.getColor(getContext(), i == choose ? R.color.colorPrimaryDark : R.color.side_bar_text));
            String text = indexMap.get(indexMap.keyAt(i));
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            // Centers each label horizontally by subtracting half its measured width from the
            // middle.
            float xPos = width / 2 - paint.measureText(text) / 2;// 获取X轴坐标
            float yPos = offsetY + singleHeight * (i + 0.5f);// 获取Y轴坐标
            canvas.drawText(text, xPos, yPos, paint);
        }
    }

    private void initIndex(RecyclerView.Adapter adapter) {
        try {
            // The map is cleared first, so an exception thrown partway leaves only the entries
            // added before it. The exception is printed and not rethrown.
            indexMap.clear();
            int itemCount = adapter.getItemCount();
            // CategoryEditAdapter 的最后一项不参与索引
            if (adapter instanceof CategoryEditAdapter) {
                itemCount = adapter.getItemCount() - 1;
            }
            for (int i = 0; i < itemCount; i++) {

                Indexable indexableBean = ((IndexAdapter) adapter).getIndexItem(i);
                // Position 0 always opens an entry; later positions open one only when their label
                // differs from the previous item's. Example: labels A, A, B, B, C give {0: A, 2:
                // B, 4: C}.
                if (i == 0) {
                    indexMap.put(i, indexableBean.getIndex());
                } else {
                    Indexable last = ((IndexAdapter) adapter).getIndexItem(i - 1);
                    if (last != null && !last.getIndex().equals(indexableBean.getIndex())) {
                        indexMap.put(i, indexableBean.getIndex());
                    }
                }
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Rounds half up using the system display density: 12 dp at density 1.33 gives 15.96 +
        // 0.5, which truncates to 16.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * Receives the adapter position of the first item of the newly touched entry.
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int position);
    }
}
