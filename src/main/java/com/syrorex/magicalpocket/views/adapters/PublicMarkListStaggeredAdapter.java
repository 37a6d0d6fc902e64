/*
 * Binds a page's DayMarkDTO list, markList from BaseMarkAdapter, into a staggered grid followed by
 * one footer row. getItemViewType turns each item's template into a view type; onCreateViewHolder
 * turns that type into a self-binding dynamic view, a zero-height placeholder, the source header
 * holder or an inflated layout; onBindViewHolder dispatches on the type to one binder per template
 * and gives every type except plain cards, linear goods and the 306, 307 and 310 cards the full
 * row width. Clicks go to dynamicItemClickListener or the inherited mOnItemClickListener, and
 * links open through openLink with the page's fromWhichCode, pageName and pageParams. Shared state
 * across binds includes the banner's timer and page fields, the 302 adapter map, the source header
 * holder and the latest 344 scroll strip.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kyleduo.switchbutton.SwitchButton;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.BabyInfoActivity;
import com.syrorex.magicalpocket.views.activities.QingdanDraftsActivity;
import com.syrorex.magicalpocket.views.base.BaseRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.BaseJavaScriptInterface;
import com.syrorex.magicalpocket.views.custom_views.BaseWebViewClient;
import com.syrorex.magicalpocket.views.custom_views.HorizontalRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MainTopCircleItemView;
import com.syrorex.magicalpocket.views.custom_views.SourceMarkListHeadViewHolder;
import com.syrorex.magicalpocket.views.custom_views.Template326View;
import com.syrorex.magicalpocket.views.custom_views.Template329View;
import com.syrorex.magicalpocket.views.custom_views.Template339View;
import com.syrorex.magicalpocket.views.custom_views.Template342View;
import com.syrorex.magicalpocket.views.custom_views.TimerDownView;
import com.syrorex.magicalpocket.views.custom_views.WrapViewPager;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.syrorex.magicalpocket.views.custom_views.text_view.VerticalBannerView;
import com.syrorex.magicalpocket.views.dialog.PopAgeSelectDialog;
import com.syrorex.magicalpocket.views.fragments.RecommendListFragment;
import com.syrorex.magicalpocket.views.listeners.DynamicItemClickListener;
import com.syrorex.magicalpocket.views.listeners.list_click_interface.DiscoveryItemClickListener;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.constants.MarkTypeCode;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.FulihuodongDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.ListTopMokuaiItemDTO;
import com.zalteria.model.rest.bean.MoKuaiDataDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.linwg.org.lib.LCardView;

/**
 * Mark list of the two-column (staggered) pages and of the dynamic lists. The view type is the
 * item's template: mark, goods and qingdan cards take one column, modules (3xx and 100xx), the
 * dynamic views (5xx/6xx) and the footer span the whole row. The last row is always the footer.
 * markListType (modeType) tells the page: 3 recommend, 12 tag/channel, 13 source list (with its
 * header row, template 1003), 14 dynamic lists, 15 weibo list.
 */
public class PublicMarkListStaggeredAdapter extends BaseMarkAdapter {

    /**
     * The private types share one number space with the templates that getItemViewType returns as
     * view types, so each is chosen apart from the drawn templates.
     */
    private static final int TYPE_FOOT = 1;
    /**
     * Null items, and templates this list does not draw, bind to a zero-height view.
     */
    private static final int TYPE_EMPTY = 10009;
    /**
     * A one-column card bound by setCard: marks, goods and qingdan entries.
     */
    private static final int TYPE_CARD = 10004;
    /**
     * Used only when isOldVersion is set and the item counts as goods.
     */
    private static final int TYPE_GOOD_LINEAR = 10011;
    /**
     * Equal to the source header's own template, so getItemViewType returns it unchanged and
     * onCreateViewHolder recognises it.
     */
    private static final int TYPE_SOURCE_HEAD = 1003;
    /** Template 341 outside the weibo list: the "我的草稿箱" row. */
    private static final int TYPE_DRAFTS = 10341;

    /**
     * When set, it takes clicks ahead of mOnItemClickListener in setItemClick, and first pick of a
     * card's source and like taps.
     */
    public DynamicItemClickListener dynamicItemClickListener;
    /**
     * Handed to every dynamic view, to the 701 follow-all call and to the 10037 tab listener.
     */
    public int dynamicListType;
    /**
     * Handed to every dynamic view built by createDynamicView.
     */
    public String _userId;
    /**
     * Read once at construction; its gaoyong flag chooses which cash back amount a goods price
     * shows.
     */
    public User user;

    /** True while the page shows only its module list and the first page is still loading. */
    public boolean isLoadingMokuai;
    /** The goods page in its single-column mode: plain goods become linear rows. */
    public boolean isOldVersion;
    public int tagId;
    public String tagName;

    /**
     * Row position to the nested adapter of a 302 row, for follow updates of its entries.
     */
    public Map<Integer, DiscoveryItemAdapter> map;

    /**
     * A copy of the listener also given to the base class, kept here so reportScroll can check
     * whether nested impressions are wanted.
     */
    private OnPageScrollListener scrollListener;
    /**
     * Told the page index of 311 pagers and 315 strips.
     */
    private OnPageSelectListener pageSelectListener;
    /**
     * Told the banner's theme index when a 304/314 page is selected.
     */
    private OnBannerScrollListener bannerScrollListener;
    /**
     * Given the 312 card's theme and view on every bind.
     */
    private PlayAnimationListener animationListener;
    /**
     * Used only by the 10037 row's tap.
     */
    private TabSelectListener tabSelectListener;

    // 信源列表的头部
    private SourceMarkListHeadViewHolder headViewHolder;
    /**
     * The header's data is cached here because the setters may run before the header row exists;
     * bindSourceHead replays it whenever the header binds.
     */
    private String sourceId, sourceName, sourceUrl;
    private int sourceFollowed;
    /**
     * Four entries: collect count, its unit, mark count, its unit. Null until
     * setRefreshMarkSourceNum runs, and bindSourceHead skips the counts while it is null.
     */
    private String[] sourceNums;
    private long sourceFollowedNum;
    private String sourceDesc, sourceImage;

    /**
     * The scroll strip of the 344 row bound last; show344Animation acts on it.
     */
    private HorizontalScrollView template344Hsv;

    /**
     * markListType is stored as the inherited modeType, which getItemViewType and setFootItem read
     * to tell the page apart.
     */
    public PublicMarkListStaggeredAdapter(Activity context, DynamicItemClickListener dynamicItemClickListener, int markListType, int dynamicListType, String userId) {
        this.context = context;
        this.dynamicItemClickListener = dynamicItemClickListener;
        this.modeType = markListType;
        this.dynamicListType = dynamicListType;
        this._userId = userId;
        // Taken once here; the adapter does not read the user from the application again.
        this.user = ZalteriaApplication.getUser_2();
    }

    /**
     * Called with the page index when a 311 page is selected or a 315 strip comes to rest.
     */
    public interface OnPageSelectListener {
        void pageSelect(DayMarkDTO dayMarkDTO, int position);
    }

    /**
     * The index passed is the theme's position in the banner data, from 0, not the pager page.
     */
    public interface OnBannerScrollListener {
        void bannerScroll(int position);
    }

    /**
     * Lets the page animate the 312 card view it is given.
     */
    public interface PlayAnimationListener {
        void animationListener(DayMarkDTO.Theme theme, View view);
    }

    /**
     * The follow page's recommend row (10037): the default follow list and the no-follow case.
     */
    public interface TabSelectListener {
        void followTypeListener(int type);

        void showNoFollowDialog();
    }

    @Override
    public void setPageScrollListener(OnPageScrollListener pageScrollListener) {
        super.setPageScrollListener(pageScrollListener);
        this.scrollListener = pageScrollListener;
    }

