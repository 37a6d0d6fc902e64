/*
 * Collects data classes for the main screen and its tabs. Each nested class is either empty and
 * signals by its type alone, or stores its constructor arguments in public mutable fields with no
 * checks or logic. Six hand-animation classes extend one base and reuse its two fields, so only
 * their type tells them apart. Lists and DTOs are kept by reference, so changes the sender makes
 * after construction are seen by the reader.
 */
package com.syrorex.magicalpocket.views.responses;

import com.zalteria.model.rest.bean.AddCalendarDTO;
import com.zalteria.model.rest.bean.HandAnimationDTO;
import com.zalteria.model.rest.bean.HuaTiItemDTO;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.bean.ShaiYiShaiInfoDTO;

import java.util.List;

public class MainViewResponse {

    public static class DismissOpenSelectAgeSexActivityResponse {

        /**
         * This explicit no-argument constructor does nothing beyond the default constructor Java
         * would supply.
         */
        public DismissOpenSelectAgeSexActivityResponse() {
        }
    }

    public static class UpdateShoppingCommentResponse{}

    public static class DismissBottomMiniDialog{}

    public static class ShowBottomMiniLoginDialog{}

    public static class BottomMiniDialogShowResponse{
        /**
         * isShow is an int, not a boolean, and the constructor passes any value through unchecked.
         */
        public int isShow;

        public BottomMiniDialogShowResponse(int isShow) {
            this.isShow = isShow;
        }
    }

    public static class ShowFriendRedTip{
        /**
         * count is a String, so it is stored as given with no numeric parsing or range check.
         */
        public String count;

        public ShowFriendRedTip(String count) {
            this.count = count;
        }
    }

    public static class ShowBounsBanlanceTip{
        public String balance;
        public boolean isUpdate;

        /**
         * Parameters come in the order isUpdate, balance, which is the reverse of the field order.
         * Swapping the arguments would not compile, because one is a boolean and the other a
         * String.
         */
        public ShowBounsBanlanceTip(boolean isUpdate, String balance) {
            this.balance = balance;
            this.isUpdate = isUpdate;
        }
    }


    public static class ShowMeiqiaMessageTip{
        public int count;

        public ShowMeiqiaMessageTip(int count) {
            this.count = count;
        }
    }

    public static class ShowRedTipMessage{
        public List<MessageDTO> messageDTOS;

        /**
         * Stores the caller's list reference, not a copy, so later changes to that list show up in
         * this object; a null list is stored as null.
         */
        public ShowRedTipMessage(List<MessageDTO> messageDTOS) {
            this.messageDTOS = messageDTOS;
        }
    }

    public static class RefreshPersonalHomeRedTip{}

    public static class ShowMainTabResponse{
        public boolean showTab;

        public ShowMainTabResponse(boolean showTab) {
            this.showTab = showTab;
        }
    }

    public static class ShowMainTabFormChangeResponse{}

    public static class GuideDismissResponse{}

    public static class MainDismissIconResponse{}

    public static class MainDismissLoadingResponse{
        public boolean dismiss;

        /**
         * The dismiss flag is stored as given, so the same class can carry either true or false.
         */
        public MainDismissLoadingResponse(boolean dismiss) {
            this.dismiss = dismiss;
        }
    }

    public static class ShowFollowNewFunctionTipDialogResponse{
    }

    public static class ShowGoOtherAppDialog{
        public String url;

        /**
         * url is stored unchecked; null or empty strings pass through.
         */
        public ShowGoOtherAppDialog(String url) {
            this.url = url;
        }
    }

    public static class OpenPinduoduo{
        public String url;

        public OpenPinduoduo(String url) {
            this.url = url;
        }
    }

    public static class RefreshGoodResponse{}
    public static class ChangeSexRefreshGoodResponse{}

    public static class ChangeSexRefreshArticleResponse{}

    public static class ChangeRecommendListDataResponse{}

    public static class RefreshArticleResponse{
        //是否自动刷新：点击圆点，触摸顶部 自动刷新（true），off, user 滑动刷新  false
        public boolean isAuto;

        public RefreshArticleResponse(boolean isAuto) {
            this.isAuto = isAuto;
        }
    }

    public static class ShowMainCollectTipResponse{}

    public static class MainShowSexChangeTipResponse{}

    public static class MainShowSexChangeMaskResponse{}

    public static class MainShowGuideResponse{}

    public static class BangdanDismissLoadingResponse{}

    public static class PinDaoArticleUpdateEmptyResponse{}

    public static class PinDaoArticleUpdateVideoResponse{}

    public static class DiscoveryShowLeftArrow{}

    public static class DiscoveryShowArrowHide{}

