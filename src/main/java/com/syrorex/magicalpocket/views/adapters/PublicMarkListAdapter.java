/*
 * Feeds a RecyclerView with the marks in the inherited markList and chooses a row layout for each
 * item from its template code, with one extra footer row after the last mark. getItemViewType maps
 * each position to a template code, or to 1 for the footer. onCreateViewHolder inflates the
 * matching layout into a RecyclerViewHolder, and onBindViewHolder sends the row to
 * processByTemplate for article rows or to one of the discovery fillers (set301Theme through
 * setBanner), which host nested horizontal adapters. The inherited modeType, fixed at
 * construction, decides what the footer and the bottom tool strip show. User actions go to the
 * inherited mOnItemClickListener, and long presses are timed through a shared Handler, the
 * longClicked flag and a LongPressed runnable.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kyleduo.switchbutton.SwitchButton;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.views.activities.HistoryThemeListActivity;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.custom_views.HorizontalRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.WrapViewPager;
import com.syrorex.magicalpocket.views.listeners.list_click_interface.DiscoveryItemClickListener;
import com.zalteria.common.constants.MarkTypeCode;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.PocketRestResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * context, modeType, markList, pageManager and mOnItemClickListener are read or written here but
 * declared in BaseMarkAdapter.
 */
public class PublicMarkListAdapter extends BaseMarkAdapter {

    /**
     * View type of the footer row. getItemViewType also returns it for any position without a
     * usable mark, and onBindViewHolder treats every type-1 row as the footer, so a mark whose
     * template is 1 is bound as a footer too.
     */
    private static final int TYPE_FOOT = 1; // 脚部ITEM类型
    /**
     * Picks the collapsed icon for the more button in processBottomTool, while false uses the
     * normal icon. It is one field for the whole adapter, so every row shows the same icon.
     */
    private boolean isShowClose = false; // 是否显示更多图标的收缩样式
    /**
     * The pending long-press runnable. It is kept so the touch listener can remove it from handler
     * on ACTION_UP before it fires.
     */
    private LongPressed longPressed;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the adapter.
     */
    private Handler handler = new Handler();
    /**
     * Set true by a long click and set false by the next ACTION_UP. LongPressed reads it when its
     * 500 ms delay ends.
     */
    private boolean longClicked = false;
    public String recid;

    /**
     * markListType becomes modeType. The values tested in this class are 1, 2, 3, 6, 10, 12 and
     * 13, and each one changes the footer text or the bottom strip.
     */
    public PublicMarkListAdapter(Activity context, int markListType) {
        this.context = context;
        modeType = markListType;
    }

    /**
     * The last position is always the footer. Other positions return the mark's template. Example:
     * with 3 marks there are 4 items; position 3 returns 1, and position 0 with a null template
     * returns 101. With an empty or null list, every position returns 1.
     */
    @Override
    public int getItemViewType(int position) {

        int viewType = 1;

        // 最后一个是footer，所以这里需要进行处理
        if (markList != null && markList.size() > 0 && position != getItemCount() - 1) {
            if (markList.get(position) != null) {
                // 处理template为空时的显示
                if (markList.get(position).template == null) {
                    // Written back into the DTO, not only returned. Later reads of mark.template
                    // in processByTemplate then see 101 instead of a null that comparisons such as
                    // template == 101 would fail to unbox.
                    markList.get(position).template = (short) 101;
                }
                viewType = markList.get(position).template;
            }
        }
        return viewType;
    }

    /**
     * The extra slot is the footer, so an empty list still gives one row. markList must be
     * non-null here because it is read without a check.
     */
    @Override
    public int getItemCount() {
        // 最后多一个位置放footer，所以总数需要加1
        return markList.size() + 1;
    }


    /**
     * Only the layout is chosen here, and all content is filled in onBindViewHolder. Several codes
     * share a layout: 101 and 201 use template201, 102 and 103 use template102, 106 and 109 use
     * template106, and 308 and 309 use template308. 207 gets the beauty layout.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        switch (viewType) {
            case TYPE_FOOT:
                // footer item的布局
                View view = layoutInflater.inflate(R.layout.fragment_mark_list_foot_item, viewGroup, false);
                viewHolder = new RecyclerViewHolder(view);
                break;

            case 101:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template201, viewGroup, false));
                break;

            case 201:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template201, viewGroup, false));
                break;

            case 202:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template202, viewGroup, false));
                break;

            case 203:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template203, viewGroup, false));
                break;

            case 204:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template204, viewGroup, false));
                break;

            case 102:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template102, viewGroup, false));
                break;

            case 103:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template102, viewGroup, false));
                break;

            case 104:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template104, viewGroup, false));
                break;

            case 106:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template106, viewGroup, false));
                break;

            case 108:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template108, viewGroup, false));
                break;

            case 110:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template110, viewGroup, false));
                break;
            case 109:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template106, viewGroup, false));
                break;
            // 汇总页模板


            case 301:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template301, viewGroup, false));
                break;
            case 302:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template302, viewGroup, false));
                break;
            case 303:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template303, viewGroup, false));
                break;
            case 304:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template304, viewGroup, false));
                break;
            case 305:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template305, viewGroup, false));
                break;
            case 306:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template306, viewGroup, false));
                break;
            case 307:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template307, viewGroup, false));
                break;
            case 308:
            case 309:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template308, viewGroup, false));
                break;

            case 207:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.layout_beauty_item, viewGroup, false));
                break;

            // Unlisted codes still get the template201 layout instead of a null holder.
            // onBindViewHolder's default branch then fills them through processByTemplate.
            default:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template201, viewGroup, false));
                break;
        }

        return viewHolder;

    }

    /**
     * One holder class for every layout. The generated binder looks up each field as optional, so
     * fields whose ids are missing from the inflated layout stay null. Views such as
     * fragement_day_mark_list_item_image_0, fragement_mark_list_normal_item and
     * day_mark_list_buttom_line come from BaseViewHolder.
     */
    public class RecyclerViewHolder extends BaseViewHolder {
        TextView fragement_day_mark_list_item_title, fragement_day_mark_list_item_introduct, fragement_day_mark_list_item_content;

        SimpleDraweeView fragement_day_mark_list_item_image_1;
        SimpleDraweeView fragement_day_mark_list_item_image_2;
        SimpleDraweeView fragement_day_mark_list_item_image_3;
        SimpleDraweeView fragement_day_mark_list_item_image_4;
        SimpleDraweeView fragement_day_mark_list_item_image_5;

