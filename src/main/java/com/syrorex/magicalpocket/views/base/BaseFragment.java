/*
 * Base class for the app's fragments: visibility hooks, page analytics, gesture-guide ("hand")
 * animation events and null-checked view helpers. When the visibility hint changes, subclasses are
 * told through lazyLoad or onInvisible. About 200 ms later, the gesture-guide state for this
 * fragment is posted on the UI bus. For analytics, onCreate first lets subclasses fill pageParams
 * and then reads the source page from the arguments. sendPageViewStatDelay and
 * removePageViewStatDelay are meant to be called as a pair; between them, baseHandler holds a
 * delayed page-view message.
 */
package com.syrorex.magicalpocket.views.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.custom_views.HandAnimationView;
import com.syrorex.magicalpocket.views.fragments.ArticleTagMarkListStaggeredFragment;
import com.syrorex.magicalpocket.views.fragments.FollowMomentsFragment;
import com.syrorex.magicalpocket.views.fragments.FollowMomentsListNewFragment;
import com.syrorex.magicalpocket.views.fragments.GoodDefaultListFragment;
import com.syrorex.magicalpocket.views.fragments.PindaoGoodListFragment;
import com.syrorex.magicalpocket.views.fragments.RecommendListFragment;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.HandAnimationDTO;

import java.util.List;
import java.util.Map;

public class BaseFragment extends Fragment {
    protected Activity activity;
    /**
     * Channel id; 0 means no channel. Entries further down the gesture-guide chain in
     * handAnimationShow post only when this matches the entry's pindaoId.
     */
    protected int pindaoId;

    //埋点统计
    public static final int pageViewStatDelay = 0;
    /**
     * Set by sendPageViewStatDelay and read by removePageViewStatDelay to work out pageDuration.
     */
    public long pageStartTime;//记录页面展示的时间戳
    public long pageStopTime;//记录页面退出的时间戳
    public long pageDuration;//记录页面停留的时间
    /**
     * Filled by subclasses in initMaidianParams and sent with every page view, exit and
     * gesture-guide report from this fragment.
     */
    public JSONObject pageParams = new JSONObject();
    public String fromPage;
    /**
     * Replaced in onCreate by the "fromPageParams" argument, or set to null when the fragment has
     * arguments but not that one.
     */
    public JSONObject fromPageParams = new JSONObject();
    private boolean isSendPageView;//是否发送了pageview统计

    protected String getSimpleName() {
        return this.getClass().getSimpleName();
    }

    //可见监听
    protected boolean isVisible;