    public static class ShowTwoYuanTip{}

    public static class ShowHaoWenTipResponse{

        public boolean isShengQian;

        public boolean isClickShengQian;

        /**
         * Both flags are independent booleans stored as given; nothing ties isClickShengQian to
         * isShengQian.
         */
        public ShowHaoWenTipResponse(boolean isShengQian, boolean isClickShengQian) {
            this.isShengQian = isShengQian;
            this.isClickShengQian = isClickShengQian;
        }
    }




    public static class InputInviteCodeDialogResponse{}

    public static class UpdatePageResponse{}

    public static class ChangePageResponse{
        public int pageType;
        public int pindaoId;

        /**
         * pageType and pindaoId are stored without range checks, so any int, including a negative
         * one, passes through.
         */
        public ChangePageResponse(int pageType, int pindaoId) {
            this.pageType = pageType;
            this.pindaoId = pindaoId;
        }
    }

    public static class EditMoneyResponse{

        public ShaiYiShaiInfoDTO infoDTO;

        /**
         * Holds the ShaiYiShaiInfoDTO by reference, so edits the sender makes to it afterwards are
         * seen by whoever reads infoDTO.
         */
        public EditMoneyResponse(ShaiYiShaiInfoDTO infoDTO) {
            this.infoDTO = infoDTO;
        }
    }

    public static class LeftAndRightSuccessLoginResponse{}

    public static class ShowOneYuanTip{}

    public static class AutoSiginResponse {

    }

    public static class GoOtherAppResponse{
        public String url;
        public boolean isWebview;

        /**
         * Carries a url together with an isWebview flag; both are stored as given, and nothing
         * here chooses between them.
         */
        public GoOtherAppResponse(String url, boolean isWebview) {
            this.url = url;
            this.isWebview = isWebview;
        }
    }

    public static class ShowChangeTipResponse{}

    public static class OtherRefreshDataResponse{}

    public static class OtherRefreshDataStopResponse{}

    public static class RefreshYouhuiListResponse{
        public int platform;//0默认 1拼多多

        /**
         * platform is stored unchecked, so values other than those in the field comment are
         * accepted.
         */
        public RefreshYouhuiListResponse(int platform) {
            this.platform = platform;
        }
    }

    public static class MyRefreshDataResponse{}

    public static class MyRefreshDataStopResponse{}

    public static class LogoutInitQuickLoginResponse{}

    public static class LogoutHideDynamicViewPagerResponse{}

    public static class UseGaofanQuanMessage{
        public String quanId;
        public int isSuper;

        /**
         * isSuper is an int flag, not a boolean, and quanId may be null; neither value is
         * validated.
         */
        public UseGaofanQuanMessage(String quanId,int isSuper) {
            this.quanId = quanId;
            this.isSuper=isSuper;
        }
    }

    public static class ChangeThemeGoodViewModeResponse{}

    public static class UpdateApkDownloadProgressResponse{
        public int progress;

        /**
         * progress is stored as given, with no clamping to any range.
         */
        public UpdateApkDownloadProgressResponse(int progress) {
            this.progress = progress;
        }
    }

    public static class CloseQingdanMessage{ }

    //发现，双击Tab滚动到顶部
    public static class ClickFollowTimeViewResponse{
        public String className;
        public String huangtiao;//"0":不显示黄条，"1":有签到显示，“2”： 有晒一晒显示
        public int showBall;//0显示红，1显示签到，2显示晒一晒

        /**
         * All three values are stored as given. Because huangtiao is a String code and showBall an
         * int code, comparisons on huangtiao must use equals rather than ==.
         */
        public ClickFollowTimeViewResponse(String className, String huangtiao, int showBall) {
            this.className = className;
            this.huangtiao = huangtiao;
            this.showBall = showBall;
        }
    }

    public static class ShowMiniTipMessage{
        public List<MessageDTO> messageDTOS;

        /**
         * Like ShowRedTipMessage, this stores the list by reference and does not copy it.
         */
        public ShowMiniTipMessage(List<MessageDTO> messageDTOS) {
            this.messageDTOS = messageDTOS;
        }
    }

    public static class UpdateMyTabIcon {
        public String headPic;

        /**
         * headPic is stored unchecked and may be null or empty.
         */
        public UpdateMyTabIcon(String headPic) {
            this.headPic = headPic;
        }
    }

    //显示圆点
    public static class CircleBarResponse{
        //是否显示circleBar
        public boolean isShow;

        public CircleBarResponse(boolean isShow) {
            this.isShow = isShow;
        }
    }

    /**
     * Has the same single isShow field as CircleBarResponse above; only the class type tells the
     * two apart.
     */
    public static class CircleBarDefaultResponse{

