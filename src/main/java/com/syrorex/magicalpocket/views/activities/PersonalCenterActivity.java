/*
 * Runs the personal-center screen: it shows the logged-in user's profile, lets them edit it,
 * change their avatar, toggle two preference switches, switch list layout, copy their invitation
 * code, check for updates and log out. onCreate binds the views, hooks the switches, then asks
 * PersonalCenterPresenter for the user (remote when a network is present, else the local
 * database), the baby list and the app version. Results come back through the PersonalCenterView
 * callbacks, which fill the widgets and cache the user, the sex label and the UpdateManager in
 * fields. Avatar changes are a chain of activity results (pick or capture, then crop, then
 * upload), with the intermediate file paths kept in fields between steps. Logout goes through a
 * confirm dialog and finishes in logOutSuccess or logOutFail.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.common.UpdateManager;
import com.syrorex.magicalpocket.presenters.DiscoveryTagMarkListPresenter;
import com.syrorex.magicalpocket.presenters.PersonalCenterPresenter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.PersonalCenterAddBabyItemView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.CancleConfirmDialog;
import com.syrorex.magicalpocket.views.dialog.PicSelectDialog;
import com.syrorex.magicalpocket.views.dialog.PopSexChangeDialog;
import com.syrorex.magicalpocket.views.dialog.SimpleDialog;
import com.syrorex.magicalpocket.views.iviews.PersonalCenterView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.NetworkUtil;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.AppConfigDTO;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.CustomOptionDTO;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.List;

public class PersonalCenterActivity extends BaseActivity implements PersonalCenterView {

    /**
     * Side length in pixels requested from the crop activity for the square avatar.
     */
    private static final int CROP = 200;
    /**
     * Evaluated once when the class loads. It is the folder where the cropped avatar file is
     * written.
     */
    private static final String FILE_SAVEPATH = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/DCIM/";

    TextView common_title_tv;

    SimpleDraweeView personal_center_head_iv;

    TextView personal_center_nickname_tv;

    TextView personal_center_sex_tv;

    TextView personal_center_my_invitation_tv;

    SimpleDraweeView personal_center_head_vip_iv;

    TextView personal_center_introduce_tv;

    LinearLayout personal_center_ll;

    TextView personal_center_grade_tv;

    TextView login_version_tv;

    TextView update_version_tv;

    SwitchButton my_baobao_sbt;

    SwitchButton my_recommend_sbt;

    LinearLayout personal_center_add_baobao_ll;

    ImageView personal_center_shengji_iv;

    TextView personal_center_tixian_tv;

    TextView login_change_tv;

    private PersonalCenterPresenter personalCenterPresenter;
    /**
     * Last user passed to initUserInfo. It stays null until a remote or local load arrives, so
     * several click cases fall back to the presenter's local copy.
     */
    private User user;

    private UpdateManager updateManager;

    /**
     * Sex label set by initUserInfo and later combined with the selected option in
     * setCustomOption. It stays empty if setCustomOption runs first or the user's sex is null.
     */
    String sexAge = "";

    /**
     * Logout confirmation dialog. It is kept in a field so the logout callbacks can dismiss it.
     */
    private SimpleDialog markListDeletePop;
    /**
     * cropUri, origUri, protraitPath, protraitFile and theLarge carry the avatar pipeline's state
     * across separate onActivityResult calls.
     */
    private Uri cropUri;
    private Uri origUri;
    private String protraitPath;
    private File protraitFile;
    private Bitmap protraitBitmap;
    private String theLarge;

    /**
     * Used only for the delayed sex dialog. onDestroy clears its pending posts; the 500 ms refresh
     * in the baobao listener uses its own Handler and is not cleared there.
     */
    private Handler handler = new Handler();
    private PopSexChangeDialog popSexChangeDialog;
    /**
     * Set when setCustomOption checks the baobao switch from server data. It tells the delayed
     * refresh to skip reloading channels for that one change.
     */
    private boolean baoMaCheckAuto;
    private ClipboardManager clipboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        personalCenterPresenter = new PersonalCenterPresenter(this, this);
        // Must follow setContentView, since the binder looks views up in the content view. The
        // listener setup below must follow this line, because the fields are null until then.
        ButterKnife.bind(this);

        my_baobao_sbt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only isBaoma is filled in, so alterInfo sends just that change. The add-baby
                // area is shown or hidden to match the switch.
                UserDTO user = new UserDTO();
                if (isChecked) {
                    personal_center_add_baobao_ll.setVisibility(View.VISIBLE);
                    user.isBaoma = 1;
                } else {
                    personal_center_add_baobao_ll.setVisibility(View.GONE);
                    user.isBaoma = 0;
                }
                personalCenterPresenter.alterInfo(user);

                //刷新分类管理和我的频道
                DiscoveryTagMarkListPresenter.refreshForSex = true;
                //baoMaCheckAuto为true说明是自动勾选的，不刷新频道
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 500 ms after the toggle. When setCustomOption set the switch, it
                        // sets baoMaCheckAuto right after setChecked, so the flag is already true
                        // here and the reload is skipped. Either way the flag is reset for the
                        // next toggle.
                        if (!baoMaCheckAuto) {
                            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).pindaoGuanli();
                            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).tuijianPindaoList();
                        }
                        baoMaCheckAuto = false;
                    }
                }, 500);

            }
        });

        my_recommend_sbt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The stored flag is the inverse of the switch: switch on writes false. The bus
                // event then has the tab refreshed.
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "isCloseLikeTab", !isChecked);

                BusProvider.getUiBusInstance().post(new MainViewResponse.RefreshGoodTabResponse());

            }
        });

        boolean isCloseRecommend = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "isCloseLikeTab");

        // Restores the switch from the stored flag. An absent preference reads as not closed, so
        // the switch starts on.
        my_recommend_sbt.setChecked(!isCloseRecommend);

        if (NetworkUtil.getNetworkState(this) != 0) {//有网络进此分支
            personalCenterPresenter.getRestUserInfo();
        } else {//无网络从本地数据库取
            User localUser = personalCenterPresenter.getLocalUserInfo();
            if (localUser != null) {
                initUserInfo(localUser);
            }
        }

