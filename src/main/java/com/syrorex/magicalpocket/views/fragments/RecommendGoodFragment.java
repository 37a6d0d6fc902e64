/*
 * Shows a horizontal strip of recommended goods and drives the floating bottom-arrow entry on the
 * host MarkContentBaseActivity. The fragment is on the data bus from onCreate to onDestroy. A
 * GetSearchKeyWordResponse with a nonzero qingdanId fetches goods for it, and the result is
 * applied on the UI thread to build the strip and to decide whether the arrow shows. The arrow
 * slides in, waits two seconds, then slides out, leaving its right-hand part visible; later bus
 * events can replay it or report impressions. Clicks on items, the 'more' tile, the container or
 * the arrow first send logged-out users to a login screen.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.ArticleAboutGoodsActivity;
import com.syrorex.magicalpocket.views.activities.MarkContentBaseActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the article id from the arguments, the latest qingdanId from the bus and the goods last
 * rendered; click handlers and the impression event read these later.
 */
public class RecommendGoodFragment  extends BaseFragment {

    private String articleId = "";
    private int qingdanId;
    /**
     * Created with the constructing thread's Looper; it posts the slide-in and delays the
     * slide-out.
     */
    Handler handler = new Handler();
    /**
     * Set once the slide-in has run from showBottomArrowImage, which stops
     * bottomArrowAnimationResponse from replaying it after that.
     */
    private boolean bottomArrowShow;

    @Bind(R.id.fragment_recommend_good_container)
    LinearLayout fragment_recommend_good_container;

    @Bind(R.id.recommend_good_list_ll)
    LinearLayout recommend_good_list_ll;

    private Activity activity;
    /**
     * Goods last passed to initRecommendGoodListItem; null until then, and read by the
     * scroll-to-bottom handler to send impressions.
     */
    List<GoodDTO> goodDTOList;

