/*
 * Shows a list of CustomOptionItemDTO groups in a RecyclerView, choosing a layout and a binding
 * path for each item from its groupType: a personal card for sex and baby birthdays, a slider
 * group, a home-style picker, a tab picker, or a grid of child options. The user's choices are
 * written back into the same DTOs, as isChecked flags on their options and as userDTO.sex. getData
 * therefore returns the edited list. The sex radio group compares each choice against initSex, the
 * sex recorded at the last bind, and keeps sexChange current. Tapping any birthday text opens
 * BabyInfoActivity.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.BabyInfoActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制页面Adapter
 */
public class CustomMadeQingDanAdapter extends RecyclerView.Adapter<CustomMadeQingDanAdapter.RecyclerViewHolder>{
    /**
     * Used both to inflate layouts and to start BabyInfoActivity, so it has to be a context that
     * can start activities.
     */
    public Context context;

    /**
     * View type for groupType 1. getItemViewType maps the other groupType codes to the constants
     * below, which are view types and not groupType values.
     */
    private static final int TYPE_PERSONAL = 1;
    //普通的item
    private static final int TYPE_NORMAL = 2;
    //带进度条的选项
    private static final int TYPE_COMMENT = 3;
    //首页风格的样式
    private static final int TYPE_HOME_STYLE = 4;
    //选项卡的样式
    private static final int TYPE_SELECT_TAB = 5;

    //默认推荐的样式，主要是用于适配布局的上下边距
    private static final int TYPE_MORE_RECOMMEND = 6;

    /**
     * Sex read from userDTO when the personal item was last bound, or -1 when it was null. The
     * radio listener compares each choice with it.
     */
    private short initSex;
    /**
     * True when the current radio choice differs from initSex. It is set only by the sex radio
     * group's listener.
     */
    public boolean sexChange;

    /**
     * Owned by the adapter; setData copies into it rather than keeping the caller's list.
     */
    private List<CustomOptionItemDTO> itemData;

    /**屏幕的宽*/
    private int screenWidth;