//        设置页面标题
        common_title_tv.setText("个人信息");
        personalCenterPresenter.listBaby();

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Shows the version as name then code in parentheses, for example "2.3 (45)" when the name
        // is 2.3 and the code is 45.
        login_version_tv.setText(DeviceInfoUtil.getVersionNameShow(this)+" ("+DeviceInfoUtil.getVersionCode(this)+")");


        personalCenterPresenter.getAppVersion();
    }

    @Override
    public void initUserInfo(User localUser) {
        // A null user leaves the screen unchanged, including the cached user.
        if (localUser == null) {
            return;
        }
        this.user = localUser;

        if (localUser.getIntroduce() != null) {
            personal_center_introduce_tv.setText(localUser.getIntroduce());
        }

//        设置头像
        //如果是v用户显示v的标志
        if (localUser.getIsVip() != null && localUser.getIsVip() != 0) {
            personal_center_head_vip_iv.setVisibility(View.VISIBLE);
            //                设置头像
            personal_center_head_iv.getHierarchy().setPlaceholderImage(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(localUser.getNickname()))));

        } else {
            personal_center_head_vip_iv.setVisibility(View.GONE);

//                设置头像
            personal_center_head_iv.getHierarchy().setPlaceholderImage(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(localUser.getNickname()))));

        }
        // A non-empty head picture URL replaces the placeholder. When it is empty, the placeholder
        // remains visible.
        if (!TextUtils.isEmpty(localUser.getHeadPic())) {
            Uri uri = Uri.parse(localUser.getHeadPic());
            personal_center_head_iv.setImageURI(uri);
        }
        // Only 0, 1 and 2 map to a label. Any other value keeps the previous sexAge, and the label
        // is shown later by setCustomOption, not here.
        if (localUser.getSex() != null) {
            if (localUser.getSex() == 0) {
                sexAge = "女";
            }
            if (localUser.getSex() == 1) {
                sexAge = "男";
            }
            if (localUser.getSex() == 2) {
                sexAge = "未知";
            }
        }
        if (localUser.getNickname() != null) {
            personal_center_nickname_tv.setText(localUser.getNickname());
        } else {
            personal_center_nickname_tv.setText("");
        }

        if (localUser.getInvitationCode() != null) {
            personal_center_my_invitation_tv.setText(localUser.getInvitationCode());
        } else {
            personal_center_my_invitation_tv.setText("");
        }

