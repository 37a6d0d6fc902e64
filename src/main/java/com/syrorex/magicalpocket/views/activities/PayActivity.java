/*
 * Runs a payment for a web page. onCreate reads order details and a JavaScript callback name from
 * the Intent, then either shows a bottom sheet for choosing between two channels or starts one
 * channel directly. Each channel first asks the server for a signed order on a ThreadManager
 * thread. The Alipay SDK's PayTask runs on that thread and its result map is posted to the
 * handler; on the WeChat path the signed fields are posted to the handler, which sends a PayReq
 * through the WeChat SDK. After a success status from PayTask, the server is polled for the
 * payment status, and every outcome reaches the page through notifyH5Data.
 */
package com.syrorex.magicalpocket.views.activities;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.CancleConfirmDialog;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.PayRestSource;
import com.zalteria.model.rest.bean.PayResult;
import com.zalteria.model.rest.bean.WxPayDTO;
import com.zalteria.model.rest.bean.ZfbResultDTO;
import com.zalteria.model.rest.response.PayRestResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.HttpURLConnection;
import java.util.Map;

public class PayActivity extends Activity {

    /**
     * Read from the Intent and used only in the stats event sent on commit.
     */
    private String fromPage;
    /**
     * These values serve as Handler message codes, as payType Intent values and as paySelectType
     * values; a payType of 0 means the chooser is shown instead.
     */
    private static final int PAY_ZHI_FU_BAO = 1;
    private static final int PAY_WX = 2;

    /**
     * Codes written into the "result" key of payResultJson before the page callback is posted.
     */
    public static final int PAY_ERROR = 0;
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_CANCEL = 2;

    /**
     * These view fields are assigned by PayActivity$$ViewBinder only when payType is 0; in
     * direct-payment mode they stay null, which onTouchEvent checks.
     */
    LinearLayout pay_select_container_ll;

    TextView pay_select_title_tv;

    TextView pay_select_price_tv;

    ImageView pay_select_zfb_tag_iv;

    ImageView pay_select_wx_tag_iv;

    // 微信API
    private IWXAPI wxapi;
    private Activity activity;
    private PayRestSource payRestSource;
    private String url;
    private String goodsId;
    // 支付的类型 0:显示支付方式 1:直接支付宝支付 2:直接微信
    private int payType;
    /**
     * Public and static, so it outlives this instance. It is set in getZFBPayInfo from the sign
     * response and in the PAY_WX handler branch from the WeChat sign data.
     */
    public static String out_trade_no;

    /**
     * Polling limits for getWxPayResultForService: at most 3 server queries, with 300 ms between
     * them.
     */
    public static final int getMarkStatusMaxCount = 3;
    public static final int pausePeriod = 300;
    /**
     * Counts queries across the recursive calls and is never reset, so the limit covers this
     * instance's whole lifetime.
     */
    private int getMarkStatusCount = 0;

    private String subject;
    private String amount;
    private String tradeType;

    /**
     * The chooser's current selection; it stays PAY_ZHI_FU_BAO until the WeChat row is tapped.
     */
    private int paySelectType = PAY_ZHI_FU_BAO;

    /**
     * JavaScript function name taken from the Intent; notifyH5Data wraps the result JSON in a call
     * to it.
     */
    public static String callBack;

    /**
     * Recreated in each onCreate. It holds title, price, id, the chosen mode once commit is
     * tapped, and finally result.
     */
    public static JSONObject payResultJson;

