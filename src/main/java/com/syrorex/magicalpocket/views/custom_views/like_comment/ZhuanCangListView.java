/*
 * Renders the 转藏 list as one line of bold, tappable nicknames separated by commas. setDatas stores
 * the list and rebuilds the text. Before the loop, the rebuild finds the last index that will be
 * shown, then puts a comma after every shown name except that one. Tapping a name reports its list
 * index to a listener of type PraiseListView.OnItemClickListener. Colors come from the
 * PraiseListView styleable, with black for names and gray for the highlight as fallbacks.
 */
package com.syrorex.magicalpocket.views.custom_views.like_comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.model.rest.bean.LikeListDTO;

import java.util.List;

/**
 * 转藏列表
 */

public class ZhuanCangListView extends AppCompatTextView {

    /**
     * Text color for each name span; styled attribute index 0, default black.
     */
    private int itemColor;
    /**
     * Highlight color given to the movement method; attribute index 1, default gray.
     */
    private int itemSelectorColor;
    private List<LikeListDTO.Like> datas;

    /**
     * Uses PraiseListView's listener type, so the same listener object can be set on both views.
     * It is read at tap time.
     */
    private PraiseListView.OnItemClickListener onItemClickListener;

    public PraiseListView.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(PraiseListView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Skips initAttrs, so both color fields stay zero rather than black and gray.
     */
    public ZhuanCangListView(Context context) {
        super(context);
    }

    public ZhuanCangListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public ZhuanCangListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // Reads the same styleable as PraiseListView; only the fallback colors differ.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            itemColor = typedArray.getColor(0, Color.BLACK);
            itemSelectorColor = typedArray.getColor(1, Color.GRAY);
        } finally {
            typedArray.recycle();
        }
    }

    public List<LikeListDTO.Like> getDatas() {
        return datas;
    }

    public void setDatas(List<LikeListDTO.Like> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        if (datas != null && datas.size() > 0) {
            // Computed once before the loop. Example: [A, B, null] gives lastShown 1, so the text
            // is "A, B" with no trailing comma even though the list is longer.
            int lastShown = lastShownIndex();
            for (int i = 0; i < datas.size(); i++) {
                LikeListDTO.Like praiseItem = datas.get(i);
                // Skipping does not renumber, so positions passed to the listener stay equal to
                // list indexes.
                if (praiseItem == null || praiseItem.nickname == null) {
                    continue;
                }
                // Only index 0 gets the tab indent. A comma follows every shown name except the
                // last shown one.
                if (i == 0) {
                    sb.append(setClickableSpan("\t\t\t" + praiseItem.nickname, i));
                    // If index 0 is the only shown name, lastShown is 0 and no comma is added.
                    if (i != lastShown) {
                        sb.append(", ");
                    }
                } else {
                    sb.append(setClickableSpan(praiseItem.nickname, i));
                    if (i != lastShown) {
                        sb.append(", ");
                    }
                }
            }
        }

        setText(sb);
        // A TextView needs a movement method so its clickable spans receive taps. It is set again
        // on each rebuild.
        setMovementMethod(new CircleMovementMethod(itemSelectorColor));
    }

    /**
     * Scans from the end and uses the same null checks as the rebuild loop, so it finds exactly
     * the last name that loop appends. Returns -1 when nothing qualifies, a value that matches no
     * shown index. The caller must make sure datas is non-null.
     */
    private int lastShownIndex() {
        for (int j = datas.size() - 1; j >= 0; j--) {
            LikeListDTO.Like item = datas.get(j);
            if (item != null && item.nickname != null) {
                return j;
            }
        }
        return -1;
    }

    private SpannableString setImageSpan() {
        SpannableString spanStr = new SpannableString("  ");
        ImageSpan imgSpan = new ImageSpan(ZalteriaApplication.getContext(), R.drawable.iv_zhuangcang, ImageSpan.ALIGN_BASELINE);
        spanStr.setSpan(imgSpan, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * Bold style and click span cover the whole string, including the leading tabs for index 0.
     */
    private SpannableString setClickableSpan(String mark, final int position) {
        SpannableString spanStr = new SpannableString(mark);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spanStr.setSpan(styleSpan, 0, spanStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Captures the final position, so each span reports its own list index. It reads the
        // listener field only when tapped.
        SpannableClickable clickable = new SpannableClickable(itemColor) {
            @Override
            public void onClick(View widget) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        };
        spanStr.setSpan(clickable, 0, spanStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }


    public interface OnItemClickListener {
        void onClick(int position);
    }

}
