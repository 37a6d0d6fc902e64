/*
 * Shows a post's products as a swipeable header: a pager with one card per good, radio-button dots
 * that track the current page, then a title, a topic tag and the body text split into lines that
 * can be long-pressed to copy. Callers inflate and bind the layout with setQingdanPreview before
 * any setItemData call, because the bound view fields are null until then. setItemData(DayMarkDTO)
 * converts the post's publishContent into a QingdanPreviewDTO and hands it to the two-argument
 * overload. That overload stores it in the qingdanPreviewDTO field, which initPic and initContent
 * read. start and stop register and unregister the view on the data bus as a pair.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.QingDanStringSpanUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.HuatiContentListActivity;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.syrorex.magicalpocket.views.custom_views.MoneyTipPopupWindow;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.model.rest.bean.QingdanPreviewDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowMomentQingdanPreviewView505Head extends LinearLayout {

    /**
     * Taken from the hosting BaseActivity in setQingdanPreview and null for other hosts; in that
     * case copying shows the toast but writes nothing.
     */
    private ClipboardManager clipboardManager;
    /**
     * Page name and parameters are set through setParams and passed along on product clicks as the
     * source page for navigation and click statistics.
     */
    private String pageName;
    private JSONObject pageParams;

    @Bind(R.id.qingdan_preview_pic_vp)
    BaseViewPager qingdan_preview_pic_vp;
    @Bind(R.id.qingdan_preview_item_pic_rg)
    RadioGroup qingdan_preview_item_pic_rg;
    @Bind(R.id.qingdan_preview_title_tv)
    TextView qingdan_preview_title_tv;
    @Bind(R.id.qingdan_preview_content_tv_ll)
    LinearLayout qingdan_preview_content_tv_ll;
    @Bind(R.id.qingdan_preview_hua_ti)
    TextView qingdan_preview_hua_ti;
    @Bind(R.id.qingdan_preview_hua_ti_view)
    View qingdan_preview_hua_ti_view;
    /**
     * The data currently displayed; it is replaced on every setItemData call and read by initPic,
     * initContent and the topic click listener.
     */
    QingdanPreviewDTO qingdanPreviewDTO;
    /**
     * The constructor casts the given context, so this view can only be created with a
     * FragmentActivity.
     */
    FragmentActivity mContext;
    /**
     * Holds the copy tip that is currently showing; clearCopyTipWindow runs before each add, so
     * the list holds at most one window.
     */
    private List<MoneyTipPopupWindow> tipPopupWindowList = new ArrayList<>();
    /**
     * Kept so the next initPic call can remove it before adding a new one; without that, each
     * rebind would add another listener to the pager.
     */
    private ViewPager.OnPageChangeListener picPageChangeListener;

    public FollowMomentQingdanPreviewView505Head(Context context) {
        this(context, null);
    }

    public FollowMomentQingdanPreviewView505Head(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowMomentQingdanPreviewView505Head(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = (FragmentActivity)context;
    }

    public void setParams(String pageName, JSONObject pageParams) {
        this.pageName = pageName;
        this.pageParams = pageParams;
    }

    public void setQingdanPreview() {
        View rootView = inflate(mContext, R.layout.activity_qingdan_preview_base_505_head, this);
        ButterKnife.bind(this, rootView);
        if (mContext instanceof BaseActivity) {
            this.clipboardManager = ((BaseActivity)mContext).clipboardManager;
        }
    }

    public void start() {
        // Pair with stop so the bus drops its reference to this view.
        BusProvider.getDataBusInstance().register(this);
    }

    public void stop() {
        BusProvider.getDataBusInstance().unregister(this);
    }

    public void setItemData(QingdanPreviewDTO qingdanPreviewDTO, DayMarkDTO data) {
        // Set first because initPic and initContent both read this field rather than a parameter;
        // afterwards the view takes full width and wraps its height.
        this.qingdanPreviewDTO = qingdanPreviewDTO;
        initPic(data);
        initContent();

        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItemData(DayMarkDTO data) {
        // data.publishContent must be non-null; its fields are assigned into a fresh
        // QingdanPreviewDTO rather than shown directly.
        PublishContentDTO publishContentDTO = data.publishContent;
        QingdanPreviewDTO qingdanPreviewDTO = new QingdanPreviewDTO();
        qingdanPreviewDTO.content = publishContentDTO.content;
        qingdanPreviewDTO.title = publishContentDTO.title;
        qingdanPreviewDTO.type = publishContentDTO.type;
        qingdanPreviewDTO.biaoqianList = publishContentDTO.biaoqianList;
        // contentPic is a comma-separated list: "a.jpg,b.jpg" gives two entries and "a.jpg" gives
        // a one-element list, while empty or null leaves picList unset.
        if (!TextUtils.isEmpty(publishContentDTO.contentPic)) {
            if(publishContentDTO.contentPic.contains(",")) {
                qingdanPreviewDTO.picList = new ArrayList<>(Arrays.asList(publishContentDTO.contentPic.split(",")));
            } else {
                qingdanPreviewDTO.picList = Arrays.asList(publishContentDTO.contentPic);
            }
        }
        // Each good becomes a MarkDTO; without goods, goodList stays unset and initPic hides the
        // pager and dots.
        if (publishContentDTO.goodsArticleIds != null && !publishContentDTO.goodsArticleIds.isEmpty()) {
            List<MarkDTO> markDTOList = new ArrayList<>();
            for (GoodDTO goodDTO : publishContentDTO.goodsArticleIds) {
                MarkDTO markDTO = new MarkDTO();
                markDTO.id = goodDTO.markId;
                markDTO.articleId = goodDTO.articleId;
                markDTO.is_orig_price = goodDTO.is_orig_price;
                markDTO.arrivalPrice = goodDTO.arrivalPrice;
                markDTO.price_talk = goodDTO.price_talk;
                markDTO.customTitle = goodDTO.customTitle;
                markDTO.userId = publishContentDTO.userId;
                markDTO.title = goodDTO.title;
                markDTO.url = goodDTO.item_url;
                markDTO.denominations = goodDTO.denominations;
                markDTO.zk_final_price = goodDTO.zk_final_price;
                markDTO.platform = goodDTO.platform;
                markDTO.talkContent = goodDTO.talkContent;
                markDTO.type = 21;
                markDTO.template = 103;
                // Prefers numIid when it is positive and otherwise falls back to num_iid, so
                // numIid 0 with num_iid 123 gives 123.
                markDTO.numIid = goodDTO.numIid > 0 ? goodDTO.numIid : goodDTO.num_iid;
                // The main pic is always added first, so imageList.get(0) is the picture the card
                // shows; each comma-separated small_pic entry follows it.
                ArrayList<MarkDTO.Image> imageList = new ArrayList<>();
                addPicToList(imageList, goodDTO.pic);
                if (!TextUtils.isEmpty(goodDTO.small_pic)) {
                    if(goodDTO.small_pic.contains(",")) {
                        String[] smallPicArr = goodDTO.small_pic.split(",");
                        for (String smallPic: smallPicArr) {
                            addPicToList(imageList, smallPic);
                        }
                    } else {
                        addPicToList(imageList, goodDTO.small_pic);
                    }
                }
                markDTO.imageList = imageList;

                markDTOList.add(markDTO);
            }
            qingdanPreviewDTO.goodList = markDTOList;
        }
        setItemData(qingdanPreviewDTO, data);
    }

    /**
     * Adds an Image even when pic is null or empty; the card then gets an empty URI over its grey
     * background.
     */
    private void addPicToList(List<MarkDTO.Image> imageList, String pic) {
        MarkDTO.Image image = new MarkDTO.Image();
        image.url = pic;
        imageList.add(image);
    }

    /**
     * data is passed through only so that a card click can report statistics for the post.
     */
    private void initPic(final DayMarkDTO data) {
        List<MarkDTO> goodList = qingdanPreviewDTO != null ? qingdanPreviewDTO.goodList : null;
        if (qingdanPreviewDTO != null && goodList != null && goodList.size() > 0) {
            List<String> urlList = new ArrayList<>();
            for(int i = 0; i < goodList.size(); i++) {
                List<MarkDTO.Image> imageList = goodList.get(i).imageList;
                if (imageList != null && !imageList.isEmpty()) {
                    urlList.add(imageList.get(0).url);
                }
            }

            //如果商品至少两个 显示圆点
            if (goodList.size() >= 2) {
                qingdan_preview_item_pic_rg.setVisibility(VISIBLE);
                //如果圆点数量 不等于 商品数量 重建圆点
                if (qingdan_preview_item_pic_rg.getChildCount() != goodList.size()) {
                    qingdan_preview_item_pic_rg.removeAllViews();
                    for (int i = 0; i < goodList.size(); i++) {
                        RadioButton rd = new RadioButton(mContext);
                        rd.setButtonDrawable(R.drawable.shopping_banner_bg_select);
                        //设置viewpager跳转所需要的ID
                        rd.setId(i);
                        rd.setPadding(ScreenCalcUtil.dip2px(mContext, 9), 0, 0, 0);
                        qingdan_preview_item_pic_rg.addView(rd);
                    }
                    qingdan_preview_item_pic_rg.check(0);
                }
            } else {
                qingdan_preview_item_pic_rg.setVisibility(GONE);
            }
            qingdan_preview_pic_vp.setVisibility(View.VISIBLE);
            // 改变容器高度
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenCalcUtil.getWidthAndHeight(mContext)[0] + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 80));
            qingdan_preview_pic_vp.setLayoutParams(layoutParams);
            List<View> themeViewList = new ArrayList<>();
            for(int i = 0; i < goodList.size(); i++) {
                View themeView = LayoutInflater.from(mContext).inflate(R.layout.fragment_follow_moments_list_item_template505_head_item_view, null);
                SimpleDraweeView sv = (SimpleDraweeView) themeView.findViewById(R.id.sv);
                final MarkDTO markDTO = goodList.get(i);
                // A null good produces no page, so the page count can be smaller than
                // goodList.size().
                if (markDTO != null) {
                    String imageUri = markDTO.imageList.get(0).url;
                    sv.setImageURI(Uri.parse(TextUtils.isEmpty(imageUri) ? "" : imageUri));
                    // The card image keeps its URL as the view tag.
                    sv.setTag(imageUri);
                    TextView titleTv = (TextView)themeView.findViewById(R.id.fragment_follow_moments_list_item_good_title_tv);
                    TextView yuanTv = (TextView)themeView.findViewById(R.id.fragment_follow_moments_list_item_yuanjia);
                    TextView quanhouTv = (TextView)themeView.findViewById(R.id.fragment_follow_moments_list_item_quanhoujia);
                    TextView quanTv = (TextView)themeView.findViewById(R.id.fragment_follow_moments_list_item_quan);
                    SimpleDraweeView item_image_sv = (SimpleDraweeView) themeView.findViewById(R.id.fragment_follow_moments_list_item_image_0_iv);
                    RelativeLayout good_rl = (RelativeLayout) themeView.findViewById(R.id.fragment_follow_moments_list_item_good_rl);
                    setText(titleTv, markDTO.title);
                    // With a coupon, zk_final_price is struck through as the original price, the
                    // after-coupon price comes from StringFormatUtil.subtractNum of price and
                    // denominations, and the coupon amount gets its own badge. Without a coupon,
                    // only zk_final_price is shown and the struck-through view is hidden.
                    if (markDTO.denominations > 0) {
                        if(yuanTv != null) {
                            yuanTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线;
                            yuanTv.getPaint().setAntiAlias(true);// 抗锯齿
                            setText(yuanTv, "¥ " + StringFormatUtil.moneyFormat(markDTO.zk_final_price));
                            setVisibility(yuanTv, View.VISIBLE);
                        }
                        if(quanhouTv != null) {
                            setText(quanhouTv, "¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(markDTO.zk_final_price, markDTO.denominations)));
                        }
                        if(quanTv != null) {
                            setVisibility(quanTv, View.VISIBLE);
                            setText(quanTv, "券" + StringFormatUtil.moneyFormat(markDTO.denominations));
                        }
                    } else {
                        if(yuanTv != null) {
                            setVisibility(yuanTv, View.GONE);
                        }
                        if(quanhouTv != null) {
                            setText(quanhouTv, "¥ " + StringFormatUtil.moneyFormat(markDTO.zk_final_price));
                        }
                    }
                    setItemImage(item_image_sv, markDTO.imageList.get(0).url);
                    // A tap on the card area opens this page's good, with the post captured for
                    // click statistics.
                    good_rl.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startShoppingMarkActivity(markDTO, data);
                        }
                    });
                    themeViewList.add(themeView);
                }
            }
            ThemePagerAdapter themePagerAdapter = new ThemePagerAdapter(themeViewList);
            // Each call sets a new adapter over freshly inflated pages.
            qingdan_preview_pic_vp.setAdapter(themePagerAdapter);
            if (picPageChangeListener != null) {
                qingdan_preview_pic_vp.removeOnPageChangeListener(picPageChangeListener);
            }
            // Keeps the dots in step with swiping: dot ids equal page indexes, so check(i) selects
            // the dot for page i, and the try/catch keeps a failed check from breaking paging.
            picPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    try {
                        qingdan_preview_item_pic_rg.check(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            };
            qingdan_preview_pic_vp.addOnPageChangeListener(picPageChangeListener);
        } else {
            // Without goods, both the pager and the dots are hidden.
            qingdan_preview_pic_vp.setVisibility(View.GONE);
            qingdan_preview_item_pic_rg.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the navigation parameters, opens the product details with 39, the good's url and that
     * map, and reports a content click when the post is known.
     */
    private void startShoppingMarkActivity(MarkDTO markDTO, DayMarkDTO data) {
        Map<String, Object> map = new HashMap<>();
        map.put("platform", markDTO.platform);
        map.put("position", 0);
        map.put("markId", markDTO.id);
        map.put("numIid", markDTO.numIid);
        map.put("articleId", markDTO.articleId);
        // hostUserId is added only for another user's post; userId must then be numeric text,
        // because Long.parseLong throws otherwise.
        if(!TextUtils.isEmpty(markDTO.userId) && !ZalteriaApplication.getUserId_2().equals(markDTO.userId)) {
            map.put("hostUserId", Long.parseLong(markDTO.userId));
        }
        map.put("fromPage", pageName);
        map.put("fromPageParams", pageParams);
        OpenShoppingDetailsUtil.openShoppingDetails(mContext, 39, markDTO.url, map);
        //商品点击上报统计
        if (data != null) {
            // itemType from the stats helper is converted through its string form to int, so it
            // must hold integer text.
            Map dynamicListItemDTOParams = UploadMaidianStatsUtil.getDynamicListItemDTOParams(data);
            UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(dynamicListItemDTOParams.get("itemType").toString()),
                    (JSONObject) dynamicListItemDTOParams.get("itemParams"), pageName, pageParams);
        }
    }

    private void initContent() {
        // Everything sits in one try block: an exception in any section is printed, and the
        // sections after it are left as they were.
        try {
            if (qingdanPreviewDTO != null && !TextUtils.isEmpty(qingdanPreviewDTO.title)) {
                qingdan_preview_title_tv.setVisibility(VISIBLE);
                qingdan_preview_title_tv.setText(qingdanPreviewDTO.title);
            } else {
                qingdan_preview_title_tv.setVisibility(GONE);
            }
            if (qingdanPreviewDTO != null && qingdanPreviewDTO.biaoqianList != null && !qingdanPreviewDTO.biaoqianList.isEmpty()) {
                // Only the first tag is shown, prefixed with a space that separates it from the
                // icon set on its left.
                qingdan_preview_hua_ti.setText(" " + qingdanPreviewDTO.biaoqianList.get(0).name);
                Drawable drawable = getResources().getDrawable(R.drawable.qingdan_preview_hua_ti_tag_img);
                qingdan_preview_hua_ti.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                qingdan_preview_hua_ti.setVisibility(VISIBLE);
                qingdan_preview_hua_ti_view.setVisibility(VISIBLE);
                qingdan_preview_hua_ti.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(mContext, HuatiContentListActivity.class);
                            // Reads the field at tap time, so it opens the first tag of whatever
                            // data is bound when tapped.
                            intent.putExtra("huatiId", qingdanPreviewDTO.biaoqianList.get(0).id);
                            mContext.startActivity(intent);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                qingdan_preview_hua_ti.setVisibility(GONE);
                qingdan_preview_hua_ti_view.setVisibility(GONE);
            }
            if (qingdanPreviewDTO != null && !TextUtils.isEmpty(qingdanPreviewDTO.content)) {
                qingdan_preview_content_tv_ll.setVisibility(VISIBLE);
                // Cleared first so that rebinding does not append lines to the old ones.
                qingdan_preview_content_tv_ll.removeAllViews();
                // Each newline-separated line becomes its own TextView: "a\nb" gives two views,
                // and an empty line still gets a view but no long-press copy.
                String[] content = qingdanPreviewDTO.content.split("\n");
                for (int i = 0; i < content.length; i++) {
                    final TextView textView = new TextView(mContext);
                    textView.setTextColor(Color.parseColor("#666666"));
                    QingDanStringSpanUtil.setContentStyle(textView, content[i], true, "#ff7272");
                    qingdan_preview_content_tv_ll.addView(textView);
                    // Checks the text after QingDanStringSpanUtil has styled and set it, not the
                    // raw line.
                    if (!TextUtils.isEmpty(textView.getText().toString())) {
                        textView.setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(final View v) {
                                QingDanStringSpanUtil.isOnLongClick = true;
                                // Dismisses any earlier tip so only one is on screen.
                                clearCopyTipWindow();
                                final MoneyTipPopupWindow tipPopupWindow = new MoneyTipPopupWindow(mContext, R.drawable.copy_tip_img);
                                View contentView = tipPopupWindow.getContentView();
                                // Measures the popup content so its size is known before it is
                                // shown.
                                contentView.measure(makeDropDownMeasureSpec(tipPopupWindow.getWidth()), makeDropDownMeasureSpec(tipPopupWindow.getHeight()));
                                int offsetX = Math.abs(contentView.getMeasuredWidth() / 2 - v.getWidth() / 2);
                                int offsetY = -(contentView.getMeasuredHeight() + v.getHeight());
                                tipPopupWindow.setOutsideTouchable(true);
                                tipPopupWindow.setFocusable(true);
                                tipPopupWindow.setTipClickListener(new MoneyTipPopupWindow.TipClickListener() {
                                    @Override
                                    public void onTipClick() {
                                        if (v instanceof TextView) {
                                            TextView tv = (TextView) v;
                                            // Copies the view's tag, not its visible text, and
                                            // only when that tag is a String; otherwise the toast
                                            // and clipboard write are skipped.
                                            if (tv.getTag() != null && tv.getTag() instanceof String) {
                                                String copy = (String) tv.getTag();
                                                ToastFactory.showNormalToastLongTime("已复制");
                                                if (clipboardManager != null) {
                                                    clipboardManager.setText(copy);
                                                }
                                            }
                                            clearCopyTipWindow();
                                        }
                                    }
                                });
                                tipPopupWindow.showAsDropDown(v, offsetX, offsetY);
                                tipPopupWindowList.add(tipPopupWindow);
                                // The tip closes itself after 2000 ms, unless it was already
                                // cleared or replaced by a newer one.
                                v.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (tipPopupWindowList.contains(tipPopupWindow))
                                            clearCopyTipWindow();
                                    }
                                }, 2000);
                                // Returning true consumes the long press so no click follows.
                                return true;
                            }
                        });
                    }
                }
            } else {
                qingdan_preview_content_tv_ll.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearCopyTipWindow() {
        // Dismissing only index 0 is enough because the list never holds more than one window.
        if(!tipPopupWindowList.isEmpty()) {
            tipPopupWindowList.get(0).dismiss();
            tipPopupWindowList.clear();
        }
    }

    /**
     * WRAP_CONTENT 时不限制尺寸，否则按给定尺寸精确测量
     *
     * @param measureSpec
     * @return
     */
    private int makeDropDownMeasureSpec(int measureSpec) {
        // A width of 300 gives an EXACTLY spec of 300, while WRAP_CONTENT gives UNSPECIFIED so the
        // content takes its natural size.
        int mode;
        if (measureSpec == LayoutParams.WRAP_CONTENT) {
            mode = MeasureSpec.UNSPECIFIED;
        } else {
            mode = MeasureSpec.EXACTLY;
        }
        return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(measureSpec), mode);
    }

    /**
     * These helpers do nothing for a null view, since findViewById returns null for ids not
     * present in the inflated card layout.
     */
    public void setText(TextView tv, String text) {
        if(tv != null) {
            tv.setText(text);
        }
    }

    public void setItemImage(SimpleDraweeView sv, String url) {
        // The grey placeholder background is set before the image, and a null or empty url becomes
        // an empty URI.
        setBackgroundColor(sv, R.color.image_gray_background);
        if(sv != null) {
            sv.setImageURI(Uri.parse(TextUtils.isEmpty(url) ? "" : url));
        }
        setVisibility(sv, View.VISIBLE);
    }

    public void setVisibility(View v, int visibility) {
        if(v != null) {
            v.setVisibility(visibility);
        }
    }

    public void setBackgroundColor(View v, int colorId) {
        if(v != null) {
            // colorId is a color resource id, resolved against mContext.
            v.setBackgroundColor(ContextCompat.getColor(mContext, colorId));
        }
    }
}
