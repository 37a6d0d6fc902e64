/*
 * Shows one product, passed in through the intent, as a shareable card drawn twice: a title with a
 * platform logo, prices, coupon, up to five pictures and a QR code. It then fetches share text
 * from the server. When the user taps a menu entry, the ticked pictures are captured as bitmaps
 * and either saved to external storage or handed to the Umeng share SDK. onCreate must run
 * initGoodInfo, initPic and initShareMenu in that order. Server replies arrive as Otto bus events
 * between the registrations in onCreate and onDestroy.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.common.ZXingUtils;
import com.syrorex.magicalpocket.views.adapters.ImageShareMenuItemAdapter;
import com.syrorex.magicalpocket.views.adapters.ShareMenuItemAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.HorizontalRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.custom_views.shadow.ShadowProperty;
import com.syrorex.magicalpocket.views.custom_views.shadow.ShadowViewDrawable;
import com.syrorex.magicalpocket.views.dialog.BindTBAccountDialog;
import com.syrorex.magicalpocket.views.dialog.BindTBAccountFailDialog;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.constants.TaobaoAdZoneCode;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.encryption.MD5;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.TbkRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fields without an access modifier are written by GoodImageShareActivity$$ViewBinder, so they
 * must stay non-private. They are null until ButterKnife.bind runs in onCreate.
 */
public class GoodImageShareActivity extends BaseActivity {

    HorizontalRecyclerView good_image_share_recycleView;
    EditText good_image_share_edit_et;
    SimpleDraweeView good_image_share_pic1;
    FrameLayout good_image_share_pic1_fl;
    SimpleDraweeView good_image_share_pic1_copy;
    CheckBox good_image_share_pic1_check;
    FrameLayout good_image_share_pic2_fl;
    SimpleDraweeView good_image_share_pic2_copy;
    SimpleDraweeView good_image_share_pic2;
    CheckBox good_image_share_pic2_check;
    FrameLayout good_image_share_pic3_fl;
    SimpleDraweeView good_image_share_pic3;
    SimpleDraweeView good_image_share_pic3_copy;
    CheckBox good_image_share_pic3_check;
    FrameLayout good_image_share_pic4_fl;
    SimpleDraweeView good_image_share_pic4_copy;
    SimpleDraweeView good_image_share_pic4;
    CheckBox good_image_share_pic4_check;
    FrameLayout good_image_share_pic5_fl;
    SimpleDraweeView good_image_share_pic5_copy;
    SimpleDraweeView good_image_share_pic5;
    CheckBox good_image_share_pic5_check;
    TextView good_image_share_title_tv;
    TextView good_image_share_original_price_tv;
    TextView good_image_share_coupon_tv;
    TextView good_image_share_price_tv;
    LinearLayout good_image_share_real_ll;
    TextView good_image_share_title_tv_copy;
    TextView good_image_share_original_price_tv_copy;
    TextView good_image_share_coupon_tv_copy;
    TextView good_image_share_price_tv_copy;
    ImageView good_image_share_qrcode;
    View good_image_share_line;
    ImageView good_image_share_copy_code;
    FrameLayout good_image_share_fl;
    LinearLayout good_image_share_ll;
    ImageButton return_imgBtn;
    LinearLayout good_image_share_coupon_ll;
    LinearLayout good_image_share_coupon_ll_copy;
    TextView good_image_share_original_price_tip;
    TextView good_image_share_original_price_tip_copy;
    TextView comment_tag_name_tv;
    TextView comment_tag_name_copy_tv;

    /**
     * goodItem comes from the intent extra and is patched in onCreate, so later code reads only
     * item_url and zk_final_price.
     */
    GoodDTO goodItem;

    /**
     * files holds the files written during the current save and is used only to detect repeated
     * names within that save. saveToPhoto clears it and fills it on its worker thread.
     */
    private List<File> files = new ArrayList<>();

    /**
     * loadingDialog is null until initShareMenu runs. onResume checks for null, while share,
     * saveToPhoto and the share listener call it directly.
     */
    protected Dialog loadingDialog;

    Handler handler = new Handler();