    /**
     * The visible flag and the matching hook change at once. The gesture-guide update is posted
     * 200 ms later through baseHandler, so it runs on that handler's thread after this call
     * returns.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
            baseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handAnimationShow(true, false);
                }
            }, 200);
        } else {
            isVisible = false;
            onInvisible();
            baseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handAnimationShow(false, false);
                }
            }, 200);
        }
    }



    //通知手势引导动画的显示状态
    public void handAnimationShow(boolean isShow, boolean isSend) {
        // Gesture-guide entries come from the shared list in ZalteriaApplication; any exception in
        // the loop, such as a null list or a null className, is caught and printed, so nothing is
        // posted after that point.
        try {
            List<HandAnimationDTO> handAnimationDTOList = ZalteriaApplication.handAnimationDTOS;
            // With isSend true, one event is posted for each entry whose class name is known,
            // whatever fragment makes the call. The entries for RecommendListFragment and
            // PindaoGoodListFragment both go out as the "Good" event.
            if (isSend) {
                for (int i = 0; i < handAnimationDTOList.size(); i++) {
                    HandAnimationDTO handAnimationDTO = handAnimationDTOList.get(i);
                    if (handAnimationDTO.className.equals("FavoriteHasLoginNewFragment")) {
                        BusProvider.getUiBusInstance().post(new MainViewResponse.ShowHandAnimationMyResponse(isShow, handAnimationDTO));
                    } else if (handAnimationDTO.className.equals(RecommendListFragment.class.getSimpleName())) {
                        BusProvider.getUiBusInstance().post(new MainViewResponse.ShowHandAnimationGoodResponse(isShow, handAnimationDTO));
                    } else if (handAnimationDTO.className.equals(FollowMomentsFragment.class.getSimpleName())) {
                        BusProvider.getUiBusInstance().post(new MainViewResponse.ShowHandAnimationFollowResponse(isShow, handAnimationDTO));
                    } else if (handAnimationDTO.className.equals(GoodDefaultListFragment.class.getSimpleName())) {
                        BusProvider.getUiBusInstance().post(new MainViewResponse.ShowHandAnimationRecommendResponse(isShow, handAnimationDTO));
                    } else if (handAnimationDTO.className.equals(PindaoGoodListFragment.class.getSimpleName())) {
                        BusProvider.getUiBusInstance().post(new MainViewResponse.ShowHandAnimationGoodResponse(isShow, handAnimationDTO));
                    } else if (handAnimationDTO.className.equals(ArticleTagMarkListStaggeredFragment.class.getSimpleName())) {
                        BusProvider.getUiBusInstance().post(new MainViewResponse.ShowHandAnimationArticleResponse(isShow, handAnimationDTO));
                    }
                }
            } else {
                // With isSend false, only entries whose className equals this fragment's simple
                // class name are handled. Before posting, isSmall is copied from that fragment's
                // list view.
                for (int i = 0; i < handAnimationDTOList.size(); i++) {
                    HandAnimationDTO handAnimationDTO = handAnimationDTOList.get(i);
                    if (this.getClass().getSimpleName().equals(handAnimationDTO.className)) {
                        if (handAnimationDTO.className.equals("FavoriteHasLoginNewFragment")) {
                            BusProvider.getUiBusInstance().post(new MainViewResponse.ShowHandAnimationMyResponse(isShow, handAnimationDTO));
                        } else if (handAnimationDTO.className.equals(RecommendListFragment.class.getSimpleName())) {
                            if (this instanceof RecommendListFragment) {
                                // If the list view is not created yet, nothing is posted, so the
                                // animation state waits until the next visibility change.
                                if (((RecommendListFragment) this).fragment_discovery_tag_mark_list_rv != null) {
                                    handAnimationDTO.isSmall = ((RecommendListFragment) this).fragment_discovery_tag_mark_list_rv.showHandSmall;
                                    BusProvider.getUiBusInstance().post(new MainViewResponse.ShowHandAnimationGoodResponse(isShow, handAnimationDTO));
                                }
                            }
                        } else if (handAnimationDTO.className.equals(FollowMomentsFragment.class.getSimpleName())) {
                            if (this instanceof FollowMomentsFragment) {
                                if (((FollowMomentsFragment) this).baseFragment instanceof FollowMomentsListNewFragment) {
                                    // Here the list view of the nested
                                    // FollowMomentsListNewFragment is read without a null check.
                                    // If it is null, the exception is caught at the bottom and
                                    // nothing is posted.
                                    handAnimationDTO.isSmall = ((FollowMomentsListNewFragment) ((FollowMomentsFragment) this).baseFragment).fragment_follow_moments_list_rv.showHandSmall;
                                    BusProvider.getUiBusInstance().post(new MainViewResponse.ShowHandAnimationFollowResponse(isShow, handAnimationDTO));
                                }
                            }
                        } else if (handAnimationDTO.className.equals(GoodDefaultListFragment.class.getSimpleName())) {
                            if (this instanceof GoodDefaultListFragment) {
                                if (((GoodDefaultListFragment) this).fragment_discovery_tag_mark_list_rv != null) {
                                    handAnimationDTO.isSmall = ((GoodDefaultListFragment) this).fragment_discovery_tag_mark_list_rv.showHandSmall;
                                    BusProvider.getUiBusInstance().post(new MainViewResponse.ShowHandAnimationRecommendResponse(isShow, handAnimationDTO));
                                }
                            }
                        } else if (handAnimationDTO.pindaoId == null || pindaoId == 0 || !handAnimationDTO.pindaoId.equals(pindaoId + "")) {
                        } else if (handAnimationDTO.className.equals(PindaoGoodListFragment.class.getSimpleName())) {
                            if (this instanceof PindaoGoodListFragment) {
                                if (((PindaoGoodListFragment) this).fragment_discovery_tag_mark_list_rv != null) {
                                    handAnimationDTO.isSmall = ((PindaoGoodListFragment) this).fragment_discovery_tag_mark_list_rv.showHandSmall;
                                    BusProvider.getUiBusInstance().post(new MainViewResponse.ShowHandAnimationGoodResponse(isShow, handAnimationDTO));
                                }
                            }
                        } else if (handAnimationDTO.className.equals(ArticleTagMarkListStaggeredFragment.class.getSimpleName())) {
                            if (this instanceof ArticleTagMarkListStaggeredFragment) {
                                if (((ArticleTagMarkListStaggeredFragment) this).fragment_discovery_tag_mark_list_rv != null) {
                                    handAnimationDTO.isSmall = ((ArticleTagMarkListStaggeredFragment) this).fragment_discovery_tag_mark_list_rv.showHandSmall;
                                    BusProvider.getUiBusInstance().post(new MainViewResponse.ShowHandAnimationArticleResponse(isShow, handAnimationDTO));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook called when the fragment stops being visible to the user; empty here.
     */
    public void onInvisible() {
    }

