/*
 * Renders an article entry in the follow-moments feed. It picks one of five template layouts by
 * template number (501, 502, 510, 601 or 602); any other number shows a no-data layout. The chosen
 * layout is inflated into this view and its views are bound with ButterKnife. The constructor
 * builds a fresh view, while setArticleView sets up an existing one through the base setView.
 * setItemData stores the listener, holder and position, then processArticle fills the views from a
 * DayMarkDTO: cover image, a time or source line, base header fields, title, action rows, intro
 * text and an image grid.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.List;

public class FollowMomentArticleView extends FollowMomentsBaseView {

    SimpleDraweeView fragment_follow_moments_list_item_image_0_iv;//图片

    TextView fragment_follow_moments_list_item_time_tv;//时间

    TextView fragment_follow_moments_list_item_introduct;//简介

    RecyclerView fragment_follow_moments_list_item_recyclerView;//图片展示


    public FollowMomentArticleView(Context context) {
        this(context, null);
    }

    public FollowMomentArticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowMomentArticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FollowMomentArticleView(Activity activity, int template, int dynamicListType, boolean isDetails, String _userId) {
        super(activity, dynamicListType, isDetails, _userId);
        // With this as the root, the layout is attached to this view and inflate returns this view
        // itself, so the binding below searches the whole view.
        View view = null;
        switch (template) {
            case 501:
                view = View.inflate(activity, R.layout.fragment_follow_moments_list_item_template501, this);
                break;
            case 502:
                view = View.inflate(activity, R.layout.fragment_follow_moments_list_item_template502, this);
                break;
            case 510:
                view = View.inflate(activity, R.layout.fragment_follow_moments_list_item_template510, this);
                break;
            case 601:
                view = View.inflate(activity, R.layout.fragment_follow_moments_list_item_template601, this);
                break;
            case 602:
                view = View.inflate(activity, R.layout.fragment_follow_moments_list_item_template602, this);
                break;
            default:
                view = View.inflate(activity, R.layout.layout_no_data, this);
                break;
        }
        ButterKnife.bind(this, view);

    }

    public void setArticleView(Activity activity, int template, int dynamicListType, boolean isDetails, String _userId) {
        // The base setView is called first, and dynamicListType is then stored on this view before
        // the template is inflated with mContext.
        super.setView(activity, dynamicListType, isDetails, _userId);
        this.dynamicListType = dynamicListType;
        View view = null;
        switch (template) {
            case 501:
                view = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template501, this);
                break;
            case 502:
                view = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template502, this);
                break;
            case 510:
                view = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template510, this);
                break;
            case 601:
                view = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template601, this);
                break;
            case 602:
                view = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template602, this);
                break;
            default:
                view = View.inflate(mContext, R.layout.layout_no_data, this);
                break;
        }
        ButterKnife.bind(this, view);

    }

    @Override
    public void setItemData(int position, RecyclerView.ViewHolder userholder, DayMarkDTO dayMarkDTO, OnFollowItemClickListener listener) {
        // Listener, holder and position are stored before processArticle, because the base click
        // helpers it calls read them.
        this.onItemClickListener = listener;
        viewHolder = userholder;
        this.position = position;
        processArticle(dayMarkDTO);
    }

    private void processArticle(final DayMarkDTO dayMarkDTO) {

        // Only the first image is used as the cover; a null or empty list, or an empty first
        // entry, hides the cover.
        final List<String> imageList = dayMarkDTO.article.imageList;
        if (imageList != null && !imageList.isEmpty()) {
            if (!TextUtils.isEmpty(imageList.get(0))) {
                setItemImage(fragment_follow_moments_list_item_image_0_iv, imageList.get(0));
            } else {
                setVisibility(fragment_follow_moments_list_item_image_0_iv, View.GONE);
            }
        } else {
            setVisibility(fragment_follow_moments_list_item_image_0_iv, View.GONE);
        }

        // The time line has three modes. It shows a "N条动态" count for list type 6 or the topic
        // page, a coloured "收藏自@source" for the two listed pages (hidden when there is no source),
        // and otherwise the display time.
        if (dynamicListType == 6 || "DynamicHuaTiActivity".equals(pageName)) {
            setText(fragment_follow_moments_list_item_time_tv, dayMarkDTO.dynamicCount + "条动态");
        } else if ("GoodDefaultListFragment".equals(pageName) || "FollowMomentsListNewFragment".equals(pageName)) {
            if (TextUtils.isEmpty(dayMarkDTO.article.sourceName))
                setVisibility(fragment_follow_moments_list_item_time_tv, View.GONE);
            else {
                fragment_follow_moments_list_item_time_tv.setText(Html.fromHtml("收藏自@<font color='#4A90E2'>" + dayMarkDTO.article.sourceName + "</font>"));
                setVisibility(fragment_follow_moments_list_item_time_tv, View.VISIBLE);
            }
        } else {
            // displayTime wins when present; otherwise createtime is formatted, and a null
            // createtime is passed as 0.
            setText(fragment_follow_moments_list_item_time_tv, dayMarkDTO.displayTime == null ? DateUtil.markContentDetailedTime(dayMarkDTO.createtime == null ? 0 : dayMarkDTO.createtime) : dayMarkDTO.displayTime);
        }
        setHeadPic(dayMarkDTO);
        setNickName(dayMarkDTO);
        setCategory(dayMarkDTO);
        setTranslation(dayMarkDTO);
        // Templates 510 and 501 hide the share-description frame and draw the title as topic
        // content with its biaoqianList. Every other template uses setTitle and setDes.
        if (dayMarkDTO.template == 510 || dayMarkDTO.template == 501) {
            fragment_follow_moments_list_item_good_share_des_fl.setVisibility(View.GONE);
            setHuaTiTalkContent(fragment_follow_moments_list_item_title_tv, dayMarkDTO
                    , dayMarkDTO.article.biaoqianList, dayMarkDTO.article.title);
        } else {
            setTitle(dayMarkDTO);
            setDes(dayMarkDTO);
        }

        setPrivate(dayMarkDTO);
        setShare(dayMarkDTO);
        setSeeNum(dayMarkDTO);
        setCommentItem(dayMarkDTO);
        setIntoDetails(false, dayMarkDTO);
        setCollect(dayMarkDTO);
        setlike(dayMarkDTO);

        setClickMore(dayMarkDTO);
        /**
         * 设置整个item点击
         */
        setWholeItemClick(true, dayMarkDTO);
        /**
         * 用户评论
         */
        setCommentGoods(dayMarkDTO.comment);

        // The intro view is only in some templates, so a null field means the layout has none and
        // the step is skipped.
        if (fragment_follow_moments_list_item_introduct != null) {
            if (TextUtils.isEmpty(dayMarkDTO.article.introduct)) {
                setVisibility(fragment_follow_moments_list_item_introduct, View.GONE);
            } else {
                setText(fragment_follow_moments_list_item_introduct, dayMarkDTO.article.introduct);
                setVisibility(fragment_follow_moments_list_item_introduct, View.VISIBLE);
            }
        }
        /**
         * 网格画四小图
         */
        if (dayMarkDTO.article.imageList != null && !dayMarkDTO.article.imageList.isEmpty()
                && fragment_follow_moments_list_item_recyclerView != null) {
            // Four images are padded into a 2x2 grid in 3 columns. [a,b,c,d] becomes [a,b,"",c,d]
            // and then [a,b,"",c,d,""], leaving the third cell of each row blank. The insert edits
            // the DTO's own list, so a later bind of the same DTO sees 6 entries and adds nothing.
            if (dayMarkDTO.article.imageList.size() == 4) {
                dayMarkDTO.article.imageList.add(2, "");
                dayMarkDTO.article.imageList.add(5, "");
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            fragment_follow_moments_list_item_recyclerView.setLayoutManager(gridLayoutManager);
            // A click on any grid cell opens the article through startMarkContentActivity, the
            // same as other entries into the content.
            TemplateFollowMomentArticle510Adapter templateFollowMomentAdapter = new TemplateFollowMomentArticle510Adapter(mContext, dayMarkDTO.article.imageList, new TemplateFollowMomentArticle510Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view) {
                    startMarkContentActivity(dayMarkDTO);
                }
            });
            fragment_follow_moments_list_item_recyclerView.setAdapter(templateFollowMomentAdapter);
            // Nested scrolling is turned off so the grid does not scroll on its own inside the
            // feed list.
            fragment_follow_moments_list_item_recyclerView.setNestedScrollingEnabled(false);
        }
        // Each bind resets this view to full width and content height.
        LinearLayout.LayoutParams journalParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(journalParams);
    }


}
