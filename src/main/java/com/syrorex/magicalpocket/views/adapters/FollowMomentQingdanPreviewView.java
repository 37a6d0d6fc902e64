/*
 * Renders one published list post inside a FrameLayout: an image pager with a page counter, a
 * title, topic tags, body text split into lines with long-press copy, a recycler of goods and, for
 * type-1 lists, a five-star rating row. Callers either pass a ready QingdanPreviewDTO to
 * setItemData, or pass a DayMarkDTO whose publishContent is first converted to that DTO, and its
 * goods to MarkDTO rows, before the same rendering path runs. pageName must be set before data
 * with goods arrives, because the goods list reads pageName.getSimpleName(). Between start and
 * stop the view is registered on the data bus, where three @Subscribe handlers find the matching
 * mark in the adapter's markList, update it and refresh that row.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.GoodStartUtils;
import com.syrorex.magicalpocket.common.MarkUpdateUtil;
import com.syrorex.magicalpocket.common.QingDanStringSpanUtil;
import com.syrorex.magicalpocket.presenters.base.IPersonalMarkListPresenter;
import com.syrorex.magicalpocket.views.activities.HuatiContentListActivity;
import com.syrorex.magicalpocket.views.activities.ImageShowActivity;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.base.BaseRecyclerView;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.syrorex.magicalpocket.views.custom_views.MoneyTipPopupWindow;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.FlowLayout;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagAdapter;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagFlowLayout;
import com.syrorex.magicalpocket.views.dialog.SelectReportDialog;
import com.syrorex.magicalpocket.views.listeners.DynamicItemClickListener;
import com.syrorex.magicalpocket.views.listeners.PersonalMarkListItemClickListener;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.HuaTiItemDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.model.rest.bean.QingdanPreviewDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FollowMomentQingdanPreviewView extends FrameLayout {

    @Bind(R.id.qingdan_preview_pic_vp)
    BaseViewPager qingdan_preview_pic_vp;
    @Bind(R.id.qingdan_preview_pic_indicator_tv)
    TextView qingdan_preview_pic_indicator_tv;
    @Bind(R.id.qingdan_preview_title_tv)
    TextView qingdan_preview_title_tv;
    @Bind(R.id.qingdan_preview_content_tv_ll)
    LinearLayout qingdan_preview_content_tv_ll;
    @Bind(R.id.tag_flow_layout)
    TagFlowLayout tag_flow_layout;
    @Bind(R.id.qingdan_preview_good_list_rv)
    BaseRecyclerView qingdan_preview_good_list_rv;
    @Bind(R.id.day_mark_list_buttom_line)
    View day_mark_list_buttom_line;
    @Bind(R.id.qingdan_preview_createTime)
    TextView qingdan_preview_createTime;
    @Bind(R.id.qingdan_preview_report)
    TextView qingdan_preview_report;
    @Bind(R.id.qingdan_preview_createTime_rl)
    RelativeLayout qingdan_preview_createTime_rl;

    /**
     * These five star images make up the rating row. setItemData puts them into goodStartList in
     * order.
     */
    @Bind(R.id.good_start_1)
    ImageView good_start_1;
    @Bind(R.id.good_start_2)
    ImageView good_start_2;
    @Bind(R.id.good_start_3)
    ImageView good_start_3;
    @Bind(R.id.good_start_4)
    ImageView good_start_4;
    @Bind(R.id.good_start_5)
    ImageView good_start_5;
    @Bind(R.id.good_start_level_tv)
    TextView good_start_level_tv;
    @Bind(R.id.good_start_ll)
    LinearLayout good_start_ll;
    /**
     * Holds the five star views only when the list type is 1. setItemData clears it before adding,
     * so repeated calls do not grow it.
     */
    List<ImageView> goodStartList = new ArrayList<>();
    /**
     * The data currently shown. Each setItemData call replaces it, and the init methods and
     * changeGoodListType read it.
     */
    QingdanPreviewDTO qingdanPreviewDTO;
    /**
     * Must be non-null before goods are shown, because initGoodListView passes its simple name to
     * the adapter, the click listener and the recycler.
     */
    public Class pageName;
    public JSONObject pageParams;
    /**
     * Created only when the current data has at least one good and stays null otherwise. In that
     * case the bus handlers fall into their catch blocks and changeGoodListType does nothing.
     */
    public PersonalMarkListAdapter mRecyclerViewAdapter;
    /**
     * Holds the copy tip shown for a long-pressed content line. onLongClick clears the list before
     * adding, so it holds at most one popup.
     */
    private List<MoneyTipPopupWindow> tipPopupWindowList = new ArrayList<>();
    /**
     * When true, setItemData treats every list as type 1, whatever qingdanType says.
     */
    private boolean getArticleIdFromService;
    FragmentActivity mContext;
    public PersonalMarkListItemClickListener personalMarkListItemClickListener;

    /**
     * Inflates the base preview layout into this view, then binds the annotated fields. Binding
     * must follow inflation because the ids are looked up among this view's children. The
     * clipboard is taken only from a BaseActivity host; with any other host it stays null.
     */
    public FollowMomentQingdanPreviewView(FragmentActivity context, boolean getArticleIdFromService) {
        super(context);
        this.mContext = context;
        this.getArticleIdFromService = getArticleIdFromService;
        View.inflate(context, R.layout.activity_qingdan_preview_base, this);
        ButterKnife.bind(this);
        if (context instanceof BaseActivity)
            clipboardManager = ((BaseActivity) context).clipboardManager;
    }

    public void start() {
        BusProvider.getDataBusInstance().register(this);
    }

    /**
     * Any exception from unregistering, for example when start was never called, is printed and
     * swallowed so teardown continues.
     */
    public void stop() {
        try {
            BusProvider.getDataBusInstance().unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lets GoodStartUtils draw the star images for starnum. It then scans the application's star
     * levels for the first one whose score equals qingdanPreviewDTO.score and shows that level's
     * name after the 推荐指数 label. If there is no list or no match, the label keeps its previous
     * text.
     */
    private void updateGoodStartView(int starnum) {
        GoodStartUtils.updateStart(goodStartList, starnum);
        if (ZalteriaApplication.getGoodStarList() != null)
            for (int i = 0; i < ZalteriaApplication.getGoodStarList().size(); i++) {
                if (ZalteriaApplication.getGoodStarList().get(i).score == qingdanPreviewDTO.score) {
                    good_start_level_tv.setText("推荐指数：" + ZalteriaApplication.getGoodStarList().get(i).name);
                    return;
                }
            }
    }

    /**
     * Picks the list type, which is forced to 1 when getArticleIdFromService is set. It fills the
     * star row for type 1 or hides it, then builds the pictures, the goods and the content in that
     * order. initContent must run after initPic because it checks whether the pager was hidden to
     * set the content's top margin. Finally the view gets full width and wrap-content height.
     */
    public void setItemData(QingdanPreviewDTO qingdanPreviewDTO) {
        this.qingdanPreviewDTO = qingdanPreviewDTO;
        int qingdanType;
        if (getArticleIdFromService)
            qingdanType = 1;
        else
            qingdanType = qingdanPreviewDTO.qingdanType;
        if (qingdanType == 1) {
            good_start_ll.setVisibility(VISIBLE);
            // Cleared before adding so a reused view keeps exactly five stars.
            goodStartList.clear();
            goodStartList.add(good_start_1);
            goodStartList.add(good_start_2);
            goodStartList.add(good_start_3);
            goodStartList.add(good_start_4);
            goodStartList.add(good_start_5);
            updateGoodStartView(qingdanPreviewDTO.score);
        } else
            good_start_ll.setVisibility(GONE);
        initPic();
        initGood(qingdanType);
        initContent();
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Id of the published content. Only the DayMarkDTO overload sets it, and the report button
     * reads it when tapped.
     */
    String qingdanId;

    /**
     * Adapts a feed entry. It copies title, content and type from publishContent, splits the
     * picture string, converts each good to a MarkDTO row and styles the time and report strip. It
     * then hands the built DTO to the other setItemData and shows the bottom divider.
     */
    public void setItemData(DayMarkDTO dto, final DynamicItemClickListener dynamicItemClickListener) {
        PublishContentDTO publishContentDTO = dto.publishContent;
        qingdanId = publishContentDTO.id;
        QingdanPreviewDTO qingdanPreviewDTO = new QingdanPreviewDTO();
        qingdanPreviewDTO.content = publishContentDTO.content;
        qingdanPreviewDTO.title = publishContentDTO.title;
        qingdanPreviewDTO.type = publishContentDTO.type;
        // contentPic is a comma-separated list of URLs: "a.jpg,b.jpg" gives two pictures, and a
        // value with no comma becomes a one-element list. A null or empty string leaves picList
        // unset, so initPic hides the pager.
        if (!TextUtils.isEmpty(publishContentDTO.contentPic)) {
            if (publishContentDTO.contentPic.contains(","))
                qingdanPreviewDTO.picList = new ArrayList<>(Arrays.asList(publishContentDTO.contentPic.split(",")));
            else
                qingdanPreviewDTO.picList = Arrays.asList(publishContentDTO.contentPic);
        }
        // Each good becomes a MarkDTO with fixed type 21, template 103 and the post author's
        // userId, so the shared mark adapter can draw it. Without goods, goodList stays unset and
        // the recycler is hidden.
        if (publishContentDTO.goodsArticleIds != null && !publishContentDTO.goodsArticleIds.isEmpty()) {
            List<MarkDTO> markList = new ArrayList<>();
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
                markDTO.type = (short) 21;
                markDTO.template = (short) 103;
                // Prefers numIid and falls back to num_iid when numIid is zero or negative.
                markDTO.numIid = goodDTO.numIid > 0 ? goodDTO.numIid : goodDTO.num_iid;
                //添加imageList
                ArrayList<MarkDTO.Image> imageList = new ArrayList<>();
                // The main pic always comes first, followed by each piece of small_pic. For
                // example, pic "p" with small_pic "s1,s2" yields images [p, s1, s2].
                addPicToList(imageList, goodDTO.pic);
                if (!TextUtils.isEmpty(goodDTO.small_pic))
                    if (goodDTO.small_pic.contains(","))
                        for (String url : goodDTO.small_pic.split(","))
                            addPicToList(imageList, url);
                    else
                        addPicToList(imageList, goodDTO.small_pic);
                markDTO.imageList = imageList;
                markList.add(markDTO);
            }
            qingdanPreviewDTO.goodList = markList;
        }
        qingdan_preview_createTime.setText(DateUtil.markContentDetailedTime(publishContentDTO.createtime));
        // With more than one good, the time row switches to grey text on a light background. With
        // zero or one good, the layout's colours stay as they are.
        if (qingdanPreviewDTO.goodList != null && qingdanPreviewDTO.goodList.size() > 1) {
            qingdan_preview_createTime.setTextColor(Color.parseColor("#666666"));
            qingdan_preview_report.setTextColor(Color.parseColor("#666666"));
            qingdan_preview_createTime_rl.setBackgroundColor(Color.parseColor("#FBFBFB"));
        }
        qingdan_preview_report.setText("举报");
        // Report opens SelectReportDialog for qingdanId, reading the field at tap time rather than
        // when the listener is set.
        qingdan_preview_report.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = mContext.getSupportFragmentManager();
                SelectReportDialog.newInstance(qingdanId).show(fm, "dialog_fragment");
            }
        });
        // Runs the common rendering path on the converted data. The bottom divider is shown only
        // for entries that come through this overload.
        setItemData(qingdanPreviewDTO);
        day_mark_list_buttom_line.setVisibility(VISIBLE);
    }

    /**
     * Wraps one URL in a MarkDTO.Image and appends it. The URL is stored exactly as given.
     */
    private void addPicToList(List<MarkDTO.Image> imageList, String url) {
        MarkDTO.Image image = new MarkDTO.Image();
        image.url = url;
        imageList.add(image);
    }

    /**
     * Hides the pager and counter when there are no pictures. Otherwise it sizes the pager, builds
     * one FIT_CENTER drawee per URL and keeps the counter in step with the selected page.
     */
    private void initPic() {
        final List<String> picList = qingdanPreviewDTO.picList;
        if (qingdanPreviewDTO == null || qingdanPreviewDTO.picList == null || picList.size() <= 0) {
            qingdan_preview_pic_vp.setVisibility(GONE);
            qingdan_preview_pic_indicator_tv.setVisibility(GONE);
        } else {
            // A separate ArrayList copy of the URLs is shared by every picture's click handler and
            // passed to the full-screen viewer.
            final ArrayList<String> tempList = new ArrayList<>();
            for (int i = 0; i < picList.size(); i++) {
                tempList.add(picList.get(i));
            }
            // The counter shows only with two or more pictures and starts at "1/n"; three pictures
            // start at "1/3".
            if (picList.size() > 1) {
                qingdan_preview_pic_indicator_tv.setText("1/" + picList.size());
                qingdan_preview_pic_indicator_tv.setVisibility(VISIBLE);
            } else
                qingdan_preview_pic_indicator_tv.setVisibility(GONE);
            int[] widthAndHeight = ScreenCalcUtil.getWidthAndHeight(mContext);
            // The pager height is set to the first value returned by getWidthAndHeight, and its
            // width matches the parent.
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, widthAndHeight[0]);
            qingdan_preview_pic_vp.setLayoutParams(params);
            List<View> viewList = new ArrayList<>();
            for (int i = 0; i < picList.size(); i++) {
                SimpleDraweeView draweeView = new SimpleDraweeView(mContext);
                draweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                String url = picList.get(i);
                draweeView.setImageURI(Uri.parse(url));
                // The captured index is passed as a 1-based page, so tapping the second picture
                // opens the viewer at page 2.
                final int finalI = i;
                draweeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("picList", tempList);
                        bundle.putInt("page", finalI + 1);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                viewList.add(draweeView);
                // Each drawee is tagged with its own URL.
                draweeView.setTag(url);
            }

            ThemePagerAdapter themePagerAdapter = new ThemePagerAdapter(viewList);
            qingdan_preview_pic_vp.setAdapter(themePagerAdapter);
            qingdan_preview_pic_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        qingdan_preview_pic_indicator_tv.setText((position + 1) + "/" + picList.size());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


    /**
     * Shows the title, the topic tags and the body text, each only when present. Any exception
     * while building them is printed, and the rest of this step is skipped.
     */
    private void initContent() {
        try {
            if (qingdanPreviewDTO != null && !TextUtils.isEmpty(qingdanPreviewDTO.title)) {
                qingdan_preview_title_tv.setVisibility(VISIBLE);
                qingdan_preview_title_tv.setText(qingdanPreviewDTO.title);
            } else
                qingdan_preview_title_tv.setVisibility(GONE);
            if (qingdanPreviewDTO != null && qingdanPreviewDTO.biaoqianList != null && !qingdanPreviewDTO.biaoqianList.isEmpty()) {
                tag_flow_layout.setVisibility(VISIBLE);
                // Each tag is inflated from its own layout, with the topic icon on the left and a
                // leading space before the name.
                tag_flow_layout.setAdapter(new TagAdapter<HuaTiItemDTO>(qingdanPreviewDTO.biaoqianList) {
                    @Override
                    public View getView(FlowLayout parent, int position, HuaTiItemDTO o) {
                        final TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.activity_qingdan_preview_base1_hua_ti_tag,
                                tag_flow_layout, false);
                        Drawable drawable = getResources().getDrawable(R.drawable.qingdan_preview_hua_ti_tag_img);
                        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        tv.setText(" " + o.name);
                        return tv;
                    }
                });
                // Tapping a tag opens HuatiContentListActivity with that tag's id as huatiId.
                // Returning true consumes the tap.
                tag_flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        try {
                            Intent intent = new Intent(mContext, HuatiContentListActivity.class);
                            intent.putExtra("huatiId", qingdanPreviewDTO.biaoqianList.get(position).id);
                            mContext.startActivity(intent);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
            }
            if (qingdanPreviewDTO != null && !TextUtils.isEmpty(qingdanPreviewDTO.content)) {
                qingdan_preview_content_tv_ll.setVisibility(VISIBLE);
                // Old line views are removed first so a reused view does not pile up lines from
                // earlier data.
                qingdan_preview_content_tv_ll.removeAllViews();
                // Each newline-separated line gets its own TextView, so "a\n\nb" yields three
                // views. A line whose styled text comes out empty gets no long-press handler.
                final String[] contents = qingdanPreviewDTO.content.split("\n");
                for (int i = 0; i < contents.length; i++) {
                    final TextView tv = new TextView(mContext);
                    tv.setTextColor(Color.parseColor("#4a4a4a"));
                    // QingDanStringSpanUtil applies the line's text and styling, with #ff7272 as
                    // its colour argument.
                    QingDanStringSpanUtil.setContentStyle(tv, contents[i], true, "#ff7272");
                    qingdan_preview_content_tv_ll.addView(tv);
                    if (!TextUtils.isEmpty(tv.getText().toString()))
                        tv.setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(final View view) {
                                // Sets the shared static flag isOnLongClick in
                                // QingDanStringSpanUtil first. It then closes any tip already open
                                // so that only one shows.
                                QingDanStringSpanUtil.isOnLongClick = true;
                                clearCopyTipWindow();

                                final MoneyTipPopupWindow mMoneyTipPopupWindow = new MoneyTipPopupWindow(mContext, R.drawable.copy_tip_img);
                                // The popup content is measured up front so its size is known
                                // before it is shown. makeDropDownMeasureSpec turns the window's
                                // width and height into measure specs.
                                mMoneyTipPopupWindow.getContentView().measure(makeDropDownMeasureSpec(mMoneyTipPopupWindow.getWidth()),
                                        makeDropDownMeasureSpec(mMoneyTipPopupWindow.getHeight()));
                                // xOff is the absolute gap between half the popup width and half
                                // the line width: a 200 px popup over a 600 px line gives |100 -
                                // 300| = 200, which centres the popup. yOff lifts the popup by its
                                // height plus the line height, so 80 + 40 gives -120 and it sits
                                // above the line instead of below.
                                int xOff = Math.abs(mMoneyTipPopupWindow.getContentView().getMeasuredWidth() / 2 - view.getWidth() / 2);
                                int yOff = -(mMoneyTipPopupWindow.getContentView().getMeasuredHeight() + view.getHeight());
                                mMoneyTipPopupWindow.setOutsideTouchable(true);
                                mMoneyTipPopupWindow.setFocusable(true);
                                // Tapping the tip copies the line's String tag to the clipboard
                                // and shows a toast. With no String tag nothing is copied. The tip
                                // closes either way, and the toast appears even when no clipboard
                                // manager was found.
                                mMoneyTipPopupWindow.setTipClickListener(new MoneyTipPopupWindow.TipClickListener() {
                                    @Override
                                    public void onTipClick() {
                                        if (view instanceof TextView) {
                                            TextView textView = (TextView) view;
                                            if (textView.getTag() != null && textView.getTag() instanceof String) {
                                                String content = (String) textView.getTag();
                                                ToastFactory.showNormalToastLongTime("已复制");
                                                if (clipboardManager != null)
                                                    clipboardManager.setText(content);
                                            }
                                            clearCopyTipWindow();
                                        }
                                    }
                                });
                                // The tip is shown and then recorded, so clearCopyTipWindow and
                                // the 2-second timer can find it in the list.
                                mMoneyTipPopupWindow.showAsDropDown(view, xOff, yOff);
                                tipPopupWindowList.add(mMoneyTipPopupWindow);
                                // An untapped tip closes after 2 seconds. If it is already
                                // cleared or replaced, nothing is dismissed.
                                view.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (tipPopupWindowList.contains(mMoneyTipPopupWindow))
                                            clearCopyTipWindow();
                                    }
                                }, 2000);
                                return true;
                            }
                        });
                }
                // With neither pictures nor a title above it, the content gets a 15 dp top margin.
                // This reads the visibilities set by initPic and by the title step above.
                if (qingdan_preview_pic_vp.getVisibility() == GONE && qingdan_preview_title_tv.getVisibility() == GONE) {
                    LayoutParams layoutParams = (LayoutParams) qingdan_preview_content_tv_ll.getLayoutParams();
                    layoutParams.topMargin = ScreenCalcUtil.dip2px(mContext, 15);
                    qingdan_preview_content_tv_ll.setLayoutParams(layoutParams);
                }
            } else
                qingdan_preview_content_tv_ll.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only the first entry. That is enough because onLongClick clears the list before
     * each add, so it never holds more than one tip.
     */
    private void clearCopyTipWindow() {
        if (!tipPopupWindowList.isEmpty()) {
            tipPopupWindowList.get(0).dismiss();
            tipPopupWindowList.clear();
        }
    }

    /**
     * Builds a measure spec from a window dimension. WRAP_CONTENT becomes UNSPECIFIED, and any
     * other value becomes EXACTLY with its size, so 300 becomes EXACTLY 300.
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
     * Shows the goods recycler only when goodList has entries and hides it otherwise. An exception
     * while building the list is printed, and the recycler stays visible.
     */
    private void initGood(int qingdanType) {
        try {
            if (qingdanPreviewDTO != null && qingdanPreviewDTO.goodList != null && !qingdanPreviewDTO.goodList.isEmpty()) {
                qingdan_preview_good_list_rv.setVisibility(VISIBLE);
                initGoodListView(qingdanType);
            } else
                qingdan_preview_good_list_rv.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh PersonalMarkListAdapter over the goods, wires its click listener and
     * presenter callbacks, and picks the layout manager. The adapter is attached 100 ms later on
     * the recycler's queue, where uploadQingdanGoodList and a full refresh also run.
     */
    private void initGoodListView(int qingdanType) {
        // The first good is flagged as the first item before the adapter takes the list.
        qingdanPreviewDTO.goodList.get(0).isFirstItem = true;
        mRecyclerViewAdapter = new PersonalMarkListAdapter(mContext,
                3, ZalteriaApplication.getUser_2(), null);
        mRecyclerViewAdapter.pageName = pageName.getSimpleName();
        mRecyclerViewAdapter.pageParams = pageParams;
        mRecyclerViewAdapter.qingdanType = qingdanType;
        // The adapter is told pictures were uploaded whenever the post has at least one picture.
        if (qingdanPreviewDTO != null && qingdanPreviewDTO.picList != null && qingdanPreviewDTO.picList.size() > 0)
            mRecyclerViewAdapter.setHasUploadPic(true);
        // The first argument is true when the current user id differs from the list's userId.
        personalMarkListItemClickListener = new PersonalMarkListItemClickListener(!ZalteriaApplication.getUserId_2().equals(qingdanPreviewDTO.userId),
                mRecyclerViewAdapter, new IPersonalMarkListPresenter() {
            @Override
            public void deleteMark(String markId, int position) {
            }
            @Override
            public void updateMark(MarkDTO markDTO, int position, int itemType) {
                MarkDTO markDTO1 = new MarkDTO();
                markDTO1.id = markDTO.id;
                markDTO1.customTitle = markDTO.customTitle;
                MarkUpdateUtil.update(markDTO1, 3);
                mRecyclerViewAdapter.notifyItemChanged(position);
            }
            @Override
            public void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position) {
                // showModeAndTalkContentResponse filters on this "QingdanPreviewActivity" tag, so
                // responses to this view's requests pass that check.
                MarkUpdateUtil.showModeAndTalkContent(markId, articleId, showMode, talkContent, "QingdanPreviewActivity", position);
            }
            @Override
            public void deleteKeepMark(String markId, List<String> tags, int position) {
            }
        }, mContext, 34);
        personalMarkListItemClickListener.pageParams = pageParams;
        personalMarkListItemClickListener.pageName = pageName.getSimpleName();
        mRecyclerViewAdapter.setmOnItemClickListener(personalMarkListItemClickListener);
        mRecyclerViewAdapter.setPageManager(new PageManager());
        // The rows are the same MarkDTO objects as goodList, so the bus handlers that edit
        // markList entries also change goodList.
        mRecyclerViewAdapter.markList.addAll(qingdanPreviewDTO.goodList);
        mRecyclerViewAdapter.setGoodListType(qingdanPreviewDTO.type);
        // A single good always uses a linear layout on white. Two or more goods follow the list
        // type through setLayoutManagerType.
        if (qingdanPreviewDTO.goodList.size() == 1) {
            qingdan_preview_good_list_rv.setBackgroundColor(Color.parseColor("#ffffff"));
            qingdan_preview_good_list_rv.setLayoutManager(new LinearLayoutManager(mContext));
        } else
            setLayoutManagerType();
        qingdan_preview_good_list_rv.setParentPage(pageName);
        qingdan_preview_good_list_rv.setPageParams(pageParams);
        // Keeps up to 50 offscreen item views cached.
        qingdan_preview_good_list_rv.setItemViewCacheSize(50);
        qingdan_preview_good_list_rv.setDrawingCacheEnabled(true);
        qingdan_preview_good_list_rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The adapter is attached after 100 ms. Until then the recycler shows nothing, even though
        // mRecyclerViewAdapter is already set.
        qingdan_preview_good_list_rv.postDelayed(new Runnable() {
            @Override
            public void run() {
                qingdan_preview_good_list_rv.setAdapter(mRecyclerViewAdapter);
                qingdan_preview_good_list_rv.uploadQingdanGoodList();
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        }, 100);
    }

    /**
     * Type 3 gives a two-column staggered grid with 5 dp padding on the left, top and right. Any
     * other type gives a single-column list with 3 dp sides and a 10 dp top. Bottom padding is 0
     * in both cases.
     */
    private void setLayoutManagerType() {
        if (qingdanPreviewDTO.type == 3) {
            qingdan_preview_good_list_rv.setLayoutManager(new MyStaggeredGridLayoutManager(2, OrientationHelper.VERTICAL));
            qingdan_preview_good_list_rv.setPadding(ScreenCalcUtil.dip2px(mContext, 5), ScreenCalcUtil.dip2px(mContext, 5), ScreenCalcUtil.dip2px(mContext, 5), 0);
        } else {
            qingdan_preview_good_list_rv.setLayoutManager(new LinearLayoutManager(mContext));
            qingdan_preview_good_list_rv.setPadding(ScreenCalcUtil.dip2px(mContext, 3), ScreenCalcUtil.dip2px(mContext, 10), ScreenCalcUtil.dip2px(mContext, 3), 0);
        }
    }

    /**
     * Does nothing when tv is null.
     */
    public void setText(TextView tv, String text) {
        if (tv != null)
            tv.setText(text);
    }

    /**
     * Acts only on a 200 response tagged for this screen. It stores the new talkContent on the
     * first mark whose id matches, then re-fetches that good synchronously on a worker thread and
     * rebuilds its image list the same way setItemData does. Without an adapter the loop throws,
     * and the catch prints the error.
     */
    @Subscribe
    public void showModeAndTalkContentResponse(MarkRestResponse.ShowModeAndTalkContentResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK && response.fromActivity.equals("QingdanPreviewActivity")) {
            ToastFactory.showNormalToast("保存成功");
            try {
                for (int i = 0; i < mRecyclerViewAdapter.markList.size(); i++) {
                    final MarkDTO markDTO = mRecyclerViewAdapter.markList.get(i);
                    if (markDTO.id != null && markDTO.id.equals(response.markId)) {
                        markDTO.talkContent = response.talkContent;
                        final int finalI = i;
                        // The network fetch runs off the main thread. The row index is copied into
                        // finalI so the inner class can use it.
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                MarkRestResponse.GetGoodsResponse goodsResponse = DataCenter.getMarkRestSource(ZalteriaApplication.getContext())
                                        .getGoodsSync(String.valueOf(markDTO.articleId), null, markDTO.id);
                                if (goodsResponse.code == HttpURLConnection.HTTP_OK && goodsResponse.data != null) {
                                    GoodDTO goodDTO = goodsResponse.data;
                                    ArrayList<MarkDTO.Image> imageList = new ArrayList<>();
                                    //添加imageList
                                    addPicToList(imageList, goodDTO.pic);
                                    if (!TextUtils.isEmpty(goodDTO.small_pic))
                                        if (goodDTO.small_pic.contains(","))
                                            for (String url : goodDTO.small_pic.split(","))
                                                addPicToList(imageList, url);
                                        else
                                            addPicToList(imageList, goodDTO.small_pic);
                                    markDTO.imageList = imageList;
                                    // Adapter notifications must run on the UI thread, so the row
                                    // refresh is posted back through the activity.
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRecyclerViewAdapter.notifyItemChanged(finalI);
                                        }
                                    });
                                }
                            }
                        });
                        // Stops at the first matching mark.
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

  /**
   * On a 200 response, redraws the first row whose mark id matches. No data changes here; the row
   * is only rebound.
   */
  @Subscribe
    public void alertCoverImgResponse(MarkRestResponse.AlertCoverImgResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            try {
                for (int i = 0; i < mRecyclerViewAdapter.markList.size(); i++) {
                    if (mRecyclerViewAdapter.markList.get(i).id != null && mRecyclerViewAdapter.markList.get(i).id.equals(response.markId)) {
                        mRecyclerViewAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * On a 200 response, finds the first row with the matching mark id. When isOrigPrice is 0, the
     * price string is parsed into arrivalPrice ("12.5" becomes 12.5) and then the row is redrawn.
     * An unparsable price throws before the redraw, and the catch prints the error.
     */
    @Subscribe
    public void alertGetHandPriceResponse(MarkRestResponse.AlertGetHandPriceResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            try {
                for (int i = 0; i < mRecyclerViewAdapter.markList.size(); i++) {
                    if (mRecyclerViewAdapter.markList.get(i).id != null && mRecyclerViewAdapter.markList.get(i).id.equals(response.markId)) {
                        if (response.isOrigPrice == 0)//不是原价
                            mRecyclerViewAdapter.markList.get(i).arrivalPrice = Double.parseDouble(response.price);
                        mRecyclerViewAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Set in the constructor only when the host is a BaseActivity and null otherwise. When it is
     * null, tapping the copy tip skips the clipboard.
     */
    private ClipboardManager clipboardManager;

    //商品列表切换单列双列的方法,没有重新请求接口,刷新界面
    public void changeGoodListType(int type) {
        // Does nothing until a goods adapter exists. Otherwise it stores the new type on the
        // current DTO so setLayoutManagerType reads it, swaps the layout manager and padding, and
        // redraws every row. Unlike initGoodListView, it applies the type even when there is only
        // one good.
        if (mRecyclerViewAdapter != null) {
            qingdanPreviewDTO.type = type;
            mRecyclerViewAdapter.setGoodListType(type);
            setLayoutManagerType();
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }
}