    /**
     * The screen width is read once, here. The home-style and tab pickers divide it among their
     * options, so later size changes are not seen.
     */
    public CustomMadeQingDanAdapter(Context c) {
        context = c;
        itemData = new ArrayList<>();
        screenWidth = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0];

    }

    /**
     * Clears the list and then copies the new items in, so later changes to the caller's list do
     * not reach the adapter. Every row is then rebound.
     */
    public void setData(List<CustomOptionItemDTO> list) {
        itemData.clear();
        itemData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself. The isChecked and sex values that the bound views changed can
     * be read back through it.
     */
    public List<CustomOptionItemDTO> getData(){
        return itemData;
    }

    /**
     * Maps groupType to a view type: 1 to TYPE_PERSONAL, 2 to TYPE_COMMENT, 6 to TYPE_HOME_STYLE,
     * 5 to TYPE_MORE_RECOMMEND and 7 to TYPE_SELECT_TAB. Any other code, such as 3, falls to
     * TYPE_NORMAL.
     */
    @Override
    public int getItemViewType(int position) {
        if (itemData.get(position).groupType == 1) {//第一条个人信息
            return TYPE_PERSONAL;
        } else if(itemData.get(position).groupType == 2) {//带进度条的选项
            return TYPE_COMMENT;
        }else if(itemData.get(position).groupType == 6) {//首页风格的样式
            return TYPE_HOME_STYLE;
        }else if(itemData.get(position).groupType == 5) {//默认的推荐
            return TYPE_MORE_RECOMMEND;
        }else if(itemData.get(position).groupType == 7) {//选择tab
            return TYPE_SELECT_TAB;
        } else {//其余的都属于普通类型
            return TYPE_NORMAL;
        }
    }


    /**
     * Inflates one layout per view type, attached to no parent. TYPE_NORMAL and any unlisted type
     * share the default layout. Each holder then holds only the views that its layout contains.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerViewHolder recyclerViewHolder = null;
        switch (type) {
            case TYPE_PERSONAL:
                View persionView = inflater.inflate(R.layout.custom_made_qing_dan_item_persional_view, viewGroup, false);
                recyclerViewHolder = new RecyclerViewHolder(persionView);
                break;
            case TYPE_COMMENT:
                View commendView = inflater
                        .inflate(R.layout.custom_made_qing_dan_item_commend_view, viewGroup, false);
                recyclerViewHolder = new RecyclerViewHolder(commendView);
                break;
            case TYPE_HOME_STYLE:
                View homeStyleView = inflater
                        .inflate(R.layout.custom_made_qing_dan_item_home_style_view, viewGroup, false);
                recyclerViewHolder = new RecyclerViewHolder(homeStyleView);
                break;
            case TYPE_SELECT_TAB:
                View selectTagView = inflater
                        .inflate(R.layout.custom_made_qing_dan_item_select_tab_view, viewGroup, false);
                recyclerViewHolder = new RecyclerViewHolder(selectTagView);
                break;
            case TYPE_MORE_RECOMMEND://默认的推荐
                View defaultRecommendView = inflater
                        .inflate(R.layout.custom_made_qing_dan_item_normal_view_top_no_shadow, viewGroup, false);
                recyclerViewHolder = new RecyclerViewHolder(defaultRecommendView);
                break;
            default:
                View normalView = inflater.inflate(R.layout.custom_made_qing_dan_item_normal_view, viewGroup, false);
                recyclerViewHolder = new RecyclerViewHolder(normalView);
                break;

        }
        return recyclerViewHolder;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * 首页风格的
         */
        LinearLayout item_include_ll;

        /**
         * 通用的标题
         */
        TextView item_title;

        /**
         * 普通的通用的recyclerView
         */
        RecyclerView item_personal_rv;

        /**
         * 性别选择
         */
        RadioGroup sex_select_gp;//性别选择
        /**
         * 性别选择
         */
        RadioButton boy_select_rb;//男
        /**
         * 性别选择
         */
        RadioButton girl_select_rb;//女

        /**
         * Shown or hidden both by initBabyInfo, from the baby option's check state, and by the
         * child grid's clickItem callback.
         */
        FrameLayout add_baby_scroll_view_fl;

        //宝宝生日的展示
        TextView select_add_baby_tv;

        //有宝宝的情况下 提示
        TextView select_add_baby_tv1;

        //生日选择 的提示
        TextView dialog_age_select_birthday;

        //带进度条的选择
        BubbleSeekBar mBbubbleSeekBar;

        //当没有选择性别的时候的view
        LinearLayout personal_view_no_select_ll;

        //当性别选择完成
        LinearLayout personal_view_sex_ll;

        //宝宝的出生日期
        TextView personal_view_birthday_tv;

        //性别对应的头像
        ImageView personal_view_head_iv;

        //性别和所选内容的提示
        TextView personal_view_sex_tv;


        /**
         * Binding here fills the holder's fields from this item's layout. Fields whose ids the
         * layout lacks stay null.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Binds in two passes. The first fills either the personal card or the title. The second fills
     * the type-specific body, and personal items also go through its final branch.
     */
    @Override
    public void onBindViewHolder( final RecyclerViewHolder holder, int position) {

        final CustomOptionItemDTO itemDTO = itemData.get(position);
        int type = getItemViewType(position);
        if (type == TYPE_PERSONAL) {//性别和宝宝的一些信息
            String title = "";
            boolean haveSex = false;
            boolean haveChangeContent = false;

            // The title becomes the tagName of the last checked option. A checked option with
            // tagId 3 wins and stops the loop. For example, with options [A checked, tagId 3
            // checked, C checked], the title is the tagId 3 name, haveSex is true and C is never
            // read.
            final List<CustomOptionItemDTO.GroupOptionBean> groupOption = itemDTO.groupOption;
            for (int i = 0; i < groupOption.size(); i++) {
                CustomOptionItemDTO.GroupOptionBean childItemDTO = groupOption.get(i);
                if (childItemDTO.isChecked == 1) {
                    haveChangeContent = true;
                    title = childItemDTO.tagName;
                }
                if (childItemDTO.isChecked == 1 && childItemDTO.tagId == 3) {
                    haveSex = true;
                    title = childItemDTO.tagName;
                    break;
                }
            }

            // haveExpansion 0 means the card may show the collapsed summary. Once tapping the
            // summary sets it to 1, every later bind shows the full editor.
            if (itemDTO.haveExpansion == 0) {
                // The summary appears only when sex is 0 or 1 and at least one option is checked.
                // Otherwise the editor is shown.
                if (itemDTO.userDTO.sex != null && (itemDTO.userDTO.sex == 0 || itemDTO.userDTO.sex == 1) && haveChangeContent) {
                    holder.personal_view_no_select_ll.setVisibility(View.GONE);
                    holder.personal_view_sex_ll.setVisibility(View.VISIBLE);

                    String tipTxt = "";
                    if (itemDTO.userDTO.sex == 0) {
                        holder.personal_view_head_iv.setImageResource(R.drawable.girl_unselect);
                        tipTxt += "我是女生";
                    } else {
                        holder.personal_view_head_iv.setImageResource(R.drawable.boy_unselect);
                        tipTxt += "我是男生";
                    }

                    if (haveSex) {
                        List<BabyDTO> babyList = itemDTO.babyDTOList;
                        String birthday = "";
                        // Each birthday is formatted as MMdd and followed by a full-width comma.
                        // The substring below drops the last comma, so two babies give
                        // "MMdd，MMdd".
                        for (int j = 0; j < babyList.size(); j++) {
                            birthday += DateUtil.getFormTxtDataMMdd(babyList.get(j).birthday) + "，";
                        }

                        // The substring runs only when at least one birthday was added, so the
                        // string holds at least one trailing comma to remove.
                        if (babyList.size() > 0) {
                            holder.select_add_baby_tv1.setText(birthday.substring(0,birthday.length()-1));
                            holder.select_add_baby_tv1.setVisibility(View.VISIBLE);
                            holder.personal_view_birthday_tv.setVisibility(View.GONE);
                            holder.dialog_age_select_birthday.setVisibility(View.GONE);
                        } else {
                            holder.select_add_baby_tv1.setVisibility(View.GONE);
                            holder.dialog_age_select_birthday.setVisibility(View.GONE);
                            holder.personal_view_birthday_tv.setVisibility(View.VISIBLE);
                            holder.personal_view_birthday_tv.setText(Html.fromHtml("输入<u>孩子生日</u>或<u>您的预产期"+"</u>，为您推荐适龄内容"));
                        }

                        holder.select_add_baby_tv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addBaby();
                            }
                        });
                        holder.personal_view_birthday_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addBaby();
                            }
                        });

                    } else {
                        holder.personal_view_birthday_tv.setVisibility(View.GONE);

                    }
                    // The line joins the sex phrase and the chosen option's tagName with a
                    // full-width comma.
                    holder.personal_view_sex_tv.setText(tipTxt + "，" + title);

                    //主要是用于修改性别和宝宝的内容
                    holder.personal_view_sex_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.personal_view_no_select_ll.setVisibility(View.VISIBLE);
                            holder.personal_view_sex_ll.setVisibility(View.GONE);
                            itemDTO.haveExpansion = 1;
                        }
                    });

                } else {
                    holder.personal_view_no_select_ll.setVisibility(View.VISIBLE);
                    holder.personal_view_sex_ll.setVisibility(View.GONE);
                }
            } else {
                holder.personal_view_no_select_ll.setVisibility(View.VISIBLE);
                holder.personal_view_sex_ll.setVisibility(View.GONE);
            }

            // The listener is set before initSexAgeInfo. If check() there changes the selection,
            // this listener fires and finds the sex equal to the freshly set initSex, so sexChange
            // stays false.
            holder.sex_select_gp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Any checked id other than the boy button is treated as the girl choice.
                    if (i == R.id.boy_select_rb) {//男
                        itemDTO.userDTO.sex = 1;
                        updateSexUI(holder, true);
                    } else {//女
                        itemDTO.userDTO.sex = 0;
                        updateSexUI(holder, false);
                    }
                    // The Short sex is unboxed here. When initSex is -1 because the sex was null,
                    // either choice makes sexChange true.
                    if(initSex == itemDTO.userDTO.sex) {//如果性别没变
                        sexChange = false;
                    }else{
                        sexChange = true;
                    }
                }
            });
            // Must run after the listener is set and before initBabyInfo. It records initSex and
            // applies the stored sex to the radio group.
            initSexAgeInfo(itemDTO.userDTO, holder);
            initBabyInfo(holder, itemDTO);
        } else {
            // Every non-personal layout shares the item_title view.
            holder.item_title.setText(itemDTO.groupName);
        }

        // The type is looked up again, so this chain runs independently of the one above.
        // Personal, normal and more-recommend items all reach the final else.
        if (getItemViewType(position) == TYPE_COMMENT) {//进度条选项
            final List<CustomOptionItemDTO.GroupOptionBean> groupOptionBean = itemDTO.groupOption;
            // Starts on the first checked option, or on index 0 when none is checked.
            int initIndex = 0;
            for (int i = 0; i < groupOptionBean.size(); i++) {
                if(groupOptionBean.get(i).isChecked==1) {
                    initIndex = i;
                    break;
                }
            }
            // One section per option: with 4 options the range is 0 to 3 with 3 sections.
            // seekBySection snaps progress to whole indexes, so each progress value names exactly
            // one option.
            holder.mBbubbleSeekBar.getConfigBuilder()
                    .min(0)
                    .max(groupOptionBean.size() - 1)
                    .progress(initIndex)
                    .sectionCount(groupOptionBean.size() - 1)
                    .trackSize(3)
                    .trackColor(Color.parseColor("#dddddd"))
                    .secondTrackSize(3)
                    .secondTrackColor(Color.parseColor("#dddddd"))
                    .thumbColor(Color.parseColor("#FF4C61"))
                    .showSectionText()
                    .sectionTextColor(Color.parseColor("#666666"))
                    .sectionTextSize(13)
                    .showThumbText()
                    .touchToSeek()
                    .thumbTextColor(Color.RED)
                    .thumbTextSize(18)
                    .bubbleColor(Color.RED)
                    .bubbleTextSize(18)
                    .hideBubble()
                    .showSectionMark()
                    .seekBySection()
                    .autoAdjustSectionMark()
                    .sectionTextPosition(2)
                    .build();

            // Replaces the default section numbers with each option's tagName, keyed by its index.
            holder.mBbubbleSeekBar.setCustomSectionTextArray(new BubbleSeekBar.CustomSectionTextArray() {
                @Override
                public SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array) {
                    array.clear();
                    for (int i = 0; i < groupOptionBean.size(); i++) {
                        array.put(i, groupOptionBean.get(i).tagName);
                    }
                    return array;
                }
            });

            // When the thumb comes to rest, the option at that index becomes the only checked one.
            // Its tagTip is shown as a toast if it is not empty.
            holder.mBbubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                    for (int i = 0; i < groupOptionBean.size(); i++) {
                        if(i == progress) {
                            groupOptionBean.get(progress).isChecked =1;
                            if(!TextUtils.isEmpty(groupOptionBean.get(i).tagTip)) {
                                ToastFactory.showNormalToast(groupOptionBean.get(i).tagTip);
                            }

                        }else{
                            groupOptionBean.get(i).isChecked =0;
                        }
                    }
                }
            });
        } else if (getItemViewType(position) == TYPE_HOME_STYLE) {//首页风格
            // Holders are reused, so the old option views are removed first. Without this, each
            // rebind would add another full set of options.
            holder.item_include_ll.removeAllViews();

            final List<CustomOptionItemDTO.GroupOptionBean> groupOptionBean = itemDTO.groupOption;
            for (int i = 0; i < groupOptionBean.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(context);

                // Inflated without a parent, so the layout params have to be set explicitly on the
                // next lines.
                LinearLayout homeStyleView = (LinearLayout) inflater.inflate(R.layout.custom_made_qing_dan_item_home_style_view_item, null);
                // Each option gets an equal share of the screen width less 60dp. For example, on a
                // 1080px screen where 60dp is 180px, two options are 450px wide each.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 60)) / groupOptionBean.size() , ViewGroup.LayoutParams.WRAP_CONTENT);
                homeStyleView.setLayoutParams(layoutParams);
                final ImageView home_style_iv = (ImageView) homeStyleView.findViewById(R.id.home_style_iv);
                final ImageView home_style_select_iv = (ImageView) homeStyleView.findViewById(R.id.home_style_select_iv);
                final TextView home_style_select_title = (TextView) homeStyleView.findViewById(R.id.home_style_select_title);
                TextView home_style_select_desc = (TextView) homeStyleView.findViewById(R.id.home_style_select_desc);

                // The checked state picks the select or plain drawables, and tagId 1 picks the
                // da_ka_pian images over the pu_bu_liu ones.
                if(groupOptionBean.get(i).isChecked == 1 ) {
                    home_style_select_iv.setImageResource(R.drawable.home_style_select);
                    if(groupOptionBean.get(i).tagId ==1) {
                        home_style_iv.setImageResource(R.drawable.home_style_da_ka_pian_select);

                    }else{
                        home_style_iv.setImageResource(R.drawable.home_style_pu_bu_liu_select);

                    }
                }else{
                    home_style_select_iv.setImageResource(R.drawable.home_style_no_select);
                    if(groupOptionBean.get(i).tagId ==1) {
                        home_style_iv.setImageResource(R.drawable.home_style_da_ka_pian);
                    }else{
                        home_style_iv.setImageResource(R.drawable.home_style_pu_bu_liu);
                    }
                }

                home_style_select_title.setText(groupOptionBean.get(i).tagName);
                home_style_select_desc.setText(groupOptionBean.get(i).tagDesc);
                final int finalI = i;
                // The click handler finds option j as child j of item_include_ll. That holds
                // because the children were added in list order right after removeAllViews. It
                // marks only the tapped option checked and redraws all the icons.
                homeStyleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int j = 0; j < groupOptionBean.size(); j++) {
                            LinearLayout linearLayout = (LinearLayout) holder.item_include_ll.getChildAt(j);
                            ImageView home_style_select_iv = (ImageView) linearLayout.findViewById(R.id.home_style_select_iv);
                            ImageView home_style_iv1 = (ImageView) linearLayout.findViewById(R.id.home_style_iv);

                            if(finalI == j) {
                                groupOptionBean.get(finalI).isChecked =1;
                                home_style_select_iv.setImageResource(R.drawable.home_style_select);
                                if(groupOptionBean.get(finalI).tagId ==1) {
                                    home_style_iv1.setImageResource(R.drawable.home_style_da_ka_pian_select);

                                }else{
                                    home_style_iv1.setImageResource(R.drawable.home_style_pu_bu_liu_select);

                                }
                            }else{
                                groupOptionBean.get(j).isChecked =0;
                                home_style_select_iv.setImageResource(R.drawable.home_style_no_select);
                                if(groupOptionBean.get(j).tagId ==1) {
                                    home_style_iv1.setImageResource(R.drawable.home_style_da_ka_pian);

                                }else{
                                    home_style_iv1.setImageResource(R.drawable.home_style_pu_bu_liu);
                                }
                            }

                        }

                    }
                });
                holder.item_include_ll.addView(homeStyleView);

            }



        } else if(getItemViewType(position) == TYPE_SELECT_TAB) {//如果是类型选择卡片
            // Same rebuild-on-bind pattern as the home-style picker, with a 40dp margin in the
            // width split.
            holder.item_include_ll.removeAllViews();

            final List<CustomOptionItemDTO.GroupOptionBean> groupOptionBean = itemDTO.groupOption;
            for (int i = 0; i < groupOptionBean.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(context);
                LinearLayout selectTagView = (LinearLayout) inflater.inflate(R.layout.custom_made_qing_dan_item_select_tab_view_item, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 40)) / groupOptionBean.size() , ViewGroup.LayoutParams.WRAP_CONTENT);
                selectTagView.setLayoutParams(layoutParams);

                ImageView home_style_iv = (ImageView) selectTagView.findViewById(R.id.home_style_iv);
                final ImageView home_style_select_iv = (ImageView) selectTagView.findViewById(R.id.home_style_select_iv);
                final TextView home_style_select_title = (TextView) selectTagView.findViewById(R.id.home_style_select_title);

                // Here the icon depends only on tagId. Selection shows only through the select
                // indicator.
                if(groupOptionBean.get(i).tagId ==1) {
                    home_style_iv.setImageResource(R.drawable.select_tab_tui_jian);
                }else{
                    home_style_iv.setImageResource(R.drawable.select_tab_sheng_qian);
                }
                if(groupOptionBean.get(i).isChecked == 1 ) {
                    home_style_select_iv.setImageResource(R.drawable.home_style_select);

                }else{
                    home_style_select_iv.setImageResource(R.drawable.home_style_no_select);

                }

                home_style_select_title.setText(groupOptionBean.get(i).tagName);
                final int finalI = i;
                selectTagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int j = 0; j < groupOptionBean.size(); j++) {
                            LinearLayout linearLayout = (LinearLayout) holder.item_include_ll.getChildAt(j);
                            ImageView home_style_select_iv = (ImageView) linearLayout.findViewById(R.id.home_style_select_iv);

                            if(finalI == j) {
                                groupOptionBean.get(finalI).isChecked =1;
                                home_style_select_iv.setImageResource(R.drawable.home_style_select);

                            }else{
                                groupOptionBean.get(j).isChecked =0;
                                home_style_select_iv.setImageResource(R.drawable.home_style_no_select);

                            }

                        }
                    }
                });
                holder.item_include_ll.addView(selectTagView);

            }
        } else {
            // A new child adapter is built on every bind. Its clickItem callback shows or hides
            // this row's baby frame, and selectBaoma does nothing here.
            CustomMadeChildAdapter adapter = new CustomMadeChildAdapter(context, itemDTO);
            adapter.setClickItemListener(new CustomMadeChildAdapter.ClickItemListener() {
                @Override
                public void selectBaoma() {
                }

                @Override
                public void clickItem(boolean isOpen) {
                    if (isOpen) {
                        holder.add_baby_scroll_view_fl.setVisibility(View.VISIBLE);
                    } else {
                        holder.add_baby_scroll_view_fl.setVisibility(View.GONE);
                    }
                }
            });
            // The span count comes from groupColum. It must be at least 1, since GridLayoutManager
            // rejects smaller span counts.
            GridLayoutManager manager = new GridLayoutManager(context, itemDTO.groupColum);
            holder.item_personal_rv.setLayoutManager(manager);
            holder.item_personal_rv.setAdapter(adapter);
        }

    }

    /**
     * A null sex leaves the radio group untouched and sets initSex to -1, which matches neither
     * choice. Values other than 0 and 1 update only initSex.
     */
    private void initSexAgeInfo(UserDTO userDTO, RecyclerViewHolder holder) {
        if(userDTO.sex != null) {
            // initSex is stored before check() so that the radio listener, if it fires, sees no
            // change from the stored value.
            initSex = userDTO.sex;
            switch (userDTO.sex) {
                case 0:
                    holder.sex_select_gp.check(R.id.girl_select_rb);
                    updateSexUI(holder, false);
                    break;
                case 1:
                    holder.sex_select_gp.check(R.id.boy_select_rb);
                    updateSexUI(holder, true);
                    break;
            }
        } else {
            initSex = -1;
        }
    }


    /**
     * Sets the baby frame's visibility from the first option with tagId 3, then fills the birthday
     * views for the expanded editor. This runs in addition to the summary filling in
     * onBindViewHolder.
     */
    private void initBabyInfo(RecyclerViewHolder holder, CustomOptionItemDTO itemDTO) {
        if (itemDTO.groupType == 1) {
            List<CustomOptionItemDTO.GroupOptionBean> groupOption = itemDTO.groupOption;
            if (groupOption != null) {
                for (int i = 0; i < groupOption.size(); i++) {
                    if (groupOption.get(i).tagId == 3) {//家庭成员中包含宝宝
                        if (groupOption.get(i).isChecked == 1) {//选择有宝宝
                            holder.add_baby_scroll_view_fl.setVisibility(View.VISIBLE);
                        } else {
                            holder.add_baby_scroll_view_fl.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
        }

        List<BabyDTO> babyList = itemDTO.babyDTOList;
        String birthday = "";
        for (int j = 0; j < babyList.size(); j++) {
            BabyDTO babyDTO = babyList.get(j);
            birthday += DateUtil.getFormTxtDataMMdd(babyDTO.birthday) + "，";
        }
        // The prompt text is set on every bind, even when it is then hidden.
        holder.dialog_age_select_birthday.setText(Html.fromHtml("输入<u>孩子生日</u>或<u>您的预产期"+"</u>，为您推荐适龄内容"));
        if (babyList.size() > 0) {
            // Guarded by the size check, so there is a trailing comma to strip; for example, one
            // baby gives "MMdd".
            holder.select_add_baby_tv.setText(birthday.substring(0,birthday.length()-1));

            holder.select_add_baby_tv.setVisibility(View.VISIBLE);
            holder.dialog_age_select_birthday.setVisibility(View.GONE);
        } else {
            holder.select_add_baby_tv.setVisibility(View.GONE);
            holder.dialog_age_select_birthday.setVisibility(View.VISIBLE);

        }

        holder.select_add_baby_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBaby();
            }
        });
        holder.dialog_age_select_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBaby();
            }
        });
        
    }

    /**
     * Only starts BabyInfoActivity from the adapter's context. Nothing here reads a result back.
     */
    private void addBaby() {
        Intent intent = new Intent(context, BabyInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Bolds the chosen button in its deeper color, lightens and unbolds the other, and records the
     * choice in sexChangeValue.
     */
    private void updateSexUI(RecyclerViewHolder holder, boolean isMan) {
       if(isMan) {//男
           holder.boy_select_rb.setTextColor(Color.parseColor("#229DE2"));
           holder.boy_select_rb.getPaint().setFakeBoldText(true);
           holder.girl_select_rb.setTextColor(Color.parseColor("#FFA6A6"));
           holder.girl_select_rb.getPaint().setFakeBoldText(false);
           sexChangeValue =1;
       }else{
           holder.boy_select_rb.setTextColor(Color.parseColor("#A6C7E2"));
           holder.boy_select_rb.getPaint().setFakeBoldText(false);
           holder.girl_select_rb.setTextColor(Color.parseColor("#FF7272"));
           holder.girl_select_rb.getPaint().setFakeBoldText(true);
           sexChangeValue =0;
       }
    }

    /**
     * 1 after the boy styling and 0 after the girl styling. It stays 0 until updateSexUI first
     * runs.
     */
    public short sexChangeValue;

    /**
     * One row per item; there are no separate header or footer rows.
     */
    @Override
    public int getItemCount() {
        return itemData.size();
    }


}
