/*
 * Feeds a staggered-grid RecyclerView with mark rows (goods, articles and category headers),
 * followed by one trailing footer row. getItemViewType picks each row's layout from several
 * inputs: listType, fixed at construction, each MarkDTO's type and template, and the goodListType
 * and removeToOnlyOneGood settings. onCreateViewHolder inflates that layout, and onBindViewHolder
 * dispatches to a set of process and set helpers that fill the shared holder fields, many of which
 * are null in a given layout. Clicks, long clicks and the more button go out through
 * OnItemClickListener and OnEditListener, which the host sets; several handlers call them without
 * a null check. The longClickDialog field is shared by every row's touch listener so the pressed
 * colour holds while a long-click dialog is up.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.activities.QingdanPreviewActivity;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.syrorex.magicalpocket.views.listeners.PersonalMarkListItemClickListener;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.constants.MarkTypeCode;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.MarkDTO;

import java.util.ArrayList;
import java.util.List;

public class PersonalMarkListAdapter extends RecyclerView.Adapter<PersonalMarkListAdapter.RecyclerViewHolder> {
    /**
     * View type of the trailing footer row. getItemViewType also falls back to it for a null mark,
     * and onCreateViewHolder reaches the foot layout for it through its default branch.
     */
    private static final int TYPE_FOOT = 1;
    private PageManager pageManager;
    /**
     * Used only for positions 0 and 1 of FOOT_PRINT_LIST. Those rows are inflated from the
     * horizontal layout and bound with no mark data.
     */
    private static final int HORIZONTAL_VIEW = 2; //横滚
    private boolean isFootPrint;
    public Activity mContext;
    /**
     * Created empty in the constructor and then filled by callers through this public field;
     * getItemCount always adds one footer slot after it.
     */
    public List<MarkDTO> markList;
    private OnItemClickListener mOnItemClickListener;
    private OnEditListener onEditListener;
    /**
     * One of the *_LIST constants below. It is set only in the constructor and read by nearly
     * every binding step.
     */
    private int listType;
    public User user;
    private String categoryId;
    /**
     * Values for listType. OTHER_CATEGORY_MARK_LIST and QINGDAN_GOOD_LIST turn off owner controls
     * such as the private badge and the long-click menu; LIKED_LIST and FOOT_PRINT_LIST rows get
     * the liked-card look.
     */
    public final static int LIKED_LIST = 0;
    public final static int SOURCE_MARK_LIST = 1;
    public final static int CATEGORY_MARK_LIST = 2;
    public final static int QINGDAN_GOOD_LIST = 3;
    public final static int OTHER_CATEGORY_MARK_LIST = 4;
    public final static int FOOT_PRINT_LIST = 5;
    /**
     * Chooses the good layout in QINGDAN_GOOD_LIST: 3 gives the plain good template, 2 the big
     * card, 1 the multi-good layout and 4, the default, the default qingdan layout.
     */
    private int goodListType = 4;
    /**
     * When 1, processMoreClick hides the more button whatever the listType.
     */
    public int qingdanType;
    private boolean hasUploadPic; //商品集合插入本地图片时
    public int clickAction = 0;
    /**
     * pageName and pageParams are passed as extras when the header avatar opens
     * OthersHomePageActivity.
     */
    public JSONObject pageParams;
    public String pageName;
    /**
     * When true, a QINGDAN_GOOD_LIST holding exactly one mark uses the goodListType layout instead
     * of the single-good template.
     */
    private boolean removeToOnlyOneGood;

    /**
     * user supplies the header avatar and name and the gaoyong flag for rebates. categoryId is
     * passed back in long-click and category callbacks, and only the values "-4" and "-5" show the
     * category button.
     */
    public PersonalMarkListAdapter(Activity context, int listType, User user, String categoryId) {
        mContext = context;
        markList = new ArrayList<>();
        this.listType = listType;
        this.user = user;
        this.categoryId = categoryId;
    }

    public void setHasUploadPic(boolean hasUploadPic) {
        this.hasUploadPic = hasUploadPic;
    }

    /**
     * Zero is ignored, so passing an unset value keeps the current choice; any other value, even
     * outside 1 to 4, is stored.
     */
    public void setGoodListType(int type) {
        if (type != 0) {
            goodListType = type;
        }
    }

    /**转换商品模板标志*/
    public void setRemoveToOnlyOneGood(boolean flag) {
        removeToOnlyOneGood = flag;
    }

    /**
     * Row callbacks take the holder's layout position at the moment of the click.
     * onQingdanGoodMoreClick receives true from the say area and false from the more button.
     */
    public interface OnItemClickListener {
        void onItemClick(View swipeView, int position);

        void onItemLongClick(View swipeView, int position, String categoryId);

        void onCategoryItemClick(View swipeView, int position);

        void onQingdanGoodMoreClick(Activity context, View swipeView, int position, boolean flag);
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * onSayClick receives the mark itself with talkContent already copied from introduct.
     * onCategoryBtnClick gets categoryId as its template argument.
     */
    public interface OnEditListener {
        void onSayClick(View swipeView, MarkDTO position);
        void onCategoryBtnClick(View swipeView, int position, String template);
        void onEditCategory();
    }

    public void setOnEditClickListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: 3 marks give 4 rows with the footer at position 3, and an
        // empty list still reports 1.
        return markList.size() + 1;
    }

    /**
     * One holder class serves every layout. ButterKnife fills whichever fields exist in the
     * inflated view and leaves the rest null.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public View foot_print_view;
        TextView fragement_mark_list_item_title;
        SimpleDraweeView item_image_0;
        SimpleDraweeView item_image_left;
        SimpleDraweeView item_image_right;
        TextView update_time;
        TextView category;
        LinearLayout fragement_mark_list_normal_item;
        FrameLayout fragement_mark_list_foot_item;
        TextView fragement_mark_list_foot_item_tv;
        RelativeLayout fragment_mark_list_staggered_item_image_bottom_view;
        TextView fragement_mark_list_item_original_price;
        TextView fragement_mark_list_item_item_price;
        TextView mark_list_item_11_priceTitle;
        TextView fragement_mark_list_item_item_fan;
        View fragement_mark_list_item_item_view;
        TextView fragement_mark_list_item_item_quan;
        ImageView fragement_mark_list_item_item_more;
        TextView fragement_mark_list_item_item_more_good_look;
        LinearLayout mark_list_item_template_head_ll;
        SimpleDraweeView mark_list_header_headView;
        TextView mark_list_header_name;
        ImageView mark_list_header_edit;
        TextView mark_list_header_say;
        ImageView fragement_mark_list_item_item_private;
        LinearLayout fragment_mark_list_item_template_good_category_ll;
        TextView fragment_mark_list_item_template_good_sy_tv;
        TextView fragment_mark_list_item_template_good_sy_tv1;
        LinearLayout fragment_mark_list_item_template_good_sy_tv_ll;
        RelativeLayout item_update_time_rl;

        /*点赞列表文章模板*/
        RelativeLayout good_price_rl;
        RelativeLayout article_rl;
        TextView yuan_jia;
        TextView quan_hou_jia;
        TextView quan;
        TextView like_num;
        TextView like_num1;
        ImageView collect_iv;
        ImageView collect_iv1;
        SimpleDraweeView article_head_sd;
        TextView article_source_name;

        RelativeLayout fragement_mark_list_item_item_quan_rl;

        View fragment_mark_list_item_template_good_sy_top_view;

        LinearLayout qingdan_preview_good_item1_pic_ll;
        View fragment_mark_list_item_template_good_sy_tv_line;
        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position getItemCount()-1 is the footer slot and never an index into markList. Testing
        // it before markList.get keeps the lookup from reading one past the end.
        if (markList != null && markList.size() > 0 && position != getItemCount() - 1 && markList.get(position) != null) {
            MarkDTO markDTO = markList.get(position);
            // listType decides first: liked and foot-print lists never look at the mark's type or
            // template.
            if (listType == LIKED_LIST) {
                return TemplateCode.TEMPLATE_STAGGERED;
            } else if (listType == FOOT_PRINT_LIST) {
                // For example, a foot-print list of 5 marks gives HORIZONTAL_VIEW at positions 0
                // and 1, staggered cards at 2 to 4, and the footer at 5.
                if (position == 0 || position == 1) {
                    return HORIZONTAL_VIEW;
                } else {
                    return TemplateCode.TEMPLATE_STAGGERED;
                }
            }
            // Only a mark whose type is GOOD takes a good template; a null type falls through to
            // the template checks.
            if (markDTO.type != null && markDTO.type.shortValue() == MarkTypeCode.GOOD) {
                if (listType == QINGDAN_GOOD_LIST) {
                    // A qingdan list with exactly one good uses the single-good layout unless
                    // removeToOnlyOneGood asks for the goodListType layout.
                    if (markList.size() == 1 && !removeToOnlyOneGood) {
                        return TemplateCode.TEMPLATE_GOOD_SINGLE_QING_DAN;
                    }
                    if (goodListType == 3) {
                        return TemplateCode.TEMPLATE_GOOD;
                    } else if (goodListType == 2) {
                        return TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN_BIG_CARD;
                    } else if (goodListType == 1) {
                        return TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN;
                    } else if (goodListType == 4) {
                        return TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN_DEFAULT;
                    }
                    // A goodListType outside 1 to 4 ends here and gives the row the footer view
                    // type.
                    return TYPE_FOOT;
                } else {
                    return TemplateCode.TEMPLATE_GOOD;
                }
            } else if (markDTO.template.shortValue() == TemplateCode.TEMPLATE_MARK_LIST_HEAD) {
                return TemplateCode.TEMPLATE_MARK_LIST_HEAD;
            } else if (markDTO.template.shortValue() == TemplateCode.TEMPLATE_MARK_LIST_UNCATEGORY_HEAD) {
                return TemplateCode.TEMPLATE_MARK_LIST_UNCATEGORY_HEAD;
            }
            // Any other non-good mark becomes a staggered card.
            return TemplateCode.TEMPLATE_STAGGERED;
        }
        return TYPE_FOOT;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        LayoutInflater mInflater = LayoutInflater.from(mContext);//加载布局
        RecyclerViewHolder holder;
        switch (viewType) {
            case TemplateCode.TEMPLATE_STAGGERED:
                // Inflating against the parent without attaching gives the view layout params from
                // the RecyclerView. The full-span code later checks those params for
                // StaggeredGridLayoutManager.LayoutParams.
                view = mInflater.inflate(
                        R.layout.fragment_mark_list_item_template_stagger,
                        viewGroup, false);
                holder = new RecyclerViewHolder(view);
                return holder;
            case TemplateCode.TEMPLATE_GOOD:
                view = mInflater.inflate(
                        R.layout.fragment_mark_list_item_template_good,
                        viewGroup, false);
                holder = new RecyclerViewHolder(view);
                return holder;
            case TemplateCode.TEMPLATE_MARK_LIST_HEAD:
            case TemplateCode.TEMPLATE_MARK_LIST_UNCATEGORY_HEAD:
                view = mInflater.inflate(
                        R.layout.fragment_mark_list_item_template_head,
                        viewGroup, false);
                holder = new RecyclerViewHolder(view);
                return holder;
            case TemplateCode.TEMPLATE_GOOD_SINGLE_QING_DAN:
                view = mInflater.inflate(
                        R.layout.fragment_mark_list_item_template_good_single_qingdan,
                        viewGroup, false);
                holder = new RecyclerViewHolder(view);
                return holder;
            case TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN:
                view = mInflater.inflate(
                        R.layout.fragment_mark_list_item_template_good_more_qingdan,
                        viewGroup, false);
                holder = new RecyclerViewHolder(view);
                return holder;
            case TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN_BIG_CARD:
                view = mInflater.inflate(
                        R.layout.fragment_mark_list_item_template_good_big_card,
                        viewGroup, false);
                holder = new RecyclerViewHolder(view);
                return holder;
            case TemplateCode.TEMPLATE_EMPTY:
                view = mInflater.inflate(
                        R.layout.layout_no_data,
                        viewGroup, false);
                holder = new RecyclerViewHolder(view);
                return holder;
            case TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN_DEFAULT:
                view = mInflater.inflate(
                        R.layout.fragment_mark_list_item_template_good_single_default_qingdan,
                        viewGroup, false);
                holder = new RecyclerViewHolder(view);
                return holder;
            case HORIZONTAL_VIEW:
                view = mInflater.inflate(
                        R.layout.foot_print_horizontal_view,
                        viewGroup, false);
                holder = new RecyclerViewHolder(view);
                return holder;
            default:
                view = mInflater.inflate(
                        R.layout.fragment_mark_list_foot_item,
                        viewGroup, false);
                holder = new RecyclerViewHolder(view);
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }else{
            return;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        try {
            int viewType = 0;
            // With no marks nothing is bound, not even the footer row that getItemCount still
            // reports.
            if (markList == null || markList.size() == 0) {
                return;
            }
            viewType = getItemViewType(position);
            if (viewType == TemplateCode.TEMPLATE_EMPTY) {
                return;
            } else if (viewType == TYPE_FOOT) {
                setFootItem(holder);
                return;
            } else if (viewType == HORIZONTAL_VIEW) {
                // Full span stretches the horizontal row across every grid column. The instanceof
                // check turns this into a no-op under other layout managers.
                if (holder.foot_print_view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams headLayoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.foot_print_view.getLayoutParams();
                    headLayoutParams.setFullSpan(true);
                }
                return;
            }
            // Only non-footer, non-horizontal types get here, so position is a valid index into
            // markList.
            final MarkDTO mark = markList.get(position);
            if (viewType == TemplateCode.TEMPLATE_MARK_LIST_HEAD) {
                setCategoryListHead(holder, mark);
            } else if (viewType == TemplateCode.TEMPLATE_MARK_LIST_UNCATEGORY_HEAD) {
                setUnCategoryListHead(holder, mark);
            } else if (viewType == TemplateCode.TEMPLATE_GOOD || viewType == TemplateCode.TEMPLATE_GOOD_SINGLE_QING_DAN
                    || viewType == TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN || viewType == TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN_BIG_CARD
                    || viewType == TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN_DEFAULT) {
                // Good rows run the full helper set. showGuideTip's general flag is true only for
                // the single and default qingdan layouts.
                processTitle(holder, mark);
                setItemListener(holder);
                processGoodPrice(holder, mark);
                processStaggeredImage(holder, mark);
                processMoreClick(holder, mark);
                processPrivate(holder, mark);
                processCategoryBtnClick(holder, mark);
                processSay(holder, mark);
                showGuideTip(holder, mark, viewType == TemplateCode.TEMPLATE_GOOD_SINGLE_QING_DAN || viewType == TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN_DEFAULT, viewType);
                if(viewType == TemplateCode.TEMPLATE_GOOD_SINGLE_QING_DAN && hasUploadPic) {
                    holder.qingdan_preview_good_item1_pic_ll.setVisibility(View.GONE);
                }
            } else if (viewType == TemplateCode.TEMPLATE_STAGGERED) {
                processTitle(holder, mark);
                processStaggeredImage(holder, mark);
                // Liked and foot-print lists get the price or article card instead of the owner
                // controls and update time.
                if (listType == LIKED_LIST || listType == FOOT_PRINT_LIST) {
                    setLikedListItem(holder, mark);
                } else {
                    // setLikedListItem is the only other place that touches this row, and it hides
                    // it.
                    holder.item_update_time_rl.setVisibility(View.VISIBLE);
                    setItemListener(holder);
                    processMoreClick(holder, mark);
                    processPrivate(holder, mark);
                    processUpdateTime(holder, mark);
                    processCategoryBtnClick(holder, mark);
                    processSay(holder, mark);
                    showGuideTip(holder, mark, false, viewType);
                }
                // Called for both branches, so the staggered layout needs all four like and
                // collect views. A missing one throws and is caught by the outer handler.
                setCollectVisible(holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Foot-print rows hide both like counters and both collect icons. Every other list shows all
     * four, so a recycled holder never keeps an earlier state.
     */
    private void setCollectVisible(RecyclerViewHolder holder) {
        if(listType == FOOT_PRINT_LIST) {
            holder.collect_iv.setVisibility(View.GONE);
            holder.collect_iv1.setVisibility(View.GONE);
            holder.like_num.setVisibility(View.GONE);
            holder.like_num1.setVisibility(View.GONE);
        }else{
            holder.collect_iv.setVisibility(View.VISIBLE);
            holder.collect_iv1.setVisibility(View.VISIBLE);
            holder.like_num.setVisibility(View.VISIBLE);
            holder.like_num1.setVisibility(View.VISIBLE);
        }
    }

    /**设置点赞列表的item*/
    private void setLikedListItem(final RecyclerViewHolder holder, MarkDTO mark) {
        holder.item_update_time_rl.setVisibility(View.GONE);
        // A null type counts as a good here, unlike in getItemViewType, where it falls through to
        // the template checks.
        if (mark.type == null || mark.type.shortValue() == MarkTypeCode.GOOD) {
            holder.good_price_rl.setVisibility(View.VISIBLE);
            holder.article_rl.setVisibility(View.GONE);
            holder.yuan_jia.setText("¥ " + StringFormatUtil.moneyFormat(mark.zk_final_price));
            // With no coupon only the final price shows, and the strike-through is cleared. For
            // example, zk_final_price 39.9 with denominations 10 strikes 39.9 through and shows
            // subtractNum(39.9, 10) as the after-coupon price.
            if (mark.denominations == 0.0) {
                holder.quan.setVisibility(View.GONE);
                holder.yuan_jia.setVisibility(View.GONE);
                holder.quan_hou_jia.setText("¥ " + StringFormatUtil.moneyFormat(mark.zk_final_price));
                holder.yuan_jia.getPaint().setFlags(0); //清除中划线
            } else {
                holder.quan.setVisibility(View.VISIBLE);
                holder.yuan_jia.setVisibility(View.VISIBLE);
                holder.quan.setText("券" + StringFormatUtil.moneyFormat(mark.denominations));
                holder.yuan_jia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //字加横线
                holder.yuan_jia.getPaint().setFakeBoldText(true);
                holder.quan_hou_jia.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(mark.zk_final_price, mark.denominations)));
            }
            // Applied after both branches because setFlags replaces the whole paint flag set,
            // which drops anti-aliasing each time.
            holder.yuan_jia.getPaint().setAntiAlias(true);//抗锯齿
            // collected is a nullable Short: only 1 shows the liked icon, while null or any other
            // value shows the unliked one.
            if(mark.collected != null && mark.collected.shortValue() == 1) {
                holder.collect_iv.setImageResource(R.drawable.like_fragment_zan_img);
            }else{
                holder.collect_iv.setImageResource(R.drawable.card_like_n);
            }
            holder.like_num.setText(mark.collectCnt == null ? "" : mark.collectCnt);
        } else {
            holder.good_price_rl.setVisibility(View.GONE);
            holder.article_rl.setVisibility(View.VISIBLE);
            // Marks without a userId show their source's logo and name, and the rest show the
            // author's head picture and nickname.
            if (TextUtils.isEmpty(mark.userId)) {
                holder.article_head_sd.setImageURI(mark.sourceLogo);
                holder.article_source_name.setText(mark.sourceName);
            } else {
                holder.article_head_sd.setImageURI(mark.headPic);
                holder.article_source_name.setText(mark.nickname);
            }
            holder.like_num1.setText(mark.collectCnt);
            if(mark.collected != null && mark.collected.shortValue() == 1) {
                holder.collect_iv1.setImageResource(R.drawable.like_fragment_zan_img);
            }else{
                holder.collect_iv1.setImageResource(R.drawable.card_like_n);
            }
        }
        // Installed after the content so that good and article cards react to touch and click the
        // same way.
        setLikeListClick(holder);
    }

    /**设置点击态效果*/
    private void setLikeListClick(final RecyclerViewHolder holder) {
        // Same pressed-colour logic as setItemListener, but with no long-click or category
        // listener. Returning false lets the gesture still reach the click listener.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                // DOWN paints the pressed colour and MOVE keeps it. Any other action restores
                // primary, except while a long-click dialog is showing, when the second pressed
                // colour is used instead.
                if (action == MotionEvent.ACTION_DOWN) {
                    setBackgroundColor(holder.fragement_mark_list_normal_item, R.color.mark_list_item_touch_down);
                } else {
                    if (action == MotionEvent.ACTION_MOVE || longClickDialog) {
                        if(longClickDialog) {
                            setBackgroundColor(holder.fragement_mark_list_normal_item, R.color.mark_list_item_touch_down1);
                        }
                    } else {
                        setBackgroundColor(holder.fragement_mark_list_normal_item, R.color.primary);
                    }
                }
                return false;
            }
        });
        // The click listener is attached only when a listener exists at bind time, so setting one
        // later needs a rebind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    /**
     * Header row for a user's category. It spans the full width and shows the adapter's user as
     * avatar and name and the mark's introduct as the say text, with an edit button.
     */
    private void setCategoryListHead(final RecyclerViewHolder holder, final MarkDTO mark) {
        if (holder.mark_list_item_template_head_ll.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams headLayoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.mark_list_item_template_head_ll.getLayoutParams();
            headLayoutParams.setFullSpan(true);
        }
        // Without a user the avatar and name are left as the holder last showed them.
        if (user != null) {
            setImageURI(holder.mark_list_header_headView, user.getHeadPic());
            setText(holder.mark_list_header_name, user.getNickname());
            // The avatar opens the user's home page only when the user has a non-empty id.
            if (!TextUtils.isEmpty(user.getUserid())) {
                holder.mark_list_header_headView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                        intent.putExtra("_userId", user.getUserid());
                        intent.putExtra("fromPage", pageName);
                        intent.putExtra("fromPageParams", pageParams);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
        // Only another user's list disables the say text. Its click listener is still set below,
        // but a disabled view does not deliver clicks.
        holder.mark_list_header_say.setEnabled(listType != OTHER_CATEGORY_MARK_LIST);
        // An empty introduction shows the prompt hint with the muted background and colour;
        // otherwise the text is shown with the filled background.
        if (TextUtils.isEmpty(mark.introduct)) {
            holder.mark_list_header_say.setHint("说点什么介绍一下这个分类...");
            holder.mark_list_header_say.setBackgroundResource(R.drawable.favorite_mark_list_say_content_no);
            holder.mark_list_header_say.setTextColor(Color.parseColor("#9B9B9B"));
        } else {
            setText(holder.mark_list_header_say, mark.introduct);
            holder.mark_list_header_say.setTextColor(Color.parseColor("#CC6060"));
            holder.mark_list_header_say.setBackgroundResource(R.drawable.favorite_mark_list_say_content);
        }
        holder.mark_list_header_say.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onEditListener != null) {
                    // talkContent is overwritten with introduct so the edit callback sees the
                    // current introduction as the text to edit.
                    mark.talkContent = mark.introduct;
                    onEditListener.onSayClick(view, mark);
                }
            }
        });
        // An id containing a dash hides the edit button, and only other ids get the edit callback.
        if (mark.id != null && mark.id.contains("-")) {
            if (holder.mark_list_header_edit != null) {
                holder.mark_list_header_edit.setVisibility(View.GONE);
            }
        } else {
            if (holder.mark_list_header_edit != null) {
                holder.mark_list_header_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onEditListener != null) {
                            onEditListener.onEditCategory();
                        }
                    }
                });
            }
        }
    }

    /**
     * Header for a source's marks rather than a user category. It shows the mark's own logo, title
     * and introduction, is never editable and always hides the edit button.
     */
    private void setUnCategoryListHead(RecyclerViewHolder holder, MarkDTO mark) {
        if (holder.mark_list_item_template_head_ll.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams headLayoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.mark_list_item_template_head_ll.getLayoutParams();
            headLayoutParams.setFullSpan(true);
        }
        holder.mark_list_header_say.setEnabled(false);
        setImageURI(holder.mark_list_header_headView, mark.sourceLogo);
        setText(holder.mark_list_header_name, mark.title);
        setText(holder.mark_list_header_say, mark.introduct);
        holder.mark_list_header_say.setTextColor(Color.parseColor("#CC6060"));
        holder.mark_list_header_say.setBackgroundResource(R.drawable.favorite_mark_list_say_content);
        if (holder.mark_list_header_edit != null) {
            holder.mark_list_header_edit.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by all rows. It is written by the LongClickDialogShowListener installed on a long
     * click or a more click, and read by every row's touch listener.
     */
    boolean longClickDialog; //是否长按显示dialog

    /**
     * Inside QingdanPreviewActivity the say area is a tappable prompt that calls the listener with
     * flag true. Elsewhere the quoted talkContent is shown, or hidden with the separator line
     * taking its place when empty.
     */
    private void processSay(final RecyclerViewHolder holder, MarkDTO mark) {
        if (mContext instanceof QingdanPreviewActivity) {
            if (holder.fragment_mark_list_item_template_good_sy_tv1 != null) {
                // tklCollect 1 hides the whole say area.
                if (mark.tklCollect == 1) {
                    holder.fragment_mark_list_item_template_good_sy_tv_ll.setVisibility(View.GONE);
                } else {
                    holder.fragment_mark_list_item_template_good_sy_tv_ll.setVisibility(View.VISIBLE);
                }
                holder.fragment_mark_list_item_template_good_sy_tv_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mOnItemClickListener is called without a null check, so it must be set
                        // for lists shown in this activity.
                        mOnItemClickListener.onQingdanGoodMoreClick(mContext, holder.itemView, holder.getLayoutPosition(), true);
                    }
                });
                if (TextUtils.isEmpty(mark.talkContent)) {
                    holder.fragment_mark_list_item_template_good_sy_tv1.setText("说点什么…");
                } else {
                    // Content is wrapped in curly quotes, so talkContent nice shows as “nice”.
                    holder.fragment_mark_list_item_template_good_sy_tv1.setText("“" + mark.talkContent + "”");
                }
            }
            if (holder.fragment_mark_list_item_template_good_sy_tv_line != null) {
                holder.fragment_mark_list_item_template_good_sy_tv_line.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.fragment_mark_list_item_template_good_sy_tv != null) {
                // Empty text hides the quote and shows the line, and non-empty text does the
                // opposite. When both views exist, exactly one of them is visible.
                if (TextUtils.isEmpty(mark.talkContent)) {
                    holder.fragment_mark_list_item_template_good_sy_tv.setVisibility(View.GONE);
                    if (holder.fragment_mark_list_item_template_good_sy_tv_line != null) {
                        holder.fragment_mark_list_item_template_good_sy_tv_line.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.fragment_mark_list_item_template_good_sy_tv.setVisibility(View.VISIBLE);
                    holder.fragment_mark_list_item_template_good_sy_tv.setText("“" + mark.talkContent + "”");
                    if (holder.fragment_mark_list_item_template_good_sy_tv_line != null) {
                        holder.fragment_mark_list_item_template_good_sy_tv_line.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**分组按钮显示隐藏*/
    private void processCategoryBtnClick(final RecyclerViewHolder holder, final MarkDTO mark) {
        if (holder.fragment_mark_list_item_template_good_category_ll != null) {
            // Only categoryId values "-4" and "-5" show the button. Its click calls onEditListener
            // without a null check, so an edit listener must be set for those lists.
            if(categoryId != null && (categoryId.equals("-4") || categoryId.equals("-5"))) {
                holder.fragment_mark_list_item_template_good_category_ll.setVisibility(View.VISIBLE);
                holder.fragment_mark_list_item_template_good_category_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onEditListener.onCategoryBtnClick(holder.itemView, holder.getLayoutPosition(), categoryId);
                    }
                });
            } else {
                holder.fragment_mark_list_item_template_good_category_ll.setVisibility(View.GONE);
            }
        }
    }

    private void processPrivate(RecyclerViewHolder holder, MarkDTO markDTO) {
        // The badge never shows in other users' or qingdan lists. Elsewhere privated 1 shows it,
        // and privated is unboxed, so those marks need it set.
        if (listType == OTHER_CATEGORY_MARK_LIST || listType == QINGDAN_GOOD_LIST) {
            holder.fragement_mark_list_item_item_private.setVisibility(View.GONE);
        } else {
            if (markDTO.privated.shortValue() == 1) {
                holder.fragement_mark_list_item_item_private.setVisibility(View.VISIBLE);
            } else {
                holder.fragement_mark_list_item_item_private.setVisibility(View.GONE);
            }
        }
    }

    /**分组依赖更多模板的显示隐藏和被点击*/
    private void processMoreClick(RecyclerViewHolder holder, MarkDTO mark) {
        // The button is hidden for another user's category list, for qingdan goods owned by
        // someone other than the logged-in user, and whenever qingdanType is 1. A qingdan mark
        // with a null userId keeps the button.
        boolean isTrue = true;
        if (listType == OTHER_CATEGORY_MARK_LIST ||
                (listType == QINGDAN_GOOD_LIST && mark.userId != null && !mark.userId.equals(ZalteriaApplication.getLoginUserId()))) {
            //（当别人的分组不显示更多）
            isTrue = false;
        }
        if(qingdanType == 1) {
            isTrue = false;
        }
        if (isTrue) {
            holder.fragement_mark_list_item_item_more.setVisibility(View.VISIBLE);
            // The good_look view is the alternative to the more button; when both exist, exactly
            // one of them shows.
            setVisibility(holder.fragement_mark_list_item_item_more_good_look, View.GONE);
            holder.fragement_mark_list_item_item_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In qingdan lists the more button goes to onQingdanGoodMoreClick with flag
                    // false instead of the long-click menu.
                    if (listType == QINGDAN_GOOD_LIST) {
                        mOnItemClickListener.onQingdanGoodMoreClick(mContext, holder.itemView, holder.getLayoutPosition(), false);
                        return;
                    }
                    // Registers the dialog callback before firing onItemLongClick, so the listener
                    // can update longClickDialog when it shows its dialog and reset this row's
                    // colour when it closes it.
                    if (mOnItemClickListener instanceof PersonalMarkListItemClickListener) {
                        ((PersonalMarkListItemClickListener) mOnItemClickListener).longClickDialogShowListener = new PersonalMarkListItemClickListener.LongClickDialogShowListener() {
                            @Override
                            public void show(boolean flag) {
                                longClickDialog = flag;
                                if(!flag) {
                                    setBackgroundColor(holder.fragement_mark_list_normal_item, R.color.primary);
                                }
                            }
                        };
                    }
                    mOnItemClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition(), categoryId);
                }
            });
        } else {
            holder.fragement_mark_list_item_item_more.setVisibility(View.GONE);
            if (holder.fragement_mark_list_item_item_more_good_look != null)
                holder.fragement_mark_list_item_item_more_good_look.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats createtime with DateUtil and applies the title-state colour; both helper calls skip
     * a missing update_time view.
     */
    public void processUpdateTime(RecyclerViewHolder holder, MarkDTO markDTO) {
        //显示时间
        setText(holder.update_time, DateUtil.markContentDetailedTime(markDTO.createtime));
        setTextColor(holder.update_time, R.color.mark_list_item_title_state_color);
    }

    /**
     * 现价和券后价处理
     */
    public void processGoodPrice(RecyclerViewHolder holder, MarkDTO mark) {
        // isCommitVersion zeroes both rebate and coupon on the mark itself, so the change stays in
        // markList and later binds see zero too.
        if(ZalteriaApplication.isCommitVersion) {
            mark.tkPrice = 0;
            mark.denominations = 0;
        }
        // Without price_talk the row shows the plain or after-coupon price. With it, the row shows
        // the talk title, arrivalPrice and an optional struck-through original price.
        if (TextUtils.isEmpty(mark.price_talk)) {
            //券不显示
            if (mark.denominations == 0) {
                if (holder.fragement_mark_list_item_item_quan != null)
                    holder.fragement_mark_list_item_item_quan.setVisibility(View.GONE);
                if (holder.fragement_mark_list_item_item_view != null)
                    holder.fragement_mark_list_item_item_view.setVisibility(View.VISIBLE);
                holder.fragement_mark_list_item_original_price.setVisibility(View.GONE);
                holder.fragement_mark_list_item_item_price.setText("¥ " + StringFormatUtil.moneyFormat(mark.zk_final_price));
            } else {
                holder.fragement_mark_list_item_original_price.setVisibility(View.VISIBLE);
                holder.fragement_mark_list_item_original_price.setText("¥ " + StringFormatUtil.moneyFormat(mark.zk_final_price));
                holder.fragement_mark_list_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //字加横线
                holder.fragement_mark_list_item_original_price.getPaint().setAntiAlias(true);//抗锯齿
                // For example, zk_final_price 59 with a coupon of 20 strikes 59 through, shows
                // subtractNum(59, 20) as the price and labels the coupon as 20.
                holder.fragement_mark_list_item_item_price.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(mark.zk_final_price, mark.denominations)));
                if (holder.fragement_mark_list_item_item_view != null)
                    holder.fragement_mark_list_item_item_view.setVisibility(View.GONE);
                if (holder.fragement_mark_list_item_item_quan != null) {
                    holder.fragement_mark_list_item_item_quan.setVisibility(View.VISIBLE);
                    holder.fragement_mark_list_item_item_quan.setText("券" + StringFormatUtil.moneyFormat(mark.denominations));
                }
            }
            holder.mark_list_item_11_priceTitle.setVisibility(View.GONE);
        } else {
            // is_orig_price 1 adds the struck-through final price next to arrivalPrice.
            if (mark.is_orig_price == 1) {
                holder.fragement_mark_list_item_original_price.setVisibility(View.VISIBLE);
                holder.fragement_mark_list_item_original_price.setText("¥ " + StringFormatUtil.moneyFormat(mark.zk_final_price));
                holder.fragement_mark_list_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //字加横线
                holder.fragement_mark_list_item_original_price.getPaint().setAntiAlias(true);//抗锯齿
            } else {
                holder.fragement_mark_list_item_original_price.setVisibility(View.GONE);
            }
            holder.mark_list_item_11_priceTitle.setVisibility(View.VISIBLE);
            holder.mark_list_item_11_priceTitle.setText(mark.price_talk);
            holder.fragement_mark_list_item_item_price.setText("¥ " + StringFormatUtil.moneyFormat(mark.arrivalPrice));
            if (mark.denominations == 0) {
                if (holder.fragement_mark_list_item_item_quan != null)
                    holder.fragement_mark_list_item_item_quan.setVisibility(View.GONE);
                if (holder.fragement_mark_list_item_item_view != null)
                    holder.fragement_mark_list_item_item_view.setVisibility(View.VISIBLE);
            } else {
                if (holder.fragement_mark_list_item_item_quan != null) {
                    holder.fragement_mark_list_item_item_quan.setVisibility(View.VISIBLE);
                    holder.fragement_mark_list_item_item_quan.setText("券" + StringFormatUtil.moneyFormat(mark.denominations));
                }
            }
        }
        //返利不显示
        if (listType == QINGDAN_GOOD_LIST) {
            // Zeroing tkPrice on the mark hides the rebate label below on every qingdan bind.
            mark.tkPrice = 0;
        }
        if (holder.fragement_mark_list_item_item_fan != null) {
            if (mark.tkPrice == 0) {
                holder.fragement_mark_list_item_item_fan.setVisibility(View.GONE);
            } else {
                // Users with gaoyong 1 see tkPriceGaoyong with the tag icon, and everyone else
                // sees tkPrice.
                if (user != null && user.getGaoyong() != null && user.getGaoyong().intValue() == 1) {
                    holder.fragement_mark_list_item_item_fan.setText("返" + StringFormatUtil.moneyFormat(mark.tkPriceGaoyong));
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.gao_yong_tag_image);
                    // setCompoundDrawables draws nothing without bounds, so the icon is sized to
                    // its own minimum width and height.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.fragement_mark_list_item_item_fan.setCompoundDrawablePadding(4);
                    holder.fragement_mark_list_item_item_fan.setCompoundDrawables(drawable, null, null, null); //设置图片位置
                } else {
                    holder.fragement_mark_list_item_item_fan.setText("返" + StringFormatUtil.moneyFormat(mark.tkPrice));
                }
                holder.fragement_mark_list_item_item_fan.setVisibility(View.VISIBLE);
            }
        }
        // Another user's category list hides the coupon row and shows the top spacer; every other
        // list does the reverse.
        if(listType == OTHER_CATEGORY_MARK_LIST) {
            holder.fragement_mark_list_item_item_quan_rl.setVisibility(View.GONE);
            holder.fragment_mark_list_item_template_good_sy_top_view.setVisibility(View.VISIBLE);
        }else{
            holder.fragement_mark_list_item_item_quan_rl.setVisibility(View.VISIBLE);
            if(holder.fragment_mark_list_item_template_good_sy_top_view != null) {
                holder.fragment_mark_list_item_template_good_sy_top_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Footer row: it spans the full width. Foot-print lists always show a fixed note, while other
     * lists show the text only while pageManager reports more pages, so pageManager must be set
     * for those lists.
     */
    public void setFootItem(RecyclerViewHolder holder) {
        if (holder.fragement_mark_list_foot_item.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams headLayoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.fragement_mark_list_foot_item.getLayoutParams();
            headLayoutParams.setFullSpan(true);
        }
        if(listType == FOOT_PRINT_LIST) {
            setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
            setText(holder.fragement_mark_list_foot_item_tv, "—只显示最近100条浏览记录—");
        }else {
            if (pageManager.hasMore()) {
                setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
            } else {
                setVisibility(holder.fragement_mark_list_foot_item_tv, View.GONE);
            }
        }
        setBackgroundColor(holder.fragement_mark_list_foot_item, R.color.primary);
    }

    /**
     * Picks the title in this order: customTitle, then introduct for marks whose title ends with
     * the suffix checked below, then title, then url when title is empty. In the customTitle and
     * title cases, isBaoKuan 1 prefixes the text with an image.
     */
    private void processTitle(RecyclerViewHolder holder, MarkDTO mark) {
        if (!TextUtils.isEmpty(mark.customTitle)) {
            if (mark.isBaoKuan == 1) {
                SpannableStringBuilder value = new SpannableStringBuilder();
                value.append("标签");
                // The span covers the placeholder characters so the image is drawn in their place;
                // the appended space keeps the title clear of the icon.
                value.setSpan(new CenterImageSpan(mContext, R.drawable.bao_kuan_tip, DynamicDrawableSpan.ALIGN_BASELINE), 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                value.append(" " + mark.customTitle);
                holder.fragement_mark_list_item_title.setText(value);
            } else {
                setText(holder.fragement_mark_list_item_title, mark.customTitle);
            }
        } else {
            // For example, a title ending in 的微博 with a non-empty introduct shows introduct, and
            // this branch adds no image span.
            if (!TextUtils.isEmpty(mark.introduct) && mark.title != null && mark.title.endsWith("的微博")) {
                setText(holder.fragement_mark_list_item_title, mark.introduct);
            } else {
                String title = "";
                if (TextUtils.isEmpty(mark.title)) {
                    title = mark.url;
                } else {
                    title = mark.title;
                }
                if (mark.isBaoKuan == 1) {
                    SpannableStringBuilder value = new SpannableStringBuilder();
                    value.append("标签");
                    value.setSpan(new CenterImageSpan(mContext, R.drawable.bao_kuan_tip, DynamicDrawableSpan.ALIGN_BASELINE), 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    value.append(" " + title);
                    holder.fragement_mark_list_item_title.setText(value);
                } else {
                    setText(holder.fragement_mark_list_item_title, title);
                }
            }
        }
    }

    /**
     * Owner-row interactions: pressed colours on touch and onItemClick on click. A long click
     * calls onItemLongClick, except in other-user and qingdan lists, and the category label calls
     * onCategoryItemClick; all but the touch listener need mOnItemClickListener set at bind time.
     */
    private void setItemListener(final RecyclerViewHolder holder) {
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    setBackgroundColor(holder.fragement_mark_list_normal_item, R.color.mark_list_item_touch_down);
                } else {
                    // MOVE leaves the colour unchanged. While a long-click dialog is showing, any
                    // non-DOWN action switches to the second pressed colour instead of restoring
                    // primary.
                    if (action == MotionEvent.ACTION_MOVE || longClickDialog) {
                        if(longClickDialog) {
                            setBackgroundColor(holder.fragement_mark_list_normal_item, R.color.mark_list_item_touch_down1);
                        }
                    } else {
                        setBackgroundColor(holder.fragement_mark_list_normal_item, R.color.primary);
                    }
                }
                // Returning false lets the click and long-click listeners still receive the
                // gesture.
                return false;
            }
        });
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
            if (listType != OTHER_CATEGORY_MARK_LIST && listType != QINGDAN_GOOD_LIST) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (mOnItemClickListener instanceof PersonalMarkListItemClickListener) {
                            ((PersonalMarkListItemClickListener) mOnItemClickListener).longClickDialogShowListener = new PersonalMarkListItemClickListener.LongClickDialogShowListener() {
                                @Override
                                public void show(boolean flag) {
                                    longClickDialog = flag;
                                    if(!flag) {
                                        setBackgroundColor(holder.fragement_mark_list_normal_item, R.color.primary);
                                    }
                                }
                            };
                        }
                        mOnItemClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition(), categoryId);
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
            }
            if (holder.category != null) {
                holder.category.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onCategoryItemClick(holder.itemView, holder.getLayoutPosition());
                    }
                });
            }
        }
    }

    private void showGuideTip(RecyclerViewHolder holder, MarkDTO mark, boolean general, int viewType) {
        // Posts a guide-tip request on the UI bus for a mark flagged isFirstItem, anchored at its
        // more button. A layout without that button posts nothing, and every bind of such a row
        // posts again.
        if (mark.isFirstItem && holder.fragement_mark_list_item_item_more != null) {
            BusProvider.getUiBusInstance().post(new MarkViewResponse.ShowCategoryGuideTipResponse(holder.fragement_mark_list_item_item_more, general, viewType));
        }
    }

    /**
     * Loads the first image with an aspect ratio of width over height, raised to at least 0.5: 300
     * by 900 gives 0.33, so 0.5 is used, and missing sizes give 1. Layouts with left and right
     * images get the first and second URLs.
     */
    public void processStaggeredImage(RecyclerViewHolder holder, MarkDTO mark) {
        try {
            if (mark.imageList != null && mark.imageList.size() > 0) {
                Object bitmap = holder.item_image_0.getTag();
                String url = "";
                url = mark.imageList.get(0).url;
                // The URL stored in the tag lets a rebind of the same URL skip the reload.
                if (bitmap == null || !TextUtils.equals(bitmap.toString(), url)) {
                    if(url != null) {
                        float aspectRatio = 1f;
                        if(mark.imageList.get(0).width != null && mark.imageList.get(0).height != null) {
                            // Width and height are strings; a non-numeric one throws, and the
                            // catch below leaves the rest of this method undone.
                            aspectRatio = Float.parseFloat(mark.imageList.get(0).width) / Float.parseFloat(mark.imageList.get(0).height);
                        }
                        if (aspectRatio < 0.5f) {
                            aspectRatio = 0.5f;
                        }
                        holder.item_image_0.setAspectRatio(aspectRatio);
                        holder.item_image_0.setImageURI(Uri.parse(url));
                        holder.item_image_0.setTag(url);
                    }
                }
                if (holder.item_image_left != null && holder.item_image_right != null) {
                    String url_left = "";
                    MarkDTO.Image image = mark.imageList.get(0);
                    if (image != null) {
                        url_left = image.url == null ? "" : image.url;
                        holder.item_image_left.setImageURI(url_left);
                    } else {
                        holder.item_image_left.setImageURI(url_left);
                    }
                    if (mark.imageList.size() > 1) {
                        image = mark.imageList.get(1);
                        String url_right = "";
                        url_right = image.url != null ? image.url : "";
                        holder.item_image_right.setImageURI(url_right);
                        holder.item_image_right.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the right image's space, so a single image does not
                        // stretch across the row.
                        holder.item_image_right.setImageURI("");
                        holder.item_image_right.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // No images: grey background, square ratio, an empty URI and a cleared tag, so the
                // next real URL always loads.
                setBackgroundColor(holder.item_image_0, R.color.image_gray_background);
                holder.item_image_0.setAspectRatio(1);
                holder.item_image_0.setImageURI(Uri.parse(""));
                holder.item_image_0.setTag(null);
            }
            // Only template values 109 and 106 show the bottom view, and any other value hides it.
            // template is unboxed, so it must be set.
            if(mark.template.shortValue() == 109 || mark.template.shortValue() == 106) {
                holder.fragment_mark_list_staggered_item_image_bottom_view.setVisibility(View.VISIBLE);
            }else{
                holder.fragment_mark_list_staggered_item_image_bottom_view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPlaceholderImag(SimpleDraweeView view) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(mContext, R.drawable.mark_list_item_image_shadow_bg));
        view.setHierarchy(hierarchy);
    }

    private void setImageResource(ImageView view, int drawable) {
        if (view != null) {
            view.setImageResource(drawable);
        }
    }

    private void setBackground(SimpleDraweeView view, int backgroundRes) {
        if (view != null) {
            view.setBackground(ContextCompat.getDrawable(mContext, backgroundRes));
        }
    }

    private void startAnimation(View view, Animation collectAnimation) {
        if (view != null) {
            view.startAnimation(collectAnimation);
        }
    }

    /**
     * Resolves the colour resource through the activity. Like the other helpers below, it does
     * nothing for a null view, which is how fields missing from a layout are skipped.
     */
    private void setTextColor(TextView textView, int colorRes) {
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(mContext, colorRes));
        }
    }

    private void setBackgroundColor(View view, int colorRes) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(mContext, colorRes));
        }
    }

    /**
     * Null or empty text is written as an empty string.
     */
    private void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    private void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Loads non-empty URLs through ImageUtils.handleMarkListImage, passing the user id from
     * ZalteriaApplication, and records the URL in the tag; a null view is ignored.
     */
    private void setImageURI(SimpleDraweeView sdv, String url) {
        if (sdv != null) {
            Object object = sdv.getTag();
            // Skips reloading when the tag already holds this URL. An empty URL clears the image
            // and the tag.
            if (object == null || !TextUtils.equals(object.toString(), url)) {
                if (TextUtils.isEmpty(url)) {
                    sdv.setImageURI(Uri.parse(""));
                    sdv.setTag(null);
                } else {
                    ImageUtils.handleMarkListImage(sdv, url, ZalteriaApplication.getUserId_2(), 2);
                    sdv.setTag(url);
                }
            }
        }
    }

    private void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }
}
