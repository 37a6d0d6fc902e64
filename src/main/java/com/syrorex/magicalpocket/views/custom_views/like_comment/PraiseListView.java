/*
 * Renders a list of liker nicknames as one line of bold, tappable text inside a text view.
 * setDatas stores the list and calls notifyDataSetChanged, which rebuilds the whole text. Each
 * non-null nickname becomes a span that carries its list index, and the names are joined by
 * commas. Tapping a name hands that index to the registered OnItemClickListener. When the view is
 * inflated from XML, the name and highlight colors come from the PraiseListView styled attributes.
 */
package com.syrorex.magicalpocket.views.custom_views.like_comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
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
 * 点赞列表view
 */

public class PraiseListView extends AppCompatTextView {

    /**
     * Text color given to every name span; read from styled attribute index 0.
     */
    private int itemColor;
    /**
     * Handed to the movement method installed after each rebuild; read from attribute index 1.
     */
    private int itemSelectorColor;
    private List<LikeListDTO.Like> datas;


    /**
     * Read when a name is tapped, not when the text is built, so replacing it also affects spans
     * already on screen.
     */
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Does not call initAttrs, so both color fields keep their default of zero.
     */
    public PraiseListView(Context context) {
        super(context);

    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // The indexes 0 and 1 in getColor below are positions in this styleable array. Both fall
        // back to the same app color when the attribute is absent.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            itemColor = typedArray.getColor(0, ContextCompat.getColor(ZalteriaApplication.getContext(),R.color.mark_list_unread_status));
            itemSelectorColor = typedArray.getColor(1, ContextCompat.getColor(ZalteriaApplication.getContext(),R.color.mark_list_unread_status));
        } finally {
            // Recycling in finally returns the TypedArray even if a color lookup throws.
            typedArray.recycle();
        }
    }

    public List<LikeListDTO.Like> getDatas() {
        return datas;
    }

    /**
     * The list is kept by reference, so later changes to it appear only after notifyDataSetChanged
     * runs again.
     */
    public void setDatas(List<LikeListDTO.Like> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        // A null or empty list leaves the text empty.
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                LikeListDTO.Like praiseItem = datas.get(i);
                // Skipped entries still advance i, so each span's position matches the list index.
                // Example: [A, null, B] shows "A, B", and a tap on B reports 2.
                if (praiseItem == null || praiseItem.nickname == null) {
                    continue;
                }
                // The separator goes before every name after the first one written, so skipped
                // items never leave a stray comma.
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                // The tab indent appears only when index 0 itself has a nickname. If it is
                // skipped, the first shown name has no indent.
                if (i == 0) {
                    sb.append(setClickableSpan("\t\t\t" + praiseItem.nickname, i));
                } else {
                    sb.append(setClickableSpan(praiseItem.nickname, i));
                }

            }
        }

        setText(sb);
        // A TextView needs a movement method to route touches to clickable spans, and this one is
        // reinstalled on every rebuild.
        setMovementMethod(new CircleMovementMethod(itemSelectorColor));
    }

    private SpannableString setImageSpan() {
        SpannableString spanStr = new SpannableString("  ");
        ImageSpan imgSpan = new ImageSpan(ZalteriaApplication.getContext(), R.drawable.iv_follow_like, ImageSpan.ALIGN_BASELINE);
        spanStr.setSpan(imgSpan, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * The bold style and the click span both cover the full string, so for index 0 the tab indent
     * is also bold and tappable.
     */
    private SpannableString setClickableSpan(String mark, final int position) {
        SpannableString spanStr = new SpannableString(mark);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spanStr.setSpan(styleSpan, 0, spanStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);


        // position is final so each anonymous span reports its own list index.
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