    /**
     * Hook called each time the fragment becomes visible to the user, not just the first time;
     * empty here.
     */
    public void lazyLoad() {
    }

    public boolean isOnShowing(){
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here, so it is null if the fragment is created before it is attached.
        activity = getActivity();
        setMaidian();
    }

    private void setMaidian() {
        try {
            // Runs before the arguments are read, so a subclass can fill pageParams here, but
            // fromPage and fromPageParams are not yet set at this point.
            initMaidianParams();
            if (getArguments() != null) {
                fromPage = getArguments().getString("fromPage");
                // The argument must be a Map, such as a HashMap. Anything else throws
                // ClassCastException, which the catch below prints, and fromPageParams then keeps
                // its earlier value.
                fromPageParams = getArguments().getSerializable("fromPageParams") == null ? null : new JSONObject((Map<String, Object>) getArguments().getSerializable("fromPageParams"));

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void initMaidianParams() {

    }


    /**
     * Created when the fragment is constructed, so it is bound to the looper of the constructing
     * thread. Message 0 is the delayed page view scheduled by sendPageViewStatDelay.
     */
    public Handler baseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    UploadMaidianStatsUtil.sendPageView(BaseFragment.this.getClass().getSimpleName(), pageParams, fromPage, fromPageParams);
                    break;
                default:
                    break;
            }
        }
    };

    protected void showHandAnimationBase(HandAnimationView hand_move, HandAnimationDTO handAnimationDTO) {
        // An empty small-picture URL falls back to the full picture. A null DTO is passed on
        // unchanged, together with this page's class name and pageParams.
        if (handAnimationDTO!=null&&TextUtils.isEmpty(handAnimationDTO.smallPicUrl)){
            handAnimationDTO.smallPicUrl = handAnimationDTO.pic;
        }
        hand_move.setAnimationSd(handAnimationDTO, getClass().getSimpleName(), pageParams);
    }

    protected void showHandAnimationSmall(HandAnimationView hand_move, boolean isShow) {
        hand_move.setHandAnimationSdAnim(isShow);
    }


    /**
     * Sends the page view at once, with no delay and no start time recorded.
     */
    public void sendPageViewStat() {
        UploadMaidianStatsUtil.sendPageView(getClass().getSimpleName(), pageParams, fromPage, fromPageParams);
    }


    //页面停留统计
    public void sendPageViewStatDelay() {
        // The page view fires only if the page stays up for 2000 ms. If removePageViewStatDelay
        // comes first, the pending message is removed and no page view is sent.
        pageStartTime = System.currentTimeMillis();
        baseHandler.sendEmptyMessageDelayed(0, 2000);
    }

    public void removePageViewStatDelay() {
        // Cancels a page view not sent yet, then always reports the exit. For example, a start at
        // 10000 ms and a stop at 11500 ms give a pageDuration of 1500, with no page view sent. If
        // this is called without a prior start, pageStartTime is 0 and the duration is the whole
        // current timestamp.
        baseHandler.removeMessages(0);
        pageStopTime = System.currentTimeMillis();
        pageDuration = pageStopTime - pageStartTime;
        UploadMaidianStatsUtil.sendPageExit(getClass().getSimpleName(), pageParams, fromPage, fromPageParams, pageDuration);
    }