        //是否显示circleBar
        public boolean isShow;

        public CircleBarDefaultResponse(boolean isShow) {
            this.isShow = isShow;
        }
    }

    public static class MainShowCollectProductTipResponse{
        public String pic;

        public MainShowCollectProductTipResponse(String pic) {
            this.pic = pic;
        }
    }

    public static class FollowMomentsTouchResponse{}
    public static class GoodDefaultFragmentTouchResponse{}

    public static class CloseApplyGetMoneyAllPageResponse{}

    public static class TimeIsStartResponse{}

    /**
     * Base class for the six subclasses below. show and animationDTO are set only through this
     * constructor, and animationDTO stays null if the caller passes null.
     */
    public static class ShowHandAnimationResponse{
        public boolean show;
        public HandAnimationDTO animationDTO;

        public ShowHandAnimationResponse(boolean show, HandAnimationDTO animationDTO) {
            this.show = show;
            this.animationDTO = animationDTO;
        }
    }

    //动画小手是小缩放动画
    public static class ShowHandAnimationSmallResponse{
        /**
         * isSmall and fragmentName are stored as given; neither is checked, so fragmentName may be
         * null.
         */
        public boolean isSmall;
        public String fragmentName;

        public ShowHandAnimationSmallResponse(boolean isSmall,String fragmentName) {
            this.isSmall = isSmall;
            this.fragmentName = fragmentName;
        }
    }

    /**
     * Each subclass only forwards both arguments to the base constructor, so the subclass type
     * alone separates them. An instanceof check against ShowHandAnimationResponse matches all six
     * subclasses and the base itself.
     */
    public static class ShowHandAnimationGoodResponse extends ShowHandAnimationResponse{
        public ShowHandAnimationGoodResponse(boolean show, HandAnimationDTO animationDTO) {
            super(show, animationDTO);
        }
    }

    public static class ShowHandAnimationArticleResponse extends ShowHandAnimationResponse{
        public ShowHandAnimationArticleResponse(boolean show, HandAnimationDTO animationDTO) {
            super(show, animationDTO);
        }
    }

    public static class ShowHandAnimationRecommendResponse extends ShowHandAnimationResponse{
        public ShowHandAnimationRecommendResponse(boolean show, HandAnimationDTO animationDTO) {
            super(show, animationDTO);
        }
    }

    public static class ShowHandAnimationFollowResponse extends ShowHandAnimationResponse{
        public ShowHandAnimationFollowResponse(boolean show, HandAnimationDTO animationDTO) {
            super(show, animationDTO);
        }
    }

    public static class ShowHandAnimationMyResponse extends ShowHandAnimationResponse{
        public ShowHandAnimationMyResponse(boolean show, HandAnimationDTO animationDTO) {
            super(show, animationDTO);
        }
    }

    public static class ShowHandAnimationMoneyResponse extends ShowHandAnimationResponse{
        public ShowHandAnimationMoneyResponse(boolean show, HandAnimationDTO animationDTO) {
            super(show, animationDTO);
        }
    }

    public static class ShowNewUserCloseReadResponse{}

    public static class ReadStoryMoviePauseResponse{ }

    public static class ReadStoryMovieResumeResponse{ }

    public static class AddCalendarSuccessResponse{
        public AddCalendarDTO addCalendarDTO;
        public boolean addResult;

        /**
         * addResult is stored next to addCalendarDTO, so the DTO travels with the result whether
         * that result is true or false.
         */
        public AddCalendarSuccessResponse(AddCalendarDTO addCalendarDTO, boolean addResult) {
            this.addCalendarDTO = addCalendarDTO;
            this.addResult = addResult;
        }
    }


    public static class ApplyGetMoneyResponse{
    }

    //huaTiItemDTO删除相同话题
    public static class HuaTiItemDTOResponse{

        public HuaTiItemDTO huaTiItemDTO;

        /**
         * Stores the HuaTiItemDTO by reference; this class and HuaTiSelectDeleteResponse hold the
         * same field and differ only by type.
         */
        public HuaTiItemDTOResponse(HuaTiItemDTO huaTiItemDTO) {
            this.huaTiItemDTO = huaTiItemDTO;
        }
    }

    //HuaTiSelectDeleteResponse选择话题界面选择相同话题 DeleteResponse
    public static class HuaTiSelectDeleteResponse{

        public HuaTiItemDTO huaTiItemDTO;

        public HuaTiSelectDeleteResponse(HuaTiItemDTO huaTiItemDTO) {
            this.huaTiItemDTO = huaTiItemDTO;
        }
    }

    public static class PopActivityDialogDismissResponse{}

    //刷新优惠列表
    public static class RefreshGoodTabResponse{}
}