    /**
     * Stores markId and articleId in the arguments bundle; only articleId is read back, in
     * onCreate.
     */
    public static RecommendGoodFragment newInstance(String markId, String articleId) {
        RecommendGoodFragment fragment = new RecommendGoodFragment();
        Bundle args = new Bundle();
        args.putString("markId", markId);
        args.putString("articleId", articleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        BusProvider.getDataBusInstance().register(this);
        activity = getActivity();
        // getArguments must not be null here, so the fragment has to be created through
        // newInstance.
        articleId = getArguments().getString("articleId");
    }

    @Override
    public void initMaidianParams() {
        super.initMaidianParams();
        // Adds articleId to pageParams, which every stats upload and the item click params below
        // pass along as page context.
        pageParams.put("articleId",articleId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_good, container, false);
        // Fills the two @Bind fields used by the list and visibility code and attaches the
        // container click.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Subscribe
    public void getSearchKeyWord(MarkRestResponse.GetSearchKeyWordResponse keyWordResponse){
        // qingdanId is stored even when it is 0, because clickH5Activity reads it; 0 stops here
        // with no fetch and no change to any view.
        qingdanId = keyWordResponse.qingdanId;
        if(qingdanId == 0){
            return;
        }
        // The fetch returns its result directly on whichever thread delivers the event; only the
        // view updates below move to the UI thread.
        final MeiwuRestResponse.CardSlideResponse response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listGoodsByQindan(qingdanId, 1, 8, null);

        // With null data nothing happens, so the container keeps the visibility the layout or an
        // earlier response gave it.
        if(response.data != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a 200 code with a non-empty goods list shows the container and arrow;
                    // any other code, or an empty or null list, hides both.
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        if (response.data.goods.list != null &&
                                response.data.goods.list.size() > 0) {
                            fragment_recommend_good_container.setVisibility(View.VISIBLE);
                            initRecommendGoodListItem(response.data.goods.list);
                            showBottomArrowImage(true);
                        } else {
                            fragment_recommend_good_container.setVisibility(View.GONE);
                            showBottomArrowImage(false);
                        }
                    } else {
                        fragment_recommend_good_container.setVisibility(View.GONE);
                        showBottomArrowImage(false);
                    }
                }
            });
        }
    }

    /*
        展示进入推荐商品动画
     */
    private void showBottomArrowImage(boolean showBottomArrow){
        // The cast and every access to the activity's arrow views sit inside the try, so a host
        // that is not a MarkContentBaseActivity only logs the error.
        try {
            final MarkContentBaseActivity markContentBaseActivity = (MarkContentBaseActivity)getActivity();
            if(showBottomArrow){

                // A stored counter allows the slide-in three times in all; e.g. a stored 2 becomes
                // 3 and animates, while a stored 3 skips straight to showing the right-hand arrow.
                int count = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "mark_content_bottom_arrow_count");
                if(count < 3){
                    count ++;
                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "mark_content_bottom_arrow_count", count);
                    bottomIvShow(markContentBaseActivity);
                    bottomArrowShow = true;
                }else {
                    markContentBaseActivity.mark_content_to_bottom_iv_right.setVisibility(View.VISIBLE);
                }
                // Both arrow views get the same handler whether or not the animation ran, so
                // either one opens the goods page.
                markContentBaseActivity.mark_content_to_bottom_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickH5Activity();
                    }
                });

                markContentBaseActivity.mark_content_to_bottom_iv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickH5Activity();
                    }
                });
            }else {
                // Only the main arrow view is hidden; the right-hand view keeps its current
                // visibility.
                setVisibility(markContentBaseActivity.mark_content_to_bottom_iv, View.GONE);
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
    }

    /*
      推荐商品入场动画
   */
    private void bottomIvShow(final MarkContentBaseActivity markContentBaseActivity){
        // Posting runs the animation in a later message on the handler's thread instead of inside
        // the current call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try{
                    if(markContentBaseActivity != null) {
                        AccelerateInterpolator interpolator = new AccelerateInterpolator();
                        // Starts the arrow shifted right by its own width and slides it to rest
                        // over 300 ms while accelerating; e.g. a 120 px view moves from
                        // translationX 120 to 0.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(markContentBaseActivity.mark_content_to_bottom_iv, "translationX", markContentBaseActivity.mark_content_to_bottom_iv.getWidth(), 0f);
                        animator.setDuration(300);
                        animator.setInterpolator(interpolator);
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // The view becomes visible only once the animation begins, so it
                                // first appears already offset by its width.
                                setVisibility(markContentBaseActivity.mark_content_to_bottom_iv, View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Ending the slide-in schedules the slide-out, chaining the two
                                // animations.
                                bottomIvDismiss(markContentBaseActivity);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        animator.start();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /*
        推荐商品退场动画
     */
    private void bottomIvDismiss(final MarkContentBaseActivity markContentBaseActivity){
        // The slide-out begins 2000 ms after the slide-in has ended.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    if(markContentBaseActivity != null) {
                        DecelerateInterpolator interpolator = new DecelerateInterpolator();
                        // Moves the arrow right by its width minus the right-hand view's width;
                        // e.g. widths 120 and 40 move it from 0 to 80, leaving 40 px of it on
                        // screen.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(markContentBaseActivity.mark_content_to_bottom_iv, "translationX", 0f, markContentBaseActivity.mark_content_to_bottom_iv.getWidth() - markContentBaseActivity.mark_content_to_bottom_iv_right.getWidth());
                        animator.setDuration(300);
                        animator.setInterpolator(interpolator);
                        animator.start();
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // After sliding out, the main arrow turns invisible while keeping
                                // its space, and the right-hand view is shown in its place.
                                markContentBaseActivity.mark_content_to_bottom_iv.setVisibility(View.INVISIBLE);
                                markContentBaseActivity.mark_content_to_bottom_iv_right.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },2000L);
    }

    /**
     * Replays the slide-in when the right-hand arrow is showing and the first-time animation has
     * not run in this fragment; the right-hand view is hidden first so both are not shown
     * together. bottomArrowShow is not set here, so later events can replay it again.
     */
    @Subscribe
    public void bottomArrowAnimationResponse(MarkViewResponse.BottomArrowAnimationResponse response){
        MarkContentBaseActivity markContentBaseActivity = (MarkContentBaseActivity)getActivity();
        if(markContentBaseActivity.mark_content_to_bottom_iv_right.getVisibility() == View.VISIBLE && !bottomArrowShow ){
            markContentBaseActivity.mark_content_to_bottom_iv_right.setVisibility(View.INVISIBLE);
            bottomIvShow(markContentBaseActivity);
        }
    }

    /**
     * Builds one row per good plus a trailing 'more' tile; if the strip already has children it
     * returns at once, so a repeated response neither duplicates rows nor replaces goodDTOList.
     */
    private void initRecommendGoodListItem(final List<GoodDTO> goodDTOList){
        if(recommend_good_list_ll.getChildCount() > 0){
            return;
        }
        this.goodDTOList = goodDTOList;
        int size = goodDTOList.size();
        for (int i = 0;i < size;i ++){
            final GoodDTO goodDTO = goodDTOList.get(i);
            View mark_recommend_item = LayoutInflater.from(activity).inflate(R.layout.mark_recommend_horizontal_item,recommend_good_list_ll,false);
            // A null entry still gets an inflated, empty row and an impression call, but no text,
            // image, prices or click handler.
            if(goodDTO != null) {
                TextView good_list_item_name = (TextView) mark_recommend_item.findViewById(R.id.good_list_item_name);
                good_list_item_name.setText(goodDTO.title);

                SimpleDraweeView good_list_item_image = (SimpleDraweeView) mark_recommend_item.findViewById(R.id.good_list_item_image);
                good_list_item_image.setImageURI(Uri.parse(goodDTO.pic));

                // With isCommitVersion set, both fields are zeroed on the GoodDTO object itself,
                // so the row takes the plain-price branch below.
                if(ZalteriaApplication.isCommitVersion){
                    goodDTO.tkPrice = 0;
                    goodDTO.denominations = 0;
                }

                TextView good_list_item_original_price = (TextView) mark_recommend_item.findViewById(R.id.good_list_item_original_price);
                TextView good_list_item_price = (TextView) mark_recommend_item.findViewById(R.id.good_list_item_price);
                // A nonzero denominations is subtracted from zkFinalPrice; e.g. zkFinalPrice 99
                // and denominations 10 show 99 struck through and 89 as the price, each formatted
                // by moneyFormat with a ¥ prefix.
                if(goodDTO.denominations == 0){
                    good_list_item_original_price.setVisibility(View.GONE);
                    good_list_item_price.setText("¥ " + StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
                }else {
                    good_list_item_original_price.setVisibility(View.VISIBLE);
                    good_list_item_original_price.setText("¥ " + StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
                    //中划线
                    good_list_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    //抗锯齿
                    good_list_item_original_price.getPaint().setAntiAlias(true);
                    good_list_item_price.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations)));
                }

                mark_recommend_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged-out users go straight to UserLoginActivity; nothing is opened or
                        // counted until they log in and click again.
                        if(!ZalteriaApplication.checkLogin()){
                            startActivity(new Intent(activity,UserLoginActivity.class));
                        }else {

                            Map<String, Object> params = new HashMap<String, Object>();
                            params.put("platform", goodDTO.platform);
                            params.put("markId", goodDTO.markId);
                            // Chooses between the two id spellings: num_iid unless it is 0, and
                            // articleId unless it is null.
                            params.put("numIid", goodDTO.num_iid == 0?goodDTO.numIid:goodDTO.num_iid);
                            params.put("articleId", goodDTO.articleId == null?goodDTO.article_id:goodDTO.articleId);
                            params.put("fromPage",RecommendGoodFragment.this.getClass().getSimpleName());
                            params.put("fromPageParams", pageParams);
                            // Opens the detail page for item_url with these params, then records
                            // the click with the same page name and pageParams.
                            OpenShoppingDetailsUtil.openShoppingDetails(activity, 36, goodDTO.item_url, params);
                            UploadMaidianStatsUtil.sendContentClick(2, UploadMaidianStatsUtil.getGoodItemParams(goodDTO),RecommendGoodFragment.this.getClass().getSimpleName(), pageParams);
                        }
                    }
                });
            }
            // An impression is sent for each row as it is added, null entries included; the scroll
            // handler below sends a different kind.
            UploadMaidianStatsUtil.sendContentImpressionNo(2, UploadMaidianStatsUtil.getGoodItemParams(goodDTO), getClass().getSimpleName(), pageParams);
            recommend_good_list_ll.addView(mark_recommend_item);
        }

        // Inflated without a parent, so the tile gets its layout params from the strip's defaults
        // when it is added.
        View recommend_good_list_more = LayoutInflater.from(activity).inflate(R.layout.recommend_good_list_more,null);
        recommend_good_list_ll.addView(recommend_good_list_more);
        recommend_good_list_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickH5Activity();
            }
        });
    }

    /**
     * Shared target of the arrow views, the 'more' tile and the container; it passes the qingdanId
     * from the last keyword event, which is 0 if none has arrived.
     */
    private void clickH5Activity(){
        if(!ZalteriaApplication.checkLogin()){
            // Logged-out users go through startLoginActivity with 1 and 6, unlike item clicks,
            // which start UserLoginActivity directly.
            startLoginActivity(1,6);
        }else {
            Intent intent = new Intent(activity,ArticleAboutGoodsActivity.class);
            intent.putExtra("qingdanId",qingdanId);
            intent.putExtra("articleId",articleId);
            activity.startActivity(intent);
        }
    }

    /**
     * The view binder attaches this to recommend_good_container, the only id the switch handles.
     */
    @OnClick({R.id.recommend_good_container})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.recommend_good_container:
                clickH5Activity();
                break;
        }
    }

    /**
     * When the web view is scrolled to its bottom, sends an impression for each rendered good that
     * is not yet in ZalteriaApplication.showStatsList; nothing is sent before the strip has been
     * built.
     */
    @Subscribe
    public void UpdateDailyMarkResponse(MarkViewResponse.ScrollToWebViewBottomResponse response){
        if(!(goodDTOList == null || goodDTOList.isEmpty())){
            List<GoodDTO> contentList = new ArrayList<>();
            for(GoodDTO item:goodDTOList){
                if(!ZalteriaApplication.showStatsList.contains(item)) {
                    contentList.add(item);
                }
            }
            if(contentList.size() > 0){
                for (GoodDTO contentItem: contentList) {
                    UploadMaidianStatsUtil.sendContentImpression(2, UploadMaidianStatsUtil.getGoodItemParams(contentItem), getClass().getSimpleName(), pageParams);
                }
            }
        }
    }
}