    ViewTreeObserver observer;
    /**
     * clickMenu keeps the key of the last tapped menu entry, so the bind dialog's close callback
     * can act on it after onItemClick has returned.
     */
    String clickMenu;
    /**
     * shareId is created once in initGoodInfo. It is sent both inside the QR code data and with
     * every share statistic, which ties the two together.
     */
    String shareId;
    /**
     * fromWhichCode is 0 when the caller passes no extra. It is used only to select the ad zone
     * for the share-text request.
     */
    int fromWhichCode;
    int viewHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_image_share);
        // Binding must come before the init methods, because they all dereference the bound
        // fields.
        ButterKnife.bind(this);
        // The bus is registered before initGoodInfo sends the share-text request, so
        // getPicShareTextResponse is already subscribed when the reply is posted.
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);

        // Any exception during setup ends the activity instead of leaving a half-filled screen.
        // For example, a missing goodItem extra makes the first field access throw
        // NullPointerException.
        try {
            Intent intent = getIntent();
            goodItem = (GoodDTO) intent.getSerializableExtra("goodItem");
            fromWhichCode = intent.getIntExtra("fromWhichCode", 0);
            if (TextUtils.isEmpty(goodItem.item_url) && !goodItem.articleUrl.isEmpty()) {
                goodItem.item_url = goodItem.articleUrl;
            }
            // A zk_final_price of 0 is treated as unset. This fallback must happen before
            // initGoodInfo, which reads the field for every price line.
            if (goodItem.zk_final_price == 0) {
                goodItem.zk_final_price = goodItem.zkFinalPrice;
            }
            initGoodInfo();
            initPic();
            initShareMenu();


            // post defers the measurement until after the first layout pass. Reading
            // getMeasuredHeight directly in onCreate would give 0.
            good_image_share_fl.post(new Runnable() {
                @Override
                public void run() {
                    viewHeight = good_image_share_fl.getMeasuredHeight();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes a loading dialog left open by share or saveToPhoto when the activity comes back
        // to the front, for example after the share target app returns.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate. Without it, the buses would keep delivering events
        // to a destroyed activity.
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities the share SDK launched are forwarded so it can finish its flow and
        // call umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills both copies of the product card, starts the share-text request, wires the copy button
     * and builds the QR code. It also sets shareId, which every later click sends with its
     * statistic.
     */
    public void initGoodInfo() {

        int logoRes;
        // Platforms 2 and 3 each have their own logo. Every other value, including 0 for an unset
        // field, uses the default logo.
        if (goodItem.platform == 2) {
            logoRes = R.drawable.image_share_jingdong;
        } else if (goodItem.platform == 3) {
            logoRes = R.drawable.image_share_pinduoduo;
        } else {
            logoRes = R.drawable.image_share_taobao;
        }

        Drawable drawable = ContextCompat.getDrawable(this, logoRes);
        // Without bounds the drawable would be drawn at zero size inside the ImageSpan.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The placeholder only carries the span. The ImageSpan covers all seven characters of
        // "[start]" and draws the logo in their place, so the placeholder text never shows.
        ssb.append("[start]");
        // SPAN_INCLUSIVE_EXCLUSIVE keeps the span from growing over text appended at its end, so
        // the title added next stays plain text.
        ssb.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, ssb.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(" " + goodItem.title);
        good_image_share_title_tv.setText(ssb);
        good_image_share_title_tv_copy.setText(ssb);

        // A positive coupon shows three figures: the struck-through original price, the coupon,
        // and the price after the coupon. For a price of 59.9 and a coupon of 10, the last line
        // shows "¥ " plus the formatted result of subtractNum(59.9, 10). Without a coupon, the
        // original price is restyled as the only price and the coupon and tip rows are removed.
        if (goodItem.denominations > 0) {
            good_image_share_original_price_tv.setText("¥ " + StringFormatUtil.moneyFormat(goodItem.zk_final_price));
            // setFlags replaces all paint flags, which is why anti-aliasing is switched on again
            // right after it.
            good_image_share_original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            good_image_share_original_price_tv.getPaint().setFakeBoldText(true);
            good_image_share_original_price_tv.getPaint().setAntiAlias(true);
            good_image_share_original_price_tv_copy.setText("¥ " + StringFormatUtil.moneyFormat(goodItem.zk_final_price));
            good_image_share_original_price_tv_copy.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            good_image_share_original_price_tv_copy.getPaint().setFakeBoldText(true);
            good_image_share_original_price_tv_copy.getPaint().setAntiAlias(true);
            good_image_share_coupon_tv.setText(StringFormatUtil.moneyFormat(goodItem.denominations) + "元");
            good_image_share_coupon_tv_copy.setText(StringFormatUtil.moneyFormat(goodItem.denominations) + "元");
            good_image_share_price_tv.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodItem.zk_final_price, goodItem.denominations)));
            good_image_share_price_tv_copy.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodItem.zk_final_price, goodItem.denominations)));
        } else {
            good_image_share_original_price_tv.setText("¥ " + StringFormatUtil.moneyFormat(goodItem.zk_final_price));
            good_image_share_original_price_tv.setTextColor(Color.parseColor("#ffff7272"));
            good_image_share_original_price_tv.setTextSize(14);
            good_image_share_original_price_tv.getPaint().setFakeBoldText(true);
            good_image_share_original_price_tv_copy.setText("¥ " + StringFormatUtil.moneyFormat(goodItem.zk_final_price));
            good_image_share_original_price_tv_copy.setTextSize(14);
            good_image_share_original_price_tv_copy.setTextColor(Color.parseColor("#ffff7272"));
            good_image_share_original_price_tv_copy.getPaint().setFakeBoldText(true);
            // GONE rather than INVISIBLE lets the remaining price views take up the freed space.
            good_image_share_coupon_ll.setVisibility(View.GONE);
            good_image_share_coupon_ll_copy.setVisibility(View.GONE);

            good_image_share_original_price_tip.setVisibility(View.GONE);
            good_image_share_original_price_tip_copy.setVisibility(View.GONE);
        }

        // The reply is not returned here. It arrives later on the bus in getPicShareTextResponse,
        // which fills good_image_share_edit_et.
        DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).getPicShareText(goodItem.platform, goodItem.item_url, TaobaoAdZoneCode.getAdZone(fromWhichCode));
        good_image_share_edit_et.clearFocus();

        good_image_share_copy_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 99 marks the copy-code button as the channel, next to the 100 to 105 that
                // getShareChannel gives the menu entries.
                DataCenter.getStatRestSource(ZalteriaApplication.getContext()).uploadTaobaoShare((short) 99, shareId, goodItem.num_iid, 1);
                clipboardManager.setText(good_image_share_edit_et.getText().toString());
                // The first match found by getTaobaoCode is stored under copy_code. When nothing
                // matches, the previously stored value is kept.
                String taobaoCode = getTaobaoCode();
                if (!TextUtils.isEmpty(taobaoCode)) {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "copy_code", taobaoCode);
                }
                ToastFactory.showNormalToast("已复制");
            }
        });

        //阴影背景
        ShadowProperty sp = new ShadowProperty().setShadowColor(Color.parseColor("#0D000000"))
                .setShadowRadius(ScreenCalcUtil.dip2px(this, 5))
                .setShadowSide(4096);
        ShadowViewDrawable sd = new ShadowViewDrawable(sp, Color.WHITE, 0, 0);
        ViewCompat.setBackground(good_image_share_line, sd);

        //自定义View 软关闭硬件加速
        ViewCompat.setLayerType(good_image_share_line, View.LAYER_TYPE_SOFTWARE, null);

        String userId = ZalteriaApplication.getUserId_2();
        // The share id is derived from the user id and is reused for the QR data and for every
        // statistic sent from this screen.
        String randomString = BookMarkUtil.createShareId(userId);

        shareId = randomString;

        StringBuilder codeData = new StringBuilder();
        // codeData has the form &userId&shareId&itemId, using numIid unless it is 0, in which case
        // num_iid is used. For user u1, share id s1, numIid 0 and num_iid 123, it is "&u1&s1&123".
        codeData.append("&").append(userId)
                .append("&").append(randomString)
                .append("&").append(goodItem.numIid == 0 ? goodItem.num_iid : goodItem.numIid);

        // codeData is Base64-encoded before it goes into the data parameter, so its & separators
        // do not split the query string.
        String codeText = getShareUrl() + "/dayshare?temp=1&userChannelId=5&&data=" +
                Base64.encodeToString(codeData.toString().getBytes(), true) +
                "&type=1&platform=" + goodItem.platform;

        // The QR edge is 65dp converted to pixels. One specific device make and model gets 75dp
        // instead.
        float sizeDP = 65;
        if ( DeviceInfoUtil.getDem().equals("HUAWEI") && DeviceInfoUtil.getModel().equals("MHA-AL00")) {
            sizeDP = 75;
        }
        Bitmap bitmap = ZXingUtils.createQRImage(codeText,ScreenCalcUtil.dip2px(this,sizeDP),ScreenCalcUtil.dip2px(this,sizeDP));
        good_image_share_qrcode.setImageBitmap(bitmap);

        // Only the first entry of presaleDepositAndDiscountFee is shown. A null or empty list
        // leaves both tag views as the layout defines them.
        if(goodItem.presaleDepositAndDiscountFee != null && !goodItem.presaleDepositAndDiscountFee.isEmpty()) {
            comment_tag_name_tv.setVisibility(View.VISIBLE);
            comment_tag_name_copy_tv.setVisibility(View.VISIBLE);
            comment_tag_name_tv.setText(goodItem.presaleDepositAndDiscountFee.get(0));
            comment_tag_name_copy_tv.setText(goodItem.presaleDepositAndDiscountFee.get(0));
        }
    }

    /**
     * Sets up the horizontal share menu and creates loadingDialog. The three arrays are parallel:
     * entry i of each forms one menu item, so they must keep the same length and order. The keys
     * are what onItemClick, share and getShareChannel compare against.
     */
    public void initShareMenu() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        good_image_share_recycleView.setLayoutManager(mLayoutManager);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(this);
        good_image_share_recycleView.addItemDecoration(itemDecoration);

        String[] menuNums = new String[]{"pic", "wechat", "wxcircle", "qq", "qzone", "sina"};
        int[] menuIcons = new int[]{R.drawable.save_to_photo, R.drawable.share_wechat, R.drawable.share_wxcircle, R.drawable.share_qq, R.drawable.share_qzone, R.drawable.share_sina};
        String[] menuNames = new String[]{"保存到相册", "微信", "朋友圈", "QQ", "QQ空间", "微博"};
        final MenuDTO[] menuList = MenuDTO.buildMenuArray(menuNums, menuIcons, menuNames);

        ImageShareMenuItemAdapter adapter = new ImageShareMenuItemAdapter(this, menuList);
        good_image_share_recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SharetemClickListener());

        loadingDialog = new Dialog(this, R.style.dialog_no_bg);
        loadingDialog.setContentView(R.layout.dialog_loading_withtv);
    }

    /**
     * Puts goodItem.pic in slot one, ticked by default, and up to four small_pic_arr entries in
     * slots two to five. Each image goes into both the shown view and its _copy view.
     */
    public void initPic() {

        good_image_share_pic1_check.setChecked(true);
        // An empty pic becomes an empty Uri instead of a parse of null.
        good_image_share_pic1.setImageURI(Uri.parse(TextUtils.isEmpty(goodItem.pic) ? "" : goodItem.pic));
        good_image_share_pic1_copy.setImageURI(Uri.parse(TextUtils.isEmpty(goodItem.pic) ? "" : goodItem.pic));

        if (goodItem.small_pic_arr != null && !goodItem.small_pic_arr.isEmpty()) {

            int size = goodItem.small_pic_arr.size();

            // The list is non-empty here, so default covers four or more entries and only the
            // first four are used. With 2 entries, slots two and three are filled and slots four
            // and five are made INVISIBLE, which keeps their space in the row.
            switch (size) {
                default:
                    good_image_share_pic2.setImageURI(Uri.parse(goodItem.small_pic_arr.get(0)));
                    good_image_share_pic2_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(0)));
                    good_image_share_pic3.setImageURI(Uri.parse(goodItem.small_pic_arr.get(1)));
                    good_image_share_pic3_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(1)));
                    good_image_share_pic4.setImageURI(Uri.parse(goodItem.small_pic_arr.get(2)));
                    good_image_share_pic4_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(2)));
                    good_image_share_pic5.setImageURI(Uri.parse(goodItem.small_pic_arr.get(3)));
                    good_image_share_pic5_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(3)));
                    break;
                case 3:
                    good_image_share_pic2.setImageURI(Uri.parse(goodItem.small_pic_arr.get(0)));
                    good_image_share_pic2_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(0)));
                    good_image_share_pic3.setImageURI(Uri.parse(goodItem.small_pic_arr.get(1)));
                    good_image_share_pic3_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(1)));
                    good_image_share_pic4.setImageURI(Uri.parse(goodItem.small_pic_arr.get(2)));
                    good_image_share_pic4_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(2)));

                    good_image_share_pic5_fl.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    good_image_share_pic2.setImageURI(Uri.parse(goodItem.small_pic_arr.get(0)));
                    good_image_share_pic2_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(0)));
                    good_image_share_pic3.setImageURI(Uri.parse(goodItem.small_pic_arr.get(1)));
                    good_image_share_pic3_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(1)));

                    good_image_share_pic4_fl.setVisibility(View.INVISIBLE);
                    good_image_share_pic5_fl.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    good_image_share_pic2.setImageURI(Uri.parse(goodItem.small_pic_arr.get(0)));
                    good_image_share_pic2_copy.setImageURI(Uri.parse(goodItem.small_pic_arr.get(0)));

                    good_image_share_pic3_fl.setVisibility(View.INVISIBLE);
                    good_image_share_pic4_fl.setVisibility(View.INVISIBLE);
                    good_image_share_pic5_fl.setVisibility(View.INVISIBLE);
                    break;
            }

        } else {
            // With no extra pictures, the four slots are GONE and only slot one takes space.
            good_image_share_pic2_fl.setVisibility(View.GONE);
            good_image_share_pic3_fl.setVisibility(View.GONE);
            good_image_share_pic4_fl.setVisibility(View.GONE);
            good_image_share_pic5_fl.setVisibility(View.GONE);
        }

        // Tapping anywhere in a slot's frame toggles its check box. The ticked boxes decide which
        // pictures getBitmaps captures.
        good_image_share_pic1_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                good_image_share_pic1_check.setChecked(!good_image_share_pic1_check.isChecked());
            }
        });

        good_image_share_pic2_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                good_image_share_pic2_check.setChecked(!good_image_share_pic2_check.isChecked());
            }
        });

        good_image_share_pic3_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                good_image_share_pic3_check.setChecked(!good_image_share_pic3_check.isChecked());
            }
        });

        good_image_share_pic4_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                good_image_share_pic4_check.setChecked(!good_image_share_pic4_check.isChecked());
            }
        });

        good_image_share_pic5_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                good_image_share_pic5_check.setChecked(!good_image_share_pic5_check.isChecked());
            }
        });

        return_imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Returns the first substring of the current share text that matches a regex, or null when
     * nothing matches. The regex is the one stored under taobao_code_regular, or the built-in
     * pattern when none is stored.
     */
    public String getTaobaoCode() {
        String taobaoCodePattern = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "taobao_code_regular");
        if (TextUtils.isEmpty(taobaoCodePattern)) {
            taobaoCodePattern = "(?!.*MMSJ1Qqg6l0)(?!\uff04m[0-9a-zA-Z]{8,16}w\uffe5)(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\()(?!\\d{8,16})[0-9a-zA-Z]{8,16}(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\))|https{0,1}:\\/\\/.*((item.taobao.com)|(detail.tmall.com))\\/item.html{0,1}\\?.*id=[0-9]{8,16}|https{0,1}:\\/\\/item.m.jd.com\\/product\\/[0-9]{6,16}.html|https{0,1}:\\/\\/mitem.jd.hk\\/product\\/[0-9]{6,16}.html|(https{0,1}:\\/\\/mobile.yangkeduo.com.*goods_id=[0-9]+.*)|https(s):\\/\\/a\\.m\\.taobao\\.com\\/|http(s)?:\\/\\/m\\.tb\\.cn\\/";
        }
        Pattern pattern = Pattern.compile(taobaoCodePattern);
        Matcher m = pattern.matcher(good_image_share_edit_et.getText().toString());
        String copyCode = null;
        if (m.find()) {
            copyCode = m.group();
        }
        return copyCode;
    }

    /**
     * Maps a menu key to the channel number sent with the statistic. The keys run from pic at 100
     * to sina at 105 in menu order, and any other key gives 0.
     */
    public Short getShareChannel(String key) {
        if ("pic".equals(key)) {
            return 100;
        } else if ("wechat".equals(key)) {
            return 101;
        } else if ("wxcircle".equals(key)) {
            return 102;
        } else if ("qq".equals(key)) {
            return 103;
        } else if ("qzone".equals(key)) {
            return 104;
        } else if ("sina".equals(key)) {
            return 105;
        }
        return 0;
    }

    /**
     * Captures the ticked pictures and passes them, with the current share text, to the platform
     * chosen by key. The loading dialog shown here is closed by umShareListener or by onResume.
     * getBitmaps reads views, so this must run on the UI thread.
     */
    public void share(String key) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // media stays null for a key outside the five platform keys. "pic" never reaches this
        // method, because onItemClick sends it to saveToPhoto.
        SHARE_MEDIA media = null;
        if ("wechat".equals(key)) {
            media = SHARE_MEDIA.WEIXIN;
        } else if ("wxcircle".equals(key)) {
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if ("qq".equals(key)) {
            media = SHARE_MEDIA.QQ;
        } else if ("qzone".equals(key)) {
            media = SHARE_MEDIA.QZONE;
        } else if ("sina".equals(key)) {
            media = SHARE_MEDIA.SINA;
        }
        getBitmaps();

        List<UMImage> imageList = new ArrayList<>();
        if (bitmaps != null && !bitmaps.isEmpty()) {
            for (BitmapStore bitmapStore : bitmaps) {
                UMImage image = new UMImage(this, bitmapStore.bitmap);
                // Each image is also used as its own thumbnail.
                image.setThumb(new UMImage(this, bitmapStore.bitmap));
                imageList.add(image);
            }
        }

        UMImage[] images = new UMImage[imageList.size()];

        new ShareAction(this)
                .withMedias(imageList.toArray(images))
                .withText(good_image_share_edit_et.getText().toString())
                .setPlatform(media)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * bitmaps is replaced by every getBitmaps call. It is read afterwards by share and by the
     * saveToPhoto worker thread.
     */
    List<BitmapStore> bitmaps;

    /**
     * Every callback except onStart closes the loading dialog. Success then shows the post-share
     * popup, and failure or cancel shows a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            PopShowUtil.showShareDialog(GoodImageShareActivity.this);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastFactory.showNormalToast("分享失败啦");
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastFactory.showNormalToast("分享取消啦");
        }
    };

    private static void fixShareFileOnN() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * Picks the link base for the QR code: Constants.SITE_URL first, then the shareDomain
     * preference, then a fixed default. Each is tried only when the one before it is empty.
     */
    private String getShareUrl() {
        String shareDomain = Constants.SITE_URL;
        if (TextUtils.isEmpty(shareDomain)) {
            shareDomain = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "shareDomain");
        }
        if (TextUtils.isEmpty(shareDomain)) {
            shareDomain = "http://share-site.example";
        }
        return shareDomain;
    }

    /**
     * Handles the share-text reply requested in initGoodInfo. When shareText is absent or empty,
     * the text falls back to goodItem.item_url. An exception, such as from a null data object, is
     * printed and leaves the edit text unchanged.
     */
    @Subscribe
    public void getPicShareTextResponse(TbkRestResponse.GetPicShareTextResponse response) {
        try {
            String tbShareText = "";
            if (response.data.has("shareText")) {
                tbShareText = response.data.get("shareText").getAsString();
            }

            if (!TextUtils.isEmpty(tbShareText)) {
                // The literal two-character escapes backslash-r and backslash-n become real line
                // breaks before the text is displayed.
                tbShareText = tbShareText.replace("\\r\\n", "\r\n");
            }

            good_image_share_edit_et.setText(TextUtils.isEmpty(tbShareText) ? goodItem.item_url : tbShareText);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves the ticked pictures as PNG files. On Android 6.0 and later, a missing storage
     * permission triggers a request with code 225 and the method returns without saving. The
     * bitmaps are captured on the UI thread first, and only the file writing runs on a
     * ThreadManager worker.
     */
    public void saveToPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCode = 225;
            String[] permissions = PermissionUtil.storagePermissions;
            String[] deniedPermissions = PermissionUtil.getDeniedPermissions(this, permissions);
            if (deniedPermissions.length > 0) {
                PermissionUtil.requestPermissions(this, permissionCode, permissions, null, null);
                return;
            }
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        getBitmaps();

        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Files go to Pictures/zalteria on external storage, named by the MD5 of the
                    // source url plus ".png", with an index added when a url repeats within one
                    // save. Saving the same picture again overwrites the same file.
                    String path = Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "zalteria";
                    File imageFile = new File(path);
                    if (!imageFile.exists()) {
                        imageFile.mkdirs();
                    }
                    // This scan covers the folder before any file is written. Each written file is
                    // announced separately by the ACTION_MEDIA_SCANNER_SCAN_FILE broadcast below.
                    MediaScannerConnection.scanFile(GoodImageShareActivity.this, new String[]{imageFile.getAbsolutePath()}, new String[]{"image/*"}, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            GoodImageShareActivity.this.sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", uri));
                            GoodImageShareActivity.this.sendBroadcast(new Intent("com.android.activity_capure.NEW_PICTURE", uri));
                        }
                    });
                    files.clear();
                    for (BitmapStore store : bitmaps) {
                        String fullPath = path + File.separator + MD5.MD5Encode(store.url) + ".png";
                        // Example: two ticked pictures with the same url become hash.png and then
                        // hash_1.png, because files.size() is 1 at the second write. contains
                        // compares File objects by path.
                        if (files.contains(new File(fullPath))) {
                            fullPath = path + File.separator + MD5.MD5Encode(store.url) + "_" + files.size() + ".png";
                        }
                        // The finally block closes the stream even when compress throws. The
                        // exception then reaches the catch below, and the remaining pictures are
                        // not saved.
                        FileOutputStream out = new FileOutputStream(fullPath);
                        try {
                            store.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                        } finally {
                            out.close();
                        }
                        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        File file1 = new File(fullPath);
                        files.add(file1);
                        Uri uri1 = Uri.fromFile(file1);
                        localIntent.setData(uri1);
                        sendBroadcast(localIntent);
                    }
                    // Dialog and toast must run on the UI thread. On an exception the error is
                    // logged, the dialog is closed and a failure toast is shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            ToastFactory.showNormalToast("已保存到本地相册");
                        }
                    });
                } catch (Exception err) {
                    LogUtil.e(err.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            ToastFactory.showNormalToast("保存失败啦");
                        }
                    });
                }

            }
        });
    }

    /**
     * Rebuilds bitmaps from the ticked slots in slot order. Slot one is captured from the
     * container good_image_share_real_ll, while slots two to five capture their _copy image views.
     * Each capture enables the drawing cache, copies it with Bitmap.createBitmap, and disables the
     * cache again. The copy is needed because disabling the cache destroys the cached bitmap.
     */
    public void getBitmaps() {
        bitmaps = new ArrayList<>();
        if (good_image_share_pic1_check.isChecked()) {
            good_image_share_real_ll.setDrawingCacheEnabled(true);
            good_image_share_real_ll.buildDrawingCache();
            bitmaps.add(new BitmapStore(Bitmap.createBitmap(good_image_share_real_ll.getDrawingCache()), goodItem.pic));
            good_image_share_real_ll.setDrawingCacheEnabled(false);
        }
        if (good_image_share_pic2_check.isChecked()) {
            good_image_share_pic2_copy.setDrawingCacheEnabled(true);
            good_image_share_pic2_copy.buildDrawingCache();
            // Each capture stores the same small_pic_arr entry that initPic loaded into that slot
            // (slot n uses index n-2), so saved file names follow the source picture.
            bitmaps.add(new BitmapStore(Bitmap.createBitmap(good_image_share_pic2_copy.getDrawingCache()), goodItem.small_pic_arr.get(0)));
            good_image_share_pic2_copy.setDrawingCacheEnabled(false);
        }
        if (good_image_share_pic3_check.isChecked()) {
            good_image_share_pic3_copy.setDrawingCacheEnabled(true);
            good_image_share_pic3_copy.buildDrawingCache();
            bitmaps.add(new BitmapStore(Bitmap.createBitmap(good_image_share_pic3_copy.getDrawingCache()), goodItem.small_pic_arr
                    .get(1)));
            good_image_share_pic3_copy.setDrawingCacheEnabled(false);
        }
        if (good_image_share_pic4_check.isChecked()) {
            good_image_share_pic4_copy.setDrawingCacheEnabled(true);
            good_image_share_pic4_copy.buildDrawingCache();
            bitmaps.add(new BitmapStore(Bitmap.createBitmap(good_image_share_pic4_copy.getDrawingCache()), goodItem.small_pic_arr
                    .get(2)));
            good_image_share_pic4_copy.setDrawingCacheEnabled(false);
        }
        if (good_image_share_pic5_check.isChecked()) {
            good_image_share_pic5_copy.setDrawingCacheEnabled(true);
            good_image_share_pic5_copy.buildDrawingCache();
            bitmaps.add(new BitmapStore(Bitmap.createBitmap(good_image_share_pic5_copy.getDrawingCache()), goodItem.small_pic_arr
                    .get(3)));
            good_image_share_pic5_copy.setDrawingCacheEnabled(false);
        }
    }

    /**
     * Handles the account-binding reply. Code "200" sets the application user's IsToTaobaoShouquan
     * flag to 0. The success toast and the failure dialog appear only when fromClass is 4, the
     * value this screen passes to BindTBAccountDialog.
     */
    @Subscribe
    public void tBShouQuanResponse(MarkRestResponse.TBShouQuanResponse response) {
        if ("200".equals(response.code)) {
            if (response.fromClass == 4) {
                ToastFactory.showBindTBToast();
            }

            ZalteriaApplication.getUser_2().setIsToTaobaoShouquan(0);

        } else if (response.fromClass == 4) {
            new BindTBAccountFailDialog(GoodImageShareActivity.this, response).show();
        }
    }

    /**
     * Handles menu taps. It does nothing but show a toast when no picture is ticked. Otherwise it
     * records the channel statistic, copies the share text to the clipboard and stores any matched
     * code. If the stored user has no relation id and its flag is 1, the bind dialog opens first
     * and the save or share runs when it closes; otherwise that step runs at once.
     */
    class SharetemClickListener implements ShareMenuItemAdapter.OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View view, Object obj) {
            if (!good_image_share_pic1_check.isChecked() && !good_image_share_pic2_check.isChecked() && !good_image_share_pic3_check.isChecked()
                    && !good_image_share_pic4_check.isChecked() && !good_image_share_pic5_check.isChecked()){
                ToastFactory.showNormalToast("请选择图片");
                return;
            }
            MenuDTO menuDTO = (MenuDTO) obj;
            clickMenu = menuDTO.menuNum;
            DataCenter.getStatRestSource(ZalteriaApplication.getContext()).uploadTaobaoShare(getShareChannel(clickMenu), shareId, goodItem.num_iid, 1);
            clipboardManager.setText(good_image_share_edit_et.getText().toString());
            String taobaoCode = getTaobaoCode();
            if (!TextUtils.isEmpty(taobaoCode)) {
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "copy_code", taobaoCode);
            }
            User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
            if (user != null && TextUtils.isEmpty(user.getRelationId()) && user.getIsToTaobaoShouquan() == 1) {
                BindTBAccountDialog bindTBAccountDialog = new BindTBAccountDialog(GoodImageShareActivity.this, 4);
                bindTBAccountDialog.setTbListener(new BindTBAccountDialog.CloseBindTBListener() {
                    @Override
                    public void closeListener() {
                        // "pic" saves to storage, and every other key is treated as a share
                        // platform.
                        if (clickMenu.equals("pic")) {
                            saveToPhoto();
                        } else {
                            share(clickMenu);
                        }
                    }
                });
                bindTBAccountDialog.show();
            } else {
                if (clickMenu.equals("pic")) {
                    saveToPhoto();
                } else {
                    share(clickMenu);
                }
            }
        }

    }

    /**
     * Pairs a captured bitmap with the url of the picture it shows. saveToPhoto names each file
     * after the MD5 of that url.
     */
    public static class BitmapStore {
        public BitmapStore(Bitmap bitmap, String url) {
            this.bitmap = bitmap;
            this.url = url;
        }

        public Bitmap bitmap;
        public String url;
    }

    /**
     * Spaces the share menu items. Every item gets 15dp on the right; on the left, the first gets
     * 24dp, the second 6dp and the rest 15dp. This makes the gap between the first two items 21dp
     * and every later gap 30dp.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        Context context;

        public SpacesItemDecoration(Context context) {
            this.context = context;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // getChildAdapterPosition returns NO_POSITION (-1) for a view without an adapter
            // position, and that case falls into the last branch.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.right = ScreenCalcUtil.dip2px(context, 15);
                outRect.left = ScreenCalcUtil.dip2px(context, 24);
            } else if (parent.getChildAdapterPosition(view) == 1) {
                outRect.right = ScreenCalcUtil.dip2px(context, 15);
                outRect.left = ScreenCalcUtil.dip2px(context, 6);
            } else {
                outRect.right = ScreenCalcUtil.dip2px(context, 15);
                outRect.left = ScreenCalcUtil.dip2px(context, 15);
            }
        }
    }

}