        ImageView day_mark_list_item_video_play_btn; // 视频播放按钮
        ProgressBar day_mark_list_item_video_play_loading_pb; // 视频加载进度
        View fragement_day_mark_list_item_image_0_mask; // 视频图片遮罩
        FrameLayout fragement_day_mark_list_item_image_0_fl;

        FrameLayout fragement_day_mark_list_item_image_5_container;
        ImageView fragement_day_mark_list_item_collect_imgView;
        FrameLayout fragement_day_mark_list_item_more_touch;
        FrameLayout fragement_day_mark_list_foot_item; // 脚部ITEM
        TextView fragement_mark_list_foot_item_tv;
        TextView fragement_mark_list_foot_item_click_tv;

        SwitchButton personal_home_privated_switch_bt;
        LinearLayout private_public_ll_foot;

        LinearLayout day_mark_list_buttom_container, ll_manager, ll_foot_bottom;
        View day_mark_list_buttom_line_above;

        // 时间/来源等
        TextView bottom_tv_from;

        // banner
        RelativeLayout fragement_mark_list_304_container;
        WrapViewPager fragement_mark_list_304_vp;
        RadioGroup fragement_mark_list_304_rg;

        // 搜索栏
        RelativeLayout fragement_mark_list_search;
        View fragement_mark_list_search_ll, fragement_mark_list_search_msg;

        // 来源逻辑
        ImageView more;
        SimpleDraweeView source_logo;
        TextView source_name, fragement_day_mark_list_item_source_dot, update_time;


        // 推荐逻辑
        HorizontalRecyclerView recycleView;
        TextView tv_discovert_305_title, discovery_item_more, fragement_day_mark_list_item_name, fragement_day_mark_list_item_introduce, discovery_308_more_tv, fragement_day_mark_list_item_change, discovery_item_306_follow_tv;
        FrameLayout personal_home_header_container_fl;
        LinearLayout ll_title, ll_title_301, discovery_item_ll_306, discovery_item_ll_307, discovery_item_306_follow_btn;
        ImageView personal_home_header_vip_iv;

        SimpleDraweeView discovery_item_iv, fragement_day_mark_list_item_icon;

        public RecyclerViewHolder(View v) {
            super(v);
        }

    }

    /**
     * The footer is bound and returns before the divider step. Templates 301 to 309 have their own
     * fillers, and everything else goes through processByTemplate. Any exception while binding is
     * printed and swallowed, which leaves that row partly filled instead of stopping the list.
     * With an empty list nothing is bound, not even the footer row.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        try {
            if (markList == null || markList.size() == 0) {
                return;
            }

            // The cast holds because onCreateViewHolder creates only RecyclerViewHolder instances.
            RecyclerViewHolder holder1 = (RecyclerViewHolder) holder;

            // Recomputed from the position rather than read from the holder. This also turns a
            // null template into 101 before any filler reads mark.template.
            int viewType = getItemViewType(position);
            if (viewType == 1) {
                setFootItem(holder1);
                return;
            }

            // The footer has already returned, so the position here is below markList.size().
            DayMarkDTO mark = markList.get(position);

            switch (viewType) {
                case 301:
                    set301Theme(holder1.recycleView, holder1.discovery_item_iv, holder1.fragement_day_mark_list_item_name, mark, position);
                    // Only 301 wires its title bar here. setClickListener opens the history list
                    // for it.
                    setClickListener(holder1.ll_title_301, position);
                    break;
                case 302:
                    set302Theme(holder1.recycleView, holder1.fragement_day_mark_list_item_name, holder1.fragement_day_mark_list_item_change, mark, position);
                    break;
                case 303:
                    setAdTemplate(holder1, position, mark);
                    break;
                case 304:
                    setBanner(holder1, mark, position);
                    break;
                case 307:
                case 306:
                    setRemendPersonTheme(holder1, mark, position);
                    break;

                case 308:
                case 309:
                    setYestodayTheme(holder1, mark, position, viewType);
                    break;

                case 305:
                    setHotSearch(holder1, mark, position);
                    break;

                default:
                    processByTemplate(holder1, position, mark);
                    break;
            }

            // Runs for every non-footer row, discovery templates included, so the divider rule
            // applies to them as well.
            processBottomLine(holder1, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills an ordinary article row in a fixed order: bottom strip, background, title, extended
     * intro, images, then the video overlay, which reads the visibility that processImage left on
     * image 0. Listeners are attached only when mOnItemClickListener is set, and they report
     * holder1.getLayoutPosition() at click time rather than the bound position, so a row that has
     * moved reports where it is now.
     */
    protected void processByTemplate(final RecyclerViewHolder holder1, final int position, final DayMarkDTO mark) {

        try {
            processBottomTool(holder1, mark, position);

            // Resets the pressed colour that the touch listener may have left on a recycled row.
            // The title colour below then tells read marks (isRead == 1) apart from unread or null
            // ones.
            setBackgroundColor(holder1.fragement_mark_list_normal_item, R.color.primary);
            // 设置item标题颜色
            setTextColor(holder1.fragement_day_mark_list_item_title, mark.isRead != null && mark.isRead == 1 ? R.color.mark_list_item_title_state_color : R.color.mark_list_item_title_nostate_color);

            // 微博文章用摘要作标题
            if (!TextUtils.isEmpty(mark.introduct) && mark.title != null && mark.title.endsWith("的微博")) {
                // Weibo posts: a title ending in 的微博 with a non-empty introduct shows introduct as
                // the title. processBottomTool then puts the title into the source slot.
                setText(holder1.fragement_day_mark_list_item_title, mark.introduct);
            } else {
                // A missing or empty title falls back to the mark's url.
                setText(holder1.fragement_day_mark_list_item_title, TextUtils.isEmpty(mark.title) ? mark.url : mark.title);
            }

            // Only template 101 and codes above 200 set the extended intro. Other templates leave
            // that view as their layout has it.
            if (mark.template == 101 || mark.template > 200) {
                if (TextUtils.isEmpty(mark.introductExtend)) {
                    setVisibility(holder1.fragement_day_mark_list_item_introduct, View.GONE);

                } else {
                    setText(holder1.fragement_day_mark_list_item_introduct, mark.introductExtend);
                    setVisibility(holder1.fragement_day_mark_list_item_introduct, View.VISIBLE);

                }
            }

            // isImageTemplate is decided in the base adapter. processImage must run before
            // processVideo because processVideo checks whether image 0 ended up visible.
            if (isImageTemplate(mark.template)) {
                processImage(holder1, mark);
                processVideo(holder1, mark);
            }

            ///////////    点击事件   start    //////////
            if (mOnItemClickListener != null) {
                if (holder1.source_name != null) {
                    holder1.source_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the row's layout position at tap time.
                            mOnItemClickListener.onItemSourceClick(holder1.itemView, holder1.getLayoutPosition());
                        }
                    });
                }