//        设置用户等级
        if (localUser.getIsSuper() != null && localUser.getIsSuper() == 1) {
            personal_center_grade_tv.setText("超级用户");
            personal_center_shengji_iv.setVisibility(View.INVISIBLE);
        } else if (localUser.getGaoyong() != null && localUser.getGaoyong() == 1) {
            personal_center_grade_tv.setText("高级用户");
            personal_center_shengji_iv.setVisibility(View.VISIBLE);
        } else {
            personal_center_grade_tv.setText("初级用户");
            personal_center_shengji_iv.setVisibility(View.VISIBLE);
        }

//        初始化个人中心提现信息
        if (localUser.getTixianRoute() != null && localUser.getTixianRoute() == 0) {
            personal_center_tixian_tv.setText("微信");
        } else if (localUser.getTixianRoute() != null && localUser.getTixianRoute() == 1) {
            personal_center_tixian_tv.setText("支付宝");
        } else if (localUser.getTixianRoute() != null && localUser.getTixianRoute() == 2) {
            personal_center_tixian_tv.setText("尚未设置提现信息");
        }
//        个人中心切换
        if (localUser.getListViewMode() != null && localUser.getListViewMode() == 0) {
            login_change_tv.setText("当前：瀑布流");
        } else {
            login_change_tv.setText("当前：大卡片");
        }

    }

    /**
     * Single handler for every clickable row bound by the view binder, dispatched by view id. Any
     * exception in a branch, such as a null user in the grade case, is caught at the bottom and
     * only logged.
     */
    void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.personal_home_login_yinsi_rl:

                    Intent yinsiIntent = new Intent(this, SimpleHtmlActivity.class);
                    yinsiIntent.putExtra("url", Constants.APP_PRIVACY_OLD);
                    startActivity(yinsiIntent);
                    break;
                case R.id.personal_home_login_zhu_xiao_rl:

                    Intent zhuxiaoIntent = new Intent(this, SimpleHtmlActivity.class);
                    zhuxiaoIntent.putExtra("url", Constants.REMOVE_ACCOUNT);
                    startActivity(zhuxiaoIntent);
                    break;
                case R.id.dialog_add_baby_add_tv:

                    Intent intent = new Intent(this, BabyInfoActivity.class);
                    // An empty babyId is passed when a new baby is being added rather than an
                    // existing one edited.
                    intent.putExtra("babyId", "");
                    startActivity(intent);
                    break;
                case R.id.personal_center_head_rl:
                    final PicSelectDialog picSelectDialog = new PicSelectDialog(this, R.style.dialog);
                    picSelectDialog.setOnClickLisener(new PicSelectDialog.OnClickLisener() {
                        @Override
                        public void onSelectPicClick() {
                            //从相册中选择
                            startImagePick();
                        }

                        @Override
                        public void onTackPicClick() {
                            //拍照
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                                if (PermissionUtil.getDeniedPermissions(PersonalCenterActivity.this, PermissionUtil.carmeraPermissions).length > 0) {
                                    PermissionUtil.requestPermissions(PersonalCenterActivity.this, 225, PermissionUtil.carmeraPermissions, null, null);

                                } else {

                                    startTakePhotoPersonal();
                                }

                            } else {
                                startTakePhotoPersonal();
                            }
                        }
                    });
                    picSelectDialog.show();
                    break;
                case R.id.common_title_return_imgBtn:
                    finish();
                    break;
                case R.id.personal_center_nickname_rl:
                    Intent nickNameIntent = new Intent(this, PersonalCenterNickNameActivity.class);
                    // A local-database fallback covers a user not yet loaded. If that is also
                    // null, getNickname throws, and the inner catch logs it without opening the
                    // screen.
                    try {
                        if (user == null) {
                            user = personalCenterPresenter.getLocalUserInfo();
                        }
                        nickNameIntent.putExtra("nickname", user.getNickname());
                        startActivity(nickNameIntent);
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                    }
                    break;