    //检验view是否在屏幕中
    public static boolean checkIsVisible(Context context, View target) {
        // The screen-sized rect only sets its type: getLocalVisibleRect overwrites it. The result
        // is true when any part of target is on screen and not clipped by its parents.
        int[] measureResult = ScreenCalcUtil.getWidthAndHeight(context);
        Rect visibleThreshRect = new Rect(0, 0, measureResult[0], measureResult[1]);
        int []location = new int[2];
        target.getLocationInWindow(location);
        if (target.getLocalVisibleRect(visibleThreshRect)) {
            return true;
        } else {
            return false;
        }
    }

    //设置字体颜色
    public void setTextColor(TextView textView, int colorId) {
        if (textView != null) {
            // colorId must be a colour resource id. getContext() must not be null, so the fragment
            // has to be attached.
            textView.setTextColor(ContextCompat.getColor(getContext(), colorId));
        }
    }

    //设置字体颜色
    public void setTextColor(TextView textView, String color) {
        if (textView != null) {
            // The string must be in a format Color.parseColor accepts, such as "#RRGGBB";
            // otherwise it throws IllegalArgumentException.
            textView.setTextColor(Color.parseColor(color));
        }
    }

    //设置背景颜色
    public void setBackgroundColor(View view, int colorId) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        }
    }

    public void setImageURI(SimpleDraweeView simpleDraweeView, String url) {
        if (simpleDraweeView != null) {
            // A null URL becomes an empty string, because Uri.parse throws on null.
            simpleDraweeView.setImageURI(Uri.parse(TextUtils.isEmpty(url) ? "" : url));
        }
    }

    //设置控件可见
    public void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    //设置文案
    public void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    //设置文案
    public void setTextHint(TextView textView, String text) {
        if (textView != null) {
            textView.setHint(text);
        }
    }

    //设置背景资源
    public void setBackgroundResource(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    //设置图片资源
    public void setImageResource(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    //登录页面
    public void startLoginActivity(int maiDianType) {
        // getActivity() must be non-null, so this is only valid while the fragment is attached.
        // The maiDian extras tell the login screen which analytics source to report.
        Intent intent = new Intent(getActivity(), UserLoginActivity.class);
        intent.putExtra("maiDianType", maiDianType);
        getActivity().startActivity(intent);
    }

    //登录页面
    public void startLoginActivity(int maiDianType, int maiDianSubType) {
        Intent intent = new Intent(getActivity(), UserLoginActivity.class);
        intent.putExtra("maiDianType", maiDianType);
        intent.putExtra("maiDianSubType", maiDianSubType);
        getActivity().startActivity(intent);
    }

    //登录页面
    public void startLoginActivity(int maiDianType, int maiDianSubType, String maiDianUrl) {
        Intent intent = new Intent(getActivity(), UserLoginActivity.class);
        intent.putExtra("maiDianType", maiDianType);
        intent.putExtra("maiDianSubType", maiDianSubType);
        intent.putExtra("maiDianUrl", maiDianUrl);
        getActivity().startActivity(intent);
    }

    /**
     * Factory method for creating the measure specification for the drop down.
     *
     * @param requestedSpec the requested size; typically either
     *                      {@link ViewGroup.LayoutParams#MATCH_PARENT Match_Parent}
     *                      or
     *                      {@link ViewGroup.LayoutParams#WRAP_CONTENT Wrap_Content}.
     * @return the measure specification for the List item container.
     */
    protected int makeDropDownMeasureSpec(int requestedSpec) {
        // Only WRAP_CONTENT gets UNSPECIFIED; MATCH_PARENT and any real size get EXACTLY.
        int mode = requestedSpec == ViewGroup.LayoutParams.WRAP_CONTENT ?
                View.MeasureSpec.UNSPECIFIED :
                View.MeasureSpec.EXACTLY;
        // getSize masks off the mode bits. For example, 300 gives EXACTLY 300, while MATCH_PARENT
        // (-1) gives EXACTLY with size 1073741823, the largest size a spec can hold.
        int spec = View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(requestedSpec),
                mode);
        return spec;
    }


}
