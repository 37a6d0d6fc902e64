/*
 * Feeds a RecyclerView with a list of MarkDTO items followed by one footer row, and lets the user
 * toggle each item's select flag by tapping it. The isgoods value passed to the constructor picks
 * the mode: 0 shows marks with a private-mark icon, and any other value uses selectGood as the
 * view type of every data row. getItemViewType decides the row type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it in. A tap flips MarkDTO.select, reports the
 * mark to the listener and redraws the whole list. setPageManager must be called before the footer
 * is bound, because the footer text reads it.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.ImgHelper;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.MarkDTO;

import java.util.ArrayList;
import java.util.List;

public class CommentSelectGoodAdapter extends RecyclerView.Adapter<CommentSelectGoodAdapter.RecyclerViewHolder> {

    /**
     * Used as the Context for inflating rows and loading drawables.
     */
    public Activity mContext;
    /**
     * Public and filled by the caller; the adapter has no add method, so whoever changes this list
     * must call a notify method.
     */
    public List<MarkDTO> markList;
    private PageManager pageManager;
    /**
     * TYPE_COMMENT and TYPE_ADD_GOOD are returned only as the value of selectGood; a selectGood
     * outside 1 to 4 falls back to the footer layout in onCreateViewHolder.
     */
    public static final int TYPE_FOOT = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_ADD_GOOD = 3;
    public static final int TYPE_MARK = 4;

    private OnClickItemListener onClickItemListener;

    public User user;

    /**
     * A value of 0 selects mark mode; any other value selects good mode, where selectGood is the
     * view type of each data row.
     */
    public int isgoods;
    public int selectGood;

    public CommentSelectGoodAdapter(Activity mContext, int isgoods,int selectGood) {
        this.mContext = mContext;
        markList = new ArrayList<>();
        user = ZalteriaApplication.getUser_2();
        this.isgoods=isgoods;
        this.selectGood=selectGood;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so the count is 1 even when markList is empty. For 5
        // marks the count is 6, and position 5 is the footer.
        return markList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // While the list is non-empty, every position except the last is a data row; with an empty
        // list, position 0 is the footer.
        if (markList != null && markList.size() > 0 && position != getItemCount() - 1)
            return isgoods==0?TYPE_MARK:selectGood;
        else
            return TYPE_FOOT;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case TYPE_FOOT:
                return new RecyclerViewHolder(inflater.inflate(R.layout.day_top_foot_item, parent, false));
            case TYPE_COMMENT:
                return new RecyclerViewHolder(inflater.inflate(R.layout.comment_select_good_item, parent, false));
            case TYPE_ADD_GOOD:
                return new RecyclerViewHolder(inflater.inflate(R.layout.category_add_good_item, parent, false));
            case TYPE_MARK:
                return new RecyclerViewHolder(inflater.inflate(R.layout.category_add_mark_item, parent, false));
        }
        // Reached when selectGood is outside the four known types; that row then gets the footer
        // layout.
        return new RecyclerViewHolder(inflater.inflate(R.layout.day_top_foot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        try {
            // With no marks nothing is bound at all, so the lone footer row keeps the state of its
            // freshly inflated layout and setFootItem is not called.
            if (markList == null || markList.size() == 0) return;
            int viewType = getItemViewType(position);
            if (viewType == TYPE_FOOT) {
                setFootItem(holder);
            } else {
                final MarkDTO mark = markList.get(position);
                if (mark.imageList != null && !mark.imageList.isEmpty()) {
                    // Only the first image of a mark is shown; a mark without images passes null,
                    // which clears the view.
                    setImageURI(holder.comment_select_good_item_image, mark.imageList.get(0).url);
                }else {
                    setImageURI(holder.comment_select_good_item_image,null);
                }
                if(isgoods==0){
                    // A null privated counts as public; any non-zero value appends the private
                    // icon after the title.
                    if (mark.privated != null && mark.privated != 0) {
                        Drawable privateIcon = ContextCompat.getDrawable(mContext, R.drawable.category_edit_mark_private_img);
                        privateIcon.setBounds(0, 0, privateIcon.getIntrinsicWidth(), privateIcon.getIntrinsicHeight());
                        String endString = "[end]";
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        ssb.append(mark.title == null ? "" : mark.title);
                        ssb.append(endString);
                        // The icon replaces the placeholder only. For the title "Hello": 5 + 5 =
                        // 10 characters, the span runs from 5 to 10, covering "[end]".
                        ssb.setSpan(new ImageSpan(privateIcon, ImageSpan.ALIGN_BASELINE), ssb.length() - endString.length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        holder.comment_select_good_item_title.setText(ssb);

                    } else {
                        setGoodTitle(holder.comment_select_good_item_title, mark);
                    }
                    // The check icon mirrors mark.select; both branches set visibility because a
                    // recycled holder keeps the previous row's state.
                    if(mark.select){
                        holder.modify_first_pic_item_select_iv.setVisibility(View.VISIBLE);
                    }else {
                        holder.modify_first_pic_item_select_iv.setVisibility(View.GONE);
                    }
                }else{
                    if (viewType == TYPE_COMMENT) {
                        setGoodTitle(holder.comment_select_good_item_title, mark);
                        // Add-good rows get no title or price here, only the image and the
                        // selection styling.
                        setText(holder.comment_select_good_item_price, "¥ " + StringFormatUtil.moneyFormat(mark.zk_final_price));
                    }
                    if(mark.select){
                        holder.modify_first_pic_item_select_iv.setVisibility(View.VISIBLE);
                        if(viewType==TYPE_ADD_GOOD){
                            // View.setForeground on these layouts exists from API 23, which is
                            // what an SDK_INT above LOLLIPOP_MR1 means; older devices show no
                            // selected frame.
                            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
                                holder.comment_select_good_item_cl.setForeground(ImgHelper.getDrawableFromResources(mContext, R.drawable.comment_select_good_item_select_bg));
                            }
                            // Only add-good rows toggle the top overlay, together with the frame.
                            holder.comment_select_good_item_top.setVisibility(View.VISIBLE);
                        }else{
                            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
                                holder.comment_select_good_item_ll.setForeground(ImgHelper.getDrawableFromResources(mContext, R.drawable.comment_select_good_item_select_bg));
                            }
                        }
                    }else {
                        holder.modify_first_pic_item_select_iv.setVisibility(View.GONE);
                        if(viewType==TYPE_ADD_GOOD){
                            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
                                holder.comment_select_good_item_cl.setForeground(ImgHelper.getDrawableFromResources(mContext, R.drawable.comment_select_good_item_select_bg_n));
                            }
                            holder.comment_select_good_item_top.setVisibility(View.GONE);
                        }else{
                            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
                                holder.comment_select_good_item_ll.setForeground(ImgHelper.getDrawableFromResources(mContext, R.drawable.comment_select_good_item_select_bg_n));
                            }
                        }
                    }
                }
                // The listener is replaced on each bind and captures this row's mark, so a tap
                // acts on the item the holder shows at that moment.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The select flag is flipped before the listener runs, so onClickItem sees
                        // the new state. notifyDataSetChanged then rebinds every row, not just
                        // this one.
                        if(mark.select){
                            mark.select=false;
                        }else {
                            mark.select=true;
                        }
                        if (onClickItemListener != null) {
                            onClickItemListener.onClickItem(mark);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        } catch (Exception ex) {
            // Any exception during binding is printed and swallowed, which leaves the row bound
            // only as far as it got.
            ex.printStackTrace();
        }
    }

    private void setGoodTitle(TextView titleTV, MarkDTO mark) {
        // A non-empty customTitle wins over title; for a customTitle of "" and a title of "Cup",
        // the text is "Cup".
        String goodTitle = TextUtils.isEmpty(mark.customTitle) ? mark.title : mark.customTitle;
        setText(titleTV, goodTitle);
    }

    public void setFootItem(RecyclerViewHolder holder) {
        // The frame is set GONE on each footer bind; the text view inside is made visible below,
        // but it shows only if the frame itself is visible.
        holder.fragement_mark_list_foot_item.setVisibility(View.GONE);
        // Under a staggered grid, the footer spans all columns instead of filling one cell.
        if (holder.fragement_mark_list_foot_item.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.fragement_mark_list_foot_item.getLayoutParams()).setFullSpan(true);
        }
        String text = "";
        // pageManager must already be set. When hasMore is true the loading text is shown; when it
        // is false the end-of-list text is shown.
        if (pageManager.hasMore()) {
            text = "正在加载中..";
        } else {
            text = "~ 人家也是有底线的 ~";
        }
        setText(holder.fragement_mark_list_foot_item_tv, text);
        setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
    }

    /**
     * Shared by all four row layouts, so any field may be null for a given row type.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        FrameLayout fragement_mark_list_foot_item;
        TextView fragement_mark_list_foot_item_tv;
        SimpleDraweeView comment_select_good_item_image;
        TextView comment_select_good_item_title;
        TextView comment_select_good_item_price;
        ImageView modify_first_pic_item_select_iv;
        ConstraintLayout comment_select_good_item_cl;
        LinearLayout comment_select_good_item_ll;
        View comment_select_good_item_top;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void setText(TextView view, String str)

    {
        // Null or empty text becomes "", and a null view is ignored, which covers fields that a
        // layout does not have.
        if(view!=null)
            view.setText(TextUtils.isEmpty(str) ? "" : str);
    }

    private void setVisibility(View view, int
            visibility) {
        // Ignores a null view, in the same way as setText.
        if (view != null)
            view.setVisibility(visibility);
    }

    private void setImageURI(SimpleDraweeView view, String str) {
        if (view != null) {
            // The tag records the last URL loaded into this view, so rebinding the same URL skips
            // a reload. Clearing the image also clears the tag.
            Object sdTag = view.getTag();
            if (sdTag == null || !TextUtils.equals(sdTag.toString(), str)) {
                if (TextUtils.isEmpty(str)) {
                    view.setImageURI(Uri.parse(""));
                    view.setTag(null);
                } else {

                    ImageUtils.handleMarkListImage(view, str, ZalteriaApplication.getUserId_2(), 1);
                    view.setTag(str);
                }
            }
        }
    }

    public interface OnClickItemListener {
        /**
         * Called after the tapped mark's select flag has been flipped.
         */
        void onClickItem(MarkDTO mark);
    }

}