//                修改性别
                case R.id.personal_center_sex_rl:
                    Intent customMadeQingDanIntent =new Intent(this,CustomMadeQingDanActivity.class);
                    startActivity(customMadeQingDanIntent);
                    break;
                case R.id.personal_center_introduce_rl:
                    Intent introduceIntent = new Intent(this, PersonalCenterIntroduceActivity.class);
                    if (user == null) {
                        user = personalCenterPresenter.getLocalUserInfo();
                    }
                    // Unlike the nickname case, a still-null user is handled here by passing an
                    // empty introduce.
                    introduceIntent.putExtra("introduce", user != null ? user.getIntroduce() : "");
                    startActivity(introduceIntent);
                    break;
                case R.id.personal_home_login_setting_rl:
                    startActivity(new Intent(this, LoginSettingActivity.class));
                    break;
                case R.id.personal_home_foot_print_rl:
                    startActivity(new Intent(this, MyFootPrintActivity.class));
                    break;
                case R.id.personal_home_zan_rl:
                    startActivity(new Intent(this, PersonalLikedListActivity.class));
                    break;
                case R.id.tv_login_out:
                    // The confirm and cancel views both share one listener that switches on their
                    // ids; the logout request starts only from the confirm view.
                    markListDeletePop = new SimpleDialog(this, R.layout.dialog_logout_confirm);
                    LinearLayout content_menu_exit_ll = (LinearLayout) markListDeletePop.view.findViewById(R.id.content_menu_exit_ll);
                    TextView content_menu_exit_no_tv = (TextView) markListDeletePop.view.findViewById(R.id.content_menu_exit_no_tv);
                    SimpleDialogListener1 simpleDialogListener = new SimpleDialogListener1(markListDeletePop);
                    content_menu_exit_ll.setOnClickListener(simpleDialogListener);
                    content_menu_exit_no_tv.setOnClickListener(simpleDialogListener);

                    markListDeletePop.show();

                    break;
                //用户等级页面
                case R.id.personal_center_dengji_rl:
                    Intent sqIntent = new Intent(this, SimpleHtmlActivity.class);
                    // user is read without a null check. If it is null, the outer catch logs the
                    // exception and no page opens.
                    if (user.getIsSuper() != null && user.getIsSuper() == 1) {
                        sqIntent.putExtra("url", Constants.SUPER_USER_PAGE);
                    } else {
                        sqIntent.putExtra("url", Constants.ADVANCE_USER_PAGE);
                    }
                    startActivity(sqIntent);
                    break;
                //邀请码 复制
                case R.id.personal_center_my_invitation_rl:
                    // Copies whatever the label shows, which initUserInfo sets to an empty string
                    // when there is no code.
                    clipboardManager.setText(personal_center_my_invitation_tv.getText().toString());
                    ToastFactory.showNormalToast("已复制邀请码");
                    break;
                case R.id.personal_home_login_version_rl:
                    // update_version_tv is made visible only in getAppConfig, after updateManager
                    // has been created, so visibility implies the manager exists.
                    if (update_version_tv.getVisibility() == View.VISIBLE) {
                        updateManager.updateDirectly();
                    } else {
                        Toast.makeText(this, "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                    break;
                //支付宝 微信提现
                case R.id.personal_center_my_tixian_rl:
                    // Route 0 opens the WeChat screen; every other non-null route opens the Alipay
                    // screen. A null user or route does nothing.
                    if (user != null && user.getTixianRoute() != null) {
                        if (user.getTixianRoute() == 0) {
                            startActivity(new Intent(this, WxToZhiFuBaoInfoActivity.class));
                        } else {
                            Intent zhiFuBaoIntent = new Intent(this, ZhiFuBaoInfoActivity.class);

                            Gson gson = new Gson();
                            // Gson returns null for a null JSON string, so a user without stored
                            // Alipay info opens the screen without the two extras.
                            UserDTO.AlipayInfo alipayInfo = gson.fromJson(user.getAlipayInfo(), UserDTO.AlipayInfo.class);
                            if (alipayInfo != null) {
                                zhiFuBaoIntent.putExtra("payeeAccount", alipayInfo.payeeFullAccount);
                                zhiFuBaoIntent.putExtra("fullName", alipayInfo.fullName);

                            }
                            startActivity(zhiFuBaoIntent);
                        }
                    }
                    break;
                case R.id.personal_home_change_rl:
                    boolean oldVersion = false;
                    // Mode 1 means the current layout is the second one, so confirming switches to
                    // 0. Any other mode, or no user, switches to 1. Example: mode 1 gives
                    // oldVersion true and then listViewMode 0.
                    if (user != null && user.getListViewMode() != null && user.getListViewMode() == 1) {
                        oldVersion = true;
                    }
                    final boolean finalOldVersion = oldVersion;

                    new CancleConfirmDialog(this, oldVersion ? "确定要切换到瀑布流样式吗？" : "确定要切换到大卡片样式吗？", "确定", "取消", new CancleConfirmDialog.ClickListener() {
                        @Override
                        public void confirm() {
                            UserDTO userDTO = new UserDTO();
                            if (finalOldVersion) {
                                userDTO.listViewMode = 0;
                            } else {
                                userDTO.listViewMode = 1;
                            }
                            // The new mode is sent to the server, written to the local database
                            // and to preferences, and broadcast. The screen then finishes, so it
                            // is not redrawn with the old label.
                            personalCenterPresenter.alterInfo(userDTO);
                            //本地保存一份
                            UserDbSource.getUserDbSourceInstance(ZalteriaApplication.getContext()).updateListViewMode(userDTO.listViewMode);
                            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "user_list_view_mode", userDTO.listViewMode);
                            //发通知 刷新推荐页面
                            BusProvider.getUiBusInstance().post(new MainViewResponse.ChangeRecommendListDataResponse());

                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });

                    break;

            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }

    }

    /**
     * Both paths use request code 0x02, which is the case 2 handled in onActivityResult. Below
     * KITKAT a generic content chooser is used; from KITKAT on, the media store image picker is
     * used.
     */
    private void startImagePick() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 0x02);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 0x02);
        }
    }

    //   开始拍摄 个人中心自己的头像
    public void startTakePhotoPersonal() {
        // An empty path marks external storage as not mounted. That aborts the capture with a
        // toast.
        String dcimPath = "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            dcimPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/DCIM/";
            File destDir = new File(dcimPath);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
        }
        if (TextUtils.isEmpty(dcimPath)) {
            ToastFactory.showNormalToast("无法保存照片，请检查SD卡是否挂载");
            return;
        }
        // The file name is fixed, so each capture overwrites the previous one. origUri is kept
        // because onActivityResult case 1 crops from it; the camera result intent is not read.
        Uri imageUri = Uri.fromFile(new File(dcimPath, "sq_header.jpg"));
        origUri = imageUri;
        theLarge = dcimPath + "sq_header.jpg";

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 1);
    }

    /**
     * Result code 0 brings control back to onActivityResult, which then uploads. Failure to start
     * the crop activity is only printed, so the avatar remains unchanged.
     */
    private void startActionCrop(Uri data) {//剪切图片

        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(data, "image/*");// data是已经选择的图片Uri
            // getUploadTempFile also sets protraitPath, protraitFile and cropUri, which
            // uploadNewPhoto reads. It returns null when storage is not mounted.
            intent.putExtra("output", getUploadTempFile(data));
            intent.putExtra("crop", "true");
            // Fixed 1:1 aspect with a CROP by CROP output, so the avatar comes out square at 200
            // by 200.
            intent.putExtra("aspectX", 1);// 裁剪框比例
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", CROP);// 输出图片大小
            intent.putExtra("outputY", CROP);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Uri getUploadTempFile(Uri uri) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            ToastFactory.showNormalToast("无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }

        // The path is resolved first as a non-standard URI, then through the content resolver
        // helper. The path is used only to pick the file extension.
        String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);

        // 如果是标准Uri
        if (TextUtils.isEmpty(thePath)) {
            thePath = ImageUtils.getAbsoluteImagePath(this, uri);
        }
        String fileFormat = ImageUtils.getFileFormat(thePath);
        // A missing format defaults to jpg. If the format comes back as png, the output is
        // sq_crop_comment.png under FILE_SAVEPATH, overwritten on each crop.
        if (TextUtils.isEmpty(fileFormat)) {
            fileFormat = "jpg";
        }

        String crop = "sq_crop_comment." + fileFormat;

        protraitPath = FILE_SAVEPATH + crop;
        protraitFile = new File(protraitPath);
        cropUri = Uri.fromFile(protraitFile);
        return this.cropUri;
    }

    private void uploadNewPhoto() {

        // The empty-path check runs first, so protraitFile is never dereferenced before
        // getUploadTempFile has set it.
        if (!TextUtils.isEmpty(protraitPath) && protraitFile.exists()) {

            // Loads a thumbnail bounded to 200 by 200 from the cropped file. A null result skips
            // both display and upload silently.
            protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath,
                    200, 200);
        } else {
            ToastFactory.showNormalToast("图像不存在，上传失败");
            return;
        }

        if (protraitBitmap != null) {
            // Reuses the view's current rounding params with circle rounding on, then installs a
            // new hierarchy whose background is the new bitmap, so it shows before the upload
            // finishes.
            RoundingParams roundingParams = personal_center_head_iv.getHierarchy().getRoundingParams();
            roundingParams.setRoundAsCircle(true);

            GenericDraweeHierarchy hierarchy =
                    new GenericDraweeHierarchyBuilder(getResources())
                            .setRoundingParams(roundingParams)
                            .setBackground(PicFormatUtil.bitmap2Drawable(protraitBitmap))
                            .build();
            personal_center_head_iv.setHierarchy(hierarchy);


            // The bytes are sent under a fixed name regardless of the cropped file's extension.
            personalCenterPresenter.uploadHeaderPic("header.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return here, so they also skip the super call and the
        // UMShareAPI forwarding at the end.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request codes chain the avatar flow: 1 (camera) and 2 (picker, sent as 0x02) both
            // start the crop, and 0 (crop) uploads.
            case 0:// 剪切图片完毕

                uploadNewPhoto();
                break;

            case 1://打开照相机
                startActionCrop(origUri);
                break;

            case 2:// 选择图片完毕
                // For picker results the chosen image URI comes from the returned intent instead
                // of a saved field.
                startActionCrop(data.getData());
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every OK result to UMShareAPI, including the codes handled above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void logOutSuccess() {
        // Posted to the UI thread because it dismisses a dialog and finishes the activity. The
        // Alibc logout runs first, then the dialog closes, the screen finishes, and the bus event
        // is posted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logout();
                if (markListDeletePop != null && markListDeletePop.isShowing()) {
                    markListDeletePop.dismiss();
                }

                finish();
                //通知退出登录
                BusProvider.getUiBusInstance().post(new MainViewResponse.LogoutHideDynamicViewPagerResponse());
            }
        });
    }

    public void logout() {
        //退出阿里百川登录
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(int code, String msg, String token) {
            }
        });
    }

    @Override
    public void logOutFail() {
        // On failure only the dialog is dismissed. The progress state set by the confirm click
        // goes away with it, and the user stays on this screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (markListDeletePop != null && markListDeletePop.isShowing()) {
                    markListDeletePop.dismiss();
                }
            }
        });
    }

    /**
     * Handles the two buttons of the logout dialog. It keeps the dialog it was created with so it
     * can read that dialog's progress bar.
     */
    private class SimpleDialogListener1 implements View.OnClickListener {

        private SimpleDialog simpleDialog;

        public SimpleDialogListener1(SimpleDialog simpleDialog) {
            this.simpleDialog = simpleDialog;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.content_menu_exit_no_tv:
                    // Cancel is ignored while the progress bar is shown, so the dialog cannot be
                    // closed with a logout request in flight.
                    if (!((ProgressBar) simpleDialog.view.findViewById(R.id.loading_pr)).isShown()) {
                        simpleDialog.dismiss();
                    }
                    break;
                case R.id.content_menu_exit_ll: {
                    ((ProgressBar) simpleDialog.view.findViewById(R.id.loading_pr)).setVisibility(View.VISIBLE);
                    ((TextView) simpleDialog.view.findViewById(R.id.content_menu_exit_sure_tv)).setText("正在退出");

                    //发起退出登录请求
                    personalCenterPresenter.userloginOut();
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void addBabyInfo(List<BabyDTO> babyList) {
        // The container is cleared before adding, so repeated calls replace the list instead of
        // appending. A null list leaves the current items in place, while an empty list clears
        // them.
        if (babyList != null) {
            personal_center_ll.removeAllViews();
            for (int i = 0; i < babyList.size(); i++) {
                BabyDTO baby = babyList.get(i);
                PersonalCenterAddBabyItemView needTitleItem = new PersonalCenterAddBabyItemView(this);
                needTitleItem.setBabyInfo(baby);
                personal_center_ll.addView(needTitleItem);
            }
        }
    }


    //    激活 升级
    @Override
    public void getAppConfig(UserRestResponse.GetConfigResponse response) {
        //设置是否升级

        AppConfigDTO.AppVersionDTO appVersionDTO = response.data.appVersion;
        if (appVersionDTO != null) {
            // The manager is created once, on the first non-null version info; later calls keep
            // the first version data for updateDirectly.
            if (updateManager == null) {
                updateManager = new UpdateManager(this, appVersionDTO);
            }
            // The badge is only ever made visible here, never hidden. Example: local code 45 and
            // latest build 46 shows it, while equal codes leave it as it was.
            if (DeviceInfoUtil.getVersionCode(this) < appVersionDTO.latestversion_build) {
                //需要升级
                update_version_tv.setVisibility(View.VISIBLE);
            }


        }
    }

    //显示选择性别的窗口
    @Override
    public void showSexChangeDialog(final Short sex) {
        // The dialog opens 300 ms later through the shared handler, which onDestroy clears. The
        // tag reload below runs even when sex is null.
        if (sex != null) {

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popSexChangeDialog = new PopSexChangeDialog(activity, sex, false);
                    popSexChangeDialog.show();
                }
            }, 300);
        }

        DataCenter.getTagDbSource(ZalteriaApplication.getContext()).loadAllTags(true);
    }

    //设置性别String，由于性别在用户选择信息中
    @Override
    public void setCustomOption(CustomOptionDTO customOptionDTO) {
        //拿到宝妈
        if (customOptionDTO != null) {
            List<CustomOptionItemDTO> list = customOptionDTO.list;
            // Only the first group with groupType 1 is examined, and the method returns after it.
            // An empty option list in that group returns without touching the label or the switch.
            if (list == null || list.isEmpty()) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).groupType == 1) {
                    if (list.get(i).groupOption == null || list.get(i).groupOption.isEmpty()) {
                        return;
                    } else {
                        boolean selected = false;
                        for (int j = 0; j < list.get(i).groupOption.size(); j++) {
                            CustomOptionItemDTO.GroupOptionBean groupOptionBean = list.get(i).groupOption.get(j);
                            // Tag 3 drives the baobao switch. Setting baoMaCheckAuto after
                            // setChecked means the delayed refresh posted by the switch listener
                            // skips reloading channels for this server-driven change.
                            if (groupOptionBean.tagId == 3) {
                                if (groupOptionBean.isChecked == 1) {
                                    my_baobao_sbt.setChecked(true);
                                    personal_center_add_baobao_ll.setVisibility(View.VISIBLE);
                                    baoMaCheckAuto = true;
                                } else {
                                    my_baobao_sbt.setChecked(false);
                                    personal_center_add_baobao_ll.setVisibility(View.GONE);
                                }
                            } else {
                                if (groupOptionBean.isChecked == 1) {

                                    // Each other checked option rewrites the label, so the last
                                    // checked one wins. Example: sexAge A and tag name B gives
                                    // "A/B"; an empty sexAge gives "B"; a stored preference of 1
                                    // shows only sexAge.
                                    int isXueshengBuTiao = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "is_xue_sheng_dang_into_tiao_guo_next");
                                    if (isXueshengBuTiao == 1) {
                                        personal_center_sex_tv.setText(sexAge);
                                    } else {
                                        personal_center_sex_tv.setText(sexAge + (TextUtils.isEmpty(sexAge) ? "" : "/") + groupOptionBean.tagName);
                                    }


                                    selected = true;
                                }
                            }
                        }
                        // When no non-baobao option is checked, the label falls back to sexAge
                        // alone.
                        if (!selected) {
                            personal_center_sex_tv.setText(sexAge);
                        }


                        return;
                    }


                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The sex dialog is dismissed when the screen pauses, so it does not stay attached to a
        // backgrounded activity.
        if (popSexChangeDialog != null) {
            popSexChangeDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed sex dialog before the presenter is stopped.
        handler.removeCallbacksAndMessages(null);
        personalCenterPresenter.stop();
    }
}
