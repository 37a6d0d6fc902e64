/*
 * Shared lifecycle plumbing for the app's screens, which subclass this activity and call the
 * public helpers. onCreate reads the caller's stats extras and forwards shared text.
 * onStart/onStop register and drop one broadcast receiver and an optional screenshot observer
 * through the start()/stop() pair, which ProcessMonitor also drives, so only started screens show
 * dialogs or react to screenshots. onResume reports a page view and handles deferred messages,
 * deep links and the clipboard check, and onPause reports the stay time measured from that resume.
 * Most pop-ups go through the dialogManager queue rather than being shown directly.
 */
package com.syrorex.magicalpocket.views.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.ProcessMonitor;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.DialogManager;
import com.syrorex.magicalpocket.common.MessageManager;
import com.syrorex.magicalpocket.common.PhotoImageUtil;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.activities.MarkAddActivity;
import com.syrorex.magicalpocket.views.activities.PushOpenKnowAppActivity;
import com.syrorex.magicalpocket.views.activities.ScreenShotShareActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.custom_views.HandAnimationView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.AddMarkTipDialog;
import com.syrorex.magicalpocket.views.dialog.MoneyIntoDialog;
import com.syrorex.magicalpocket.views.dialog.OpenTaoPasswordDialog;
import com.syrorex.magicalpocket.views.dialog.OpenTaoTitleDialog;
import com.syrorex.magicalpocket.views.dialog.OpenTaobaoDialog;
import com.syrorex.magicalpocket.views.dialog.OrderStatusDialog;
import com.syrorex.magicalpocket.views.dialog.OrderStatusMyDialog;
import com.syrorex.magicalpocket.views.dialog.PicSelectDialog;
import com.syrorex.magicalpocket.views.dialog.PopActivityDialog;
import com.syrorex.magicalpocket.views.dialog.PopCatDialog;
import com.syrorex.magicalpocket.views.dialog.PopMeidouDialog;
import com.syrorex.magicalpocket.views.dialog.PopMiniDialog;
import com.syrorex.magicalpocket.views.dialog.PopSignDialog;
import com.syrorex.magicalpocket.views.dialog.PopTbkInquireDialog;
import com.syrorex.magicalpocket.views.dialog.ShareQingdanImageDialog;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.umeng.analytics.MobclickAgent;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.HandAnimationDTO;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.model.rest.bean.SignItemDTO;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Base of the app's screens: page stats (pageParams / fromPage), the clipboard check for shopping
 * passwords, the in-app message, sign-in, collect-tip and share broadcasts (received while the
 * screen is started), the screenshot share, the comment picture pick/take, swipe-back and the
 * status bar.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Broadcast actions the receiver filters on; start() registers exactly these four, so a new
     * action needs both a filter entry and a branch in onReceive.
     */
    private static final String ACTION_MESSAGE = "com.syrorex.magicalpocket.broadcast.receiver.message";
    private static final String ACTION_SIGN = "com.syrorex.magicalpocket.broadcast.receiver.sign";
    private static final String ACTION_ADD_MARK_TIP = "com.syrorex.magicalpocket.broadcast.receiver.addMarkTip";
    private static final String ACTION_SHARE_QINGDAN_IMAGE = "com.syrorex.magicalpocket.broadcast.receiver.shareQingdanImage";
    /**
     * Request codes for startActivityForResult; subclasses match them in onActivityResult to tell
     * a camera shot (1) from a gallery pick (2).
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_PICK_IMAGE = 2;
    /** Taobao password / item link, JD and PDD item links, until config sends "taobao_code_regular". */
    private static final String TKL_REGULAR = "(?!.*MMSJ1Qqg6l0)(?!\uff04m[0-9a-zA-Z]{8,16}w\uffe5)(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\()(?!\\d{8,16})[0-9a-zA-Z]{8,16}(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\))|https{0,1}:\\/\\/.*((item.taobao.com)|(detail.tmall.com))\\/item.html{0,1}\\?.*id=[0-9]{8,16}|https{0,1}:\\/\\/item.m.jd.com\\/product\\/[0-9]{6,16}.html|https{0,1}:\\/\\/mitem.jd.hk\\/product\\/[0-9]{6,16}.html|(https{0,1}:\\/\\/mobile.yangkeduo.com.*goods_id=[0-9]+.*)|https(s):\\/\\/a\\.m\\.taobao\\.com\\/|http(s)?:\\/\\/m\\.tb\\.cn\\/";

    /** Re-armed on every return to the foreground; the next resumed screen reads the clipboard. */
    public static boolean checkClipboard;
    /** The qingdan being published; its share picture is offered once the server has stored it. */
    public static PublishContentDTO publishContent;

    /**
     * Assigned in onCreate, so it is null if read before super.onCreate runs.
     */
    public Activity activity;
    /**
     * Runs the screenshot observer's callbacks; onDestroy removes all its pending posts, so
     * delayed work posted here never outlives the screen.
     */
    public Handler baseHander = new Handler();
    /**
     * Queues the dialogs opened by broadcasts, messages and the clipboard check; calling
     * showDialog() with no argument shows what is waiting.
     */
    public DialogManager dialogManager = new DialogManager();
    public ClipboardManager clipboardManager;
    public OpenTaobaoDialog openTaobaoDialog;

    //埋点统计
    public JSONObject pageParams = new JSONObject();
    /**
     * Taken from the "fromPage" extra in onCreate and sent with every page view and exit report.
     */
    public String fromPage;
    /**
     * Replaced in onCreate by the caller's map, or by null when no "fromPageParams" extra was
     * passed, so the stats calls can receive null here.
     */
    public JSONObject fromPageParams = new JSONObject();
    /** Set by pages whose stay time is reported when they are left. */
    public boolean hasUploadMaidianStat;
    /**
     * Set on each resume and subtracted in onPause, so the reported stay covers only the last
     * foreground stretch, not the whole life of the screen.
     */
    private long pageStartTime;

    //评论图片
    public String theLarge;
    /**
     * The camera target file; clearCommentFile deletes it, and startTakePhoto reuses one fixed
     * name so each shot overwrites the last.
     */
    public File protraitFile;
    /**
     * Not set in this class; clearCommentFile resets it with the other picture fields.
     */
    public Bitmap protraitBitmap;
    public String commentPic;

    /**
     * Read once in onPostCreate, so it only takes effect when set before that point.
     */
    private boolean swipeBackFinish;
    /**
     * Guards registerReceiver/unregisterReceiver so onStop followed by onDestroy, or repeated
     * ProcessMonitor calls, never register or unregister twice.
     */
    private boolean started;
    /**
     * Kept so a second batch of mini messages updates the dialog already on screen instead of
     * stacking another.
     */
    private PopMiniDialog popMiniDialog;
    private PopCatDialog popCatDialog;

    //截屏分享
    private boolean screenShotListen;
    private ContentObserver screenShotObserver;
    /**
     * Only images added after this moment, less one second, count as screenshots of this screen.
     */
    private long screenShotListenTime;
    /**
     * Remembers the last image handled so repeated change notifications for the same newest file
     * open the share page only once.
     */
    private String lastScreenShotPath;
    private int screenShotType;
    private String screenShotQrCodeContent;
    private Mark screenShotMark;
    private String screenShotFirstTitle;
    private String screenShotSecondTitle;

    /**
     * Registered only between start() and stop(), so background screens in the stack never receive
     * these broadcasts.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A screen that is closing could not show a dialog, so the broadcast is dropped.
            if (isFinishing()) {
                return;
            }
            // Any failure, such as a missing or mistyped "sign" extra, is printed and swallowed so
            // a bad broadcast cannot crash the screen.
            try {
                String action = intent.getAction();
                if (ACTION_MESSAGE.equals(action)) {
                    // Every started screen hears it; the one in front shows the messages.
                    if (ProcessMonitor.stackActivity.peek() == BaseActivity.this) {
                        showMessages(intent);
                    }
                } else if (ACTION_SIGN.equals(action)) {
                    SignItemDTO sign = (SignItemDTO) intent.getSerializableExtra("sign");
                    // A reading reward carries its own tip; the daily sign-in shows the streak.
                    if (sign.tishi != null) {
                        dialogManager.showDialog(new PopMeidouDialog(BaseActivity.this, sign.tishi));
                    } else {
                        dialogManager.showDialog(new PopSignDialog(BaseActivity.this, sign));
                    }
                } else if (ACTION_ADD_MARK_TIP.equals(action)) {
                    dialogManager.showDialog(new AddMarkTipDialog(BaseActivity.this));
                } else if (ACTION_SHARE_QINGDAN_IMAGE.equals(action)) {
                    if (publishContent != null) {
                        new ShareQingdanImageDialog(BaseActivity.this, publishContent, true).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Subclasses call this first; stats fields and the clipboard manager are ready only after it
     * returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            Intent intent = getIntent();
            // Text shared into the app (MediaIntoActivity's filter) goes to the collect screen.
            if (Intent.ACTION_SEND.equals(intent.getAction())) {
                // A copy of the incoming intent keeps the shared text and type; finish plus return
                // skips the stats setup for this screen.
                startActivity(new Intent(intent).setClass(this, MarkAddActivity.class));
                finish();
                return;
            }
            fromPage = intent.getStringExtra("fromPage");
            fromPageParams = intent.getSerializableExtra("fromPageParams") == null ? null
                    : new JSONObject((Map<String, Object>) intent.getSerializableExtra("fromPageParams"));
            // Subclasses read their extras before super.onCreate, so their params are ready here.
            initMaidianParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Hook: fill pageParams and hasUploadMaidianStat. */
    public void initMaidianParams() {
    }

    /**
     * Runs after the subclass's onCreate has set its content view, so attachSwipeBack finds the
     * decor's child already in place.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (swipeBackFinish) {
            attachSwipeBack();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCommon();
    }

    /** Used instead of super.onResume() by screens drawn under a transparent status bar. */
    public void onResumeTanslucentStatusBar() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
        resumeCommon();
    }

    /**
     * Shared by onResume and onResumeTanslucentStatusBar so both paths report the page view and
     * handle pending work in the same way.
     */
    private void resumeCommon() {
        MobclickAgent.onResume(this);
        pageStartTime = System.currentTimeMillis();
        UploadMaidianStatsUtil.sendPageView(getClass().getSimpleName(), pageParams, fromPage, fromPageParams);
        // Messages that came while the app was in the background.
        if (SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), SharedPreferenesUtil.SEND_MESSAGE)) {
            MessageManager.getInstance().sendOnResume();
        }
        // A link that came while the app was in the background (trampolines store it) opens now.
        String deepLink = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "open_deep");
        // Screens for which ProcessMonitor.filterActivity returns true leave the stored link
        // untouched, so it opens on the next screen that is not filtered.
        if (!TextUtils.isEmpty(deepLink) && !ProcessMonitor.filterActivity(getClass().getSimpleName())) {
            // Cleared before opening so the link opens only once, even if opening it resumes
            // another screen.
            SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "open_deep", "");
            DeepLinkUtil.openDeepLink(deepLink, 0, null, null);
        }
        // The flag is cleared only by a screen that actually checks, so filtered screens pass the
        // pending check on to the next one resumed.
        if (checkClipboard && !ProcessMonitor.filterActivity(getClass().getSimpleName())) {
            checkClipboard = false;
            // The clipboard can be read once the window has focus.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    checkClipboardContent();
                }
            });
        }
    }

    /**
     * The exit report is sent on every pause, so a screen paused and resumed several times reports
     * several stays.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (hasUploadMaidianStat) {
            UploadMaidianStatsUtil.sendPageExit(getClass().getSimpleName(), pageParams, fromPage, fromPageParams,
                    System.currentTimeMillis() - pageStartTime);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stop();
    }

    /**
     * stop() is called again here in case onStop never ran; the started flag and the null observer
     * make the second call harmless.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop();
        baseHander.removeCallbacksAndMessages(null);
    }

    /**
     * Makes this screen the one that shows broadcast dialogs and watches for screenshots. Also
     * called by ProcessMonitor when a swipe-back screen above it closes.
     */
    public void start() {
        // The receiver registers only once per start/stop cycle, while the observer call runs each
        // time but returns early when one is already registered.
        if (!started) {
            started = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_MESSAGE);
            filter.addAction(ACTION_SIGN);
            filter.addAction(ACTION_ADD_MARK_TIP);
            filter.addAction(ACTION_SHARE_QINGDAN_IMAGE);
            registerReceiver(receiver, filter);
        }
        registerScreenShotObserver();
    }

    /** The opposite of start(); ProcessMonitor calls it when a swipe-back screen opens above. */
    public void stop() {
        if (started) {
            started = false;
            // Unregistering without a matching register would throw, which is why this is tied to
            // the started flag.
            unregisterReceiver(receiver);
        }
        // Nulling the observer lets the next start() register a fresh one if screenshot listening
        // is still on.
        if (screenShotObserver != null) {
            getContentResolver().unregisterContentObserver(screenShotObserver);
            screenShotObserver = null;
        }
    }

    // ---- in-app messages (MessageManager) ----

    private void showMessages(Intent intent) {
        // Each extra key is checked in a fixed order, and a missing key yields null and is
        // skipped; order, own-order, tbk, meidou and money messages get one queued dialog per
        // message.
        List<MessageDTO> list = messages(intent, "orderMessage");
        if (list != null) {
            for (MessageDTO message : list) {
                dialogManager.showDialog(new OrderStatusDialog(this, message));
            }
        }
        list = messages(intent, "orderMyMessage");
        if (list != null) {
            for (MessageDTO message : list) {
                dialogManager.showDialog(new OrderStatusMyDialog(this, message));
            }
        }
        list = messages(intent, "activityMessage");
        if (list != null) {
            // Activity messages share a single dialog that takes the whole list.
            dialogManager.showDialog(new PopActivityDialog(this, list));
        }
        list = messages(intent, "miniMessage");
        if (list != null) {
            if (popMiniDialog != null && popMiniDialog.isShowing()) {
                popMiniDialog.setData(list);
            } else {
                popMiniDialog = new PopMiniDialog(this, 3);
                popMiniDialog.setData(list);
                dialogManager.showDialog(popMiniDialog);
            }
        }
        list = messages(intent, "catMessage");
        if (list != null) {
            // The cat dialog is created once per screen and reused, so new data replaces the old
            // list even while it is hidden.
            if (popCatDialog == null) {
                popCatDialog = new PopCatDialog(this);
            }
            popCatDialog.setData(list);
            if (!popCatDialog.isShowing()) {
                dialogManager.showDialog(popCatDialog);
            }
        }
        list = messages(intent, "tbkInquireMessage");
        if (list != null) {
            for (MessageDTO message : list) {
                dialogManager.showDialog(new PopTbkInquireDialog(this, message));
            }
        }
        list = messages(intent, "meidouMessage");
        if (list != null) {
            for (MessageDTO message : list) {
                dialogManager.showDialog(new PopMeidouDialog(this, message));
            }
        }
        list = messages(intent, "moneyMessage");
        if (list != null) {
            for (MessageDTO message : list) {
                dialogManager.showDialog(new MoneyIntoDialog(this, message));
            }
        }
        // The survey screen loads its options and shows the question itself.
        if (messages(intent, "knowAppMessage") != null) {
            startActivity(new Intent(this, PushOpenKnowAppActivity.class));
        }
    }

    /**
     * Unchecked cast of the serialized extra; returns null when the key is absent.
     */
    private static List<MessageDTO> messages(Intent intent, String key) {
        return (List<MessageDTO>) intent.getSerializableExtra(key);
    }

    // ---- clipboard ----

    public String getClipboardContent() {
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData clip = clipboardManager.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                return clip.getItemAt(0).getText().toString();
            }
        }
        return null;
    }

    /**
     * The copy-code match takes priority and returns early, so text that holds both our copied
     * code and a shopping password only offers the open dialog.
     */
    private void checkClipboardContent() {
        String text = getClipboardContent();
        if (TextUtils.isEmpty(text) || isFinishing()) {
            return;
        }
        // A code copied on our own share page: offer to open Taobao with it.
        String copyCode = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), SharedPreferenesUtil.COPY_CODE);
        if (!TextUtils.isEmpty(copyCode) && text.contains(copyCode)) {
            openTaobaoDialog = new OpenTaobaoDialog(this);
            dialogManager.showDialog(openTaobaoDialog);
            return;
        }
        markContentShowTBKDialog(text);
    }

    /**
     * Shows the goods found for a copied shopping password or link, or the title search for a
     * copied goods title.
     */
    public void markContentShowTBKDialog(String text) {
        // A configured pattern fully replaces the built-in TKL_REGULAR; find() matches anywhere in
        // the text, so a password inside a longer message still counts.
        String regular = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), SharedPreferenesUtil.TAOBAO_CODE_REGULAR);
        if (Pattern.compile(TextUtils.isEmpty(regular) ? TKL_REGULAR : regular).matcher(text).find()) {
            // Records when the password was found and flags the password dialog as showing; the
            // dismiss listener clears the flag.
            ZalteriaApplication.getTKLStartTime = System.currentTimeMillis();
            ZalteriaApplication.openPasswordDialogShow = true;
            OpenTaoPasswordDialog dialog = new OpenTaoPasswordDialog(this, text);
            dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // Dialogs queued meanwhile come now.
                    ZalteriaApplication.openPasswordDialogShow = false;
                    dialogManager.showDialog();
                }
            });
            // Shown directly rather than queued in dialogManager, so it appears at once ahead of
            // waiting dialogs.
            dialog.show();
            return;
        }
        // The title search runs only when no password matched and the configured title pattern is
        // not empty.
        String titleRegular = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), SharedPreferenesUtil.REGULAR_TITLE);
        if (!TextUtils.isEmpty(titleRegular) && Pattern.compile(titleRegular).matcher(text).find()) {
            new OpenTaoTitleDialog(this, text, pageParams).show();
        }
    }

    // ---- login / main ----

    public void startLoginActivity(int maiDianType) {
        Intent intent = new Intent(this, UserLoginActivity.class);
        intent.putExtra("maiDianType", maiDianType);
        startActivity(intent);
    }

    public void startLoginActivity(int maiDianType, int maiDianSubType) {
        Intent intent = new Intent(this, UserLoginActivity.class);
        intent.putExtra("maiDianType", maiDianType);
        intent.putExtra("maiDianSubType", maiDianSubType);
        startActivity(intent);
    }

    /** Opens the login screen when nobody is logged in; true then. */
    public boolean intoLoginActivity() {
        if (!ZalteriaApplication.checkLogin()) {
            startActivity(new Intent(this, UserLoginActivity.class));
            return true;
        }
        return false;
    }

    public void startMainActivity() {
        // CLEAR_TOP with SINGLE_TOP closes the screens above an existing main screen and reuses
        // that instance instead of creating a new one; this screen then finishes as well.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    // ---- comment picture ----

    public void showSelectPicDialog() {
        PicSelectDialog dialog = new PicSelectDialog(this, R.style.dialog);
        dialog.setOnClickLisener(new PicSelectDialog.OnClickLisener() {
            @Override
            public void onSelectPicClick() {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The gallery result comes back with request code 2 for the subclass to handle in
                // onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK_IMAGE);
            }

            @Override
            public void onTackPicClick() {
                // The camera opens at once when no camera permission is missing; otherwise it
                // opens only after the request with code 225 is granted, and a denial does
                // nothing.
                if (PermissionUtil.getDeniedPermissions(BaseActivity.this, PermissionUtil.carmeraPermissions).length > 0) {
                    PermissionUtil.requestPermissions(BaseActivity.this, 225, PermissionUtil.carmeraPermissions, new PermissionUtil.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            startTakePhoto();
                        }

                        @Override
                        public void onPermissionDenied(String[] deniedPermissions) {
                        }
                    });
                } else {
                    startTakePhoto();
                }
            }
        });
        dialog.show();
    }

    /** Camera shot into theLarge / protraitFile; the result comes back with request code 1. */
    public void startTakePhoto() {
        // The shot is written to shared storage, so without mounted storage the user gets a toast
        // and no camera is launched.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastFactory.showNormalToast("无法保存照片，请检查SD卡是否挂载");
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/");
        dir.mkdirs();
        protraitFile = new File(dir, "sq_comment.jpg");
        theLarge = protraitFile.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full-size image to this file, so the result intent carries no
        // picture; read it from theLarge.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(protraitFile));
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /** Decodes a picked image (at most 800 px); theLarge becomes its path, for the rotation. */
    public Bitmap pickImage(Uri uri, Activity activity) {
        // Tries the path stored in the Uri first and falls back to resolving it through the
        // content resolver when that is empty.
        theLarge = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        if (TextUtils.isEmpty(theLarge)) {
            theLarge = ImageUtils.getAbsoluteImagePath(activity, uri);
        }
        return PhotoImageUtil.compressImageFromFile(theLarge, 800);
    }

    /** Forgets the comment picture and deletes the camera shot. */
    public void clearCommentFile() {
        if (protraitFile != null && protraitFile.exists()) {
            protraitFile.delete();
        }
        protraitFile = null;
        protraitBitmap = null;
        theLarge = null;
        commentPic = null;
    }

    // ---- soft input ----

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Every press counts as the user being active: the feed pages' reading-time circles
     * (CircleBarViewManager) keep counting, or start again after an idle pause.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN posts, so one press counts once however long the gesture; the event
        // always goes on to super unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            BusProvider.getUiBusInstance().post(new MainViewResponse.GoodDefaultFragmentTouchResponse());
            BusProvider.getUiBusInstance().post(new MainViewResponse.FollowMomentsTouchResponse());
        }
        return super.dispatchTouchEvent(ev);
    }

    /** On a press outside excludeViews, closes the soft input. */
    public void hideInputWhenTouchOtherView(Activity activity, MotionEvent ev, List<View> excludeViews) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        // A null list means no view is excluded, so any press closes the soft input.
        if (excludeViews != null) {
            for (View view : excludeViews) {
                if (isTouchView(view, ev)) {
                    return;
                }
            }
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideSoftInput(focus);
        }
    }

    /**
     * Strict comparisons exclude the edges: for a view at (100, 200) sized 50×40, a raw touch at
     * (120, 230) is inside, while one at x = 100 is not.
     */
    private static boolean isTouchView(View view, MotionEvent ev) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return ev.getRawX() > location[0] && ev.getRawX() < location[0] + view.getWidth()
                && ev.getRawY() > location[1] && ev.getRawY() < location[1] + view.getHeight();
    }

    // ---- swipe back ----

    /** Call before super.onCreate: a swipe to the right closes the screen. */
    public void initSwipeBackFinish(boolean swipeBackFinish) {
        this.swipeBackFinish = swipeBackFinish;
    }

    private void attachSwipeBack() {
        // The new pane holds an empty full-size view at index 0 and the screen's real content at
        // index 1; sliding the content right uncovers the empty view.
        SlidingPaneLayout slidingPaneLayout = new SlidingPaneLayout(this);
        try {
            // No overhang, so the content can slide fully aside.
            Field overHang = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            overHang.setAccessible(true);
            overHang.set(slidingPaneLayout, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A transparent fade keeps the screen below visible, not dimmed, while the content slides.
        slidingPaneLayout.setSliderFadeColor(ContextCompat.getColor(this, R.color.transparent));
        View leftView = new View(this);
        leftView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        slidingPaneLayout.addView(leftView, 0);
        slidingPaneLayout.setPanelSlideListener(new SlidingPaneLayout.SimplePanelSlideListener() {
            @Override
            public void onPanelOpened(View panel) {
                // Fires when the content has slid fully aside; the exit animation keeps the slide
                // going instead of the default close transition.
                finish();
                overridePendingTransition(0, R.anim.slide_out_right);
            }
        });
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        View decorChild = decorView.getChildAt(0);
        // The content must leave the decor view first because a view can have only one parent;
        // adding it to the pane while attached would throw.
        decorView.removeView(decorChild);
        decorView.addView(slidingPaneLayout);
        slidingPaneLayout.addView(decorChild, 1);
    }

    // ---- screenshot share ----

    /** Screenshots taken on this screen open the share page for it (see ScreenShotShareActivity). */
    public void initScreenShotContent(int type, String qrCodeContent, Mark mark, String secondTitle) {
        initScreenShotContent(type, qrCodeContent, mark, null, secondTitle);
    }

    public void initScreenShotContent(int type, String qrCodeContent, String firstTitle, String secondTitle) {
        initScreenShotContent(type, qrCodeContent, null, firstTitle, secondTitle);
    }

    private void initScreenShotContent(int type, String qrCodeContent, Mark mark, String firstTitle, String secondTitle) {
        screenShotType = type;
        screenShotQrCodeContent = qrCodeContent;
        screenShotMark = mark;
        screenShotFirstTitle = firstTitle;
        screenShotSecondTitle = secondTitle;
        startScreenShotListenManager();
    }

    /**
     * Resets the start time on each call, so only screenshots taken after the latest call count;
     * when the screen is not started, registration waits for start().
     */
    public void startScreenShotListenManager() {
        screenShotListen = true;
        screenShotListenTime = System.currentTimeMillis();
        if (started) {
            registerScreenShotObserver();
        }
    }

    private void registerScreenShotObserver() {
        if (!screenShotListen || screenShotObserver != null) {
            return;
        }
        // Callbacks run through baseHander, so checkScreenShot works on the thread that created
        // the handler, not the binder thread.
        screenShotObserver = new ContentObserver(baseHander) {
            @Override
            public void onChange(boolean selfChange) {
                checkScreenShot();
            }
        };
        // Descendant notifications are included, so changes reported for single image rows also
        // wake the observer.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenShotObserver);
    }

    private void checkScreenShot() {
        // Reads only the newest image by DATE_ADDED, and try-with-resources closes the cursor on
        // every return path.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // DATE_ADDED is in seconds: 1,700,000,000 s becomes 1,700,000,000,000 ms. The
            // one-second slack keeps a shot whose whole second starts just before
            // screenShotListenTime.
            long added = cursor.getLong(1) * 1000;
            if (TextUtils.isEmpty(path) || path.equals(lastScreenShotPath) || added < screenShotListenTime - 1000) {
                return;
            }
            String lower = path.toLowerCase();
            // Only paths with a screenshot keyword count, so other new images, such as saved
            // downloads, are ignored.
            if (lower.contains("screenshot") || lower.contains("screen_shot") || lower.contains("截屏") || lower.contains("截图")) {
                lastScreenShotPath = path;
                Intent intent = new Intent(this, ScreenShotShareActivity.class);
                intent.putExtra("fromPage", screenShotType);
                intent.putExtra("imagePath", path);
                intent.putExtra("qrCodeContent", screenShotQrCodeContent);
                intent.putExtra("mark", screenShotMark);
                intent.putExtra("first_title", screenShotFirstTitle);
                intent.putExtra("second_title", screenShotSecondTitle);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- misc ----

    protected void showHandAnimationBase(HandAnimationView hand_move, HandAnimationDTO handAnimationDTO) {
        // When the DTO has no small picture, its main picture is used instead; a null DTO passes
        // through unchanged.
        if (handAnimationDTO != null && TextUtils.isEmpty(handAnimationDTO.smallPicUrl)) {
            handAnimationDTO.smallPicUrl = handAnimationDTO.pic;
        }
        hand_move.setAnimationSd(handAnimationDTO, getClass().getSimpleName(), pageParams);
    }

    /** Measure spec for a drop down: WRAP_CONTENT unbounded, anything else exact. */
    protected int makeDropDownMeasureSpec(int requestedSpec) {
        int mode = requestedSpec == ViewGroup.LayoutParams.WRAP_CONTENT ?
                View.MeasureSpec.UNSPECIFIED :
                View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(requestedSpec), mode);
    }

    /** Chrome of the article WebViews: JS dialogs, titles and progress. */
    public class MyWebChromeClient extends WebChromeClient {
    }
}