    public void setPageSelectListener(OnPageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    public void setBannerScrollListener(OnBannerScrollListener bannerScrollListener) {
        this.bannerScrollListener = bannerScrollListener;
    }

    public void setAnimationListener(PlayAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    /** Source list header: the source shown by the header row. */
    public void setSourceName(String sourceId, String sourceName, String sourceUrl) {
        // Stored even when the header does not exist yet; if it does, it is updated in place with
        // the current follow state.
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceUrl = sourceUrl;
        if (headViewHolder != null) {
            headViewHolder.setSourceName(sourceFollowed, sourceId, sourceName, sourceUrl);
        }
    }

    /** Source list header: collect and mark counts (number and unit text) and the follower count. */
    public void setRefreshMarkSourceNum(String userNum, String userNumSuffix, String markNum, String markNumSuffix, long followedNum, String sourceDesc, String sourceImage, int type) {
        // Null units are stored as empty strings, so the header gets text it can append directly
        // after each number.
        this.sourceNums = new String[]{userNum, userNumSuffix == null ? "" : userNumSuffix, markNum, markNumSuffix == null ? "" : markNumSuffix};
        this.sourceFollowedNum = followedNum;
        this.sourceDesc = sourceDesc;
        this.sourceImage = sourceImage;
        if (headViewHolder != null) {
            // Rebinds the whole header, name and follow state included, not only the counts.
            bindSourceHead(headViewHolder);
        }
    }

    /** Source list header: the follow state. */
    public void setFollowed(short followed) {
        // The short is widened to the int field that setSourceName and bindSourceHead pass to the
        // header.
        this.sourceFollowed = followed;
        if (headViewHolder != null) {
            headViewHolder.setSourceName(sourceFollowed, sourceId, sourceName, sourceUrl);
        }
    }

    /** Scrolls the 344 strip once to hint that it scrolls, after the activity popup closes. */
    public void show344Animation() {
        // Does nothing until a 344 row has been bound.
        if (template344Hsv != null) {
            // A final local, because the delayed Runnable needs it and the field can change before
            // the Runnable runs.
            final HorizontalScrollView hsv = template344Hsv;
            // Scrolls 60dp to the right, then back to the start 600 ms later, both smoothly.
            hsv.smoothScrollTo(ScreenCalcUtil.dip2px(context, 60), 0);
            hsv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hsv.smoothScrollTo(0, 0);
                }
            }, 600);
        }
    }

    /**
     * With an empty markList there is still one row, the footer, which setFootItem then hides.
     */
    @Override
    public int getItemCount() {
        // 最后一个是footer
        return markList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the items is the footer; e.g. with 20 items, position 20.
        if (position >= markList.size()) {
            return TYPE_FOOT;
        }
        DayMarkDTO item = markList.get(position);
        // A null entry stays in place as an empty row so positions keep matching markList.
        if (item == null) {
            return TYPE_EMPTY;
        }
        // A null template is read as 0 instead of being unboxed, which would throw.
        int template = item.template == null ? 0 : item.template;
        // 341 is a weibo entry only in the weibo list (modeType 15); anywhere else it is the
        // drafts row, which gets its own type so the two layouts never share a holder.
        if (template == 341 && modeType != 15) {
            return TYPE_DRAFTS;
        }
        // Dynamic templates are their own view types; onCreateViewHolder builds a code-made view
        // for each.
        if (isDynamicTemplate(template)) {
            return template;
        }
        switch (template) {
            // Each of these templates has its own layout and binder and is returned unchanged.
            case TYPE_SOURCE_HEAD:
            case 302: case 304: case 306: case 307: case 310: case 311: case 312: case 313:
            case 314: case 315: case 316: case 317: case 318: case 321: case 322: case 324:
            case 326: case 328: case 329: case 332: case 333: case 334: case 335: case 336:
            case 339: case 342: case 344: case 346: case 347: case 350: case 351: case 352:
            case 353: case 701: case TemplateCode.TEMPLATE_ADD_BABY: case TemplateCode.TEMPLATE_GOOD_SEX_CHANGE: case TemplateCode.TEMPLATE_PLATFORM_TAB_MOKUAI: case TemplateCode.TEMPLATE_TEMPLATE_PDD_SHOUQUAN: case TemplateCode.TEMPLATE_FOLLOW_RECOMMEND_TAB: case TemplateCode.TEMPLATE_FOLLOW_RECOMMEND_MO_KUAI:
                return template;
            default:
                // Modules this list does not draw take no space.
                // 10014 is the header row the recommend page puts before its feed.
                if ((template >= 300 && template < 400) || template == TemplateCode.TEMPLATE_EMPTY || template == TemplateCode.TEMPLATE_GOOD_DAY_HOT_TEXT || template == TemplateCode.TEMPLATE_EMPTY_LINE) {
                    return TYPE_EMPTY;
                }
                // Only the single-column goods mode turns goods into linear rows; every other item
                // left here, such as an article mark, is a one-column card.
                if (isOldVersion && isGoods(item)) {
                    return TYPE_GOOD_LINEAR;
                }
                return TYPE_CARD;
        }
    }

    /**
     * Ranges are inclusive, 501 to 512 and 601 to 609; 341 is included, but getItemViewType only
     * returns 341 in the weibo list and maps it to TYPE_DRAFTS elsewhere.
     */
    private static boolean isDynamicTemplate(int template) {
        return (template >= 501 && template <= 512) || (template >= 601 && template <= 609) || template == 341;
    }

    private static boolean isGoods(DayMarkDTO item) {
        // Any one signal is enough: a GOOD type, an attached goodsDTO, or a non-zero numIid.
        return item.type == MarkTypeCode.GOOD || item.goodsDTO != null || item.numIid != 0;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Dynamic views are built in code, so they need RecyclerView layout params: full width,
        // height from content.
        if (isDynamicTemplate(viewType)) {
            View view = createDynamicView(viewType);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerViewHolder(view);
        }
        if (viewType == TYPE_EMPTY) {
            // A plain View of zero height, so skipped rows take no space yet keep their place in
            // the positions.
            View view = new View(context);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return new RecyclerViewHolder(view);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // The holder is remembered so the source setters can update the header in place; a newly
        // created header replaces the one held before.
        if (viewType == TYPE_SOURCE_HEAD) {
            headViewHolder = new SourceMarkListHeadViewHolder(inflater.inflate(R.layout.mark_source_list_head_item, parent, false));
            return headViewHolder;
        }
        // Every other type inflates its layout and binds through the optional fields of
        // RecyclerViewHolder.
        return new RecyclerViewHolder(inflater.inflate(layoutOf(viewType), parent, false));
    }

    /**
     * Some templates share a layout: 304 and 314 the banner, 306 and 307 one card, 313 and 346 one
     * strip. Types with no case, TYPE_CARD among them, get the staggered card layout.
     */
    private int layoutOf(int viewType) {
        switch (viewType) {
            case TYPE_FOOT: return R.layout.fragment_mark_list_foot_item;
            case TYPE_GOOD_LINEAR: return R.layout.good_list_item_template;
            case 302: return R.layout.fragment_day_mark_list_item_template302;
            case 304:
            case 314: return R.layout.fragment_day_mark_list_item_template_banner;
            case 306:
            case 307: return R.layout.fragment_mark_list_staggered_item_template306;
            case 310: return R.layout.fragment_mark_list_staggered_item_template310;
            case 311: return R.layout.fragment_mark_list_staggered_item_template311;
            case 312: return R.layout.fragment_mark_list_staggered_item_template312;
            case 313:
            case 346: return R.layout.fragment_mark_list_staggered_item_template346;
            case 315: return R.layout.fragment_mark_list_staggered_item_template315;
            case 316: return R.layout.fragment_mark_list_staggered_item_template316;
            case 317: return R.layout.fragment_mark_list_staggered_item_template317;
            case 318: return R.layout.fragment_mark_list_staggered_item_template318;
            case 321: return R.layout.fragment_day_mark_list_item_template_321;
            case 322: return R.layout.fragment_day_mark_list_item_template_322;
            case 324: return R.layout.fragment_mark_list_staggered_item_template324;
            case 326: return R.layout.fragment_mark_list_staggered_item_template326;
            case 328: return R.layout.fragment_mark_list_staggered_item_template328;
            case 329: return R.layout.fragment_mark_list_staggered_item_template329;
            case 332: return R.layout.fragment_mark_list_staggered_item_template332;
            case 333: return R.layout.fragment_mark_list_staggered_item_template333;
            case 334: return R.layout.fragment_mark_list_staggered_item_template334;
            case 335: return R.layout.fragment_mark_list_staggered_item_template335;
            case 336: return R.layout.fragment_mark_list_staggered_item_template336;
            case 339: return R.layout.fragment_mark_list_staggered_item_template339;
            case 342: return R.layout.fragment_mark_list_staggered_item_template342;
            case 344: return R.layout.fragment_mark_list_staggered_item_template344;
            case 347: return R.layout.fragment_mark_list_staggered_item_template347;
            case 350: return R.layout.fragment_mark_list_staggered_item_template350;
            case 351: return R.layout.fragment_mark_list_staggered_item_template351;
            case 352: return R.layout.fragment_mark_list_staggered_item_template352;
            case 353: return R.layout.fragment_mark_list_staggered_item_template353;
            case 701: return R.layout.fragment_follow_moments_list_item_template701;
            case TYPE_DRAFTS: return R.layout.fragment_mark_list_staggered_item_template341;
            case TemplateCode.TEMPLATE_ADD_BABY: return R.layout.fragment_day_mark_list_item_template_add_baby;
            case TemplateCode.TEMPLATE_GOOD_SEX_CHANGE: return R.layout.fragment_day_mark_list_item_template_sex_change;
            case TemplateCode.TEMPLATE_PLATFORM_TAB_MOKUAI: return R.layout.fragment_mark_list_staggered_item_platform_tab;
            case TemplateCode.TEMPLATE_TEMPLATE_PDD_SHOUQUAN: return R.layout.fragment_mark_list_staggered_item_pdd_shouquan;
            case TemplateCode.TEMPLATE_FOLLOW_RECOMMEND_TAB: return R.layout.fragment_mark_list_staggered_item_follow_tab;
            case TemplateCode.TEMPLATE_FOLLOW_RECOMMEND_MO_KUAI: return R.layout.fragment_mark_list_staggered_item_follow_mokuai;
            default: return R.layout.fragment_mark_list_staggered_item;
        }
    }

    /**
     * The dynamic views bind themselves; 341 is a weibo entry of the weibo list.
     */
    private View createDynamicView(int template) {
        // Each view is given the template, the dynamic list type and the user id, with the boolean
        // passed as false in every case. 341 is built as a 508 weibo view, and a dynamic template
        // without a case here, such as 504 or 605, gets the qingdan view.
        switch (template) {
            case 501: case 502: case 510: case 601: case 602:
                return new FollowMomentArticleView(context, template, dynamicListType, false, _userId);
            case 503: case 509: case 511: case 603: case 609:
                return new FollowMomentGoodView(context, template, dynamicListType, false, _userId);
            case 508: case 512:
                return new FollowMomentArticleWeiBoView(context, template, dynamicListType, false, _userId);
            case 341:
                return new FollowMomentArticleWeiBoView(context, 508, dynamicListType, false, _userId);
            default:
                return new FollowMomentQingdanView(context, template, dynamicListType, false, _userId);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, int position) {
        // An exception while binding is printed and swallowed, so a malformed item leaves its row
        // partly bound instead of ending the list.
        try {
            RecyclerViewHolder holder = (RecyclerViewHolder) baseHolder;
            // The holder's type, not the item, picks the binder, so it always matches the view
            // onCreateViewHolder built.
            int viewType = holder.getItemViewType();
            // The footer returns before markList.get, which would be out of range at the last
            // position.
            if (viewType == TYPE_FOOT) {
                setFootItem(holder);
                return;
            }
            // Null only for TYPE_EMPTY rows, which use nothing from it.
            DayMarkDTO item = markList.get(position);
            // Only the one-column kinds keep a single span: plain cards, linear goods and the 306,
            // 307 and 310 cards; every other row fills the width.
            if (viewType != TYPE_CARD && viewType != TYPE_GOOD_LINEAR && viewType != 306 && viewType != 307 && viewType != 310) {
                setFullSpan(holder.itemView);
            }
            if (isDynamicTemplate(viewType)) {
                // pageName and pageParams are set before setItemData, so the view has them when it
                // binds.
                FollowMomentsBaseView view = (FollowMomentsBaseView) holder.itemView;
                view.pageName = pageName;
                view.pageParams = pageParams;
                view.setItemData(position, holder, item, dynamicItemClickListener);
                return;
            }
            switch (viewType) {
                case TYPE_EMPTY:
                    break;
                case TYPE_SOURCE_HEAD:
                    bindSourceHead((SourceMarkListHeadViewHolder) holder);
                    break;
                case TYPE_DRAFTS:
                    // The drafts row shows the item's title and introduct, and a tap opens the
                    // drafts screen.
                    setText(holder.fragement_day_mark_list_item_title, item.title);
                    setText(holder.fragement_day_mark_list_item_introduct, item.introduct);
                    holder.template341View.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, QingdanDraftsActivity.class));
                        }
                    });
                    break;
                case TYPE_GOOD_LINEAR:
                    setGoodLinear(holder, item, position);
                    break;
                case 302:
                    set302(holder, item, position);
                    break;
                case 304:
                case 314:
                    setBanner(holder, item);
                    break;
                case 306:
                case 307:
                    set306(holder, item, position);
                    break;
                case 310:
                    set310(holder, item, position);
                    break;
                case 311:
                    set311(holder, item);
                    break;
                case 312:
                    set312(holder, item, position);
                    break;
                case 313:
                case 346:
                    set313(holder, item, position);
                    break;
                case 315:
                    set315(holder, item, position);
                    break;
                case 316:
                    set316(holder, item);
                    break;
                case 317:
                    set317(holder, item, position);
                    break;
                case 318:
                    set318(holder, item, position);
                    break;
                case 321:
                    setTemplate321(holder, position, item);
                    break;
                case 322:
                    set322(holder, item);
                    break;
                case 324:
                    set324(holder, item);
                    break;
                case 326:
                    // 326 and 329 views take the mark and build themselves in initData; a tap on
                    // the row goes through setItemClick.
                    holder.template326View.setMarkDTO(item);
                    holder.template326View.initData();
                    setItemClick(holder.itemView, holder);
                    break;
                case 328:
                    set328(holder, item, position);
                    break;
                case 329:
                    holder.template329View.setMarkDTO(item);
                    holder.template329View.initData();
                    setItemClick(holder.itemView, holder);
                    break;
                case 332:
                    set332(holder, item);
                    break;
                case 333:
                case 334:
                case 335:
                    set333To335(holder, item, viewType);
                    break;
                case 336:
                    set336(holder, item);
                    break;
                case 339:
                    holder.template339View.setMarkDTO(item);
                    holder.template339View.setParams(pageName, pageParams);
                    // The listener is set before initData, and the 339 view's links open through
                    // openLink.
                    holder.template339View.setOnItemClickListener(new Template339View.OnItemClickListener() {
                        @Override
                        public void intoDeepLinkDetails(String androidLink) {
                            openLink(androidLink);
                        }
                    });
                    holder.template339View.initData();
                    break;
                case 342:
                    set342(holder, item, position);
                    break;
                case 344:
                    set344(holder, item);
                    break;
                case 347:
                    set347(holder, item);
                    break;
                case 350:
                    set350(holder, item);
                    break;
                case 351:
                    set351(holder, item);
                    break;
                case 352:
                    set352(holder, item);
                    break;
                case 353:
                    set353(holder, item);
                    break;
                case 701:
                    set701(holder, item, position);
                    break;
                case TemplateCode.TEMPLATE_ADD_BABY:
                    setAddBaby(holder, position);
                    break;
                case TemplateCode.TEMPLATE_GOOD_SEX_CHANGE:
                    setSexChange(holder, item);
                    break;
                case TemplateCode.TEMPLATE_PLATFORM_TAB_MOKUAI:
                    setPlatformTab(holder, item);
                    break;
                case TemplateCode.TEMPLATE_TEMPLATE_PDD_SHOUQUAN:
                    setPddShouquan(holder, item);
                    break;
                case TemplateCode.TEMPLATE_FOLLOW_RECOMMEND_TAB:
                    setFollowTab(holder, item);
                    break;
                case TemplateCode.TEMPLATE_FOLLOW_RECOMMEND_MO_KUAI:
                    setFollowMokuai(holder, item);
                    break;
                default:
                    setCard(holder, item, position);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***  通用  ***/

    private static void setFullSpan(View itemView) {
        // Only staggered-grid params have spans; under any other layout manager this does nothing.
        if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    private void setHorizontal(RecyclerView recyclerView) {
        // A new horizontal manager is set on each bind, even when the recycled strip already had
        // one.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    private void openLink(String link) {
        // Every link of the rows goes through here, tagged with the page's fromWhichCode, pageName
        // and pageParams.
        DeepLinkUtil.openDeepLink(link, fromWhichCode, pageName, pageParams);
    }

    /** A module row reports its mokuaiId with a click. */
    private void sendMokuaiClick(DayMarkDTO item) {
        // Sends the template and mokuaiId as a content click of kind 3, the kind also used by the
        // 324 entries and the 10039 row.
        JSONObject params = new JSONObject();
        params.put("template", item.template);
        params.put("mokuaiId", item.mokuaiId);
        UploadMaidianStatsUtil.sendContentClick(3, params, pageName, pageParams);
    }

    /**
     * A dynamic (one that carries its article or goods) goes to the dynamic listener; any other
     * row to the list's item listener, which routes by template.
     */
    private void setItemClick(View view, final RecyclerViewHolder holder) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the right item is used after the list changes.
                int position = holder.getLayoutPosition();
                DayMarkDTO item = markList.get(position);
                // Routing order: a mark with goods goes to onItemGoodClick; then one with an
                // article, or any mark when there is no item listener, goes to the dynamic
                // onItemClick; only after that does the item listener get it.
                if (dynamicItemClickListener != null && item.goods != null) {
                    dynamicItemClickListener.onItemGoodClick(holder.itemView, position);
                } else if (dynamicItemClickListener != null && (item.article != null || mOnItemClickListener == null)) {
                    dynamicItemClickListener.onItemClick(holder.itemView, position);
                } else if (mOnItemClickListener != null) {
                    // With the item listener, a goodsDTO mark opens its goods page here directly;
                    // a GOOD-type mark asks the listener for details; anything else is a plain
                    // click.
                    if (item.goodsDTO != null) {
                        openGoodsDTO(item.goodsDTO);
                    } else if (item.type == MarkTypeCode.GOOD) {
                        mOnItemClickListener.onItemGoodsDetails(item);
                    } else {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            }
        });
    }

    /**
     * Reports the nested list at bind time and whenever it comes to rest, for the nested
     * impression stats of the page.
     */
    private void reportScroll(RecyclerView recyclerView, final DayMarkDTO item) {
        // Without a page scroll listener nothing is reported and no listener is added.
        if (scrollListener == null) {
            return;
        }
        // The first report covers what is visible at bind time, before any scroll.
        scrollListener.pageScroll(recyclerView, item);
        // Later reports fire each time the strip comes to rest.
        replaceScrollListener(recyclerView, new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollListener != null) {
                    scrollListener.pageScroll(recyclerView, item);
                }
            }
        });
    }

    /**
     * A recycled row drops the listener of its previous item; the list's own listeners stay.
     */
    private static void replaceScrollListener(RecyclerView recyclerView, RecyclerView.OnScrollListener listener) {
        // The strip's tag holds the listener this adapter added last, so a rebind removes exactly
        // that one; the tag of these strips must hold nothing else.
        if (recyclerView.getTag() instanceof RecyclerView.OnScrollListener) {
            recyclerView.removeOnScrollListener((RecyclerView.OnScrollListener) recyclerView.getTag());
        }
        recyclerView.setTag(listener);
        recyclerView.addOnScrollListener(listener);
    }

    private void openGood(DayMarkDTO.Goods goods, DayMarkDTO item) {
        // A goods deep link wins; without one the details page opens from articleUrl with the ids
        // below.
        if (!TextUtils.isEmpty(goods.deepLink)) {
            openLink(goods.deepLink);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("platform", goods.platform);
        params.put("markId", goods.markId);
        // num_iid is preferred; numIid is used when num_iid is 0.
        params.put("numIid", goods.num_iid == 0 ? goods.numIid : goods.num_iid);
        params.put("mokuaiId", item.mokuaiId);
        params.put("fromPage", pageName);
        params.put("fromPageParams", pageParams);
        OpenShoppingDetailsUtil.openShoppingDetails(context, fromWhichCode, goods.articleUrl, params);
    }

    /** A mall goods row (template 10030) opens the goods page of its goodsDTO. */
    private void openGoodsDTO(GoodDTO good) {
        // Sends a kind-2 content click with the goods' stats params before opening.
        UploadMaidianStatsUtil.sendContentClick(2, UploadMaidianStatsUtil.getGoodItemParams(good), pageName, pageParams);
        Map<String, Object> params = new HashMap<>();
        params.put("platform", good.platform);
        params.put("markId", good.markId);
        // num_iid is preferred; numIid is used when num_iid is 0.
        params.put("numIid", good.num_iid == 0 ? good.numIid : good.num_iid);
        // articleId is preferred; article_id is used when it is null.
        params.put("articleId", good.articleId == null ? good.article_id : good.articleId);
        params.put("fromPage", pageName);
        params.put("fromPageParams", pageParams);
        OpenShoppingDetailsUtil.openShoppingDetails(context, fromWhichCode, good.item_url, params);
    }

    /***  脚部  ***/

    public void setFootItem(final RecyclerViewHolder holder) {
        // The footer always fills the row, since it returns from onBindViewHolder before the span
        // step there.
        setFullSpan(holder.itemView);
        // Nothing to say until the first page has come in.
        if (pageManager == null || isLoadingMokuai || markList.isEmpty()) {
            setVisibility(holder.fragement_mark_list_foot_item_tv, View.GONE);
            setVisibility(holder.fragement_mark_list_foot_item_click_tv, View.GONE);
            return;
        }
        // On the recommend page (modeType 3), with page 1 loaded and more to come, the footer asks
        // for a tap instead of loading by itself; every other page, and page 2 on, shows the
        // loading text or the end-of-list text.
        if (modeType == 3 && pageManager.hasMore() && pageManager.current_page == 1) {
            // 推荐页第一页显示点击加载
            setVisibility(holder.fragement_mark_list_foot_item_tv, View.GONE);
            setVisibility(holder.fragement_mark_list_foot_item_click_tv, View.VISIBLE);
        } else {
            setText(holder.fragement_mark_list_foot_item_tv, pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
            setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
            setVisibility(holder.fragement_mark_list_foot_item_click_tv, View.GONE);
        }
        // The tap acts only while the tap prompt is visible: it swaps to the loading text and asks
        // the item listener to load, so a second tap does nothing until the next bind.
        if (holder.fragement_day_mark_list_foot_item != null) {
            holder.fragement_day_mark_list_foot_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.fragement_mark_list_foot_item_click_tv != null && holder.fragement_mark_list_foot_item_click_tv.isShown() && mOnItemClickListener != null) {
                        setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
                        setVisibility(holder.fragement_mark_list_foot_item_click_tv, View.GONE);
                        mOnItemClickListener.onItemLoadMoreClick(holder.itemView, holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    /***  信源头部  ***/

    private void bindSourceHead(SourceMarkListHeadViewHolder holder) {
        // The header is made full-width here too, since it binds through this method rather than
        // the generic span step.
        setFullSpan(holder.itemView);
        holder.setSourceName(sourceFollowed, sourceId, sourceName, sourceUrl);
        // Counts are applied only after setRefreshMarkSourceNum has filled sourceNums.
        if (sourceNums != null) {
            holder.setRefreshMarkSourceNum(sourceNums[0], sourceNums[1], sourceNums[2], sourceNums[3], sourceFollowedNum, sourceDesc, sourceImage);
        }
    }

    /***  瀑布流卡片：文章、宝贝、清单、动态  ***/

    private void setCard(final RecyclerViewHolder holder, final DayMarkDTO item, final int position) {
        // 图片：宽高比，高度最多为宽度的两倍
        String pic = item.pic;
        // The picture falls back to the first imageList entry, then to the goodsDTO picture.
        if (TextUtils.isEmpty(pic) && item.imageList != null && !item.imageList.isEmpty()) {
            pic = item.imageList.get(0).url;
        }
        if (TextUtils.isEmpty(pic) && item.goodsDTO != null) {
            pic = item.goodsDTO.pic;
        }
        if (holder.fragement_mark_list_staggered_item_image != null) {
            float ratio = 1;
            if (item.width > 0 && item.height > 0) {
                // The height is capped at twice the width, so the ratio is at least 0.5: 400x1200
                // gives 400/800 = 0.5, and 400x300 gives 1.33. Missing sizes leave a square.
                ratio = (float) item.width / Math.min(item.height, item.width * 2);
            }
            holder.fragement_mark_list_staggered_item_image.setAspectRatio(ratio);
            // A card with no picture hides the image view instead of leaving an empty square.
            setVisibility(holder.fragement_mark_list_staggered_item_image, TextUtils.isEmpty(pic) ? View.GONE : View.VISIBLE);
            setImageURI(holder.fragement_mark_list_staggered_item_image, pic);
        }

        // A custom title wins over the title, and the goodsDTO title is used when both are empty.
        String title = TextUtils.isEmpty(item.customTitle) ? item.title : item.customTitle;
        if (TextUtils.isEmpty(title) && item.goodsDTO != null) {
            title = item.goodsDTO.title;
        }
        Integer isBaoKuan = item.isBaoKuan;
        // Hot items get a tag image drawn as a span over the placeholder text, then a space and
        // the title; a null title becomes empty text.
        if (isBaoKuan != null && isBaoKuan == 1 && holder.fragement_mark_list_staggered_item_name != null) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("标签");
            // The span covers the whole placeholder, so only the tag picture shows in its place.
            ssb.setSpan(new CenterImageSpan(context, R.drawable.bao_kuan_tip, DynamicDrawableSpan.ALIGN_BASELINE), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(" ").append(title == null ? "" : title);
            holder.fragement_mark_list_staggered_item_name.setText(ssb);
        } else {
            setText(holder.fragement_mark_list_staggered_item_name, title);
        }
        // talkContent is preferred, and an empty result hides the line.
        String introduce = TextUtils.isEmpty(item.talkContent) ? item.introduct : item.talkContent;
        setText(holder.fragement_mark_list_staggered_item_introduce, introduce);
        setVisibility(holder.fragement_mark_list_staggered_item_introduce, TextUtils.isEmpty(introduce) ? View.GONE : View.VISIBLE);

        // 黄条
        setText(holder.template_310_item_huang_tiao, item.huangtiao);
        setVisibility(holder.template_310_item_huang_tiao_fl, TextUtils.isEmpty(item.huangtiao) ? View.GONE : View.VISIBLE);

        // Goods cards show the price block and hide the source row; other cards do the reverse.
        boolean goods = isGoods(item);
        setVisibility(holder.fragement_mark_list_staggered_item_price_container_ll, goods ? View.VISIBLE : View.GONE);
        setVisibility(holder.fragement_mark_list_staggered_item_source_rl, goods ? View.GONE : View.VISIBLE);
        if (goods) {
            setCardPrice(holder, item);
        } else {
            // 来源或作者
            boolean byUser = !TextUtils.isEmpty(item.nickname);
            // A nickname means a user's mark, shown with the user's head picture; otherwise the
            // source name and logo are shown.
            setText(holder.fragement_mark_list_staggered_item_source_name, byUser ? item.nickname : item.sourceName);
            setImageURI(holder.fragement_mark_list_staggered_item_source_image, byUser ? item.headPic : item.sourceLogo);
            // likeCnt falls back to likeCount; zero shows empty text instead of "0".
            int likeCnt = item.likeCnt > 0 ? item.likeCnt : item.likeCount;
            setText(holder.fragement_mark_list_staggered_item_zan_num, likeCnt > 0 ? StringFormatUtil.numberFormat(likeCnt) : "");
            if (holder.fragement_mark_list_staggered_item_zan_image != null) {
                holder.fragement_mark_list_staggered_item_zan_image.setSelected(item.liked == 1);
            }
            // The read count line is hidden when there is no text for it.
            setVisibility(holder.fragement_mark_list_staggered_item_read_num, TextUtils.isEmpty(item.articleReadCnt) ? View.GONE : View.VISIBLE);
            setText(holder.fragement_mark_list_staggered_item_read_num, item.articleReadCnt);
            if (holder.fragement_mark_list_staggered_item_collect_image != null) {
                // A null collected flag counts as not collected.
                holder.fragement_mark_list_staggered_item_collect_image.setSelected(item.collected != null && item.collected == 1);
            }
            if (holder.fragement_mark_list_staggered_item_source_ll != null) {
                holder.fragement_mark_list_staggered_item_source_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dynamic listener, when set, takes the source tap before the item
                        // listener.
                        if (dynamicItemClickListener != null) {
                            dynamicItemClickListener.onHeadClick(v, holder.getLayoutPosition());
                        } else if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemSourceClick(v, holder.getLayoutPosition());
                        }
                    }
                });
            }
            if (holder.fragement_mark_list_staggered_item_zan_image != null) {
                holder.fragement_mark_list_staggered_item_zan_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dynamicItemClickListener != null) {
                            dynamicItemClickListener.onItemLikeClick(v, holder.getLayoutPosition());
                        } else if (mOnItemClickListener != null) {
                            mOnItemClickListener.onLikeClick(v, holder.getLayoutPosition());
                        }
                    }
                });
            }
        }
        // 标签
        String biaoqian = item.biaoqian;
        // A missing tag falls back to the name of the first biaoqianList entry; an empty result
        // hides the tag frame.
        if (TextUtils.isEmpty(biaoqian) && item.biaoqianList != null && !item.biaoqianList.isEmpty()) {
            biaoqian = item.biaoqianList.get(0).name;
        }
        setText(holder.fragement_mark_list_staggered_item_biao_qian, biaoqian);
        setVisibility(holder.fragement_mark_list_staggered_item_biao_qian_fl, TextUtils.isEmpty(biaoqian) ? View.GONE : View.VISIBLE);
        setText(holder.category, item.category);
        setVisibility(holder.category, TextUtils.isEmpty(item.category) ? View.GONE : View.VISIBLE);

        // The whole card's tap is routed by setItemClick.
        setItemClick(holder.itemView, holder);
        // Long presses go to the item listener when there is one, otherwise to the dynamic
        // listener.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    return true;
                }
            });
        } else if (dynamicItemClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    dynamicItemClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    return true;
                }
            });
        }
    }

    /**
     * The price after coupon, the crossed-out price and the coupon while there is one, and the
     * cash back (the high rate for users who have it).
     */
    private void setCardPrice(RecyclerViewHolder holder, DayMarkDTO item) {
        // zkFinalPrice falls back to zk_final_price when not positive; when both are 0 and the
        // mark has a goodsDTO, all four amounts come from the goodsDTO.
        double zkFinalPrice = item.zkFinalPrice > 0 ? item.zkFinalPrice : item.zk_final_price;
        double denominations = item.denominations;
        double tkPrice = item.tkPrice;
        double tkPriceGaoyong = item.tkPriceGaoyong;
        if (item.goodsDTO != null && zkFinalPrice == 0) {
            zkFinalPrice = item.goodsDTO.zkFinalPrice;
            denominations = item.goodsDTO.denominations;
            tkPrice = item.goodsDTO.tkPrice;
            tkPriceGaoyong = item.goodsDTO.tkPriceGaoyong;
        }
        // When ZalteriaApplication.isCommitVersion is set, coupon and cash back are zeroed, so the
        // plain price shows and the cash back row hides.
        if (ZalteriaApplication.isCommitVersion) {
            denominations = 0;
            tkPrice = 0;
        }
        if (denominations > 0) {
            // Example: a 59.9 price with a 10 coupon shows 49.9 as the price, 59.9 struck through,
            // and 10 as the coupon.
            setText(holder.fragement_mark_list_staggered_item_price, "¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(zkFinalPrice, denominations)));
            setText(holder.fragement_mark_list_staggered_item_original_price, "¥ " + StringFormatUtil.moneyFormat(zkFinalPrice));
            if (holder.fragement_mark_list_staggered_item_original_price != null) {
                // setFlags replaces all the paint's flags with the strike flag alone, so
                // anti-aliasing is turned back on right after.
                holder.fragement_mark_list_staggered_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.fragement_mark_list_staggered_item_original_price.getPaint().setAntiAlias(true);
            }
            setText(holder.fragement_mark_list_staggered_item_coupon, "券" + StringFormatUtil.moneyFormat(denominations));
            setVisibility(holder.fragement_mark_list_staggered_item_original_price, View.VISIBLE);
            setVisibility(holder.fragement_mark_list_staggered_item_coupon, View.VISIBLE);
        } else {
            setText(holder.fragement_mark_list_staggered_item_price, "¥ " + StringFormatUtil.moneyFormat(zkFinalPrice));
            setVisibility(holder.fragement_mark_list_staggered_item_original_price, View.GONE);
            setVisibility(holder.fragement_mark_list_staggered_item_coupon, View.GONE);
        }
        // Users whose gaoyong flag is 1 see tkPriceGaoyong; everyone else sees tkPrice.
        boolean gaoyong = user != null && user.getGaoyong() != null && user.getGaoyong() == 1;
        setText(holder.fragement_mark_list_staggered_item_fan, "返" + StringFormatUtil.moneyFormat(gaoyong ? tkPriceGaoyong : tkPrice));
        setVisibility(holder.fragement_mark_list_staggered_item_fan_ll, tkPrice > 0 ? View.VISIBLE : View.GONE);
    }

    /** 单列宝贝（旧版列表模式） */
    private void setGoodLinear(final RecyclerViewHolder holder, DayMarkDTO item, int position) {
        // Picture and title fall back to the goodsDTO when the mark's own are empty.
        String pic = TextUtils.isEmpty(item.pic) && item.goodsDTO != null ? item.goodsDTO.pic : item.pic;
        setImageURI(holder.good_list_item_image, pic);
        setText(holder.good_list_item_name, TextUtils.isEmpty(item.title) && item.goodsDTO != null ? item.goodsDTO.title : item.title);
        // The goodsDTO amounts are used only when the mark's zkFinalPrice is 0; zk_final_price is
        // not read here.
        boolean fromGoods = item.goodsDTO != null && item.zkFinalPrice == 0;
        double zkFinalPrice = fromGoods ? item.goodsDTO.zkFinalPrice : item.zkFinalPrice;
        double denominations = ZalteriaApplication.isCommitVersion ? 0 : fromGoods ? item.goodsDTO.denominations : item.denominations;
        double tkPrice = ZalteriaApplication.isCommitVersion ? 0 : fromGoods ? item.goodsDTO.tkPrice : item.tkPrice;
        double tkPriceGaoyong = fromGoods ? item.goodsDTO.tkPriceGaoyong : item.tkPriceGaoyong;
        if (denominations > 0) {
            setText(holder.good_list_item_price, "¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(zkFinalPrice, denominations)));
            setText(holder.good_list_item_original_price, "¥ " + StringFormatUtil.moneyFormat(zkFinalPrice));
            if (holder.good_list_item_original_price != null) {
                holder.good_list_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            setText(holder.good_list_item_coupon, "券" + StringFormatUtil.moneyFormat(denominations));
            setVisibility(holder.good_list_item_original_price, View.VISIBLE);
            setVisibility(holder.good_list_item_coupon, View.VISIBLE);
        } else {
            setText(holder.good_list_item_price, "¥ " + StringFormatUtil.moneyFormat(zkFinalPrice));
            setVisibility(holder.good_list_item_original_price, View.GONE);
            setVisibility(holder.good_list_item_coupon, View.GONE);
        }
        boolean gaoyong = user != null && user.getGaoyong() != null && user.getGaoyong() == 1;
        setText(holder.good_list_item_fan, "返" + StringFormatUtil.moneyFormat(gaoyong ? tkPriceGaoyong : tkPrice));
        setVisibility(holder.good_list_item_fan, tkPrice > 0 ? View.VISIBLE : View.GONE);
        setItemClick(holder.itemView, holder);
    }

    /***  302 推荐的人或来源，可换一批  ***/

    private void set302(RecyclerViewHolder holder, final DayMarkDTO item, final int position) {
        // An empty 302 row returns before any binding.
        if (item.data == null || item.data.isEmpty()) {
            return;
        }
        // The row's heading is the first theme's title.
        setText(holder.fragement_day_mark_list_item_name, item.data.get(0).themeTitle);
        // A new nested adapter on each bind, filled from the item's themes.
        final DiscoveryItemAdapter adapter = new DiscoveryItemAdapter(context, 302);
        adapter.themeList.addAll(item.data);
        adapter.setOnDiscoveryItemClick(discoveryItemClick(position, adapter));
        setHorizontal(holder.recycleView);
        holder.recycleView.setAdapter(adapter);
        if (map == null) {
            map = new HashMap<>();
        }
        // Keyed by the position at bind time; the entry stays until another 302 row binds at that
        // position.
        map.put(position, adapter);
        if (holder.fragement_day_mark_list_item_change != null) {
            holder.fragement_day_mark_list_item_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request runs on a background thread, and the result is applied on the UI
                    // thread through the activity.
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The new batch is requested with the first theme's type and id.
                            PocketRestResponse.RefreshRecommendItemResponse response = DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).refreshRecommendItem(item.data.get(0).themeType, item.data.get(0).themeID);
                            // A response without data leaves the current batch as it is.
                            if (response.data == null) {
                                return;
                            }
                            final List<DayMarkDTO.Theme> themes = response.data.data;
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the nested adapter's list changes here; item.data keeps
                                    // the batch it had.
                                    adapter.themeList.clear();
                                    adapter.themeList.addAll(themes);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Wraps the nested list's callbacks with the 302 row's position, so the item listener knows
     * which row they came from; with no item listener they are dropped.
     */
    private DiscoveryItemClickListener discoveryItemClick(final int listPosition, final DiscoveryItemAdapter adapter) {
        return new DiscoveryItemClickListener() {
            @Override
            public void theme302ItemSubClick(int position, int themeType, short followed) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSubPersonOrSourceClick(position, listPosition, themeType, followed, adapter);
                }
            }

            @Override
            public void theme302ItemClick(View view, int position, int themeType) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onRecomendThemeItemClick(view, position, themeType, listPosition);
                }
            }

            @Override
            public void theme306ItemClick(int type, String id) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.openMarkById(type, id);
                }
            }

            @Override
            public void theme301ItemClick(View view, int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onThemeItemClick(view);
                }
            }

            @Override
            public void theme308ItemClick(String articleId, int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.openMarkById(0, articleId);
                }
            }

            @Override
            public void themeHotSearchItemCLick(String display, String keyWord) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.hotSearchByContent(display, keyWord);
                }
            }
        };
    }

    /***  304 / 314 轮播图  ***/

    private void setBanner(final RecyclerViewHolder holder, DayMarkDTO item) {
        // The timer and the page listener are kept once per adapter; both are cleared before the
        // banner is rebuilt so a rebind does not add a second timer or listener.
        if (viewPagerRunnable != null) {
            viewPagerHandler.removeCallbacks(viewPagerRunnable);
            viewPagerRunnable = null;
        }
        if (onPageChangeListener != null) {
            holder.fragement_mark_list_304_vp.removeOnPageChangeListener(onPageChangeListener);
            onPageChangeListener = null;
        }
        List<DayMarkDTO.Theme> themes = item.data;
        if (themes == null || themes.isEmpty()) {
            return;
        }
        // With more than one page the last page is put in front and the first page at the end, so
        // the banner turns round without a jump.
        List<View> views = new ArrayList<>();
        // Example: themes A, B, C give pages C A B C A, with viewPagerSize 5 and the banner
        // starting on page 1 (A).
        if (themes.size() > 1) {
            views.add(bannerItem(themes.get(themes.size() - 1)));
        }
        for (DayMarkDTO.Theme theme : themes) {
            views.add(bannerItem(theme));
        }
        if (themes.size() > 1) {
            views.add(bannerItem(themes.get(0)));
        }
        viewPagerSize = views.size();
        // A single theme gives one page at 0, with no timer and no page listener.
        viewPagerPosition = themes.size() > 1 ? 1 : 0;
        viewPagerState = ViewPager.SCROLL_STATE_IDLE;
        holder.fragement_mark_list_304_vp.setAdapter(new ThemePagerAdapter(views));
        holder.fragement_mark_list_304_vp.setCurrentItem(viewPagerPosition, false);
        if (themes.size() > 1) {
            viewPagerRunnable = new ViewPagerRunnable(holder.fragement_mark_list_304_vp);
            // The first turn is posted after viewPagerChangeTime.
            viewPagerHandler.postDelayed(viewPagerRunnable, viewPagerChangeTime);
            onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Landing on the copy at either end maps to the real page: with 5 pages, page
                    // 4 (copy of A) goes to 1 and page 0 (copy of C) to 3.
                    if (position == viewPagerSize - 1) {
                        viewPagerPosition = 1;
                    } else if (position == 0) {
                        viewPagerPosition = viewPagerSize - 2;
                    } else {
                        viewPagerPosition = position;
                    }
                    if (bannerScrollListener != null) {
                        // viewPagerPosition minus 1 is the theme's index in item.data, from 0.
                        bannerScrollListener.bannerScroll(viewPagerPosition - 1);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    viewPagerState = state;
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // The jump to the real page waits for idle so it happens after the slide
                        // ends, without animation, and the loop looks seamless.
                        holder.fragement_mark_list_304_vp.setCurrentItem(viewPagerPosition, false);
                    }
                }
            };
            holder.fragement_mark_list_304_vp.addOnPageChangeListener(onPageChangeListener);
        }
    }

    private View bannerItem(final DayMarkDTO.Theme theme) {
        // Inflated without a parent, since the pager adapter adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_banner_item, null);
        SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.fragement_day_mark_list_item_image_banner);
        // A missing image URL parses to an empty Uri.
        image.setImageURI(Uri.parse(TextUtils.isEmpty(theme.themeImageURL) ? "" : theme.themeImageURL));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap sends a kind-6 click with the imageId, then opens the theme's articleUrl.
                JSONObject params = new JSONObject();
                params.put("imageId", theme.imageId);
                UploadMaidianStatsUtil.sendContentClick(6, params, pageName, pageParams);
                openLink(theme.articleUrl);
            }
        });
        return view;
    }

    /***  306 / 307 推荐的人或来源（卡片）  ***/

    private void set306(final RecyclerViewHolder holder, DayMarkDTO item, final int position) {
        if (item.data == null || item.data.isEmpty()) {
            return;
        }
        final DayMarkDTO.Theme theme = item.data.get(0);
        // 306 shows a person (head picture, nickname, reason, user mark count) and 307 a source
        // (logo, name, description, source mark count).
        boolean person = item.template == 306;
        setImageURI(holder.item_staggered_306_307_image, person ? theme.headPic : theme.sourceLogo);
        setText(holder.item_staggered_306_307_name, person ? theme.nickname : theme.sourceName);
        setText(holder.item_staggered_306_307_mark_tv, person ? theme.reason : theme.sourceDescription);
        String markCount = person ? (theme.themeUser == null ? null : theme.themeUser.markCount) : (theme.themeSource == null ? null : theme.themeSource.markCount);
        // A count of 12 shows as "12个收藏"; no count shows empty text.
        setText(holder.item_staggered_306_307_mark_num, TextUtils.isEmpty(markCount) ? "" : markCount + "个收藏");
        if (holder.item_staggered_306_307_follow != null) {
            // The button is selected while followed; the tap asks for the opposite state.
            holder.item_staggered_306_307_follow.setText(theme.followed == 1 ? "已关注" : "关注");
            holder.item_staggered_306_307_follow.setSelected(theme.followed == 1);
            holder.item_staggered_306_307_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // -1: the card's own entry; 1 follows, 0 unfollows.
                        mOnItemClickListener.onSubPersonOrSourceClick(-1, holder.getLayoutPosition(), theme.themeType, theme.followed == 1 ? (short) 0 : (short) 1, null);
                    }
                }
            });
        }
        // A tap on the card opens the person or source through onHeadClick with its theme.
        if (holder.item_staggered_306_307_lCardView != null) {
            holder.item_staggered_306_307_lCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onHeadClick(theme, holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    /***  310 清单卡片：1~4 张宝贝图  ***/

    private void set310(RecyclerViewHolder holder, DayMarkDTO item, int position) {
        // Pictures come from goodsList when there is one, otherwise from picList.
        List<String> pics = new ArrayList<>();
        if (item.goodsList != null) {
            for (DayMarkDTO.Goods goods : item.goodsList) {
                pics.add(goods.pic);
            }
        } else if (item.picList != null) {
            pics.addAll(item.picList);
        }
        // At most four; only the layout for that count shows, and 0 or 1 picture both use the
        // single image.
        int count = Math.min(pics.size(), 4);
        setVisibility(holder.fragement_mark_list_good_image_1, count <= 1 ? View.VISIBLE : View.GONE);
        setVisibility(holder.fragement_mark_list_good_image_2_ll, count == 2 ? View.VISIBLE : View.GONE);
        setVisibility(holder.fragement_mark_list_good_image_3_ll, count == 3 ? View.VISIBLE : View.GONE);
        setVisibility(holder.fragement_mark_list_good_image_4_ll, count == 4 ? View.VISIBLE : View.GONE);
        SimpleDraweeView[][] images = {
                {holder.fragement_mark_list_good_image_1},
                {holder.fragement_mark_list_good_image_2_1, holder.fragement_mark_list_good_image_2_2},
                {holder.fragement_mark_list_good_image_3_1, holder.fragement_mark_list_good_image_3_2, holder.fragement_mark_list_good_image_3_3},
                {holder.fragement_mark_list_good_image_4_1, holder.fragement_mark_list_good_image_4_2, holder.fragement_mark_list_good_image_4_3, holder.fragement_mark_list_good_image_4_4}};
        // Math.max keeps index 0 for no pictures, where the single image falls back to item.pic.
        // Example: 3 pictures fill the three-image row; 6 fill the four-image row with the first
        // four.
        SimpleDraweeView[] row = images[Math.max(count, 1) - 1];
        for (int i = 0; i < row.length; i++) {
            setImageURI(row[i], i < pics.size() ? pics.get(i) : item.pic);
        }
        // The goods count shows only for a goodsList; a picList alone shows none.
        int num = item.goodsList == null ? 0 : item.goodsList.size();
        setText(holder.template_310_tag334_goods_num, num > 0 ? num + "件宝贝" : "");
        setVisibility(holder.template_310_tag334_goods_num, num > 0 ? View.VISIBLE : View.GONE);
        // setCard binds the shared card fields and click handlers after the pictures; the
        // introduce text below is set after it.
        setCard(holder, item, position);
        setText(holder.template_310_tag334_goods_introduce, item.introduct);
    }

    /***  311 宝贝翻页  ***/

    private void set311(final RecyclerViewHolder holder, final DayMarkDTO item) {
        setText(holder.fragment_day_mark_list_item_template_311_title, item.title);
        setImageURI(holder.fragment_day_mark_list_item_template_311_title_image, item.pic);
        if (holder.fragment_day_mark_list_item_template_311_ll != null) {
            holder.fragment_day_mark_list_item_template_311_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMokuaiClick(item);
                    openLink(item.deepLink);
                }
            });
        }
        // A null goodsList gives an empty pager.
        final List<DayMarkDTO.Goods> goodsList = item.goodsList == null ? new ArrayList<DayMarkDTO.Goods>() : item.goodsList;
        List<View> pages = new ArrayList<>();
        for (final DayMarkDTO.Goods goods : goodsList) {
            // One page per goods; a tap opens that goods through openGood.
            View page = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_banner_item, null);
            SimpleDraweeView image = (SimpleDraweeView) page.findViewById(R.id.fragement_day_mark_list_item_image_banner);
            setImageURI(image, goods.pic);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGood(goods, item);
                }
            });
            pages.add(page);
        }
        holder.fragement_mark_list_311_vp.setAdapter(new ThemePagerAdapter(pages));
        setIndicator(holder.mark_content_item_pic_rg, pages.size());
        // Listeners from a previous bind of this recycled pager are cleared before this item's is
        // added.
        holder.fragement_mark_list_311_vp.clearOnPageChangeListeners();
        holder.fragement_mark_list_311_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (holder.mark_content_item_pic_rg != null) {
                    // Dot ids equal page indexes, as setIndicator sets them, so check(position)
                    // selects the matching dot.
                    holder.mark_content_item_pic_rg.check(position);
                }
                if (pageSelectListener != null) {
                    pageSelectListener.pageSelect(item, position);
                }
            }
        });
    }

    /** One dot per page; a dot's id is its page index. */
    private void setIndicator(RadioGroup group, int size) {
        // Fewer than two pages show no dots; otherwise ids run from 0 to size minus 1 and dot 0
        // starts checked.
        if (group == null) {
            return;
        }
        group.removeAllViews();
        if (size < 2) {
            return;
        }
        for (int i = 0; i < size; i++) {
            RadioButton button = new RadioButton(context);
            button.setPadding(ScreenCalcUtil.dip2px(context, 6), 0, 0, 0);
            button.setButtonDrawable(R.drawable.hot_fragment_bg_select);
            button.setId(i);
            group.addView(button);
        }
        group.check(0);
    }

    /***  312 宝贝大图  ***/

    private void set312(RecyclerViewHolder holder, final DayMarkDTO item, int position) {
        // Only the first theme is shown.
        if (item.data == null || item.data.isEmpty()) {
            return;
        }
        final DayMarkDTO.Theme theme = item.data.get(0);
        setImageURI(holder.card_312_image_view, theme.imageUrl);
        setText(holder.card_312_item_title, theme.title);
        setText(holder.card_312_item_des, theme.reason);
        setText(holder.card_312_item_num, theme.headTitle);
        if (holder.card_312_item_rl != null) {
            holder.card_312_item_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap sends a kind-6 click with the template and imageId, then opens the
                    // theme's articleUrl.
                    JSONObject params = new JSONObject();
                    params.put("template", item.template);
                    params.put("imageId", theme.imageId);
                    UploadMaidianStatsUtil.sendContentClick(6, params, pageName, pageParams);
                    openLink(theme.articleUrl);
                }
            });
            // The page plays a one-off wobble on the first 312 card of a refresh.
            if (animationListener != null) {
                animationListener.animationListener(theme, holder.card_312_item_rl);
            }
        }
    }

    /***  313 / 346 横滑宝贝  ***/

    private void set313(RecyclerViewHolder holder, final DayMarkDTO item, int position) {
        // Tapping the title sends the module click and opens the module link.
        setText(holder.template_346_title, item.title);
        if (holder.template_346_title != null) {
            holder.template_346_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMokuaiClick(item);
                    openLink(item.deepLink);
                }
            });
        }
        setHorizontal(holder.template_346_rv);
        List<DayMarkDTO.Goods> goods = item.goodsList == null ? new ArrayList<DayMarkDTO.Goods>() : item.goodsList;
        // 346 and 313 share the layout and strip; only the nested adapter class differs.
        if (item.template == 346) {
            Template346Adapter adapter = new Template346Adapter(context);
            adapter.pageName = pageName;
            adapter.pageParams = pageParams;
            adapter.setGoods(goods, item.mokuaiId);
            adapter.setListener(new Template346Adapter.GoodsHorizontalClickListener() {
                @Override
                public void goodsHorizontalClick() {
                    openLink(item.deepLink);
                }
            });
            holder.template_346_rv.setAdapter(adapter);
        } else {
            Template313Adapter adapter = new Template313Adapter(context);
            adapter.pageName = pageName;
            adapter.pageParams = pageParams;
            adapter.setGoods(goods, item.mokuaiId);
            adapter.setListener(new Template313Adapter.GoodsHorizontalClickListener() {
                @Override
                public void goodsHorizontalClick() {
                    openLink(item.deepLink);
                }
            });
            holder.template_346_rv.setAdapter(adapter);
        }
        // Reports the strip for nested impressions at bind time and when it comes to rest.
        reportScroll(holder.template_346_rv, item);
    }

    /***  315 素材翻页：每页一组宝贝  ***/

    private void set315(final RecyclerViewHolder holder, final DayMarkDTO item, int position) {
        // A null listMQ gives an empty strip.
        final List<DayMarkDTO.ListMQ> listMQ = item.listMQ == null ? new ArrayList<DayMarkDTO.ListMQ>() : item.listMQ;
        final LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.template_315_item_recyclerView.setLayoutManager(manager);
        // One material per page.
        if (holder.template_315_item_recyclerView.getOnFlingListener() == null) {
            // A RecyclerView takes only one fling listener and attaching a second snap helper
            // throws, so one is attached only when none is set.
            new PagerSnapHelper().attachToRecyclerView(holder.template_315_item_recyclerView);
        }
        holder.template_315_item_recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerView page = new RecyclerView(context);
                // Each page is one screen width wide, so the snap helper moves one material at a
                // time.
                page.setLayoutParams(new RecyclerView.LayoutParams(ScreenCalcUtil.getWidthAndHeight(context)[0], ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder pageHolder, final int index) {
                RecyclerView page = (RecyclerView) pageHolder.itemView;
                setHorizontal(page);
                Template315Adapter adapter = new Template315Adapter(context);
                // Each page holds the goods of one material, in its own horizontal list.
                adapter.setGoods(listMQ.get(index).listGoods);
                adapter.setListener(new Template315Adapter.GoodsItemClickListener() {
                    @Override
                    public void goodsClick() {
                        if (mOnItemClickListener != null) {
                            // The index tells the listener which material was tapped; the row
                            // position is read at tap time.
                            mOnItemClickListener.onItemListMQ315(holder.itemView, holder.getLayoutPosition(), listMQ.get(index).title, item.deepLink, index, true);
                        }
                    }
                });
                page.setAdapter(adapter);
            }

            @Override
            public int getItemCount() {
                return listMQ.size();
            }
        });
        // When the strip stops, the first visible page is reported; replaceScrollListener keeps
        // one such listener per strip.
        replaceScrollListener(holder.template_315_item_recyclerView, new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pageSelectListener != null) {
                    pageSelectListener.pageSelect(item, manager.findFirstVisibleItemPosition());
                }
            }
        });
    }

    /***  316 榜单  ***/

    private void set316(RecyclerViewHolder holder, DayMarkDTO item) {
        setHorizontal(holder.template_316_recyclerView);
        // A ranking tap goes to the item listener when there is one, otherwise straight to its
        // deep link.
        holder.template_316_recyclerView.setAdapter(new Template316Adapter(context, item.bangdans == null ? new ArrayList<DayMarkDTO.Bandan>() : item.bangdans, new Template316Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, DayMarkDTO.Bandan bandan) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemListMQ316(null, bandan, true);
                } else {
                    openLink(bandan.deepLink);
                }
            }
        }));
    }

    /***  317 横滑素材  ***/

    private void set317(final RecyclerViewHolder holder, final DayMarkDTO item, int position) {
        // A material tap goes to the item listener with its index, or opens the module link; the
        // more entry sends a module click and opens it too.
        setText(holder.fragment_day_mark_list_item_template_317_title, item.title);
        setHorizontal(holder.fragment_day_mark_list_item_template_317_rv);
        Template317Adapter adapter = new Template317Adapter(context);
        adapter.setGoods(item.listMQ == null ? new ArrayList<DayMarkDTO.ListMQ>() : item.listMQ);
        adapter.setListener(new Template317Adapter.GoodsHorizontalClickListener() {
            @Override
            public void normalItemClick(int index, DayMarkDTO.ListMQ listMQ) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemListMQ315(holder.itemView, holder.getLayoutPosition(), listMQ.title, item.deepLink, index, true);
                } else {
                    openLink(item.deepLink);
                }
            }

            @Override
            public void moreItemClick() {
                sendMokuaiClick(item);
                openLink(item.deepLink);
            }
        });
        holder.fragment_day_mark_list_item_template_317_rv.setAdapter(adapter);
        reportScroll(holder.fragment_day_mark_list_item_template_317_rv, item);
    }

    /***  318 清单图集  ***/

    private void set318(final RecyclerViewHolder holder, final DayMarkDTO item, int position) {
        setHorizontal(holder.item_template_318_recyclerView);
        // A tap is reported as a click on the whole row; the ids passed in are not passed on.
        Template318Adapter adapter = new Template318Adapter(context, item, new Template318Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(String numIids) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }

            @Override
            public void onItemDeepLinkClick(String deepLink) {
                openLink(deepLink);
            }
        });
        adapter.pageName = pageName;
        adapter.pageParams = pageParams;
        holder.item_template_318_recyclerView.setAdapter(adapter);
        // The row's own tap is routed by setItemClick.
        setItemClick(holder.itemView, holder);
    }

    /***  322 H5模块  ***/

    private void set322(RecyclerViewHolder holder, DayMarkDTO item) {
        // With neither a URL nor inline HTML the web view is left as it was.
        if (TextUtils.isEmpty(item.h5) && TextUtils.isEmpty(item.h5Html)) {
            return;
        }
        WebSettings settings = holder.webView_H5.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        holder.webView_H5.setWebChromeClient(new WebChromeClient());
        holder.webView_H5.setVerticalScrollBarEnabled(false);
        holder.webView_H5.setHorizontalScrollBarEnabled(false);
        holder.webView_H5.setWebViewClient(new BaseWebViewClient());
        // Inline HTML wins: it loads with h5 as its base URL and the item's animation value, at a
        // fixed height of h5Height dp when one is given; otherwise h5 loads as a page and the
        // bridge gets the value 2.
        if (!TextUtils.isEmpty(item.h5Html)) {
            // Adding the interface again under the same name "help" replaces the bridge on a
            // recycled web view.
            holder.webView_H5.addJavascriptInterface(new BaseJavaScriptInterface(context, holder.webView_H5, item.h5Animation), "help");
            if (item.h5Height > 0) {
                holder.webView_H5.getLayoutParams().height = ScreenCalcUtil.dip2px(context, item.h5Height);
            }
            holder.webView_H5.loadDataWithBaseURL(item.h5, item.h5Html, "text/html", "utf-8", null);
        } else {
            holder.webView_H5.addJavascriptInterface(new BaseJavaScriptInterface(context, holder.webView_H5, 2), "help");
            holder.webView_H5.loadUrl(item.h5);
        }
    }

    /***  324 福利：滚动公告 + 入口  ***/

    private void set324(RecyclerViewHolder holder, final DayMarkDTO item) {
        // Without module data the row binds nothing.
        MoKuaiDataDTO data = item.mokuaiData;
        if (data == null) {
            return;
        }
        if (data.tipList != null && !data.tipList.isEmpty() && holder.bannerView != null) {
            Template324ScrollTextAdapter tipAdapter = new Template324ScrollTextAdapter(data.tipList, item);
            tipAdapter.setPageParams(pageName, pageParams);
            holder.bannerView.setAdapter(tipAdapter);
            // The scrolling tips start only when there are tips and a banner view to show them.
            holder.bannerView.start();
            setVisibility(holder.template_324_fuli_ll, View.VISIBLE);
        } else {
            setVisibility(holder.template_324_fuli_ll, View.GONE);
        }
        setImageURI(holder.template_324_fuli_sd, item.pic);
        if (holder.template_324_fuli_fl != null) {
            holder.template_324_fuli_fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMokuaiClick(item);
                    // The module's own url wins; the item's deepLink is the fallback.
                    openLink(TextUtils.isEmpty(item.mokuaiData.url) ? item.deepLink : item.mokuaiData.url);
                }
            });
        }
        if (data.mokuaiList != null) {
            holder.recycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            Template324Adapter adapter = new Template324Adapter(context, data.mokuaiList);
            adapter.setOnItemClickListener(new Template324Adapter.OnItemClickListener() {
                @Override
                public void onClickMoKuai(MoKuaiDataDTO.MokuaiListBean bean) {
                    JSONObject params = new JSONObject();
                    params.put("template", item.template);
                    params.put("mokuaiId", item.mokuaiId);
                    // An entry tap adds the entry id as circleId to the kind-3 click.
                    params.put("circleId", bean.id);
                    UploadMaidianStatsUtil.sendContentClick(3, params, pageName, pageParams);
                    openLink(bean.androidLink);
                }
            });
            holder.recycleView.setAdapter(adapter);
        }
    }

    /***  328 晒单墙  ***/

    private void set328(final RecyclerViewHolder holder, final DayMarkDTO item, int position) {
        // Goods taps open the goods directly; a tap on the 328 frame goes through setItemClick.
        setText(holder.fragement_day_mark_list_item_title, item.title);
        setHorizontal(holder.recycleView);
        Template328Adapter adapter = new Template328Adapter(context);
        adapter.setGoods(item.goodsList == null ? new ArrayList<DayMarkDTO.Goods>() : item.goodsList);
        adapter.setListener(new Template328Adapter.GoodsItemClickListener() {
            @Override
            public void goodsClick(DayMarkDTO.Goods good) {
                openGood(good, item);
            }
        });
        holder.recycleView.setAdapter(adapter);
        setItemClick(holder.fragment_day_mark_list_item_template_328_ff, holder);
    }

    /***  332 秒杀  ***/

    private void set332(RecyclerViewHolder holder, final DayMarkDTO item) {
        setText(holder.fragement_day_mark_list_item_title, item.title);
        // Without slots only the title is bound.
        if (item.mokuaiData == null || item.mokuaiData.miaoshaTimeList == null || item.mokuaiData.miaoshaTimeList.isEmpty()) {
            return;
        }
        List<MoKuaiDataDTO.MiaoshaTimeListBean> times = item.mokuaiData.miaoshaTimeList;
        TextView[] timeViews = {holder.miao_sha_qiang_gou_view1, holder.miao_sha_qiang_gou_view2, holder.miao_sha_qiang_gou_view3};
        // Up to three slots, with extra views hidden; e.g. two slots fill views 1 and 2 and hide
        // view 3.
        for (int i = 0; i < timeViews.length; i++) {
            setVisibility(timeViews[i], i < times.size() ? View.VISIBLE : View.GONE);
            if (i < times.size()) {
                setText(timeViews[i], times.get(i).time + " " + (TextUtils.isEmpty(times.get(i).title) ? "" : times.get(i).title));
                if (timeViews[i] != null) {
                    timeViews[i].setSelected(times.get(i).isActive == 1);
                }
            }
        }
        // 倒计时：当前场次距结束的时间
        MoKuaiDataDTO.MiaoshaTimeListBean current = times.get(0);
        // The first slot drives the countdown, goods and link. Its time is in milliseconds and
        // split into hours, minutes and seconds: 5,025,000 ms is 5025 s, which is 1 h 23 min 45 s.
        if (holder.downTimerView != null && current.miaoshaCountDownTime > 0) {
            long seconds = current.miaoshaCountDownTime / 1000;
            // Stopped before setTime so a rebind restarts the count from the new value.
            holder.downTimerView.stop();
            holder.downTimerView.setTime((int) (seconds / 3600), (int) (seconds % 3600 / 60), (int) (seconds % 60));
            holder.downTimerView.start();
        }
        setHorizontal(holder.recycleView);
        Template332Adapter adapter = new Template332Adapter(context);
        adapter.setGoods(current.miaoshaGoodList == null ? new ArrayList<MoKuaiDataDTO.MiaoshaGoodListBean>() : current.miaoshaGoodList);
        adapter.setListener(new Template332Adapter.GoodsItemClickListener() {
            @Override
            public void goodsClick(MoKuaiDataDTO.MiaoshaGoodListBean good) {
                sendMokuaiClick(item);
                openLink(good.androidLink);
            }
        });
        holder.recycleView.setAdapter(adapter);
        // The slot's url wins; the module url is the fallback.
        final String url = TextUtils.isEmpty(current.url) ? item.mokuaiData.url : current.url;
        if (holder.fragment_day_mark_list_item_template_332_ff != null) {
            holder.fragment_day_mark_list_item_template_332_ff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMokuaiClick(item);
                    openLink(url);
                }
            });
        }
    }

    /***  333 直通车 / 334 收藏 / 335 邀请：横滑入口  ***/

    private void set333To335(RecyclerViewHolder holder, final DayMarkDTO item, int template) {
        // Each template has its own strip in the layout. 333 builds from zhitongcheList and
        // returns without reportScroll; 334 and 335 build from listHenghua and report their
        // scroll.
        RecyclerView recyclerView = template == 333 ? holder.template333_rv : template == 334 ? holder.template334_rv : holder.template335_rv;
        setHorizontal(recyclerView);
        if (template == 333) {
            Template333Adapter adapter = new Template333Adapter(context, item.zhitongcheList == null ? new ArrayList<MoKuaiDataDTO.MokuaiListBean>() : item.zhitongcheList);
            adapter.setOnItemClickListener(new Template333Adapter.OnItemClickListener() {
                @Override
                public void onClickMoKuai(MoKuaiDataDTO.MokuaiListBean bean) {
                    sendMokuaiClick(item);
                    openLink(bean.androidLink);
                }
            });
            recyclerView.setAdapter(adapter);
            return;
        }
        List<DayMarkDTO.Theme> themes = item.listHenghua == null ? new ArrayList<DayMarkDTO.Theme>() : item.listHenghua;
        if (template == 334) {
            Template334Adapter adapter = new Template334Adapter(context, themes);
            adapter.setOnItemClickListener(new Template334Adapter.OnItemClickListener() {
                @Override
                public void onClickMoKuai(DayMarkDTO.Theme theme) {
                    sendMokuaiClick(item);
                    openLink(theme.articleUrl);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            Template335Adapter adapter = new Template335Adapter(context, themes);
            adapter.setOnItemClickListener(new Template335Adapter.OnItemClickListener() {
                @Override
                public void onClickMoKuai(DayMarkDTO.Theme theme) {
                    sendMokuaiClick(item);
                    openLink(theme.articleUrl);
                }
            });
            recyclerView.setAdapter(adapter);
        }
        reportScroll(recyclerView, item);
    }

    /***  336 顶部圆形入口  ***/

    private void set336(RecyclerViewHolder holder, DayMarkDTO item) {
        // Without a container or entries the row binds nothing.
        if (holder.template_336_top_circle_ll == null || item.mokuaiData == null || item.mokuaiData.mokuaiList == null) {
            return;
        }
        // Old circles are removed first because the holder may be recycled; each new circle gets
        // an equal share of the width.
        holder.template_336_top_circle_ll.removeAllViews();
        for (MoKuaiDataDTO.MokuaiListBean bean : item.mokuaiData.mokuaiList) {
            MainTopCircleItemView view = new MainTopCircleItemView(context);
            view.setPageParams(pageName, pageParams);
            view.setData(bean, item);
            holder.template_336_top_circle_ll.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /***  342 轮播  ***/

    private void set342(final RecyclerViewHolder holder, DayMarkDTO item, int position) {
        // The 342 view takes the mark, the page params and fromWhichCode, and builds itself in
        // initData from the row position and item.data.
        holder.template342View.setMarkDTO(item);
        holder.template342View.setParams(pageName, pageParams, fromWhichCode);
        holder.template342View.setOnItemClickListener(new Template342View.OnItemClickListener() {
            @Override
            public void intoDeepLinkDetails(String url) {
                openLink(url);
            }

            @Override
            public void startMarkContentActivity(int position, DayMarkDTO dayMarkDTO) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.startMarkContentActivity(position, dayMarkDTO);
                }
            }
        });
        holder.template342View.initData(position, item.data);
    }

    /***  344 横滑入口，红条指示滑动进度  ***/

    private void set344(final RecyclerViewHolder holder, final DayMarkDTO item) {
        // Remembered before the checks, so show344Animation can still scroll a row without
        // entries.
        template344Hsv = holder.template344_hsv;
        if (holder.template344_ll == null || item.mokuaiData == null || item.mokuaiData.mokuaiList == null) {
            return;
        }
        // Old entries are removed first because the holder may be recycled.
        holder.template344_ll.removeAllViews();
        for (final MoKuaiDataDTO.MokuaiListBean bean : item.mokuaiData.mokuaiList) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_mark_list_staggered_item_template344_item, holder.template344_ll, false);
            // pic falls back to img, and title to name.
            setImageURI((SimpleDraweeView) view.findViewById(R.id.template344_item_sdv), TextUtils.isEmpty(bean.pic) ? bean.img : bean.pic);
            setText((TextView) view.findViewById(R.id.template344_item_tv), TextUtils.isEmpty(bean.title) ? bean.name : bean.title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMokuaiClick(item);
                    openLink(bean.androidLink);
                }
            });
            holder.template344_ll.addView(view);
        }
        if (holder.template344_hsv != null && holder.horizontal_red_view != null && holder.horizontal_gray_fl != null) {
            holder.template344_hsv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Moves the red marker along its gray track in step with the scroll: content
                    // 1500 px in a 1000 px view gives range 500; a 100 px track less a 40 px
                    // marker gives 60; scrollX 250 moves it 30 px. A strip that cannot scroll
                    // keeps it at 0.
                    int range = holder.template344_ll.getWidth() - holder.template344_hsv.getWidth();
                    int track = holder.horizontal_gray_fl.getWidth() - holder.horizontal_red_view.getWidth();
                    holder.horizontal_red_view.setTranslationX(range > 0 ? (float) track * scrollX / range : 0);
                }
            });
        }
    }

    /***  347 爆料  ***/

    private void set347(RecyclerViewHolder holder, DayMarkDTO item) {
        // Without baoliaoData the row binds nothing.
        final DayMarkDTO.BaoLiaoData data = item.baoliaoData;
        if (data == null) {
            return;
        }
        setImageURI(holder.template_347_sdv, data.pic);
        setText(holder.template_347_title, data.title);
        setText(holder.template_347_category, data.category);
        setText(holder.template_347_tag, data.tag);
        setVisibility(holder.template_347_tag, TextUtils.isEmpty(data.tag) ? View.GONE : View.VISIBLE);
        setText(holder.template_347_quan, data.huangtiao);
        setVisibility(holder.template_347_quan, TextUtils.isEmpty(data.huangtiao) ? View.GONE : View.VISIBLE);
        // The hand price is shown when positive, otherwise the list price.
        setText(holder.template_347_price, StringFormatUtil.moneyFormat(data.handPrice > 0 ? data.handPrice : data.zkFinalPrice));
        // The list price shows struck only when there is a hand price below it: hand 39 and list
        // 59 show both; hand 0 shows 59 alone.
        boolean showOriginal = data.handPrice > 0 && data.zkFinalPrice > data.handPrice;
        setText(holder.template_347_price_yuan, "¥" + StringFormatUtil.moneyFormat(data.zkFinalPrice));
        setVisibility(holder.template_347_price_yuan_ll, showOriginal ? View.VISIBLE : View.GONE);
        setText(holder.template_347_platform, data.picTag);
        setItemClick(holder.itemView, holder);
    }

    /***  350 图文长图  ***/

    private void set350(RecyclerViewHolder holder, final DayMarkDTO item) {
        // Uses the same strip field as 313 and 346; a tap on its more entry sends the module click
        // and opens the module link.
        setText(holder.fragement_day_mark_list_item_title, item.title);
        setHorizontal(holder.template_346_rv);
        Template350Adapter adapter = new Template350Adapter(context);
        adapter.pageName = pageName;
        adapter.pageParams = pageParams;
        adapter.mokuaiId = item.mokuaiId;
        adapter.setGoods(item, item.contentList == null ? new ArrayList<DayMarkDTO.ContentList>() : item.contentList);
        adapter.setListener(new Template350Adapter.GoodsHorizontalClickListener() {
            @Override
            public void goodsHorizontalClick() {
                sendMokuaiClick(item);
                openLink(item.deepLink);
            }
        });
        holder.template_346_rv.setAdapter(adapter);
        reportScroll(holder.template_346_rv, item);
    }

    /***  351 宝料榜  ***/

    private void set351(RecyclerViewHolder holder, final DayMarkDTO item) {
        // Every entry tap opens the module's link, whichever entry was tapped.
        setText(holder.fragement_day_mark_list_item_title, item.title);
        setHorizontal(holder.recycleView);
        Template351Adapter adapter = new Template351Adapter(context, item, new Template351Adapter.OnItemClickListener() {
            @Override
            public void onItemDeepLinkClick(DayMarkDTO.BaoLiaoList baoLiao) {
                sendMokuaiClick(item);
                openLink(item.deepLink);
            }
        });
        adapter.pageName = pageName;
        adapter.pageParams = pageParams;
        holder.recycleView.setAdapter(adapter);
    }

    /***  352 福利活动  ***/

    private void set352(RecyclerViewHolder holder, DayMarkDTO item) {
        // Null entries give an empty strip; only pageName is passed to this adapter.
        setHorizontal(holder.template_352_huodong_rv);
        FuliHuodongAdapter adapter = new FuliHuodongAdapter(context, item.listFulihuodong == null ? new ArrayList<FulihuodongDTO>() : item.listFulihuodong, item);
        adapter.pageName = pageName;
        holder.template_352_huodong_rv.setAdapter(adapter);
    }

    /***  353 福利爆料  ***/

    private void set353(RecyclerViewHolder holder, final DayMarkDTO item) {
        // A vertical list, unlike the horizontal strips of the other modules; tapping the list
        // frame opens the module link.
        holder.template_353_baoliao_rv.setLayoutManager(new LinearLayoutManager(context));
        BaoLiaoDataAdapter adapter = new BaoLiaoDataAdapter(context, item.listBaoliao == null ? new ArrayList<DayMarkDTO.BaoLiaoData>() : item.listBaoliao, item);
        adapter.pageName = pageName;
        adapter.pageParams = pageParams;
        holder.template_353_baoliao_rv.setAdapter(adapter);
        if (holder.template_353_list_ll != null) {
            holder.template_353_list_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(item.deepLink);
                }
            });
        }
    }

    /***  701 推荐关注的人  ***/

    private void set701(final RecyclerViewHolder holder, final DayMarkDTO item, int position) {
        // An empty title falls back to the fixed heading.
        setText(holder.fragment_follow_moments_list_item_template_701_title, TextUtils.isEmpty(item.title) ? "推荐关注" : item.title);
        setHorizontal(holder.fragment_follow_moments_list_item_recyclerView);
        FollowHorizontalAdapter adapter = new FollowHorizontalAdapter(context);
        adapter.pageName = pageName;
        adapter.pageParams = pageParams;
        adapter.setFollowKol(item, item.listFollowKol == null ? new ArrayList<FollowKolDTO>() : item.listFollowKol);
        holder.fragment_follow_moments_list_item_recyclerView.setAdapter(adapter);
        if (holder.allFollowBtn != null) {
            holder.allFollowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The follow-all call needs both a dynamic listener and a follow list.
                    if (dynamicItemClickListener != null && item.listFollowKol != null) {
                        dynamicItemClickListener.onFollowAll(item.listFollowKol, dynamicListType);
                    }
                }
            });
        }
    }

    /***  10007 添加宝宝  ***/

    private void setAddBaby(final RecyclerViewHolder holder, final int position) {
        if (holder.add_baby_text != null) {
            holder.add_baby_text.setText(Html.fromHtml("输入 <u><font color=\"#FF6300\">宝宝生日</font></u> 或 <u><font color=\"#FF6300\">您的预产期</font></u>，为您推荐适龄内容"));
        }
        if (holder.mark_list_item_template_add_baby != null) {
            holder.mark_list_item_template_add_baby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an item listener it opens BabyInfoActivity itself, passing the row
                    // position as "position".
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onAddBabyClick(holder.getLayoutPosition());
                    } else {
                        Intent intent = new Intent(context, BabyInfoActivity.class);
                        intent.putExtra("position", holder.getLayoutPosition());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /***  10028 男生版/女生版切换  ***/

    private void setSexChange(final RecyclerViewHolder holder, final DayMarkDTO item) {
        // A tap opens the age dialog; choosing there removes this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopAgeSelectDialog dialog = new PopAgeSelectDialog(context);
                dialog.setSelectGirlListener(new PopAgeSelectDialog.SelectGirlListener() {
                    @Override
                    public void selectListener() {
                        // The row is found again by indexOf when the choice is made, since its
                        // position may have changed; if it is already gone nothing happens.
                        int index = markList.indexOf(item);
                        if (index >= 0) {
                            markList.remove(index);
                            notifyItemRemoved(index);
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    /***  10036 拼多多授权  ***/

    private void setPddShouquan(final RecyclerViewHolder holder, final DayMarkDTO item) {
        // The progress bar is hidden on each bind and shown only after a tap.
        setText(holder.bind_pdd_title_tv, TextUtils.isEmpty(item.title) ? "授权拼多多后可查看更多优惠" : item.title);
        setVisibility(holder.dialog_bind_pdd_progress_bar, View.GONE);
        if (holder.dialog_bind_pdd_bag != null) {
            holder.dialog_bind_pdd_bag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVisibility(holder.dialog_bind_pdd_progress_bar, View.VISIBLE);
                    // pddBeianLink wins; the item's deepLink is the fallback.
                    openLink(TextUtils.isEmpty(item.pddBeianLink) ? item.deepLink : item.pddBeianLink);
                }
            });
        }
    }

    /***  10031 商城的平台标签：点选后按平台重新加载宝贝  ***/

    private void setPlatformTab(RecyclerViewHolder holder, DayMarkDTO item) {
        // Without a container or tabs the row binds nothing.
        final LinearLayout tabs = holder.view_youhui_tab_ll;
        if (tabs == null || item.mallTabs == null) {
            return;
        }
        tabs.removeAllViews();
        for (final MeiwuRestResponse.MallTab tab : item.mallTabs) {
            TextView tv = new TextView(context);
            tv.setText(platformName(tab.tabId));
            tv.setGravity(Gravity.CENTER);
            // The tab matching RecommendListFragment.currentPlatform starts in the highlight
            // colour.
            tv.setTextColor(tab.tabId == RecommendListFragment.currentPlatform ? 0xFFFF7272 : 0xFF333333);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap recolours every tab, highlighting only the one tapped.
                    for (int i = 0; i < tabs.getChildCount(); i++) {
                        ((TextView) tabs.getChildAt(i)).setTextColor(tabs.getChildAt(i) == v ? 0xFFFF7272 : 0xFF333333);
                    }
                    // The tab's id goes out as a refresh event on the UI bus.
                    BusProvider.getUiBusInstance().post(new MainViewResponse.RefreshYouhuiListResponse(tab.tabId));
                }
            });
            tabs.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** 1：淘宝；2：京东；3：拼多多；6：唯品会；7：苏宁易购 */
    private static String platformName(int platform) {
        // An unknown id shows as the number itself, e.g. 4 shows "4".
        switch (platform) {
            case 1: return "淘宝";
            case 2: return "京东";
            case 3: return "拼多多";
            case 6: return "唯品会";
            case 7: return "苏宁易购";
            default: return String.valueOf(platform);
        }
    }

    /***  10037 关注页的推荐标  ***/

    private void setFollowTab(RecyclerViewHolder holder, DayMarkDTO item) {
        setText(holder.fragement_day_mark_list_item_title, TextUtils.isEmpty(item.title) ? "为你推荐" : item.title);
        if (holder.view_youhui_tab_ll != null) {
            holder.view_youhui_tab_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a tab listener the tap does nothing.
                    if (tabSelectListener == null) {
                        return;
                    }
                    // A user who follows no one is shown the no-follow dialog; otherwise the
                    // listener gets the dynamic list type.
                    if (!ZalteriaApplication.checkFollow()) {
                        tabSelectListener.showNoFollowDialog();
                    } else {
                        tabSelectListener.followTypeListener(dynamicListType);
                    }
                }
            });
        }
    }

    /***  10039 关注页的推荐模块  ***/

    private void setFollowMokuai(RecyclerViewHolder holder, DayMarkDTO item) {
        // Entry taps only send a kind-3 stats click with the entry id; they open nothing here.
        setHorizontal(holder.fragment_follow_moments_list_item_recyclerView);
        TemplateFollowMokuaiAdapter adapter = new TemplateFollowMokuaiAdapter(context, item.topMokuaiList == null ? new ArrayList<ListTopMokuaiItemDTO>() : item.topMokuaiList);
        adapter.setOnItemClickListener(new TemplateFollowMokuaiAdapter.OnItemClickListener() {
            @Override
            public void onClickMoKuai(ListTopMokuaiItemDTO theme) {
                JSONObject params = new JSONObject();
                params.put("id", theme.id);
                UploadMaidianStatsUtil.sendContentClick(3, params, pageName, pageParams);
            }
        });
        holder.fragment_follow_moments_list_item_recyclerView.setAdapter(adapter);
        reportScroll(holder.fragment_follow_moments_list_item_recyclerView, item);
    }

    /**
     * Every view of every template is an optional binding, so each field is null unless the
     * inflated layout holds its id. Subclassed by the source list header.
     */
    public static class RecyclerViewHolder extends BaseViewHolder {
        // 脚部
        FrameLayout fragement_day_mark_list_foot_item;
        TextView fragement_mark_list_foot_item_tv, fragement_mark_list_foot_item_click_tv;
        LinearLayout ll_manager, private_public_ll_foot, ll_foot_bottom;
        SwitchButton personal_home_privated_switch_bt;

        // 普通模板
        TextView fragement_day_mark_list_item_introduct, fragement_day_mark_list_item_source_dot, source_name, update_time, bottom_tv_from;
        SimpleDraweeView fragement_day_mark_list_item_image_1, fragement_day_mark_list_item_image_2, fragement_day_mark_list_item_image_3,
                fragement_day_mark_list_item_image_4, fragement_day_mark_list_item_image_5, source_logo;
        FrameLayout fragement_day_mark_list_item_image_5_container, fragement_day_mark_list_item_more_touch, fragement_day_mark_list_item_image_0_fl;
        View fragement_day_mark_list_item_image_0_mask, day_mark_list_buttom_line_above;
        ImageView more, fragement_day_mark_list_item_collect_imgView, day_mark_list_item_video_play_btn;
        ProgressBar day_mark_list_item_video_play_loading_pb;
        LinearLayout day_mark_list_buttom_container;

        // 汇总页模板
        RelativeLayout fragement_mark_list_304_container, fragement_mark_list_item_banner, fragement_mark_list_search;
        View fragement_mark_list_search_ll, fragement_mark_list_search_msg;
        /**
         * The 304/314 banner pager and the 311 goods pager.
         */
        WrapViewPager fragement_mark_list_304_vp, fragement_mark_list_311_vp;
        /**
         * Shared by the 302, 324, 328, 332 and 351 rows.
         */
        HorizontalRecyclerView recycleView;
        /**
         * fragement_day_mark_list_item_title is the heading of the drafts, 328, 332, 350, 351 and
         * 10037 rows.
         */
        TextView tv_discovert_305_title, discovery_item_more, fragement_day_mark_list_item_introduce, fragement_day_mark_list_item_title,
                fragement_day_mark_list_item_content, discovery_308_more_tv, discovery_item_306_follow_tv, fragement_day_mark_list_item_name,
                fragement_day_mark_list_item_change;
        FrameLayout personal_home_header_container_fl;
        LinearLayout discovery_item_ll_306, discovery_item_ll_307, discovery_item_306_follow_btn, ll_title, ll_title_301;
        SimpleDraweeView discovery_item_iv, fragement_day_mark_list_item_icon;
        ImageView personal_home_header_vip_iv;

        // 瀑布流卡片
        LinearLayout fragement_mark_list_staggered_item;
        SimpleDraweeView fragement_mark_list_staggered_item_image, fragement_mark_list_staggered_item_source_image;
        TextView fragement_mark_list_staggered_item_name, fragement_mark_list_staggered_item_introduce, fragement_mark_list_staggered_item_source_name,
                fragement_mark_list_staggered_item_zan_num, fragement_mark_list_staggered_item_read_num, fragement_mark_list_staggered_item_hot_tv,
                fragement_mark_list_staggered_item_original_price, fragement_mark_list_staggered_item_price, fragement_mark_list_staggered_item_coupon,
                fragement_mark_list_staggered_item_fan, fragement_mark_list_staggered_item_zui_zhi_bang_tv, fragement_mark_list_staggered_item_qiang_gou_tv,
                fragement_mark_list_staggered_item_biao_qian, category;
        LinearLayout fragement_mark_list_staggered_item_source_ll, fragement_mark_list_staggered_item_price_ll,
                fragement_mark_list_staggered_item_price_container_ll, fragement_mark_list_staggered_item_fan_ll;
        RelativeLayout fragement_mark_list_staggered_item_source_rl, fragment_mark_list_staggered_item_image_bottom_view;
        View fragement_mark_list_staggered_item_source_top_view;
        ImageView fragement_mark_list_staggered_item_zan_image, fragement_mark_list_staggered_item_collect_image,
                fragement_mark_list_staggered_item_qiang_gou_bottom_iv;
        View fragment_mark_list_staggered_item_image_view;
        FrameLayout fragement_mark_list_staggered_item_biao_qian_fl;

        // 310 清单
        SimpleDraweeView fragement_mark_list_good_image_1, fragement_mark_list_good_image_2_1, fragement_mark_list_good_image_2_2,
                fragement_mark_list_good_image_3_1, fragement_mark_list_good_image_3_2, fragement_mark_list_good_image_3_3,
                fragement_mark_list_good_image_4_1, fragement_mark_list_good_image_4_2, fragement_mark_list_good_image_4_3,
                fragement_mark_list_good_image_4_4;
        LinearLayout fragement_mark_list_good_image_2_ll, fragement_mark_list_good_image_3_ll, fragement_mark_list_good_image_4_ll;
        TextView template_310_tag334_goods_num, template_310_tag334_goods_introduce, template_310_item_huang_tiao;
        View template_310_tag334_bottom_lineView;
        FrameLayout template_310_item_huang_tiao_fl;

        // 306 307
        LCardView item_staggered_306_307_lCardView;
        SimpleDraweeView item_staggered_306_307_image;
        TextView item_staggered_306_307_name, item_staggered_306_307_mark_num, item_staggered_306_307_mark_tv, item_staggered_306_307_follow;

        // 添加宝宝
        RelativeLayout mark_list_item_template_add_baby;
        TextView add_baby_text;

        // 311 312
        TextView fragment_day_mark_list_item_template_311_title;
        SimpleDraweeView fragment_day_mark_list_item_template_311_title_image;
        LinearLayout fragment_day_mark_list_item_template_311_ll;
        RadioGroup mark_content_item_pic_rg;
        RelativeLayout card_312_item_rl;
        SimpleDraweeView card_312_image_view;
        TextView card_312_item_title, card_312_item_des, card_312_item_num;

        // 315 316 317 318
        BaseRecyclerView template_315_item_recyclerView, fragment_day_mark_list_item_template_317_rv;
        RecyclerView template_316_recyclerView, item_template_318_recyclerView;
        TextView fragment_day_mark_list_item_template_317_title;

        // 322 324
        WebView webView_H5;
        VerticalBannerView bannerView;
        SimpleDraweeView template_324_fuli_sd;
        FrameLayout template_324_fuli_fl;
        LinearLayout template_324_fuli_ll;
        View template_324_fuli_line_view;
        ImageView tip_right_arrow;

        // 325 326 328 329 332
        FrameLayout template325_fl, fragment_day_mark_list_item_template_332_ff, fragment_day_mark_list_item_template_328_ff;
        /**
         * view_youhui_tab_ll holds the 10031 platform tabs and is the tap target of the 10037 row.
         */
        LinearLayout template_325_bao_liao_ll, view_youhui_tab_ll;
        TextView template_325_bao_liao_time;
        Template326View template326View;
        Template329View template329View;
        TimerDownView downTimerView;
        TextView miao_sha_qiang_gou_view1, miao_sha_qiang_gou_view2, miao_sha_qiang_gou_view3;
        SimpleDraweeView miao_sha_good_view1, miao_sha_good_view2, miao_sha_good_view3;

        // 商品（日榜、单列）
        SimpleDraweeView day_top_item_image, good_list_item_image;
        TextView day_top_item_name, zkPrice, price, quan, fanLi, qiang_gou_good_item_huangtiao;
        TextView good_list_item_name, good_list_item_price, good_list_item_original_price, good_list_item_coupon, good_list_item_fan;

        // 333 ~ 346
        BaseRecyclerView template333_rv, template334_rv, template335_rv, template_346_rv;
        View template335_rv_top_view;
        LinearLayout template_336_top_circle_ll, main_top_circle_item_pop_ll;
        TextView main_top_circle_item_pop;
        Template339View template339View;
        /**
         * The drafts row's tap target.
         */
        FrameLayout template341View;
        Template342View template342View;
        FrameLayout template344_fl, horizontal_gray_fl;
        LinearLayout template344_ll;
        HorizontalScrollView template344_hsv;
        View horizontal_red_view;
        TextView template_346_title;

        // 347 348
        SimpleDraweeView template_347_sdv;
        TextView template_347_tag, template_347_title, template_347_quan, template_347_price, template_347_price_yuan,
                template_347_platform, template_347_category, template_348_title;
        LinearLayout template_347_price_yuan_ll;
        View template_347_price_view;

        // 352 353
        RecyclerView template_352_huodong_rv, template_353_baoliao_rv;
        LinearLayout template_353_list_ll;

        // 拼多多授权
        LinearLayout bind_pdd_ll;
        TextView bind_pdd_title_tv, dialog_bind_pdd_bag;
        ProgressBar dialog_bind_pdd_progress_bar;

        // 701 关注
        TextView fragment_follow_moments_list_item_template_701_title, allFollowBtn;
        SimpleDraweeView fragment_follow_moments_list_item_head_iv;
        TextView fragment_follow_moments_list_item_nickname_tv, fragment_follow_moments_list_item_time_tv,
                fragment_follow_moments_list_item_good_share_des, fragment_follow_moments_list_item_good_share_des_gray_1,
                fragment_follow_moments_list_item_good_share_des_all_1, fragment_follow_moments_list_item_follow_tv;
        /**
         * The strip of both the 701 row and the 10039 row.
         */
        RecyclerView fragment_follow_moments_list_item_recyclerView;
        ImageView fragment_follow_moments_list_item_more_iv;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
