/*
 * Feeds a RecyclerView with a list of DayMarkDTO entries plus one trailing footer row, choosing
 * each row's layout from the entry's template code or, failing that, from the static viewMode.
 * getItemViewType maps a position to a type, and onCreateViewHolder inflates the matching layout
 * into one shared RecyclerViewHolder class. onBindViewHolder then sends each row to a setter for
 * its type: linear or staggered good cards, banner pager, web view, sex-switch and baby-info
 * prompts, or the footer. Full-width rows call setFullSpan when hosted by a
 * StaggeredGridLayoutManager. Good clicks go through intoShoppingMarkActivity, and the banner
 * keeps its runnable and page listener in adapter-wide fields so a rebind replaces the old ones.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.BabyInfoActivity;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.custom_views.BaseJavaScriptInterface;
import com.syrorex.magicalpocket.views.custom_views.BaseWebViewClient;
import com.syrorex.magicalpocket.views.custom_views.WrapViewPager;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.syrorex.magicalpocket.views.dialog.PopAgeSelectDialog;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DayTopTagAdapter extends BaseMarkAdapter {

    /**
     * Footer view type. getItemViewType also starts from this value, so an entry whose template is
     * 1 is bound as a footer as well.
     */
    public final static int TYPE_FOOT = 1;
    public int bangdanId;
    public int fragmentType;
    public int tagId;
    private PageManager pageManager;
    public String tagName;
    public int type;
    public int mokuaiId;
    /**
     * Assigned in the constructor and only read afterwards in this file. It may be null, which the
     * sex and rebate checks allow for.
     */
    public User user;
    /**
     * Static, so every DayTopTagAdapter shares one mode. getItemViewType reads it only for entries
     * without a positive template, treating 0 as linear and any other value as staggered.
     */
    public static int viewMode;//布局模式 瀑布或者线性

    public static final int LINEAR = 0;//线性
    public static final int STAGGER = 1;//瀑布流
    /**
     * Time of the last accepted tap on the add-baby row. It starts at 0, so the first tap always
     * passes the 800 ms check.
     */
    private long startClickTime;
    private static final int DOUBLE_CLICK_TIME = 800;

    /**
     * fromWhichCode is later passed to OpenShoppingDetailsUtil when a good is opened. Type 1 gives
     * 6 for fragement type 0 and 5 otherwise; any other type gives 7 for fragement type 0 and 4
     * otherwise.
     */
    public DayTopTagAdapter(Activity context, int fragementType, int type) {
        this.context = context;
        this.fragmentType = fragementType;
        this.type = type;
        user = ZalteriaApplication.getUser_2();
        if (type == 1){
            fromWhichCode = fragementType == 0 ? 6 : 5;
        } else {
            fromWhichCode = fragementType == 0 ? 7 : 4;
        }

    }

    @Override
    public void setPageManager(PageManager pageManager){
        this.pageManager = pageManager;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts as the footer type, which is kept for the last position and whenever the list is
        // null or empty. For example, with 3 goods getItemCount is 4, so position 3 returns 1.
        short type = 1;
        if (goodDTOS != null && goodDTOS.size() > 0){
            if (position != getItemCount() - 1){
                // A null template counts as 0. Any value of 0 or less falls back to the linear or
                // staggered good card chosen by viewMode.
                if (goodDTOS.get(position).template == null){
                    type = 0;
                } else {
                    type = goodDTOS.get(position).template;
                }
                if (type <= 0){
                    if (viewMode == 0){
                        type = TemplateCode.TEMPLATE_DAY_TOP_LINEAR;
                    } else {
                        type = TemplateCode.TEMPLATE_DAY_TOP_STAGGER;
                    }
                }
            }

        }
        return type;
    }

    /**
     * Public and edited by callers. getItemCount adds one for the footer, so positions 0 to size-1
     * index this list and position size is the footer.
     */
    public List<DayMarkDTO> goodDTOS = new ArrayList<>();

    @Override
    public int getItemCount() {
        return goodDTOS.size() + 1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        switch (viewType) {
            case 1:
                return new RecyclerViewHolder(layoutInflater.inflate(R.layout.day_top_foot_item, parent, false));
            case 314:
                return new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template_banner, parent, false));
            case TemplateCode.TEMPLATE_ADD_BABY:
                return new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template_add_baby, parent, false));
            case TemplateCode.TEMPLATE_DAY_TOP_STAGGER:
                return new RecyclerViewHolder(layoutInflater.inflate(R.layout.card_staggered_item, parent, false));
            case 321:
                return new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template_321, parent, false));
            case 322:
                return new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template_322, parent, false));
            case TemplateCode.TEMPLATE_GOOD_SEX_CHANGE:
                return new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template_sex_change, parent, false));
            default:
                return new RecyclerViewHolder(layoutInflater.inflate(R.layout.day_top_tag_item, parent, false));
        }
    }
    /**
     * An exception thrown in any setter is printed and swallowed, leaving that row partly bound
     * instead of crashing the list.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        try {
            final RecyclerViewHolder holder1 = (RecyclerViewHolder) holder;
            // With no goods, nothing is bound here, not even the footer row that getItemCount
            // still reports.
            if (goodDTOS == null || goodDTOS.size() == 0){//退出
                return;
            }

            int viewType = getItemViewType(position);
            if (viewType == TYPE_FOOT) {
                setFootItem(holder1);
            } else {
                final DayMarkDTO dayMarkDTO = goodDTOS.get(position);
                switch (viewType) {
                    case TemplateCode.TEMPLATE_DAY_TOP_STAGGER:
                        setStaggerTemplate(holder1, position, dayMarkDTO);
                        break;
                    case TemplateCode.TEMPLATE_ADD_BABY://新生儿
                        addBabyLayout(holder1,position);
                        break;
                    case 314:
                        setBanner(holder1, dayMarkDTO.data, position);
                        break;
                    case 321:
                        setTemplate321(holder, position, dayMarkDTO);
                        break;
                    case TemplateCode.TEMPLATE_GOOD_SEX_CHANGE:
                        setSexChange(holder1, position, dayMarkDTO);
                        break;
                    case 322:{
                        setTemplate322(holder1, position, dayMarkDTO);
                        break;
                    }
                    default:
                        processByTemplate(holder1, position, dayMarkDTO);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full span makes the prompt occupy a whole line in a staggered grid. Under other layout
     * managers the params are not of that type and nothing changes.
     */
    private void addBabyLayout(RecyclerViewHolder holder, final int position) {
        if(holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
        holder.add_baby_text.setText(Html.fromHtml("输入 <u><font color=\"#FF6300\">宝宝生日</font></u> 或 <u><font color=\"#FF6300\">您的预产期</font></u>，为您推荐适龄内容"));
        holder.mark_list_item_template_add_baby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps within 800 ms of the last accepted one are dropped. For example, a tap at
                // 1000 ms is accepted, one at 1500 ms is ignored (500 < 800), and one at 1900 ms
                // is accepted (900).
                if (System.currentTimeMillis() - startClickTime < DOUBLE_CLICK_TIME) {
                    return;
                } else {
                    startClickTime = System.currentTimeMillis();
                }
                Intent intent1 = new Intent(context, BabyInfoActivity.class);
                // BabyInfoActivity receives the adapter position captured when this row was bound.
                intent1.putExtra("position",position);
                context.startActivity(intent1);
            }
        });
    }

    /**
     * Shows a template-322 entry in its WebView. Inline h5Html takes precedence, with h5 serving
     * as its base URL; otherwise the h5 URL itself is loaded. An entry with neither returns before
     * the WebView is configured.
     */
    private void setTemplate322(RecyclerViewHolder holder, int position, DayMarkDTO listBean) {
        if (holder.fragement_mark_list_322_item.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.fragement_mark_list_322_item.getLayoutParams()).setFullSpan(true);
        }
        String h5 = listBean.h5;
        String h5Html = listBean.h5Html;
        if (TextUtils.isEmpty(h5) && TextUtils.isEmpty(h5Html)) {
            return;
        }
        //初始化WebView
        WebSettings webSettings = holder.webView_H5.getSettings();
        //如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // This switch is static and process-wide; it is turned on only when the app is marked
        // debuggable.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        //http 和 https 混合内容时，打开 webView 的可交互性
        holder.webView_H5.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        holder.webView_H5.setWebChromeClient(new WebChromeClient());
        holder.webView_H5.setVerticalScrollBarEnabled(false);
        holder.webView_H5.setHorizontalScrollBarEnabled(false);
        // Both branches expose BaseJavaScriptInterface to pages under the name "help". The inline
        // branch passes the entry's h5Animation and the URL branch passes 2.
        if (!TextUtils.isEmpty(h5Html)) {
            //设置WebViewClient
            holder.webView_H5.addJavascriptInterface(new BaseJavaScriptInterface(context, holder.webView_H5, listBean.h5Animation), "help");
            holder.webView_H5.setWebViewClient(new MyWebViewClient(listBean.h5Animation));
            // With animation on, the view gets a fixed height of h5Height dp and stays invisible
            // until MyWebViewClient.onPageFinished fades it in.
            if (listBean.h5Animation == 1) {//动画
                ViewGroup.LayoutParams layoutParams = holder.webView_H5.getLayoutParams();
                layoutParams.height = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), listBean.h5Height);
                holder.webView_H5.setVisibility(View.INVISIBLE);
            }
            holder.webView_H5.loadDataWithBaseURL(h5, h5Html, "text/html", "utf-8", null);
        } else {
            //设置WebViewClient
            holder.webView_H5.addJavascriptInterface(new BaseJavaScriptInterface(context, holder.webView_H5, 2), "help");
            holder.webView_H5.setWebViewClient(new BaseWebViewClient());
            holder.webView_H5.loadUrl(h5);
        }
    }

    /**
     * Adds a fade-in to BaseWebViewClient. When h5Animation is 1, each finished page makes the
     * view visible and animates its alpha from 0 to 1 over 300 ms; any other value keeps only the
     * base behaviour.
     */
    public class MyWebViewClient extends BaseWebViewClient {
        int h5Animation;

        public MyWebViewClient(int h5Animation) {
            this.h5Animation = h5Animation;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (h5Animation == 1) {//动画
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
                animator.setDuration(300);
                animator.start();
            }
        }
    }

    /**
     * The label is rewritten only for a user whose sex is 1; otherwise the layout's own text
     * stays. Tapping the row opens PopAgeSelectDialog, and choosing the girl option there removes
     * the entry. The close icon removes it directly and stores 3 under
     * "BAI_CAI_JIA_TOP_SEX_CHANGE".
     */
    private void setSexChange(final RecyclerViewHolder holder, final int position, final DayMarkDTO dayMarkDTO) {
        if (holder.mark_list_item_template_sex_change_rl.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.mark_list_item_template_sex_change_rl.getLayoutParams()).setFullSpan(true);
        }
        if (user != null && user.getSex() != null && user.getSex() == 1){//男生版
            holder.mark_list_item_template_sex_change_tv.setText(Html.fromHtml("当前是男生版，切换至<u><font color=\"#FF6300\">女生版</font></u>"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopAgeSelectDialog selectDialog = new PopAgeSelectDialog(context);
                selectDialog.setSelectGirlListener(new PopAgeSelectDialog.SelectGirlListener() {
                    @Override
                    public void selectListener() {
                        goodDTOS.remove(dayMarkDTO);
                        notifyItemRemoved(position);
                    }
                });
                selectDialog.show();
            }
        });

        holder.lunch_xie_yi_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭对应的item
                goodDTOS.remove(dayMarkDTO);
                notifyItemRemoved(position);
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), 3,
                        "BAI_CAI_JIA_TOP_SEX_CHANGE");
            }
        });
    }

    /**
     * 模板样式线性排布
     *
     * @param holder
     * @param position
     */
    protected void processByTemplate(RecyclerViewHolder holder, final int position, final DayMarkDTO goodDTO) {
        if (goodDTOS != null && goodDTOS.size() > 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Fragment type 0 gets the day_top_tag_item_bg background; other fragment types keep
            // the layout's background.
            if (fragmentType == 0){
                holder.day_top_item_rl.setBackgroundResource(R.drawable.day_top_tag_item_bg);
            }
            // The divider is hidden on row 0, on row 1 below an add-baby row, and below any 321 or
            // sex-change row. For example, with [add-baby, A, B], A hides it and B shows it.
            if (position == 0){
                layoutParams.topMargin = ScreenCalcUtil.dip2px(context, 5);
                holder.day_top_item_line.setVisibility(View.GONE);
            } else if (position == 1 && getItemViewType(0) == TemplateCode.TEMPLATE_ADD_BABY) {
                holder.day_top_item_line.setVisibility(View.GONE);
            }else if ((getItemViewType(position - 1) == 321) || (getItemViewType(position - 1) == TemplateCode.TEMPLATE_GOOD_SEX_CHANGE)){
                holder.day_top_item_line.setVisibility(View.GONE);
            } else {
                holder.day_top_item_line.setVisibility(View.VISIBLE);
            }

            // Replaces whatever params the recycled view carried. Only row 0 gets the 5 dp top
            // margin.
            holder.itemView.setLayoutParams(layoutParams);

            String picImage = goodDTO.pic;
            // The URL is kept in the view's tag, so rebinding the same good skips another
            // setImageURI call.
            if (holder.day_top_item_image.getTag() == null || !holder.day_top_item_image.getTag().toString().equals(picImage)) {
                holder.day_top_item_image.setImageURI(picImage);
                holder.day_top_item_image.setTag(picImage);
            }

            if (!TextUtils.isEmpty(goodDTO.huangtiao)){//黄条
                setText(holder.qiang_gou_good_item_huangtiao, goodDTO.huangtiao);
                setVisibility(holder.qiang_gou_good_item_huangtiao, View.VISIBLE);
            } else {
                setVisibility(holder.qiang_gou_good_item_huangtiao, View.GONE);
            }

            // The two-character placeholder is covered by a CenterImageSpan, so the badge drawable
            // appears in its place ahead of the title.
            if (goodDTO.isBaoKuan == 1){//代表此商品是爆款
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append("标签");
                ssb.setSpan(new CenterImageSpan(context, R.drawable.bao_kuan_tip, DynamicDrawableSpan.ALIGN_BASELINE), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.append(" " + goodDTO.title);
                holder.day_top_item_name.setText(ssb);
            } else {
                setText(holder.day_top_item_name, goodDTO.title);
            }

            // Zeroes fields on the list entry itself, so coupon and rebate also stay hidden on
            // every later bind of this entry.
            if (ZalteriaApplication.isCommitVersion) {//提交版本要去掉优惠额度
                goodDTO.denominations = 0;
                goodDTO.tkPrice = 0;
            }
            // Only the first presale message is shown. With one, the row turns horizontal with a
            // 12 dp bottom margin, and the coupon row gets 5 dp left and 3 dp bottom margins.
            // Without one, the row is vertical, the tip is hidden, and day_top_item_ll and the
            // coupon row get 12 dp and 15 dp bottom margins.
            if (goodDTO.presaleDepositAndDiscountFee != null && !goodDTO.presaleDepositAndDiscountFee.isEmpty()) {
                // 定金预售提示语
                holder.day_top_item_huodong_tip.setVisibility(View.VISIBLE);
                holder.day_top_item_huodong_tip.setText(goodDTO.presaleDepositAndDiscountFee.get(0));

                //调整布局 用于适配定金预售提示和返利的显示
                holder.day_top_item_1_ll.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout.LayoutParams day_top_item_ll_params = (LinearLayout.LayoutParams) holder.day_top_item_1_ll.getLayoutParams();
                day_top_item_ll_params.bottomMargin = ScreenCalcUtil.dip2px(context, 12);
                holder.day_top_item_1_ll.setLayoutParams(day_top_item_ll_params);


                LinearLayout.LayoutParams quan_params = (LinearLayout.LayoutParams) holder.day_top_item_quan_ll.getLayoutParams();
                quan_params.leftMargin = ScreenCalcUtil.dip2px(context, 5);
                quan_params.bottomMargin = ScreenCalcUtil.dip2px(context, 3);
                holder.day_top_item_quan_ll.setLayoutParams(quan_params);

            }else{

                //调整布局 用于适配定金预售提示和返利的显示
                holder.day_top_item_1_ll.setOrientation(LinearLayout.VERTICAL);
                //활동 도착 알림
                holder.day_top_item_huodong_tip.setVisibility(View.GONE);


                LinearLayout.LayoutParams day_top_item_ll_params = (LinearLayout.LayoutParams) holder.day_top_item_ll.getLayoutParams();
                day_top_item_ll_params.bottomMargin = ScreenCalcUtil.dip2px(context, 12);
                holder.day_top_item_ll.setLayoutParams(day_top_item_ll_params);

                LinearLayout.LayoutParams quan_params = (LinearLayout.LayoutParams) holder.day_top_item_quan_ll.getLayoutParams();
                quan_params.bottomMargin = ScreenCalcUtil.dip2px(context, 15);
                holder.day_top_item_quan_ll.setLayoutParams(quan_params);

            }

            // The activity price is used only when it is above 0 and has a caption; otherwise the
            // normal price path runs.
            if (goodDTO.hdArrivalPrice > 0 && !TextUtils.isEmpty(goodDTO.hdArrivalContent)) {
                setLinearHuodongPriceInfo(holder, goodDTO);
            } else {//不是行动价的时候，如果有优惠券，则显示优惠券；否则不显示优惠券
                setLinearNormalPriceInfo(holder, goodDTO);
            }

            setLinearFanli(holder, goodDTO);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoShoppingMarkActivity(goodDTO,position);
                }
            });
        }
    }
    /**
     * The caption plus "¥ " goes in price_desc and the activity price in price. With a coupon, the
     * coupon label and a struck-through zkFinalPrice are shown; without one, both are hidden.
     */
    private void setLinearHuodongPriceInfo(RecyclerViewHolder holder, DayMarkDTO goodDTO) {
        holder.day_top_item_price_desc.setText(goodDTO.hdArrivalContent + "¥ ");
        if (goodDTO.denominations == 0) {
            holder.quan.setVisibility(View.GONE);
            holder.zkPrice.setVisibility(View.GONE);
        } else {
            holder.quan.setVisibility(View.VISIBLE);
            holder.quan.setText("券" + StringFormatUtil.moneyFormat(goodDTO.denominations));

            holder.zkPrice.setVisibility(View.VISIBLE);
            holder.zkPrice.setText("¥ " + StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
            holder.zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.zkPrice.getPaint().setAntiAlias(true);
        }

        holder.price.setText(StringFormatUtil.moneyFormat(goodDTO.hdArrivalPrice));
    }

    /**
     * price_desc holds only "¥ ". With a coupon, zkFinalPrice is struck through and price shows
     * subtractNum(zkFinalPrice, denominations). Without one, the struck price is hidden and price
     * shows zkFinalPrice.
     */
    private void setLinearNormalPriceInfo(RecyclerViewHolder holder, DayMarkDTO goodDTO) {
        holder.day_top_item_price_desc.setText("¥ ");
        if (goodDTO.denominations > 0) {
            holder.zkPrice.setVisibility(View.VISIBLE);
            holder.zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.zkPrice.getPaint().setAntiAlias(true);
            holder.zkPrice.setText("¥ " + StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));

            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(
                    StringFormatUtil.moneyFormat(
                            StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations)));

        } else {
            holder.zkPrice.setVisibility(View.GONE);

            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
        }

        // The coupon label, "券" plus the formatted amount, appears only for a positive amount.
        if (goodDTO.denominations > 0) {
            holder.quan.setText("券" + StringFormatUtil.moneyFormat(goodDTO.denominations));
            holder.quan.setVisibility(View.VISIBLE);
        } else {
            holder.quan.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility depends on tkPrice alone, but a user whose getGaoyong() is 1 sees tkPriceGaoyong
     * instead. With tkPrice at 0 the label is hidden even if tkPriceGaoyong is positive.
     */
    private void setLinearFanli(RecyclerViewHolder holder, DayMarkDTO goodDTO) {
        if (goodDTO.tkPrice > 0) {
            holder.fanLi.setVisibility(View.VISIBLE);
            if (user != null && user.getGaoyong() == 1){
                holder.fanLi.setText("返" + StringFormatUtil.moneyFormat(goodDTO.tkPriceGaoyong));
            } else {
                holder.fanLi.setText("返" + StringFormatUtil.moneyFormat(goodDTO.tkPrice));
            }
        } else {
            holder.fanLi.setVisibility(View.GONE);
        }
    }

    /**
     * 瀑布流模板
     */
    public void setStaggerTemplate(RecyclerViewHolder holder, final int position, final DayMarkDTO listBean) {
        try {
            // Only position 0 and, in some cases, position 1 get a 5 dp top margin. Position 1
            // gets it unless row 0 is a banner (314) or sex-change row; those rows are set to full
            // span, which pushes position 1 onto a later line.
            if (position == 0 ||
                    (position == 1 && getItemViewType(0) != 314 && getItemViewType(0) != TemplateCode.TEMPLATE_GOOD_SEX_CHANGE))//说明第一个没banner
            {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = ScreenCalcUtil.dip2px(context, 5);
                holder.itemView.setLayoutParams(layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);

            }

            // An aspect ratio of 1 makes the image as tall as it is wide.
            holder.card_staggered_item_image.setAspectRatio(1);
            holder.card_staggered_item_image.setImageURI(listBean.pic);

            holder.card_staggered_item_name.setText(listBean.title);
            // Zeroed before setStaggerFanli and the price setters read these fields, so rebate and
            // coupon are both hidden.
            if (ZalteriaApplication.isCommitVersion) {
                listBean.tkPrice = 0;
                listBean.denominations = 0;
            }
            setStaggerFanli(holder, listBean);
            if (listBean.hdArrivalPrice > 0 && !TextUtils.isEmpty(listBean.hdArrivalContent)) {
                setStaggerHuodongPriceInfo(holder, listBean);
            } else {
                setStaggerNormalPriceInfo(holder, listBean);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoShoppingMarkActivity(listBean, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same split as the linear version. On this card the presale tip is shown only on the activity
     * path, and the struck-through price is also drawn fake-bold.
     */
    private void setStaggerHuodongPriceInfo(RecyclerViewHolder holder, DayMarkDTO dayMarkDTO) {
        holder.day_top_item_price_desc.setVisibility(View.VISIBLE);
        holder.day_top_item_price_desc.setText(dayMarkDTO.hdArrivalContent + "¥ ");

        //설정 정조금예약판매 텍스트제시
        if (dayMarkDTO.presaleDepositAndDiscountFee != null && !dayMarkDTO.presaleDepositAndDiscountFee.isEmpty()) {
            holder.day_top_item_huodong_tip.setVisibility(View.VISIBLE);
            holder.day_top_item_huodong_tip.setText(dayMarkDTO.presaleDepositAndDiscountFee.get(0));
        } else {
            holder.day_top_item_huodong_tip.setVisibility(View.GONE);
        }

        if (dayMarkDTO.denominations == 0) {
            holder.card_staggered_item_coupon.setVisibility(View.GONE);
            holder.card_staggered_item_original_price.setVisibility(View.GONE);
        } else {
            holder.card_staggered_item_coupon.setVisibility(View.VISIBLE);
            holder.card_staggered_item_coupon.setText("券" + StringFormatUtil.moneyFormat(dayMarkDTO.denominations));

            holder.card_staggered_item_original_price.setVisibility(View.VISIBLE);
            holder.card_staggered_item_original_price.setText("¥ " + StringFormatUtil.moneyFormat(dayMarkDTO.zkFinalPrice));
            holder.card_staggered_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.card_staggered_item_original_price.getPaint().setFakeBoldText(true);
            holder.card_staggered_item_original_price.getPaint().setAntiAlias(true);
        }

        holder.card_staggered_item_price.setText(StringFormatUtil.moneyFormat(dayMarkDTO.hdArrivalPrice));
    }

    /**
     * Without a caption, the price text carries its own "¥ " prefix. With a coupon it shows
     * subtractNum(zkFinalPrice, denominations) beside the struck-through zkFinalPrice.
     */
    private void setStaggerNormalPriceInfo(RecyclerViewHolder holder, DayMarkDTO dayMarkDTO) {
        holder.day_top_item_price_desc.setVisibility(View.GONE);
        holder.day_top_item_huodong_tip.setVisibility(View.GONE);
        if (dayMarkDTO.denominations == 0) {
            holder.card_staggered_item_original_price.setVisibility(View.GONE);
            holder.card_staggered_item_coupon.setVisibility(View.GONE);
            holder.card_staggered_item_price.setText("¥ " + StringFormatUtil.moneyFormat(dayMarkDTO.zkFinalPrice));

        } else {
            holder.card_staggered_item_original_price.setVisibility(View.VISIBLE);
            holder.card_staggered_item_coupon.setVisibility(View.VISIBLE);

            holder.card_staggered_item_original_price.setText("¥ " + StringFormatUtil.moneyFormat(dayMarkDTO.zkFinalPrice));
            holder.card_staggered_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.card_staggered_item_original_price.getPaint().setAntiAlias(true);
            holder.card_staggered_item_price.setText("¥ " +
                    StringFormatUtil.moneyFormat(
                            StringFormatUtil.subtractNum(dayMarkDTO.zkFinalPrice, dayMarkDTO.denominations)));
            holder.card_staggered_item_coupon.setText("券" + StringFormatUtil.moneyFormat(dayMarkDTO.denominations));
        }

    }

    /**
     * Same rule as setLinearFanli, applied to the staggered card's rebate label.
     */
    private void setStaggerFanli(RecyclerViewHolder holder, DayMarkDTO dayMarkDTO) {
        if (dayMarkDTO.tkPrice > 0) {
            holder.card_staggered_item_fan.setVisibility(View.VISIBLE);
            if (user != null && user.getGaoyong() == 1){
                holder.card_staggered_item_fan.setText("返" + StringFormatUtil.moneyFormat(dayMarkDTO.tkPriceGaoyong));
            } else {
                holder.card_staggered_item_fan.setText("返" + StringFormatUtil.moneyFormat(dayMarkDTO.tkPrice));
            }
        } else {
            holder.card_staggered_item_fan.setVisibility(View.GONE);
        }

    }

    /**
     * setPageManager must have been called first; a null pageManager throws here, and
     * onBindViewHolder's catch swallows the exception. The text reads as loading while hasMore()
     * is true and as the end-of-list message otherwise.
     */
    public void setFootItem(RecyclerViewHolder holder) {
        if (holder.fragement_day_mark_list_foot_item.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.fragement_day_mark_list_foot_item.getLayoutParams()).setFullSpan(true);
        }
        setText(holder.fragement_mark_list_foot_item_tv,pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
        setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
    }

    // 这边维护了两个东西，一个是 viewPagerRunnable，一个是 onPageChangeListener 事件
    private void setBanner(final RecyclerViewHolder recyclerViewHolder, List<DayMarkDTO.Theme> themes, final int position) {
        if (recyclerViewHolder.fragement_mark_list_item_banner.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) recyclerViewHolder.fragement_mark_list_item_banner.getLayoutParams()).setFullSpan(true);
        }
        // Clears the previous runnable and listener first, so rebinding does not leave two
        // auto-scrolls or two listeners active.
        if (viewPagerRunnable != null) {
            viewPagerHandler.removeCallbacks(viewPagerRunnable);
            viewPagerRunnable = null;
        }
        if (onPageChangeListener != null) {
            recyclerViewHolder.fragement_mark_list_304_vp.removeOnPageChangeListener(onPageChangeListener);
            onPageChangeListener = null;
        }

        if (themes == null) {
            return;
        }

        // For themes A, B, C the pages are C, A, B, C, A and viewPagerSize is 5. One theme gives a
        // single page; an empty list gives none.
        List<View> views = new ArrayList<>();

        if (themes.size() > 1) {
            setBannerItem(themes.get(themes.size()-1), views);
        }
        for (DayMarkDTO.Theme theme : themes) {
            setBannerItem(theme, views);
        }
        if (themes.size() > 1) {
            setBannerItem(themes.get(0), views);
        }

        viewPagerSize = views.size();
        viewPagerPosition = 0;
        viewPagerState = ViewPager.SCROLL_STATE_IDLE;
        // A stored positive number of seconds overrides viewPagerChangeTime; for example, 4
        // becomes 4000 ms. A value of 0 or less keeps the current setting.
        int changeTimeSeconds = SharedPreferenesUtil.getDefultInt(context, "focus_image_change_time");

        if (changeTimeSeconds > 0) {
            viewPagerChangeTime = changeTimeSeconds * 1000;
        }

        ThemePagerAdapter themePagerAdapter = new ThemePagerAdapter(views);
        // An offscreen limit equal to the page count keeps every page view alive, including both
        // copies.
        recyclerViewHolder.fragement_mark_list_304_vp.setOffscreenPageLimit(viewPagerSize);
        recyclerViewHolder.fragement_mark_list_304_vp.setAdapter(themePagerAdapter);
        recyclerViewHolder.fragement_mark_list_304_vp.setPageMargin(ScreenCalcUtil.dip2px(context,10));

        // Auto-scroll and the listener are set up only for two or more themes; a single page stays
        // still.
        if (themes.size() > 1) {
            viewPagerRunnable = new ViewPagerRunnable(recyclerViewHolder.fragement_mark_list_304_vp);
            viewPagerHandler.post(viewPagerRunnable);

            onPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // With 5 pages, landing on 4 (the copy of A) maps to 1 and landing on 0 (the
                    // copy of C) maps to 3. Pages 1 to 3 map to themselves.
                    if (position == viewPagerSize - 1) {
                        viewPagerPosition = 1;
                    } else  if(position == 0) {
                        viewPagerPosition = viewPagerSize - 2;
                    }else{
                        viewPagerPosition = position;
                    }

                    Map<String, String> maps = new HashMap<>();
                    maps.put("tagName", tagName);
                    // The logged page is the real index, 1 to n for n themes.
                    maps.put("page", "第" + viewPagerPosition + "页");
                    MobclickAgent.onEvent(context, "0056", maps);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    viewPagerState = state;
                    // When scrolling settles, the pager jumps without animation to the real page,
                    // so a swipe onto a copy ends on its original.
                    if (viewPagerState == ViewPager.SCROLL_STATE_IDLE) {
                        recyclerViewHolder.fragement_mark_list_304_vp.setCurrentItem(viewPagerPosition, false);
                    }
                }
            };
            recyclerViewHolder.fragement_mark_list_304_vp.addOnPageChangeListener(onPageChangeListener);

        }
    }


    /**
     * Builds one banner page for a theme and appends it to views. The theme is stored as the
     * view's tag and read back on click, which routes by articleUrl. An http URL containing "apk"
     * or "APK" goes to a VIEW intent, other http URLs open SimpleHtmlActivity with the extra
     * "url", and anything else goes to a VIEW intent with the DEFAULT category.
     */
    public void setBannerItem(DayMarkDTO.Theme theme, List<View> views) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_banner_item, null);
        view.setTag(theme);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.fragement_day_mark_list_item_image_banner);
        simpleDraweeView.setImageURI(Uri.parse(theme.themeImageURL));

        views.add(view);
        view.setTag(theme);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DayMarkDTO.Theme theme = (DayMarkDTO.Theme) v.getTag();
                // startsWith("http") also matches https. The apk check uses contains, so it
                // matches anywhere in the URL.
                if (theme.articleUrl.startsWith("http")) {
                    if (theme.articleUrl.contains("apk") || theme.articleUrl.contains("APK")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(theme.articleUrl);
                        intent.setData(content_url);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, SimpleHtmlActivity.class);
                        intent.putExtra("url", theme.articleUrl);
                        context.startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse(theme.articleUrl));
                    context.startActivity(intent);
                }

            }
        });
    }

    /**
     * Sends the good's ids, its position, mokuaiId and the source page to OpenShoppingDetailsUtil
     * along with fromWhichCode and articleUrl, then reports the click.
     */
    private void intoShoppingMarkActivity(final DayMarkDTO goodDTO, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", goodDTO.platform);
        params.put("position", position);
        params.put("mokuaiId", mokuaiId);
        params.put("qingdanId", goodDTO.qingdanId);
        params.put("markId", goodDTO.markId);
        params.put("numIid", goodDTO.numIid);
        params.put("articleId", goodDTO.articleId);
        params.put("fromPage", pageName);
        params.put("fromPageParams", pageParams);
        OpenShoppingDetailsUtil.openShoppingDetails(context, fromWhichCode, goodDTO.articleUrl, params);
        //异步上报点击统计
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UploadMaidianStatsUtil.sendContentClick(2, UploadMaidianStatsUtil.getDayMarkGoodParams(goodDTO),
                        pageName, pageParams);
            }
        });
    }

    /**
     * One holder class for every layout in this adapter. A field whose id is absent from the
     * inflated layout stays null, so each setter uses only the views of the layout its type
     * inflates.
     */
    public static class RecyclerViewHolder extends BaseViewHolder {

        FrameLayout fragement_day_mark_list_foot_item;
        TextView fragement_mark_list_foot_item_tv;
        WrapViewPager fragement_mark_list_304_vp;
        SimpleDraweeView day_top_item_image;
        TextView day_top_item_name;
        RelativeLayout fragement_mark_list_item_banner;


        TextView zkPrice;
        TextView price;
        TextView quan;
        TextView fanLi;
        //瀑布流条目
        SimpleDraweeView card_staggered_item_image;
        TextView card_staggered_item_name;
        TextView card_staggered_item_price;
        TextView card_staggered_item_original_price;
        TextView card_staggered_item_coupon;
        TextView card_staggered_item_fan;

        TextView day_top_item_price_desc;
        TextView day_top_item_huodong_tip;
        View day_top_item_line;
        RelativeLayout day_top_item_rl;
        LinearLayout day_top_item_1_ll;

        LinearLayout day_top_item_ll;
        LinearLayout day_top_item_quan_ll;


        RelativeLayout mark_list_item_template_sex_change_rl;
        TextView mark_list_item_template_sex_change_tv;
        TextView qiang_gou_good_item_huangtiao;
        ImageView lunch_xie_yi_close_iv;
        RelativeLayout mark_list_item_template_add_baby;
        TextView add_baby_text;
        WebView webView_H5;
        FrameLayout fragement_mark_list_322_item;

        /**
         * ButterKnife.bind runs DayTopTagAdapter$RecyclerViewHolder$$ViewBinder on the item view,
         * filling the base holder's fields as well as these.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
