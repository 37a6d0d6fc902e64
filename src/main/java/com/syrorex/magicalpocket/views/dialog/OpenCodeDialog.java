/*
 * Shows a centred dialog describing the content a shared code points to, and turns taps on it into
 * navigation or follow toggles. onCreate binds the views, then checks the CodeDTO's sub-objects in
 * a fixed order (mkl, sqa, sqs, sqc, sqp, sqv); the first non-null one sets openType and picks
 * which init method fills and reveals its panel. onViewClicked always dismisses first, then
 * switches on the view id, reading the same code and openType. Depending on the id, it may start
 * an activity, flip a followed flag in the CodeDTO or fetch a daily mark in the background.
 * Impression and click stats go through BaseDialog's upload methods.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.activities.OthersHomePageCategoryActivity;
import com.syrorex.magicalpocket.views.activities.PublicMarkOriginalContentActivity;
import com.syrorex.magicalpocket.views.activities.PublicMarkReflowContentActivity;
import com.syrorex.magicalpocket.views.activities.SourceMarkListActivity;
import com.syrorex.magicalpocket.views.activities.UserFollowedPopActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.CodeDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class OpenCodeDialog extends BaseDialog {
    /**
     * Values for openType. onCreate assigns one according to which sub-object of code is present,
     * and initPersonView and onViewClicked switch on them.
     */
    public static final int MARK       = 0; //文章
    public static final int CATEGORY   = 1; //专辑
    public static final int PERSON     = 2; //个人主页
    public static final int SOURCE     = 3; //信源
    public static final int INVITE     = 4; //用户邀请者（快速关注）
    public static final int MEI_KOU_LING = 5;
    /**
     * Starts as MARK, so a code with no known sub-object keeps MARK, and initPersonView then fills
     * nothing from code.
     */
    public int openType = MARK;
    /**
     * The hosting activity; it inflates the layout and starts every target activity.
     */
    public Activity context;
    /**
     * The view fields are set by OpenCodeDialog$$ViewBinder during ButterKnife.bind and are null
     * until onCreate runs.
     */
    SimpleDraweeView open_source_logo;
    TextView open_source_name;
    TextView open_source_collect_num;
    TextView open_source_mark_count;
    TextView open_source_follow_count;
    SimpleDraweeView open_source_share_head;
    TextView open_source_share_tip;
    TextView open_source_follow_button;
    SimpleDraweeView open_person_logo;
    TextView open_person_name;
    TextView open_person_mark_count;
    TextView open_person_fans_count;
    TextView open_person_follow_count;
    TextView open_person_follow_button;
    SimpleDraweeView open_mark_top_pic;
    SimpleDraweeView open_mark_share_head;
    TextView open_mark_share_tip;
    TextView open_mark_title_tv;
    SimpleDraweeView open_mei_top_pic;
    TextView open_mei_top_title;
    SimpleDraweeView open_mei_share_head;
    TextView open_mei_share_tip;
    TextView open_mei_title_tv;
    LinearLayout open_mei_container_ll;
    RelativeLayout open_mei_share_from_rl;
    LinearLayout open_person_container_ll;
    LinearLayout open_person_invite_tip_ll;
    LinearLayout open_mark_container_ll;
    LinearLayout open_source_container_ll;
    /**
     * The payload the dialog describes; onCreate uses the first non-null sub-object in its chain.
     * The follow buttons change its followed values in place, so the toggled state stays on this
     * object.
     */
    CodeDTO code;
    /**
     * fromPage and fromPageParams are forwarded only to the deep link opened by the read button.
     */
    JSONObject fromPageParams;
    String fromPage;
    /**
     * Raw code text, reported with the impression stat under the key watchword.
     */
    private String urlContent;

    /**
     * Only stores the arguments; no view work happens here, because the ButterKnife-bound fields
     * are not set until onCreate.
     */
    public OpenCodeDialog(Activity context, CodeDTO code, String fromPage, JSONObject fromPageParams, String urlContent) {
        super(context, R.style.dialog);
        this.context = context;
        this.code = code;
        this.fromPage = fromPage;
        this.fromPageParams = fromPageParams;
        this.urlContent = urlContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks views up in
        // it and fails on any missing id.
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_open_code, null));
        ButterKnife.bind(this);
        // Any exception from here on, such as a null sub-field read by an init method, is printed
        // and the rest of setup is skipped, including the impression stat. The dialog still shows
        // with whatever was filled before the failure.
        try {
            Window dialogWindow = getWindow();
            dialogWindow.setWindowAnimations(R.style.popup_anim_style);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            // Taps outside the dialog do not close it; the close button and the other tap targets
            // dismiss it through onViewClicked.
            setCanceledOnTouchOutside(false);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;

            // Order matters when several sub-objects are set: the first in this chain wins. For
            // example, a code carrying both mkl and sqa shows only the mkl panel.
            if (code.mkl != null){
                openType = MEI_KOU_LING;
                initMeiKouLingView();
            }
            else if (code.sqa != null){//文章
                openType = MARK;
                initMarkView();
            } else if (code.sqs != null) {//信源
                openType = SOURCE;
                initSourceView();
            } else if(code.sqc!=null){//专辑或者个人主页
                // Category, person and invite codes share the person panel. initPersonView picks
                // the sub-object by openType, so openType must be assigned before the call.
                openType = CATEGORY;
                initPersonView();
            } else if(code.sqp!=null){//专辑或者个人主页
                openType = PERSON;
                initPersonView();
            } else if(code.sqv!=null){//快速关注用户
                openType = INVITE;
                initPersonView();
            } else {
                // No known sub-object: openType stays MARK, so initPersonView hits its default
                // case and only reveals the panel, with followed left at 0.
                initPersonView();
            }

            // dialogParams comes from BaseDialog; the code text is put in just before the
            // impression upload.
            dialogParams.put("watchword",urlContent);
            uploadDialogImpressionStat(10);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the mkl panel. The sharer row becomes visible only when userId is non-empty, and the
     * content text only when content is non-empty; the title and picture are always set.
     */
    private void initMeiKouLingView() {
        if (!TextUtils.isEmpty(code.mkl.userId)){
            // A null or empty picture is replaced by an empty string, so Uri.parse is never handed
            // null.
            String headPic = TextUtils.isEmpty(code.mkl.headPic) ? "" : code.mkl.headPic;
            open_mei_share_head.setImageURI(Uri.parse(headPic));
            open_mei_share_tip.setText("来自" + code.mkl.nickName + "的分享");
            open_mei_share_from_rl.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(code.mkl.content)){
            open_mei_title_tv.setText(code.mkl.content);
            open_mei_title_tv.setVisibility(View.VISIBLE);
        }

        open_mei_top_title.setText(code.mkl.title);
        String pic = TextUtils.isEmpty(code.mkl.pic) ? "" : code.mkl.pic;
        open_mei_top_pic.setImageURI(Uri.parse(pic));
        open_mei_container_ll.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the sqa panel. Unlike the mkl panel, the sharer head and tip are set without checking
     * for a user id.
     */
    public void initMarkView() {
        open_mark_container_ll.setVisibility(View.VISIBLE);
        String img = TextUtils.isEmpty(code.sqa.img) ? "" : code.sqa.img;
        open_mark_top_pic.setImageURI(Uri.parse(img));
        String headPic = TextUtils.isEmpty(code.sqa.headPic) ? "" : code.sqa.headPic;
        open_mark_share_head.setImageURI(Uri.parse(headPic));
        open_mark_share_tip.setText("来自" + code.sqa.nickName + "的分享");
        open_mark_title_tv.setText(code.sqa.title);

    }

    /**
     * Fills the sqs panel and sets the follow button from followed: 1 shows the followed style and
     * label, and any other value shows the follow style.
     */
    public void initSourceView() {
        open_source_container_ll.setVisibility(View.VISIBLE);
        open_source_logo.setImageURI(Uri.parse(code.sqs.sourceLogo));
        open_source_name.setText(code.sqs.sourceName);
        open_source_collect_num.setText(code.sqs.collectCount);
        open_source_mark_count.setText(code.sqs.markCount);
        open_source_follow_count.setText(code.sqs.followedCount);
        open_source_share_head.setImageURI(Uri.parse(TextUtils.isEmpty(code.sqs.shareHeadPic)?"":code.sqs.shareHeadPic));
        open_source_share_tip.setText("来自" + code.sqs.shareNickName + "的分享");

        if (code.sqs.followed == 1) {//已关注
            open_source_follow_button.setBackgroundResource(R.drawable.open_cde_follow);
            open_source_follow_button.setText("已关注");
        } else {
            open_source_follow_button.setBackgroundResource(R.drawable.open_cde_unfollow);
            open_source_follow_button.setText("关注");
        }

    }

    /**
     * Shows the person panel and fills it from sqp, sqc or sqv according to openType, collecting
     * that object's followed flag. For CATEGORY the name shown is the category name, and only
     * INVITE reveals the invite tip row. The button state depends first on login and then on
     * followed.
     */
    public void initPersonView() {
        open_person_container_ll.setVisibility(View.VISIBLE);
        // Stays 0 when openType matches no case, so a logged-in user sees the unfollowed state.
        int followed = 0;
        switch (openType) {
            case PERSON:
                String headPic = TextUtils.isEmpty(code.sqp.headPic) ? "" : code.sqp.headPic;
                open_person_logo.setImageURI(Uri.parse(headPic));
                open_person_name.setText(code.sqp.nickName);
                open_person_mark_count.setText(code.sqp.markCount);
                open_person_fans_count.setText(code.sqp.fansCount);
                open_person_follow_count.setText(code.sqp.followedCount);
                followed = code.sqp.followed;
                break;
            case CATEGORY:
                String headPicCategory = TextUtils.isEmpty(code.sqc.headPic) ? "" : code.sqc.headPic;
                open_person_logo.setImageURI(Uri.parse(headPicCategory));
                open_person_name.setText(code.sqc.categoryName);
                open_person_mark_count.setText(code.sqc.markCount);
                open_person_fans_count.setText(code.sqc.fansCount);
                open_person_follow_count.setText(code.sqc.followedCount);
                followed = code.sqc.followed;
                break;
            case INVITE:
                String headPicInvite = TextUtils.isEmpty(code.sqv.headPic) ? "" : code.sqv.headPic;
                open_person_logo.setImageURI(Uri.parse(headPicInvite));
                open_person_name.setText(code.sqv.nickName);
                open_person_mark_count.setText(code.sqv.markCount);
                open_person_fans_count.setText(code.sqv.fansCount);
                open_person_follow_count.setText(code.sqv.followedCount);
                open_person_invite_tip_ll.setVisibility(View.VISIBLE);
                followed = code.sqv.followed;
                break;
            default:
                break;
        }
        // Logged-out users see a registration prompt instead of a follow label, whatever followed
        // holds; tapping it leads to UserLoginActivity in onViewClicked.
        if (!ZalteriaApplication.checkLogin()) {
            open_person_follow_button.setBackgroundResource(R.drawable.open_cde_unfollow);
            open_person_follow_button.setText("现在注册，领取水晶");
        } else {
            if (followed == 1) {//已关注
                open_person_follow_button.setBackgroundResource(R.drawable.open_cde_follow);
                open_person_follow_button.setText("已关注");
            } else {
                open_person_follow_button.setBackgroundResource(R.drawable.open_cde_unfollow);
                open_person_follow_button.setText("关注");
            }
        }

    }

    /**
     * Dismisses the dialog before acting on any tap, then dispatches on the id of the view
     * forwarded by the view binder. Taps that need login start UserLoginActivity and return early,
     * so no click stat is sent for them; the close button sets flag to the same effect. Every
     * other tap ends with uploadDialogClickStat(10).
     */
    public void onViewClicked(View view) {
        dismiss();

        boolean flag = false;
        switch (view.getId()) {
            case R.id.open_mei_share_from_rl://美口令分享者
                Intent intentMeiSource = new Intent(context, OthersHomePageActivity.class);
                intentMeiSource.putExtra("_userId", code.mkl.userId);
                intentMeiSource.putExtra("fromPage", getClass().getSimpleName());
                context.startActivity(intentMeiSource);
                break;
            // Opens code.mkl.url through DeepLinkUtil, passing 29 unchanged along with the
            // caller's fromPage and fromPageParams.
            case R.id.open_mei_read_button://阅读
                DeepLinkUtil.openDeepLink(code.mkl.url, 29,fromPage,fromPageParams);
                break;
            case R.id.open_source_share_from_rl://信源分享者
                Intent intentSource = new Intent(context, OthersHomePageActivity.class);
                intentSource.putExtra("_userId", code.sqs.shareUserId);
                intentSource.putExtra("fromPage", getClass().getSimpleName());
                context.startActivity(intentSource);
                break;
            // Opens the source's mark list with its id, name and logo URL, with
            // isShouSourceCollect set to true.
            case R.id.open_source_container_ll://信源
                Intent intent = new Intent(context, SourceMarkListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sourceId", code.sqs.sourceId);
                bundle.putString("sourceName", code.sqs.sourceName);
                bundle.putString("sourceUrl", code.sqs.sourceLogo);
                bundle.putBoolean("isShouSourceCollect", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case R.id.open_source_follow_button://信源关注
                // Logged-out users get a MobclickAgent event and the login screen, and the follow
                // state is left unchanged.
                if (!ZalteriaApplication.checkLogin()) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("loginPage", "带有用户邀请码的弹框点击关注");
                    MobclickAgent.onEvent(context, "0051", map);
                    context.startActivity(new Intent(context, UserLoginActivity.class));
                    return;
                }
                // Flips the flag: 1 becomes 0 and any other value becomes 1. For example, followed
                // 0 becomes 1, the button switches to the followed style, and followed is sent as
                // (short) 1. The new value stays in code.sqs.
                code.sqs.followed = code.sqs.followed == 1 ? 0 : 1;
                if (code.sqs.followed == 1) {//已关注
                    open_source_follow_button.setBackgroundResource(R.drawable.open_cde_follow);
                    open_source_follow_button.setText("已关注");
                } else {
                    open_source_follow_button.setBackgroundResource(R.drawable.open_cde_unfollow);
                    open_source_follow_button.setText("关注");
                }
                Intent intentSourceFollow = new Intent(context, UserFollowedPopActivity.class);
                // followCode is 2 for sources, 1 for users and invites, and 3 for categories;
                // UserFollowedPopActivity receives the new state, not the old one.
                intentSourceFollow.putExtra("followCode", 2);
                intentSourceFollow.putExtra("siteId", code.sqs.sourceId);
                intentSourceFollow.putExtra("followedName", code.sqs.sourceName);
                intentSourceFollow.putExtra("followed", (short) code.sqs.followed);
                context.startActivity(intentSourceFollow);
                break;

            // Only CATEGORY, PERSON and INVITE open a screen here; for any other openType nothing
            // opens, but the click stat is still sent.
            case R.id.open_person_container2_ll://用户或专辑
                switch (openType){
                    case CATEGORY:
                        Intent intentCategorySimpleDraweeView = new Intent(context,OthersHomePageCategoryActivity.class);
                        intentCategorySimpleDraweeView.putExtra("otherUserId", code.sqc.userIdForCategory);
                        // The category screen gets a new CategoryDTO holding only id and name,
                        // plus the owner's user id and the mark count.
                        CategoryDTO category = new CategoryDTO();
                        category.id = code.sqc.categoryId;
                        category.name = code.sqc.categoryName;
                        intentCategorySimpleDraweeView.putExtra("category", category);
                        intentCategorySimpleDraweeView.putExtra("bookmarkCount", code.sqc.markCount);
                        intentCategorySimpleDraweeView.putExtra("fromPage", OpenCodeDialog.class.getSimpleName());
                        context.startActivity(intentCategorySimpleDraweeView);
                        break;
                    case PERSON:case INVITE:
                        Intent intentPerson = new Intent(context, OthersHomePageActivity.class);
                        // PERSON and INVITE share this branch, so the user id is taken from sqp or
                        // sqv according to openType.
                        String userId = (openType == PERSON) ? code.sqp.userId : code.sqv.userId;
                        intentPerson.putExtra("_userId",userId);
                        intentPerson.putExtra("fromPage", getClass().getSimpleName());
                        context.startActivity(intentPerson);
                        break;
                }
                break;
            case R.id.open_person_follow_button:
                // Unlike the source follow button, this login redirect logs no MobclickAgent
                // event.
                if (!ZalteriaApplication.checkLogin()) {
                    context.startActivity(new Intent(context, UserLoginActivity.class));
                    return;
                }
                Intent intentPerson = new Intent(context, UserFollowedPopActivity.class);
                // followed mirrors the new flag so the button update below works for all three
                // types. With any other openType it stays 0, and the pop activity is started
                // without follow extras.
                int followed = 0;
                switch (openType) {
                    case PERSON:
                        code.sqp.followed = code.sqp.followed == 1 ? 0 : 1;
                        followed = code.sqp.followed == 1 ? 1 : 0;
                        intentPerson.putExtra("followCode", 1);
                        intentPerson.putExtra("_userId", code.sqp.userId);
                        intentPerson.putExtra("followed", (short) code.sqp.followed);
                        break;
                    case CATEGORY:
                        // For a category, the owner's user id is sent with followCode 3, together
                        // with the category id and name.
                        code.sqc.followed = code.sqc.followed == 1 ? 0 : 1;
                        followed = code.sqc.followed == 1 ? 1 : 0;
                        intentPerson.putExtra("_userId", code.sqc.userIdForCategory);
                        intentPerson.putExtra("followCode", 3);
                        intentPerson.putExtra("followed", (short) code.sqc.followed);
                        intentPerson.putExtra("categoryId", code.sqc.categoryId);
                        intentPerson.putExtra("followedName", code.sqc.categoryName);
                        break;
                    case INVITE:
                        code.sqv.followed = code.sqv.followed == 1 ? 0 : 1;
                        followed = code.sqv.followed == 1 ? 1 : 0;
                        intentPerson.putExtra("followCode", 1);
                        intentPerson.putExtra("_userId", code.sqv.userId);
                        intentPerson.putExtra("followed", (short) code.sqv.followed);
                        break;
                    default:
                        break;
                }

                if (followed == 1) {//已关注
                    open_person_follow_button.setBackgroundResource(R.drawable.open_cde_follow);
                    open_person_follow_button.setText("已关注");
                } else {
                    open_person_follow_button.setBackgroundResource(R.drawable.open_cde_unfollow);
                    open_person_follow_button.setText("关注");
                }
                // Started after the flag and button update, so the pop activity gets the toggled
                // state.
                context.startActivity(intentPerson);
                break;
            // Opening an article needs a network fetch, which startDailyMarkContentActivity runs
            // off the calling thread.
            case R.id.open_mark_container_ll://文章
                startDailyMarkContentActivity();
                break;
            case R.id.open_mark_share_from_rl://文章分享者
                Intent intentSqa = new Intent(context, OthersHomePageActivity.class);
                intentSqa.putExtra("_userId", code.sqa.userId);
                intentSqa.putExtra("fromPage", getClass().getSimpleName());
                context.startActivity(intentSqa);
                break;
            // Closing only dismisses; flag keeps this tap out of the click stat.
            case R.id.open_code_close_btn:
                flag = true;
                break;
            default:
                break;
        }
        if (!flag) {
            uploadDialogClickStat(10);
        }

    }

    /**
     * Fetches the article detail for code.sqa.articleId on a ThreadManager worker, since
     * dailyMarkDetail returns its response directly. On HTTP 200 it opens the article. On any
     * other code nothing further happens, and the dialog is already dismissed.
     */
    private void startDailyMarkContentActivity() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                MarkRestResponse.DailyMarkDetailResponse resp = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).dailyMarkDetail(code.sqa.articleId);
                if (resp.code == HttpURLConnection.HTTP_OK) {
                    DayMarkDTO dailyMarkDTO = resp.data;

                    Intent intent;
                    // analysised null or 0 opens the original-content page; any other value, such
                    // as 1, opens the reflow page.
                    if (dailyMarkDTO.analysised == null || dailyMarkDTO.analysised == 0) {
                        intent = new Intent(context, PublicMarkOriginalContentActivity.class);
                    } else {
                        intent = new Intent(context, PublicMarkReflowContentActivity.class);
                    }
                    // The DTO is converted into a Mark so it can be passed whole as a Serializable
                    // extra alongside its id.
                    Mark mark = MarkCreateUtil.createMark(dailyMarkDTO);

                    Bundle bundle = new Bundle();
                    bundle.putString("markId", dailyMarkDTO.id);
                    bundle.putSerializable("mark", mark);
                    // position -1 and fromWhichCode 29 are passed as they are, and fromPage names
                    // this dialog class.
                    bundle.putInt("position", -1);
                    bundle.putInt("fromWhichCode", 29);
                    bundle.putString("fromPage", OpenCodeDialog.class.getSimpleName());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

    }
}