    /**
     * Built on the main thread while the activity is constructed, so messages sent from worker
     * threads are handled on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_ZHI_FU_BAO:
                    // msg.obj is the Map returned by PayTask.payV2 in getZFBPayInfo.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    final String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // If the result info is empty, or the parsed object lacks
                                // out_trade_no, the thread ends and no callback is posted; the
                                // activity stays open.
                                if (!TextUtils.isEmpty(resultInfo)) {
                                    ZfbResultDTO zfbResultDTO = JsonUtil.getGSON().fromJson(resultInfo, ZfbResultDTO.class);
                                    if (zfbResultDTO != null && zfbResultDTO.alipay_trade_app_pay_response != null &&
                                            !TextUtils.isEmpty(zfbResultDTO.alipay_trade_app_pay_response.out_trade_no)) {
                                        getWxPayResultForService(zfbResultDTO.alipay_trade_app_pay_response.out_trade_no);
                                    }
                                }
                            }
                        });
                    } else {
                        // “6001”代表用户中途取消，其余视为支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            notifyH5Data(PAY_CANCEL);
                            ToastFactory.showNormalToast("支付取消");
                            finish();
                        } else {
                            notifyH5Data(PAY_ERROR);
                            ToastFactory.showNormalToast("支付失败");
                            finish();
                        }
                    }
                    break;
                case PAY_WX:
                    // msg.obj is the data of the wxSign response. Its fields copy one to one into
                    // PayReq, with pack going to packageValue.
                    WxPayDTO wxPayDTO = (WxPayDTO) msg.obj;
                    out_trade_no = wxPayDTO.out_trade_no;
                    PayReq req = new PayReq();
                    req.appId = wxPayDTO.appid;
                    req.partnerId = wxPayDTO.partnerid;
                    req.prepayId = wxPayDTO.prepayid;
                    req.packageValue = wxPayDTO.pack;
                    req.nonceStr = wxPayDTO.noncestr;
                    req.timeStamp = wxPayDTO.timestamp;
                    req.sign = wxPayDTO.sign;
                    // sendReq hands the request to the WeChat client; this class has no code that
                    // reads the outcome.
                    wxapi.sendReq(req);
                    break;
                default:
                    break;
            }
        }
    };

    // 向服务端查询支付结果，最多查询 getMarkStatusMaxCount 次
    private void getWxPayResultForService(final String out_trade_no) {
        // Runs on a worker thread because payStatus is a blocking call. HTTP 200 with a non-zero
        // payStatus counts as paid. Otherwise the method sleeps pausePeriod and calls itself until
        // the counter reaches the maximum: with a maximum of 3, calls 1 and 2 retry and call 3
        // takes the error branch, giving at most 3 queries and about 600 ms of sleep.
        PayRestResponse.WxSignResponse response = DataCenter.getPayRestSource(ZalteriaApplication.getContext()).payStatus(out_trade_no);
        getMarkStatusCount++;
        if (response.code == HttpURLConnection.HTTP_OK && response.data != null && response.data.payStatus != 0) {
            // notifyH5Data and finish work on UI state, so they are posted to the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyH5Data(PAY_SUCCESS);
                    finish();
                }
            });
        } else if (getMarkStatusCount < getMarkStatusMaxCount) {
            try {
                Thread.sleep(pausePeriod);
                getWxPayResultForService(out_trade_no);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyH5Data(PAY_ERROR);
                    // PAY_ERROR has already been sent at this point. Confirm opens the help page
                    // in SimpleHtmlActivity and then finishes; cancel only finishes.
                    new CancleConfirmDialog(activity, "支付遇到一些问题，请联系「神奇口袋」客服", "联系客服", "取消", new CancleConfirmDialog.ClickListener() {
                        @Override
                        public void confirm() {
                            Intent intent = new Intent(activity, SimpleHtmlActivity.class);
                            intent.putExtra("url", Constants.HELP_PAGE);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void cancel() {
                            finish();
                        }
                    });
                }
            });
        }
    }

    /**
     * Stores the result in the shared payResultJson and posts a PayResultResponse carrying a
     * JavaScript call string. For example, callBack "onPay" with result 1 produces
     * onPay({...,"result":1}). payResultJson must already exist, which onCreate guarantees.
     */
    private void notifyH5Data(int result) {
        payResultJson.put("result", result);
        String content = payResultJson.toJSONString();
        String data = callBack + "(" + content + ")";
        BusProvider.getUiBusInstance().post(new PayRestResponse.PayResultResponse(data));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any branch below can write into it through notifyH5Data or the commit
        // click.
        payResultJson = new JSONObject();

        Intent from = getIntent();
        fromPage = from.getStringExtra("fromPage");

        payRestSource = DataCenter.getPayRestSource(ZalteriaApplication.getContext());
        activity = this;
        // 微信API
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // payType 0 shows the chooser, while 1 and 2 skip it and start that channel at once. Any
        // other value sets no content and starts no payment.
        payType = getIntent().getIntExtra("payType", 0);
        subject = getIntent().getStringExtra("subject");
        amount = getIntent().getStringExtra("amount");
        tradeType = getIntent().getStringExtra("tradeType");
        callBack = getIntent().getStringExtra("callBack");
        url = getIntent().getStringExtra("url");
        goodsId = getIntent().getStringExtra("goodsId");

        // These three keys go back to the page with every result.
        payResultJson.put("title", subject);
        payResultJson.put("price", amount);
        payResultJson.put("id", tradeType);

        if (payType == 0) {
            setContentView(R.layout.activity_pay);
            // Binding happens only in this branch, so the view fields stay null in direct-payment
            // mode.
            ButterKnife.bind(this);
            pay_select_title_tv.setText(subject);
            pay_select_price_tv.setText("¥" + amount);

            // 窗口相关
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
            // The container is shown with its entry animation 100 ms after onCreate rather than at
            // once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pay_select_container_ll.setVisibility(View.VISIBLE);
                    pay_select_container_ll.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.copy_collect_save_show_anim));
                }
            }, 100);
        } else if (payType == PAY_ZHI_FU_BAO) {
            getZFBPayInfo();
        } else if (payType == PAY_WX) {
            getWxPayInfo();
        }
    }

    /**
     * Reached through the binder for three views. A tap on either row only swaps the check icons
     * and sets paySelectType. Commit records the mode, sends a stats event, starts the chosen
     * channel and plays the exit animation.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_type_wx_rl:
                pay_select_zfb_tag_iv.setImageResource(R.drawable.pay_select_no);
                pay_select_wx_tag_iv.setImageResource(R.drawable.pay_select_yes);
                paySelectType = PAY_WX;
                break;
            case R.id.pay_type_zfb_rl:
                pay_select_zfb_tag_iv.setImageResource(R.drawable.pay_select_yes);
                pay_select_wx_tag_iv.setImageResource(R.drawable.pay_select_no);
                paySelectType = PAY_ZHI_FU_BAO;

                break;
            case R.id.pay_select_commit_tv:
                payResultJson.put("mode", paySelectType);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("dialogType", 11);
                JSONObject dialogParams = new JSONObject();
                dialogParams.put("pageName", getClass().getSimpleName());
                jsonObject.put("dialogParams", dialogParams);
                jsonObject.put("fromPage", fromPage);
                JSONObject fromPageParams = new JSONObject();
                fromPageParams.put("pagePath", url);
                jsonObject.put("fromPageParams", fromPageParams);
                jsonObject.put("itemName", "支付ok按钮");// 点击项

                UploadMaidianStatsUtil.sendPayPopClick(jsonObject);

                // dismiss(false) hides the sheet but keeps the activity open, so the handler's
                // result branches finish it later. dismiss(true) finishes once the animation ends,
                // while the wxSign request may still be running.
                if (paySelectType == PAY_ZHI_FU_BAO) {
                    getZFBPayInfo();
                    dismiss(false);
                } else if (paySelectType == PAY_WX) {
                    getWxPayInfo();
                    dismiss(true);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (pay_select_container_ll == null) {
            return false;
        }
        Rect rect = new Rect();
        pay_select_container_ll.getGlobalVisibleRect(rect);
        if (!rect.contains(x, y)) {
            dismiss(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 400);
        }
        return false;
    }

    private void getZFBPayInfo() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // aliSign blocks on the network. A 200 response with null data ends the thread
                // with no message and no toast.
                final PayRestResponse.WxSignResponse wxSignResponse = payRestSource.aliSign(subject, amount, tradeType, goodsId);
                if (wxSignResponse.code == HttpURLConnection.HTTP_OK) {
                    if (wxSignResponse.data != null) {
                        out_trade_no = wxSignResponse.data.out_trade_no;
                        // PayTask.payV2 blocks until the user leaves the payment UI, which is why
                        // it runs on this worker thread; the true argument asks the SDK to show
                        // its loading indicator.
                        PayTask alipay = new PayTask(activity);
                        Map<String, String> result = alipay.payV2(wxSignResponse.data.aliSign, true);
                        Message msg = new Message();
                        msg.what = PAY_ZHI_FU_BAO;
                        msg.obj = result;
                        // The result map is handled in the handler's PAY_ZHI_FU_BAO case on the
                        // main thread.
                        handler.sendMessage(msg);
                    }
                } else {
                    // The server's message is shown on the main thread and the activity stays
                    // open.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastFactory.showNormalToast(wxSignResponse.message);
                        }
                    });
                }
            }
        });
    }

    private void getWxPayInfo() {
        // Checked before any network call, so a missing client only shows a toast. The activity is
        // not finished here.
        if (!isWxAppInstalled(PayActivity.this)) {
            ToastFactory.showNormalToast("未安装应用");
            return;
        }
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Unlike getZFBPayInfo, this path does not set out_trade_no here; the handler sets
                // it from the sign data.
                final PayRestResponse.WxSignResponse wxSignResponse = payRestSource.wxSign(subject, amount, tradeType, goodsId);
                if (wxSignResponse.code == HttpURLConnection.HTTP_OK) {
                    if (wxSignResponse.data != null) {
                        Message msg = new Message();
                        msg.what = PAY_WX;
                        msg.obj = wxSignResponse.data;
                        handler.sendMessage(msg);
                    }
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastFactory.showNormalToast(wxSignResponse.message);
                        }
                    });
                }
            }
        });
    }

    /**
     * @param isWX 动画结束后是否关闭页面
     */
    public void dismiss(final boolean isWX) {
        // Two animations run together. The container plays its hide animation and then becomes
        // GONE, while the window dim steps from 0.7 down to 0 over 200 ms. It uses
        // pay_select_container_ll, which is bound only in chooser mode.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.channel_anim_hide);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pay_select_container_ll.setVisibility(View.GONE);
                if (isWX) {
                    finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        pay_select_container_ll.startAnimation(animation);

        // The eight values are evenly spaced, so the dim falls in 0.1 steps. Each update writes
        // the attributes back to the window so the new dimAmount takes effect.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.7f, 0.6f, 0.5f, 0.4f, 0.3f, 0.2f, 0.1f, 0.0f);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.dimAmount = value;
                getWindow().setAttributes(lp);
            }
        });
        valueAnimator.start();
    }

    /**
     * 检测手机是否安装微信客户端
     *
     * @param context
     * @return true 为安装
     */
    private static boolean isWxAppInstalled(Context context) {
        // Builds a separate API instance, registers it and asks it whether the client is
        // installed; the wxapi field is not used for this check.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WX_APP_ID");

        return api.isWXAppInstalled();
    }

}