                if (holder1.day_mark_list_item_video_play_btn != null) {
                    holder1.day_mark_list_item_video_play_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.playVideo(v, holder1.getLayoutPosition());
                        }
                    });
                }

                // Goods marks (MarkTypeCode.GOOD) open goods details with the DTO captured at
                // bind. All other marks report a click by position.
                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mark.type == MarkTypeCode.GOOD) {
                            mOnItemClickListener.onItemGoodsDetails(mark);
                        } else {
                            mOnItemClickListener.onItemClick(holder1.itemView, holder1.getLayoutPosition());
                        }
                    }
                });


                // The long click only arms LongPressed with a 500 ms delay. onItemLongClick fires
                // only if no ACTION_UP arrives first, because ACTION_UP clears longClicked and
                // removes the runnable. Returning true consumes the long click, so no normal click
                // follows the release.
                holder1.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        longClicked = true;
                        longPressed = new LongPressed(holder1);

                        handler.postDelayed(longPressed, 500);
                        return true;
                    }
                });

                // Returns false so the view's own click and long-click handling still receive
                // every event. ACTION_DOWN shows the pressed colour, ACTION_MOVE leaves it as is,
                // and any other action, such as UP or CANCEL, restores the primary colour.
                holder1.itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            longClicked = false;
                            if (longPressed != null)
                                handler.removeCallbacks(longPressed);
                        }
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            setBackgroundColor(holder1.fragement_mark_list_normal_item, R.color.mark_list_item_touch_down);


                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        } else {
                            setBackgroundColor(holder1.fragement_mark_list_normal_item, R.color.primary);

                        }

                        return false;
                    }
                });


            }



        } catch (Exception e) {
            e.printStackTrace();
        }


        ///////////    点击事件   end    //////////
    }


    /**
     * Fills image slots from mark.imageList. A null or empty list changes nothing here. Slot 0
     * always gets the first image. Three-image templates blank unused slots with INVISIBLE, so
     * they keep their space. Template 108 uses up to six slots and removes unused lower ones with
     * GONE.
     */
    private void processImage(RecyclerViewHolder holder1, DayMarkDTO mark) {
        if (mark.imageList != null && mark.imageList.size() > 0) {
            // 主图
            setItemImage(holder1.fragement_day_mark_list_item_image_0, mark.imageList.get(0).url);

            // Example: two images fill slots 0 and 1 and make slot 2 invisible, and three or more
            // fill slots 0 to 2 while later images are not shown.
            if (isThreeImageTemplate(mark.template)) {
                if (mark.imageList.size() == 1) {
                    setVisibility(holder1.fragement_day_mark_list_item_image_1, View.INVISIBLE);
                    setVisibility(holder1.fragement_day_mark_list_item_image_2, View.INVISIBLE);
                } else if (mark.imageList.size() == 2) {
                    setItemImage(holder1.fragement_day_mark_list_item_image_1, mark.imageList.get(1).url);
                    setVisibility(holder1.fragement_day_mark_list_item_image_2, View.INVISIBLE);
                } else if (mark.imageList.size() > 2) {
                    setItemImage(holder1.fragement_day_mark_list_item_image_1, mark.imageList.get(1).url);
                    setItemImage(holder1.fragement_day_mark_list_item_image_2, mark.imageList.get(2).url);
                }
            } else {

                // Template 108 by count: 1 to 3 images fill the top slots and remove slots 3, 4
                // and the fifth container. Four images fill slots 0, 1, 3 and 4 and blank slot 2.
                // Five fill slots 0 to 4. Six or more also show the fifth container.
                if (108 == mark.template) {
                    switch (mark.imageList.size()) {
                        case 1:
                            setVisibility(holder1.fragement_day_mark_list_item_image_1, View.INVISIBLE);
                            setVisibility(holder1.fragement_day_mark_list_item_image_2, View.INVISIBLE);
                            setVisibility(holder1.fragement_day_mark_list_item_image_3, View.GONE);
                            setVisibility(holder1.fragement_day_mark_list_item_image_4, View.GONE);
                            setVisibility(holder1.fragement_day_mark_list_item_image_5_container, View.GONE);
                            break;

                        case 2:
                            setItemImage(holder1.fragement_day_mark_list_item_image_1, mark.imageList.get(1).url);
                            setVisibility(holder1.fragement_day_mark_list_item_image_2, View.INVISIBLE);
                            setVisibility(holder1.fragement_day_mark_list_item_image_3, View.GONE);
                            setVisibility(holder1.fragement_day_mark_list_item_image_4, View.GONE);
                            setVisibility(holder1.fragement_day_mark_list_item_image_5_container, View.GONE);
                            break;

                        case 3:
                            setItemImage(holder1.fragement_day_mark_list_item_image_1, mark.imageList.get(1).url);
                            setItemImage(holder1.fragement_day_mark_list_item_image_2, mark.imageList.get(2).url);
                            setVisibility(holder1.fragement_day_mark_list_item_image_3, View.GONE);
                            setVisibility(holder1.fragement_day_mark_list_item_image_4, View.GONE);
                            setVisibility(holder1.fragement_day_mark_list_item_image_5_container, View.GONE);
                            break;

                        // Four images: indexes 2 and 3 go to slots 3 and 4, not to slots 2 and 3,
                        // so slot 2 is made invisible.
                        case 4:
                            setItemImage(holder1.fragement_day_mark_list_item_image_1, mark.imageList.get(1).url);
                            setVisibility(holder1.fragement_day_mark_list_item_image_2, View.INVISIBLE);
                            setItemImage(holder1.fragement_day_mark_list_item_image_3, mark.imageList.get(2).url);
                            setItemImage(holder1.fragement_day_mark_list_item_image_4, mark.imageList.get(3).url);
                            setVisibility(holder1.fragement_day_mark_list_item_image_5_container, View.INVISIBLE);
                            break;

                        case 5:
                            setItemImage(holder1.fragement_day_mark_list_item_image_1, mark.imageList.get(1).url);
                            setItemImage(holder1.fragement_day_mark_list_item_image_2, mark.imageList.get(2).url);
                            setItemImage(holder1.fragement_day_mark_list_item_image_3, mark.imageList.get(3).url);
                            setItemImage(holder1.fragement_day_mark_list_item_image_4, mark.imageList.get(4).url);
                            setVisibility(holder1.fragement_day_mark_list_item_image_5_container, View.INVISIBLE);
                            break;

                        // Six or more images: indexes 0 to 5 are shown and any further images are
                        // not.
                        default:
                            setItemImage(holder1.fragement_day_mark_list_item_image_1, mark.imageList.get(1).url);
                            setItemImage(holder1.fragement_day_mark_list_item_image_2, mark.imageList.get(2).url);
                            setItemImage(holder1.fragement_day_mark_list_item_image_3, mark.imageList.get(3).url);
                            setItemImage(holder1.fragement_day_mark_list_item_image_4, mark.imageList.get(4).url);
                            setItemImage(holder1.fragement_day_mark_list_item_image_5, mark.imageList.get(5).url);
                            setVisibility(holder1.fragement_day_mark_list_item_image_5_container, View.VISIBLE);
                            break;
                    }
                }
            }

        }


    }

    /**
     * Only templates 106 and 109 get the video overlay. If image 0 is not visible, for example
     * because setItemImage hid it for an empty url, the whole frame is hidden. Otherwise
     * isLoadingUrl switches between the play button and the loading spinner, and the mask shows in
     * both states.
     */
    private void processVideo(RecyclerViewHolder holder1, DayMarkDTO mark) {

        if (106 == mark.template || 109 == mark.template) {
            /*****************视频item**************/
            if (holder1.fragement_day_mark_list_item_image_0 != null && holder1.fragement_day_mark_list_item_image_0.getVisibility() == View.VISIBLE) {
                setVisibility(holder1.fragement_day_mark_list_item_image_0_fl, View.VISIBLE);
                if (!mark.isLoadingUrl) {
                    setVisibility(holder1.day_mark_list_item_video_play_btn, View.VISIBLE);
                    setVisibility(holder1.fragement_day_mark_list_item_image_0_mask, View.VISIBLE);
                    setVisibility(holder1.day_mark_list_item_video_play_loading_pb, View.GONE);
                } else {
                    setVisibility(holder1.day_mark_list_item_video_play_btn, View.GONE);
                    setVisibility(holder1.fragement_day_mark_list_item_image_0_mask, View.VISIBLE);
                    // 显示loading
                    setVisibility(holder1.day_mark_list_item_video_play_loading_pb, View.VISIBLE);
                }
            } else {
                setVisibility(holder1.fragement_day_mark_list_item_image_0_fl, View.GONE);
            }
        }
    }

    /**
     * Modes 12 and 10 always show footer text: the loading text while pageManager has more pages,
     * and the end-of-list text otherwise. Other modes show the loading text only while more pages
     * exist. Mode 3 on page 1 shows the tap-to-load text instead and waits for a tap.
     */
    public void setFootItem(final RecyclerViewHolder holder) {

        if (modeType == 12 || modeType == 10) {
            setText(holder.fragement_mark_list_foot_item_tv, pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
            setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
        } else {
            if (pageManager.hasMore()) { // 如果还有下一页
                if (modeType == 3) {
                    if (pageManager.current_page == 1) { // 第一页显示点击加载
                        setVisibility(holder.fragement_mark_list_foot_item_tv, View.GONE);
                        setVisibility(holder.fragement_mark_list_foot_item_click_tv, View.VISIBLE);
                    } else {
                        setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
                        setVisibility(holder.fragement_mark_list_foot_item_click_tv, View.GONE);
                    }
                } else {
                    setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
                }
            } else {
                setVisibility(holder.fragement_mark_list_foot_item_tv, View.GONE);
            }
        }
        // A tap loads only while the tap-to-load text is on screen. It swaps that text for the
        // loading text and asks the listener for the next page, so further taps after the swap do
        // nothing.
        if (holder.fragement_day_mark_list_foot_item != null) {
            holder.fragement_day_mark_list_foot_item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    if (holder.fragement_mark_list_foot_item_click_tv != null && holder.fragement_mark_list_foot_item_click_tv.isShown()) {
                        setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
                        setVisibility(holder.fragement_mark_list_foot_item_click_tv, View.GONE);

                        mOnItemClickListener.onItemLoadMoreClick(holder.itemView,
                                holder.getLayoutPosition());
                    }
                }
            });
        }


    }

    /**
     * 底部分割线
     *
     * @param holder1
     * @param position
     */
    public void processBottomLine(RecyclerViewHolder holder1, int position) {

        // 最后一条没有分割线
        if (position == markList.size() - 1) {
            // The divider is hidden only for the last mark, at position markList.size() - 1. Every
            // other mark row shows it in the divider colour.
            setVisibility(holder1.day_mark_list_buttom_line, View.GONE);
        } else {
            setVisibility(holder1.day_mark_list_buttom_line, View.VISIBLE);
            setBackgroundColor(holder1.day_mark_list_buttom_line, R.color.mark_list_buttom_line_color);
        }
    }


    /**
     * 显示时间，来源，更多和收藏按钮. 部分modeType下隐藏时间等区域.
     *
     * @param holder1
     * @param markDTO
     * @param position
     */
    public void processBottomTool(RecyclerViewHolder holder1, final DayMarkDTO markDTO, final int position) {
        // Modes 12, 6, 3 and 2 hide the whole time/source strip, show the line above it instead,
        // and return. Everything below is skipped for them, including the collect icon and the
        // more-button listener.
        if (modeType == 12 || modeType == 6 || modeType == 3 || modeType == 2) {// 这些模式不需要显示时间等
            setVisibility(holder1.day_mark_list_buttom_container, View.GONE);
            setVisibility(holder1.day_mark_list_buttom_line_above, View.VISIBLE);
            return;
        }
        // 来源等字体颜色
        setTextColor(holder1.update_time, R.color.mark_list_item_title_state_color);

        // 来源logo
        if (!TextUtils.isEmpty(markDTO.sourceLogo)) {
            // With no logo, the source name and dot are hidden too. The name check below can make
            // them visible again.
            setVisibility(holder1.source_logo, View.VISIBLE);
            setImageURI(holder1.source_logo, markDTO.sourceLogo);
        } else {
            setVisibility(holder1.source_logo, View.GONE);
            setVisibility(holder1.source_name, View.GONE);
            setVisibility(holder1.fragement_day_mark_list_item_source_dot, View.GONE);
        }

        // 来源文本颜色
        setTextColor(holder1.source_name, R.color.mark_list_item_title_state_color);
        setTextColor(holder1.fragement_day_mark_list_item_source_dot, R.color.mark_list_item_title_state_color);

        // 来源文字. 域名形式的来源不显示
        String sourceName = markDTO.sourceName;
        if (!TextUtils.isEmpty(sourceName) && (sourceName.split("\\.").length < 3) && !sourceName.contains("www")) {
            setVisibility(holder1.source_name, View.VISIBLE);
            setVisibility(holder1.fragement_day_mark_list_item_source_dot, View.VISIBLE);
            setText(holder1.source_name, markDTO.sourceName);
        } else {
            setVisibility(holder1.source_logo, View.GONE);
            setVisibility(holder1.source_name, View.GONE);
            setVisibility(holder1.fragement_day_mark_list_item_source_dot, View.GONE);
        }
        if (modeType == 3 || modeType == 2) {

            setVisibility(holder1.update_time, View.VISIBLE);
            setVisibility(holder1.bottom_tv_from, View.GONE);

            if (markDTO.createtime != null) {
                setText(holder1.update_time, DateUtil.markContentDetailedTime(markDTO.createtime));
            }
        } else if (modeType == 10) {// 显示收藏时间和分类
            // Mode 10 shows the creation time and a category label: the first category's name, or
            // 未分类 in its own colour when categorys is null or empty. The logo and the more-button
            // area are hidden.
            setVisibility(holder1.update_time, View.VISIBLE);
            if ((markDTO.categorys == null) || markDTO.categorys.size() == 0) {// 未分类
                setTextColor(holder1.bottom_tv_from, R.color.mark_list_item_category_text_color_no);
                setText(holder1.bottom_tv_from, "未分类");
            } else {// 已分类，多个分类时显示第一个
                setTextColor(holder1.bottom_tv_from, R.color.mark_list_item_category_text_color_yes);
                setText(holder1.bottom_tv_from, markDTO.categorys.get(0).name);
            }
            setVisibility(holder1.bottom_tv_from, View.VISIBLE);
            setVisibility(holder1.source_logo, View.GONE);
            setVisibility(holder1.fragement_day_mark_list_item_more_touch, View.GONE);

            if (markDTO.createtime != null) {
                setText(holder1.update_time, DateUtil.markContentDetailedTime(markDTO.createtime));
            }

        } else if (modeType == 13) {// 显示收藏时间和分类（来源隐藏）
            // Same as mode 10, and it also hides the source name and dot whatever the name check
            // decided.
            setVisibility(holder1.update_time, View.VISIBLE);
            if ((markDTO.categorys == null) || markDTO.categorys.size() == 0) {// 未分类
                setTextColor(holder1.bottom_tv_from, R.color.mark_list_item_category_text_color_no);
                setText(holder1.bottom_tv_from, "未分类");
            } else {// 已分类，多个分类时显示第一个
                setTextColor(holder1.bottom_tv_from, R.color.mark_list_item_category_text_color_yes);
                setText(holder1.bottom_tv_from, markDTO.categorys.get(0).name);
            }
            setVisibility(holder1.bottom_tv_from, View.VISIBLE);
            setVisibility(holder1.source_logo, View.GONE);
            setVisibility(holder1.source_name, View.GONE);
            setVisibility(holder1.fragement_day_mark_list_item_source_dot, View.GONE);
            setVisibility(holder1.fragement_day_mark_list_item_more_touch, View.GONE);

            if (markDTO.createtime != null) {
                setText(holder1.update_time, DateUtil.markContentDetailedTime(markDTO.createtime));
            }
        } else if (modeType == 1) {// 显示来源信息
            // Mode 1 forces the source name visible even when the name check hid it. It hides
            // time, logo, dot and category text, and shows the more-button area.
            setVisibility(holder1.bottom_tv_from, View.GONE);
            setVisibility(holder1.source_logo, View.GONE);
            setVisibility(holder1.update_time, View.GONE);
            setVisibility(holder1.source_name, View.VISIBLE);
            setVisibility(holder1.fragement_day_mark_list_item_source_dot, View.GONE);

            setVisibility(holder1.fragement_day_mark_list_item_more_touch, View.VISIBLE);

        } else {
            // All other modes keep the logo and name decisions from above and hide the dot, the
            // category text and the time.
            setVisibility(holder1.fragement_day_mark_list_item_source_dot, View.GONE);
            setVisibility(holder1.bottom_tv_from, View.GONE);
            setVisibility(holder1.update_time, View.GONE);
        }

        // 更多按钮
        if (holder1.more != null) {
            if (isShowClose) holder1.more.setBackgroundResource(R.drawable.daily_selection_menu_more_close);
            else holder1.more.setBackgroundResource(R.drawable.daily_selection_menu_more);
        }

        // 收藏标识
        if (markDTO.isCollect != null && markDTO.isCollect == 1) {
            // Collected marks (isCollect == 1) show the icon. Other marks, including a null value,
            // make it INVISIBLE, which keeps its space.
            setVisibility(holder1.fragement_day_mark_list_item_collect_imgView, View.VISIBLE);
        } else {
            setVisibility(holder1.fragement_day_mark_list_item_collect_imgView, View.INVISIBLE);
        }
        if (holder1.fragement_day_mark_list_item_more_touch != null) {
            // Passes the more icon view rather than the touched frame. The position is the one
            // captured at bind, not the current layout position.
            holder1.fragement_day_mark_list_item_more_touch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemMoreClick(holder1.more, position);
                }
            });
        }

        // 微博文章, 来源处显示文章标题
        if (!TextUtils.isEmpty(markDTO.introduct) && markDTO.title != null && markDTO.title.endsWith("的微博")) {
            // Runs last, so it overrides the source name text set above. The name's visibility
            // stays as the mode branches left it.
            setText(holder1.source_name, markDTO.title);
        }
    }

    /**
     * @param view
     * @param url
     */
    public void setItemImage(final SimpleDraweeView view, final String url) {

        // An empty url hides the view. Otherwise the url is kept in the view's tag and an image is
        // requested only when the tag differs, so rebinding a row with the same url does not load
        // it again. In both non-empty cases the view ends up visible.
        if (TextUtils.isEmpty(url)) {
            setVisibility(view, View.GONE);
        } else { // 显示图片
            if (view.getTag() == null || !view.getTag().toString().equals(url)) {
                setBackgroundColor(view, R.color.image_gray_background);

                ImageUtils.handleMarkListImage(view, url, ZalteriaApplication.getUserId_2(), 2);

                view.setTag(url);
            }
            setVisibility(view, View.VISIBLE);
        }
    }

    /**
     * setPlaceholderImag(设置灰色占位图片)
     *
     * @param view
     */

    private void setPlaceholderImag(SimpleDraweeView view) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context,
                R.drawable.mark_item_gray_bg));
        view.setHierarchy(hierarchy);
    }


    /**
     * 汇总页 308/309 模板
     *
     * @param holder
     * @param markDTO
     * @param position
     */
    private void setYestodayTheme(RecyclerViewHolder holder, final DayMarkDTO markDTO, final int position, final int template) {
        // Builds a new horizontal adapter on every bind from the first theme's articles. Only
        // data.get(0) is read. 309 shows a fixed mark icon, while 308 sets a background and then
        // loads headImage into the same view.
        setBackgroundColor(holder.fragement_mark_list_normal_item, R.color.discovery_item_gray);
        DiscoveryItemAdapter discoveryItemAdapter = new DiscoveryItemAdapter(context, template);
        discoveryItemAdapter.articles.addAll(markDTO.data.get(0).articles);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recycleView.setLayoutManager(linearLayoutManager);
        holder.recycleView.setAdapter(discoveryItemAdapter);
        discoveryItemAdapter.notifyDataSetChanged();
        setDiscoveryItemClick(discoveryItemAdapter, position);
        setText(holder.fragement_day_mark_list_item_name, markDTO.data.get(0).headTitle);


        setTextColor(holder.fragement_day_mark_list_item_name, R.color.peronal_home_name_color);
        // Fake bold is set on the view's paint and never cleared, so it stays on when this holder
        // is recycled for another row.
        holder.fragement_day_mark_list_item_name.getPaint().setFakeBoldText(true);

        if (markDTO.template == 309) {
            setBackgroundResource(holder.fragement_day_mark_list_item_icon, R.drawable.iv_discovery_item_mark);
        } else {
            setBackgroundResource(holder.fragement_day_mark_list_item_icon, R.drawable.iv_discovery_yestoday);
            setImageURI(holder.fragement_day_mark_list_item_icon, markDTO.data.get(0).headImage);
        }
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setClick308_309(template, markDTO);
            }
        });
    }

    private void setClick308_309(int template, DayMarkDTO markDTO) {
    }

    /**
     * 汇总页 306/307 模板
     *
     * @param holder
     * @param markDTO
     * @param position
     */
    private void setRemendPersonTheme(RecyclerViewHolder holder, DayMarkDTO markDTO, final int position) {
        // Only data.get(0) is read. 306 shows a person: nickname, avatar, reason, the user's marks
        // and a VIP badge. 307 shows a site: source name, logo, description and its articles. Both
        // then share the horizontal list, the click wiring and the follow state.
        setBackgroundColor(holder.fragement_mark_list_normal_item, R.color.discovery_item_gray);
        DiscoveryItemAdapter discoveryItemAdapter;
        if (markDTO.template == 306) {
            setText(holder.fragement_day_mark_list_item_name, markDTO.data.get(0).nickname);
            // The placeholder is chosen from the nickname through HeadPicUtils and
            // HeadLetterUtils. It is set before the image URI so it is in place while headPic
            // loads.
            holder.fragement_day_mark_list_item_icon.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(markDTO.data.get(0).nickname))));
            setImageURI(holder.fragement_day_mark_list_item_icon, markDTO.data.get(0).headPic);
            setText(holder.fragement_day_mark_list_item_introduce, markDTO.data.get(0).reason);

            discoveryItemAdapter = new DiscoveryItemAdapter(context, 306);
            discoveryItemAdapter.userMarksList.addAll(markDTO.data.get(0).userMarks);

            // isVip 2 and 1 pick different badges. Other values hide the badge view.
            if (markDTO.data.get(0).isVip == 2) {
                setVisibility(holder.personal_home_header_vip_iv, View.VISIBLE);
                setBackgroundResource(holder.personal_home_header_vip_iv, R.drawable.vip_logo2);
            } else if (markDTO.data.get(0).isVip == 1) {
                setVisibility(holder.personal_home_header_vip_iv, View.VISIBLE);
                setBackgroundResource(holder.personal_home_header_vip_iv, R.drawable.vip_logo);
            } else {
                setVisibility(holder.personal_home_header_vip_iv, View.GONE);
            }
        } else {
            setText(holder.fragement_day_mark_list_item_name, markDTO.data.get(0).sourceName);
            setImageURI(holder.fragement_day_mark_list_item_icon, markDTO.data.get(0).sourceLogo);
            setText(holder.fragement_day_mark_list_item_introduce, markDTO.data.get(0).sourceDescription);
            discoveryItemAdapter = new DiscoveryItemAdapter(context, 307);
            discoveryItemAdapter.siteArticles.addAll(markDTO.data.get(0).siteArticles);
        }

        setHorizontalAdapter(holder.recycleView, discoveryItemAdapter);

        setDiscoveryItemClick(discoveryItemAdapter, position);

        // All five views report the same list position, and setClickListener tells them apart by
        // view id. Views missing from the layout are null and are skipped there.
        setClickListener(holder.discovery_item_306_follow_btn, position);
        setClickListener(holder.discovery_item_306_follow_tv, position);
        setClickListener(holder.personal_home_header_container_fl, position);
        setClickListener(holder.discovery_item_ll_306, position);
        setClickListener(holder.discovery_item_ll_307, position);

        // followed == 1 shows the followed text and hides the button. Any other value shows the
        // follow button and hides the text.
        setBtVisiable(holder.discovery_item_306_follow_btn, holder.discovery_item_306_follow_tv, markDTO.data.get(0).followed);

    }

    /**
     * Installs a fresh horizontal LinearLayoutManager and the adapter on every call, replacing
     * whatever a recycled list had.
     */
    private void setHorizontalAdapter(RecyclerView view, DiscoveryItemAdapter adapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.setLayoutManager(linearLayoutManager);
        view.setAdapter(adapter);
    }

    /**
     * 汇总页 302 模板，可换一批
     *
     * @param recyclerView
     * @param textView
     * @param textView2
     * @param markDTO
     * @param position
     */
    private void set302Theme(final RecyclerView recyclerView, TextView textView, TextView textView2, final DayMarkDTO markDTO, final int position) {
        // Shows the first theme's themeTitle, lists every theme in markDTO.data, and stores the
        // adapter in map under the list position. The change-batch text reloads the themes in the
        // background into the adapter only. markDTO.data is not changed, so a later rebind shows
        // the original themes again.
        try {
            textView.setText(markDTO.data.get(0).themeTitle);
            textView.getPaint().setFakeBoldText(true);
            final DiscoveryItemAdapter discoveryAdapter = new DiscoveryItemAdapter(context, 302);
            setDiscoveryItemClick(discoveryAdapter, position);
            discoveryAdapter.themeList.addAll(markDTO.data);
            setHorizontalAdapter(recyclerView, discoveryAdapter);

            if (map == null) {
                map = new ArrayMap<>();
            }

            // Keyed by list position, so a rebind at the same position replaces the earlier
            // adapter. The map is public, which gives the owner access to the nested adapter of a
            // given row.
            map.put(position, discoveryAdapter);

            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The refresh request runs off the UI thread. The list replacement and
                    // notifyDataSetChanged are posted back to the UI thread.
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {

                            // The first theme's themeType and themeID select the batch to fetch.
                            // This request runs on a ThreadManager worker, and its response is
                            // read later inside the UI-thread runnable.
                            final PocketRestResponse.RefreshRecommendItemResponse response = DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).refreshRecommendItem(markDTO.data.get(0).themeType, markDTO.data.get(0).themeID);

                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing, adding and notifying happen in one UI-thread
                                    // runnable, so the list change and the adapter's notification
                                    // stay together.
                                    discoveryAdapter.themeList.clear();
                                    discoveryAdapter.themeList.addAll(response.data.data);
                                    discoveryAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 汇总页 301 模板
     *
     * @param recyclerView
     * @param simpleDraweeView
     * @param textView
     * @param markDTO
     * @param position
     */
    private void set301Theme(final RecyclerView recyclerView, SimpleDraweeView simpleDraweeView, TextView textView, DayMarkDTO markDTO, final int position) {

        // headImage and headTitle are applied only when non-empty, otherwise the views keep what
        // they already show. The adapter gets every theme in markDTO.data.
        DiscoveryItemAdapter discoveryAdapter = new DiscoveryItemAdapter(context, 301);

        if (!TextUtils.isEmpty(markDTO.data.get(0).headImage)) {
            simpleDraweeView.setImageURI(Uri.parse(markDTO.data.get(0).headImage));
        }

        if (!TextUtils.isEmpty(markDTO.data.get(0).headTitle)) {
            setText(textView, markDTO.data.get(0).headTitle);
        }

        discoveryAdapter.themeList.addAll(markDTO.data);

        setDiscoveryItemClick(discoveryAdapter, position);

        setHorizontalAdapter(recyclerView, discoveryAdapter);
    }


    /**
     * 汇总页 热搜模块
     */
    private void setHotSearch(final RecyclerViewHolder holder, DayMarkDTO markDTO, final int position) {
        // The adapter's mList is assigned the theme's searchData list itself, so the adapter and
        // the DTO share one list object.
        setBackgroundColor(holder.fragement_mark_list_normal_item, R.color.discovery_item_gray);
        DiscoveryItemAdapter discoveryItemAdapter = new DiscoveryItemAdapter(context, 305);
        DayMarkDTO.Theme themes = markDTO.data.get(0);
        discoveryItemAdapter.mList = themes.searchData;
        holder.tv_discovert_305_title.setText(themes.headTitle);
        setHorizontalAdapter(holder.recycleView, discoveryItemAdapter);
        setDiscoveryItemClick(discoveryItemAdapter, position);
    }

    /**
     * banner模块
     */
    private void setBanner(RecyclerViewHolder holder, DayMarkDTO markDTO, final int position) {
        // Builds one page view per theme on every bind, and a null data list leaves the banner as
        // it was. A page tap with no articleUrl calls openMarkById(0, articleId). Otherwise it
        // starts SimpleHtmlActivity with the url under the url extra.
        final List<DayMarkDTO.Theme> list = markDTO.data;
        if (list == null) {
            return;
        }
        final List<View> themeViews = new ArrayList<View>();
        for (final DayMarkDTO.Theme theme1 : list) {
            View view1 = context.getLayoutInflater().inflate(R.layout.fragment_day_mark_list_item_template304_item, null);
            view1.setTag(theme1);
            SimpleDraweeView simpleDraweeView = (com.facebook.drawee.view.SimpleDraweeView) view1.findViewById(R.id.fragement_day_mark_list_item_image_304);
            setBackgroundColor(simpleDraweeView, R.color.image_gray_background);
            simpleDraweeView.setImageURI(Uri.parse(theme1.themeImageURL));
            themeViews.add(view1);

            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(theme1.articleUrl)) {
                        mOnItemClickListener.openMarkById(0, theme1.articleId);
                    } else {
                        Intent intent = new Intent(context, SimpleHtmlActivity.class);
                        intent.putExtra("url", theme1.articleUrl);
                        context.startActivity(intent);
                    }
                }
            });
        }
        // The indicator group is rebuilt on each bind. Buttons are added only for two or more
        // themes, with ids 0 to n-1 so that onPageSelected can check the button whose id equals
        // the page index. Example: 3 themes give ids 0, 1 and 2, and swiping to page 2 checks id
        // 2.
        if (holder.fragement_mark_list_304_rg.getChildCount() > 0) {
            holder.fragement_mark_list_304_rg.removeAllViews();
        }
        if (list != null && list.size() >= 2) { // 多于一个时显示下标
            for (int i = 0; i < list.size(); i++) {
                RadioButton radioButton = new RadioButton(context);
                // Converts 6 dp to pixels for the left padding between indicator dots.
                radioButton.setPadding(ScreenCalcUtil.dip2px(context, 6), 0, 0, 0);
                radioButton.setButtonDrawable(R.drawable.hot_fragment_bg_select);
                radioButton.setId(i);
                if (i == 0) {
                    radioButton.setChecked(true);
                }
                holder.fragement_mark_list_304_rg.addView(radioButton);
            }
        }
        // Selects the first dot. With fewer than two themes there are no buttons, so no button
        // matches id 0.
        holder.fragement_mark_list_304_rg.check(0);


        ThemePagerAdapter themePagerAdapter = new ThemePagerAdapter(themeViews);
        holder.fragement_mark_list_304_vp.setAdapter(themePagerAdapter);
        // A recycled holder keeps its pager, so listeners from earlier binds are removed before
        // the new one is added. Without this they would pile up and keep checking the old group.
        holder.fragement_mark_list_304_vp.clearOnPageChangeListeners();
        holder.fragement_mark_list_304_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                holder.fragement_mark_list_304_rg.check(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setBtVisiable(LinearLayout linearLayout, TextView textView, short followed) {
        if (followed == 1) {
            setVisibility(textView, View.VISIBLE);
            setVisibility(linearLayout, View.GONE);
        } else {
            setVisibility(linearLayout, View.VISIBLE);
            setVisibility(textView, View.GONE);
        }


    }

    // 条目中的二级item 点击事件
    private void setDiscoveryItemClick(DiscoveryItemAdapter discoveryItemAdapter, final int listPosition) {
        // Turns the nested adapter's callbacks into outer listener calls and adds listPosition,
        // the row of the enclosing mark, where the outer call takes it. 301 clicks pass only the
        // view. 306 and 308 open marks by id, with 308 always using type 0. Hot search forwards
        // the display text and keyword.
        if (discoveryItemAdapter != null) {
            discoveryItemAdapter.setOnDiscoveryItemClick(new DiscoveryItemClickListener() {
                @Override
                public void theme301ItemClick(View view, int position) {
                    mOnItemClickListener.onThemeItemClick(view);
                }

                @Override
                public void theme302ItemClick(View view, int position, int themeType) {
                    mOnItemClickListener.onRecomendThemeItemClick(view, position, themeType, listPosition);
                }

                @Override
                public void theme302ItemSubClick(int position, int themeType, short followed) {
                    // The one callback that also passes the nested adapter itself to the outer
                    // listener, together with the inner position, the row and the follow state.
                    mOnItemClickListener.onSubPersonOrSourceClick(position, listPosition, themeType, followed, discoveryItemAdapter);

                }

                @Override
                public void theme306ItemClick(int type, String id) {
                    mOnItemClickListener.openMarkById(type, id);
                }

                @Override
                public void themeHotSearchItemCLick(String display, String keyWord) {
                    mOnItemClickListener.hotSearchByContent(display, keyWord);
                }

                @Override
                public void theme308ItemClick(String id, int position) {
                    mOnItemClickListener.openMarkById(0, id);
                }
            });
        }
    }

    //汇总页监听事件
    private void setClickListener(View view, final int listPosition) {
        // One listener per view, dispatched on the view id. The follow button reports (short) 1
        // and the followed text (short) 0, both with inner position -1, no adapter, and the first
        // theme's themeType. Data is read from markList at click time, so the mark must still be
        // at listPosition when the tap happens.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    switch (v.getId()) {
                        case R.id.discovery_item_306_follow_btn://关注
                            mOnItemClickListener.onSubPersonOrSourceClick(-1, listPosition, markList.get(listPosition).data.get(0).themeType, (short) 1, null);
                            break;
                        case R.id.discovery_item_306_follow_tv://已关注
                            mOnItemClickListener.onSubPersonOrSourceClick(-1, listPosition, markList.get(listPosition).data.get(0).themeType, (short) 0, null);
                            break;
                        // The 301 title opens HistoryThemeListActivity with no extras.
                        case R.id.ll_title_301://历史以往
                            Intent intent = new Intent(context, HistoryThemeListActivity.class);
                            context.startActivity(intent);
                            break;
                        case R.id.fragement_day_mark_list_item_name:
                        case R.id.fragement_day_mark_list_item_icon:
                            mOnItemClickListener.onItemSourceClick(v, listPosition);
                            break;
                        // Header areas of 306 and 307 rows pass the first theme and the row
                        // position to onHeadClick.
                        case R.id.discovery_item_ll_306:
                        case R.id.personal_home_header_container_fl:
                        case R.id.discovery_item_ll_307:
                            DayMarkDTO.Theme theme = markList.get(listPosition).data.get(0);
                            mOnItemClickListener.onHeadClick(theme, listPosition);

                            break;


                    }
                }
            });
        }
    }


    /**
     * setFooterSwBtListener
     * <p>
     * 暴露footer swBt 的滑动接口
     *
     * @param footerSwBtListener
     */
    public void setFooterSwBtListener(FooterSwBtListener footerSwBtListener) {
        // Stores the listener and replaces any earlier one.
        this.footerSwBtListener = footerSwBtListener;
    }

    private FooterSwBtListener footerSwBtListener;

    /**
     * Takes the footer switch's button and its checked state, the same pair a checked-change
     * callback receives.
     */
    public interface FooterSwBtListener {
        void swBtClick(CompoundButton buttonView, boolean isChecked);
    }

    /**
     * Posted by the long-click listener with a 500 ms delay. It reports only if longClicked is
     * still true, meaning no ACTION_UP came in between, and it uses the holder's layout position
     * at that moment.
     */
    protected class LongPressed implements Runnable {
        public RecyclerViewHolder holder;

        public LongPressed(RecyclerViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            if (longClicked) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemLongClick(holder.itemView,
                            holder.getLayoutPosition());
            }

        }
    }

    /**
     * Nested 302 adapters by list position, filled in set302Theme. The field is null until the
     * first 302 row is bound.
     */
    public Map<Integer, DiscoveryItemAdapter> map;
}
