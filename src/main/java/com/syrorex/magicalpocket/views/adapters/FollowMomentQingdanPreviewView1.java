/*
 * A feed card that previews a "qingdan" post: an optional picture pager, a title, either a bao
 * liao header or clickable topic tags, and the body, rendered either as HTML in a WebView or as
 * one TextView per line. setQingdanPreview must run first, because it inflates the layout into
 * this view and binds the fields. setItemData then fills those fields, either from a
 * QingdanPreviewDTO directly or from a DayMarkDTO converted into one, by calling initPic and then
 * initContent. Body lines can be long-pressed to show a copy popup, and at most one such popup is
 * tracked at a time.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.QingDanStringSpanUtil;
import com.syrorex.magicalpocket.views.activities.HuatiContentListActivity;
import com.syrorex.magicalpocket.views.activities.ImageShowActivity;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.syrorex.magicalpocket.views.custom_views.BaseWebViewClient1;
import com.syrorex.magicalpocket.views.custom_views.MoneyTipPopupWindow;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.FlowLayout;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagAdapter;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagFlowLayout;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.HuaTiItemDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.model.rest.bean.QingdanPreviewDTO;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FollowMomentQingdanPreviewView1 extends LinearLayout {

    @Bind(R.id.qingdan_preview_pic_vp)
    BaseViewPager qingdan_preview_pic_vp;
    @Bind(R.id.qingdan_preview_pic_indicator_tv)
    TextView qingdan_preview_pic_indicator_tv;
    @Bind(R.id.qingdan_preview_title_tv)
    TextView qingdan_preview_title_tv;
    @Nullable
    @Bind(R.id.qingdan_preview_bao_liao_ll)
    LinearLayout qingdan_preview_bao_liao_ll;
    @Nullable
    @Bind(R.id.qingdan_preview_bao_liao_huang_tiao)
    TextView qingdan_preview_bao_liao_huang_tiao;
    @Nullable
    @Bind(R.id.qingdan_preview_bao_liao_tag)
    TextView qingdan_preview_bao_liao_tag;

    @Bind(R.id.qingdan_preview_content_tv_ll)
    LinearLayout qingdan_preview_content_tv_ll;
    @Bind(R.id.qingdan_preview_content_h5)
    WebView qingdan_preview_content_h5;
    @Bind(R.id.tag_flow_layout)
    TagFlowLayout tag_flow_layout;
    @Bind(R.id.qingdan_preview_hua_ti_view)
    View qingdan_preview_hua_ti_view;
    @Nullable
    @Bind(R.id.qingdan_preview_top_view)
    View qingdan_preview_top_view;


    /**
     * The data currently shown. It is replaced on every setItemData call and read again later by
     * the tag click listener.
     */
    QingdanPreviewDTO qingdanPreviewDTO;
    /**
     * Taken from the hosting BaseActivity when there is one; otherwise it stays null and copying
     * text does nothing.
     */
    private ClipboardManager clipboardManager;
    FragmentActivity mContext;
    /**
     * Holds the open copy popup. Every add is preceded by clearCopyTipWindow, so the list never
     * holds more than one entry.
     */
    private List<MoneyTipPopupWindow> tipPopupWindowList = new ArrayList<>();
    /**
     * Kept so that a later initPic can detach the previous listener before attaching a new one.
     */
    private ViewPager.OnPageChangeListener picPageChangeListener;

    public FollowMomentQingdanPreviewView1(Context context) {
        this(context, null);
    }

    public FollowMomentQingdanPreviewView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowMomentQingdanPreviewView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be a FragmentActivity, or this cast throws a ClassCastException; it is
        // used to start activities and build child views.
        mContext = (FragmentActivity) context;
    }

    public void setQingdanPreview(DayMarkDTO dayMarkDTO) {
        int layoutResId;
        layoutResId = R.layout.activity_qingdan_preview_base1;

        if (dayMarkDTO.isbaoliao == 1) {
            layoutResId = R.layout.activity_qingdan_preview_base1_bao_liao;
        }

        // Inflates with this view as the parent, so the layout's views become children of this
        // LinearLayout before ButterKnife binds them.
        View view = View.inflate(mContext, layoutResId, this);
        ButterKnife.bind(this, view);

        if (mContext instanceof BaseActivity) {
            clipboardManager = ((BaseActivity) mContext).clipboardManager;
        }

    }


    public void start() {

        // Registers this view on the shared data bus; stop must be called later to unregister it.
        BusProvider.getDataBusInstance().register(this);
    }

    public void stop() {

        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * Pictures are laid out before content. Afterwards this view's own layout params are set to
     * full width and wrap-content height.
     */
    public void setItemData(QingdanPreviewDTO qingdanPreviewDTO) {
        this.qingdanPreviewDTO = qingdanPreviewDTO;
        initPic();
        initContent();

        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);

    }

    /**
     * Builds a QingdanPreviewDTO from a feed entry. The flags come from the DayMarkDTO, and the
     * text, tags, pictures and goods come from its publishContent. The result is then rendered
     * through the other setItemData. A null publishContent or template would throw here, before
     * anything is shown.
     */
    public void setItemData(DayMarkDTO dayMarkDTO) {
        PublishContentDTO publishContent = dayMarkDTO.publishContent;
        QingdanPreviewDTO qingdanPreviewDTO1 = new QingdanPreviewDTO();
        qingdanPreviewDTO1.template = dayMarkDTO.template.shortValue();
        qingdanPreviewDTO1.isbaoliao = dayMarkDTO.isbaoliao;
        qingdanPreviewDTO1.huangtiao = dayMarkDTO.huangtiao;
        qingdanPreviewDTO1.category = dayMarkDTO.category;
        qingdanPreviewDTO1.content = publishContent.content;
        qingdanPreviewDTO1.h5Content = publishContent.h5Content;
        qingdanPreviewDTO1.title = publishContent.title;
        qingdanPreviewDTO1.type = publishContent.type;
        qingdanPreviewDTO1.biaoqianList = publishContent.biaoqianList;
        //传过来的 带','的 图片字符串就要 做下处理

        if (!TextUtils.isEmpty(publishContent.contentPic)) {

            // A comma-separated picture string becomes one URL per element; for example,
            // "a.jpg,b.jpg" gives [a.jpg, b.jpg]. A string with no comma gives a one-element list.
            // When contentPic is null or empty, picList is left unset, and initPic then hides the
            // pager.
            if (publishContent.contentPic.contains(",")) {
                String[] picUrls = publishContent.contentPic.split(",");
                qingdanPreviewDTO1.picList = new ArrayList<>(Arrays.asList(picUrls));
            } else {//只有一张图片
                qingdanPreviewDTO1.picList = Arrays.asList(publishContent.contentPic);
            }
        }
        //组装成商品
        if (publishContent.goodsArticleIds != null && !publishContent.goodsArticleIds.isEmpty()) {
            List<MarkDTO> goodList = new ArrayList<>();
            // Each GoodDTO becomes a MarkDTO carrying the fixed type 21 and template 103, with the
            // userId of the post's author.
            for (GoodDTO goodDTO : publishContent.goodsArticleIds) {
                MarkDTO markDTO = new MarkDTO();
                markDTO.id = goodDTO.markId;
                markDTO.articleId = goodDTO.articleId;
                markDTO.is_orig_price = goodDTO.is_orig_price;
                markDTO.arrivalPrice = goodDTO.arrivalPrice;
                markDTO.price_talk = goodDTO.price_talk;
                markDTO.customTitle = goodDTO.customTitle;
                markDTO.userId = publishContent.userId;
                markDTO.title = goodDTO.title;
                markDTO.url = goodDTO.item_url;
                markDTO.denominations = goodDTO.denominations;
                markDTO.zk_final_price = goodDTO.zk_final_price;
                markDTO.platform = goodDTO.platform;
                markDTO.talkContent = goodDTO.talkContent;
                markDTO.type = 21;
                markDTO.template = 103;
                // Prefers numIid when it is positive and otherwise falls back to num_iid; for
                // example, numIid 0 and num_iid 42 gives 42.
                markDTO.numIid = goodDTO.numIid > 0 ? goodDTO.numIid : goodDTO.num_iid;

                ArrayList<MarkDTO.Image> imageList = new ArrayList<>();

                // The main pic is always added first, even if it is empty. Then each
                // comma-separated small_pic entry is added in order, but only when small_pic is
                // non-empty.
                addPicToList(imageList, goodDTO.pic);
                if (!TextUtils.isEmpty(goodDTO.small_pic)) {
                    if (goodDTO.small_pic.contains(",")) {
                        String[] morePics = goodDTO.small_pic.split(",");
                        for (String pic : morePics) {
                            addPicToList(imageList, pic);
                        }
                    } else {
                        addPicToList(imageList, goodDTO.small_pic);
                    }
                }

                markDTO.imageList = imageList;

                goodList.add(markDTO);
            }
            qingdanPreviewDTO1.goodList = goodList;
        }


        setItemData(qingdanPreviewDTO1);

    }

    /**
     * Wraps a URL in a MarkDTO.Image and appends it, without checking the URL.
     */
    private void addPicToList(List<MarkDTO.Image> imageList, String picUrl) {
        MarkDTO.Image image = new MarkDTO.Image();
        image.url = picUrl;
        imageList.add(image);
    }

    /**
     * Template 507 hides the pager and its indicator whatever pictures exist, as does an empty or
     * missing picList. In both cases the optional top view is shown instead when the layout has
     * one.
     */
    private void initPic() {

        if (qingdanPreviewDTO.template == 507) {
            qingdan_preview_pic_vp.setVisibility(GONE);
            qingdan_preview_pic_indicator_tv.setVisibility(GONE);
            if (qingdan_preview_top_view != null)
                qingdan_preview_top_view.setVisibility(VISIBLE);
        } else {
            if (qingdanPreviewDTO == null || qingdanPreviewDTO.picList == null || qingdanPreviewDTO.picList.size() <= 0) {
                qingdan_preview_pic_vp.setVisibility(GONE);
                qingdan_preview_pic_indicator_tv.setVisibility(GONE);
                if (qingdan_preview_top_view != null)
                    qingdan_preview_top_view.setVisibility(VISIBLE);
            } else {
                qingdan_preview_pic_vp.setVisibility(VISIBLE);
                final List<String> picList = qingdanPreviewDTO.picList;
                // The URLs are copied into an ArrayList so the list can go into the Bundle with
                // putSerializable.
                final ArrayList<String> tempList = new ArrayList<>();
                for (int index = 0; index < picList.size(); index++) {
                    tempList.add(picList.get(index));
                }
                // The counter appears only for two or more pictures and starts at "1/n"; for
                // example, three pictures start as "1/3".
                if (picList.size() > 1) {
                    qingdan_preview_pic_indicator_tv.setText("1/" + picList.size());
                    qingdan_preview_pic_indicator_tv.setVisibility(VISIBLE);
                } else {
                    qingdan_preview_pic_indicator_tv.setVisibility(GONE);
                }
                // Sets the pager's height to the first value returned by
                // ScreenCalcUtil.getWidthAndHeight, while its width fills the parent.
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenCalcUtil.getWidthAndHeight(mContext)[0]);
                qingdan_preview_pic_vp.setLayoutParams(flp);

                List<View> masonryView = new ArrayList<>();
                // Builds one SimpleDraweeView per URL, scaled with FIT_CENTER. Each view is tagged
                // with its own URL.
                for (int i = 0; i < picList.size(); i++) {
                    SimpleDraweeView giftImageView = new SimpleDraweeView(mContext);
                    giftImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    GenericDraweeHierarchy hierarchy = giftImageView.getHierarchy();
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                    String imgUrl = picList.get(i);

                    giftImageView.setImageURI(Uri.parse(imgUrl));
                    final int finalI = i;
                    giftImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("picList", tempList);
                            // The page number passed on is one-based, so the picture at index 0
                            // opens as page 1.
                            bundle.putInt("page", finalI + 1);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);

                        }
                    });


                    masonryView.add(giftImageView);
                    giftImageView.setTag(imgUrl);
                }
                ThemePagerAdapter adapter = new ThemePagerAdapter(masonryView);
                qingdan_preview_pic_vp.setAdapter(adapter);
                // Removes the listener added by an earlier call; otherwise old listeners would
                // pile up and keep writing counters based on an older list.
                if (picPageChangeListener != null) {
                    qingdan_preview_pic_vp.removeOnPageChangeListener(picPageChangeListener);
                }
                qingdan_preview_pic_vp.addOnPageChangeListener(picPageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        try {
                            // Converts the zero-based position to a one-based counter; for
                            // example, position 2 of three pictures shows "3/3".
                            qingdan_preview_pic_indicator_tv.setText(position + 1 + "/" + picList.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }


    /**
     * Any exception thrown while filling the content is caught and printed, which leaves the views
     * in whatever state they had reached.
     */
    private void initContent() {
        try {
            if (qingdanPreviewDTO != null && !TextUtils.isEmpty(qingdanPreviewDTO.title)) {
                qingdan_preview_title_tv.setVisibility(VISIBLE);
                qingdan_preview_title_tv.setText(qingdanPreviewDTO.title);
            } else {
                qingdan_preview_title_tv.setVisibility(GONE);
            }
            // The bao liao header is shown only for isbaoliao 1. Within it, the huang tiao text
            // and the category tag each appear only when non-empty.
            if (qingdanPreviewDTO != null && qingdanPreviewDTO.isbaoliao == 1) {
                qingdan_preview_bao_liao_ll.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(qingdanPreviewDTO.huangtiao)) {
                    qingdan_preview_bao_liao_huang_tiao.setText(qingdanPreviewDTO.huangtiao);
                    qingdan_preview_bao_liao_huang_tiao.setVisibility(VISIBLE);
                } else {
                    qingdan_preview_bao_liao_huang_tiao.setVisibility(GONE);
                }
                if (!TextUtils.isEmpty(qingdanPreviewDTO.category)) {
                    qingdan_preview_bao_liao_tag.setText(qingdanPreviewDTO.category);
                    qingdan_preview_bao_liao_tag.setVisibility(VISIBLE);
                } else {
                    qingdan_preview_bao_liao_tag.setVisibility(GONE);
                }
            }

            // Topic tags need a non-empty biaoqianList and isbaoliao 0, so they never appear
            // together with the bao liao header. When these conditions fail, the tag views keep
            // their existing visibility.
            if (qingdanPreviewDTO != null && qingdanPreviewDTO.biaoqianList != null && !qingdanPreviewDTO.biaoqianList.isEmpty() && qingdanPreviewDTO.isbaoliao == 0) {
                qingdan_preview_hua_ti_view.setVisibility(VISIBLE);
                tag_flow_layout.setVisibility(VISIBLE);
                tag_flow_layout.setAdapter(new TagAdapter<HuaTiItemDTO>(qingdanPreviewDTO.biaoqianList) {

                    @Override
                    public View getView(FlowLayout parent, int position, HuaTiItemDTO s) {
                        // Each tag is inflated from its own layout without being attached to the
                        // flow layout. Its text is the topic name after a leading space, with the
                        // tag drawable on its left.
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.activity_qingdan_preview_base1_hua_ti_tag, tag_flow_layout, false);
                        Drawable drawable = getResources().getDrawable(R.drawable.qingdan_preview_hua_ti_tag_img);
                        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        tv.setText(" " + s.name);
                        return tv;
                    }
                });
                tag_flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        try {

                            Intent intent = new Intent(mContext, HuatiContentListActivity.class);
                            // Uses the topic at the tapped position and opens its content list.
                            // Returning true marks the tap as handled.
                            intent.putExtra("huatiId", qingdanPreviewDTO.biaoqianList.get(position).id);
                            mContext.startActivity(intent);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });

                //点击后 到 话题详情去

            }

            // HTML content takes priority over plain content; when h5Content is present, the line
            // container is hidden even if content also has text.
            if (qingdanPreviewDTO != null && !TextUtils.isEmpty(qingdanPreviewDTO.h5Content)) {
                qingdan_preview_content_tv_ll.setVisibility(GONE);
                // 页面适配屏幕
                WebSettings settings = qingdan_preview_content_h5.getSettings();
                settings.setJavaScriptEnabled(true);
                // A wide viewport together with overview mode fits the page to the WebView's
                // width, and SINGLE_COLUMN lays the text out in one column.
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


                // Remote debugging of web contents is turned on only when the app's
                // ApplicationInfo carries FLAG_DEBUGGABLE.
                WebView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                qingdan_preview_content_h5.setWebViewClient(new BaseWebViewClient1());
                qingdan_preview_content_h5.setWebChromeClient(new WebChromeClient());
                qingdan_preview_content_h5.setVerticalScrollBarEnabled(false);
                qingdan_preview_content_h5.setFocusable(false);
                // Loads the HTML string with Constants.HELP_SERVER_DOMAIN as the base URL, so
                // relative links and resources resolve against that domain.
                qingdan_preview_content_h5.loadDataWithBaseURL(Constants.HELP_SERVER_DOMAIN, qingdanPreviewDTO.h5Content, "text/html", "utf-8", null);
                qingdan_preview_content_h5.setVisibility(VISIBLE);
            } else if (qingdanPreviewDTO != null && !TextUtils.isEmpty(qingdanPreviewDTO.content)) {
                qingdan_preview_content_tv_ll.setVisibility(VISIBLE);
                // Clears the lines from an earlier bind before adding new ones, so rebinding does
                // not duplicate text.
                qingdan_preview_content_tv_ll.removeAllViews();

                // Each newline starts a separate TextView. Empty lines between others are kept,
                // but Java's split drops trailing empty lines; for example, "a\n\nb" gives three
                // views, while "a\n" gives one.
                String[] contentLineArray = qingdanPreviewDTO.content.split("\n");
                for (int i = 0; i < contentLineArray.length; i++) {
                    TextView textView = new TextView(mContext);
                    textView.setTextColor(Color.parseColor("#4a4a4a"));
                    QingDanStringSpanUtil.setContentStyle(textView, contentLineArray[i], true, "#ff7272");
                    qingdan_preview_content_tv_ll.addView(textView);
                    // Lines whose styled text is empty stay in the layout as spacing but get no
                    // long-press copy action.
                    if (TextUtils.isEmpty(textView.getText().toString())) continue;
                    // 长按弹出复制提示
                    textView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(final View view) {
                            QingDanStringSpanUtil.isOnLongClick = true;
                            // Dismisses any popup still open, so only the newest popup is tracked.
                            clearCopyTipWindow();
                            final MoneyTipPopupWindow tipPopupWindow = new MoneyTipPopupWindow(mContext, R.drawable.copy_tip_img);

                            // The popup is measured before it is shown, so its measured size is
                            // available for computing the offsets.
                            tipPopupWindow.getContentView().measure(makeDropDownMeasureSpec(tipPopupWindow.getWidth()), makeDropDownMeasureSpec(tipPopupWindow.getHeight()));

                            // Centers the popup horizontally over the line using the absolute
                            // difference of their half widths; for example, a 200 px popup over a
                            // 600 px line gives |100 - 300| = 200.
                            int offsetX = Math.abs(tipPopupWindow.getContentView().getMeasuredWidth() / 2 - view.getWidth() / 2);
                            // showAsDropDown anchors the popup below the view, so moving it up by
                            // the popup height plus the view height places it just above the line;
                            // for example, 80 and 40 give -120.
                            int offsetY = -(tipPopupWindow.getContentView().getMeasuredHeight() + view.getHeight());

                            tipPopupWindow.setOutsideTouchable(true);
                            tipPopupWindow.setFocusable(true);
                            tipPopupWindow.setTipClickListener(new MoneyTipPopupWindow.TipClickListener() {
                                @Override
                                public void onTipClick() {
                                    if (view instanceof TextView) {
                                        TextView tv = (TextView) view;
                                        // Copies only when the line's tag is a String, and the
                                        // toast is shown even when no clipboard manager is
                                        // available. The popup closes after a tap either way.
                                        if (tv.getTag() != null && tv.getTag() instanceof String) {
                                            final String content = (String) tv.getTag();
                                            ToastFactory.showNormalToastLongTime("已复制");

                                            if (clipboardManager != null) {
                                                clipboardManager.setText(content);
                                            }
                                        }

                                        clearCopyTipWindow();
                                    }

                                }
                            });

                            tipPopupWindow.showAsDropDown(view, offsetX, offsetY);
                            tipPopupWindowList.add(tipPopupWindow);


                            // The popup closes on its own after 2000 ms. The contains check stops
                            // this timer from closing a newer popup that has replaced this one in
                            // the list.
                            view.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (tipPopupWindowList.contains(tipPopupWindow))
                                        clearCopyTipWindow();
                                }
                            }, 2000);
                            // Returning true consumes the long press, so no click follows it.
                            return true;
                        }
                    });
                }


            } else {
                qingdan_preview_content_tv_ll.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Dismisses the only tracked popup and empties the list; nothing happens when no popup is
     * tracked.
     */
    private void clearCopyTipWindow() {
        if (!tipPopupWindowList.isEmpty()) {
            tipPopupWindowList.get(0).dismiss();
            tipPopupWindowList.clear();
        }
    }

    /**
     * Turns a popup width or height into a MeasureSpec for measuring. WRAP_CONTENT becomes
     * UNSPECIFIED, and any other value becomes EXACTLY at the size extracted from that value.
     */
    private int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }


    /**
     * Sets the text only when the view exists, which matters for optional views that the inflated
     * layout may lack.
     */
    public void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
