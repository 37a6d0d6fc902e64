/*
 * Shows a queue of notice messages as swipeable cards in a full-width strip near the bottom of the
 * screen, with the head card flagged isTop. setData merges incoming messages into the adapter's
 * list without repeating ids, and onCreate wires the swipe view's listeners before attaching the
 * adapter. When the head card is removed, the next one becomes the top card and starts its own
 * display timer; when the list empties, the dialog dismisses and posts an event on the UI bus.
 * Timers, close actions and clicks all call alpha(500) on the swipe view.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.adapters.SystemNoticeAdapter;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.custom_views.system_notification.SwipeFlingAdapterView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;

import java.util.List;

public class PopMiniDialog extends BaseDialog {

    SwipeFlingAdapterView pop_mini_swipe_view;
    private Context context;
    /**
     * Built in the constructor, so setData can fill its noticeList before the dialog is shown and
     * its views are bound.
     */
    private SystemNoticeAdapter systemNoticeAdapter;

    /**
     * Receives what-0 messages scheduled from a card's miniShowTime and calls the same alpha(500)
     * used on close and click. Handler() with no Looper argument uses the constructing thread's
     * looper, so the dialog must be built on a thread that has one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (null != pop_mini_swipe_view) {
                pop_mini_swipe_view.alpha(500);
            }
        }
    };

    public PopMiniDialog(Context context, int messageType) {
        super(context, R.style.pop_mini_dialog);
        this.context = context;
        this.messageType = messageType;
        systemNoticeAdapter = new SystemNoticeAdapter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pop_mini);
        ButterKnife.bind(this);
        try {
            Window window = getWindow();
            // Full width, content height, anchored bottom-center and raised by 87dp through lp.y,
            // which with BOTTOM gravity counts up from the bottom edge. The back key and outside
            // taps don't close it, and FLAG_NOT_TOUCH_MODAL passes outside touches to the window
            // behind.
            window.setWindowAnimations(R.style.return_money_error_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.y = ScreenCalcUtil.dip2px(context, 87);
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Listeners are registered before setAdapter, so the swipe view has them when the adapter's
     * cards are first laid out; the head card's timer is started last.
     */
    private void initView() {
        systemNoticeAdapter.setOnItemClickListener(new SystemNoticeAdapter.OnItemClickListener() {
            @Override
            public void uploadImressionStat(MessageDTO noticeDTO) {
                // Impressions are counted only while the dialog is on screen. The popup source's
                // reduce gets the card id, and dialogParams is reset to this card's id and pid
                // before the type 3 stat is uploaded.
                if (PopMiniDialog.this.isShowing()) {
                    DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).reduce(noticeDTO.id);
                    if (null != dialogParams) {
                        dialogParams.clear();
                        dialogParams.put("id", noticeDTO.id);
                        dialogParams.put("pid", noticeDTO.pid);
                    }
                    uploadDialogImpressionStat(3);
                }
            }

            @Override
            public void onClose() {
                pop_mini_swipe_view.alpha(500);
            }
        });
        pop_mini_swipe_view.setIsNeedSwipe(false);
        pop_mini_swipe_view.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                // Drops the head card. If that empties the list, the dialog dismisses and posts
                // MainBottomHuangTiaoShowResponse. Otherwise the new head is flagged top, the view
                // refreshes, any pending what-0 message is cancelled and a new one is scheduled.
                // For example, miniShowTime 5 fires alpha(500) after 5000 ms, while 0 or less sets
                // no timer.
                try {
                    if (!systemNoticeAdapter.noticeList.isEmpty()) {
                        systemNoticeAdapter.remove(0);
                        if (systemNoticeAdapter.noticeList.isEmpty()) {
                            dismiss();
                            BusProvider.getUiBusInstance().post(new MeiwuRestResponse.MainBottomHuangTiaoShowResponse());
                        } else {
                            systemNoticeAdapter.getItem(0).isTop = true;
                            systemNoticeAdapter.notifyDataSetChanged();
                            handler.removeMessages(0);
                            int miniShowTime = systemNoticeAdapter.getItem(0).miniShowTime;
                            if (miniShowTime > 0) {
                                handler.sendEmptyMessageDelayed(0, 1000 * miniShowTime);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onLeftCardExit(Object dataObject) {

            }

            @Override
            public void onRightCardExit(Object dataObject) {

            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {

            }

            @Override
            public void onScroll(float scrollProgressPercent, float yProgressPercent) {

            }
        });
        pop_mini_swipe_view.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(MotionEvent event, View v, Object dataObject) {
                try {
                    pop_mini_swipe_view.alpha(500);
                    MessageDTO noticeDTO = (MessageDTO) dataObject;
                    // Navigation happens only when url or androidUrl is non-empty. androidUrl
                    // overwrites url when present, http addresses open in SimpleHtmlActivity, and
                    // anything else becomes a deep link with source code 43.
                    if (!TextUtils.isEmpty(noticeDTO.url) || !TextUtils.isEmpty(noticeDTO.androidUrl)) {
                        if (!TextUtils.isEmpty(noticeDTO.androidUrl)) {
                            noticeDTO.url = noticeDTO.androidUrl;
                        }
                        if (noticeDTO.url.startsWith("http")) {
                            Intent intent = new Intent(context, SimpleHtmlActivity.class);
                            intent.putExtra("url", noticeDTO.url);
                            context.startActivity(intent);
                        } else {
                            DeepLinkUtil.openDeepLink(noticeDTO.url, 43,
                                    PopMiniDialog.class.getSimpleName(), dialogParams);
                        }
                    }

                    // Cards carrying a notifyId are also marked read on the notice source, passing
                    // 2 as the second argument.
                    if (!TextUtils.isEmpty(noticeDTO.notifyId)) {
                        DataCenter.getNoticeRestSource(ZalteriaApplication.getContext()).readNotify(noticeDTO.notifyId, 2);
                    }
                    // dialogParams is reset to this card only after navigation, so the deep link
                    // above receives the params left by the last impression or click; the click
                    // stat then goes out under type 3.
                    dialogParams.clear();
                    dialogParams.put("id", noticeDTO.id);
                    dialogParams.put("pid", noticeDTO.pid);
                    uploadDialogClickStat(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        pop_mini_swipe_view.setAdapter(systemNoticeAdapter);
        // Only the head card's timer starts here; each later card gets its timer when the card
        // ahead of it is removed.
        MessageDTO noticeDTO = systemNoticeAdapter.getItem(0);
        if (null != noticeDTO) {
            int miniShowTime = systemNoticeAdapter.getItem(0).miniShowTime;
            if (miniShowTime > 0) {
                handler.sendEmptyMessageDelayed(0, 1000 * miniShowTime);
            }
        }
    }


    /**
     * For each incoming message, scans the current list and skips it when both ids are non-empty
     * and equal; a message with an empty id is always added. For example, list [A] plus incoming
     * [A, B, no-id] gives [A, B, no-id]. A null argument throws in the for-each and ends in the
     * catch.
     */
    public void setData(List<MessageDTO> noticeDTOs) {
        try {
            for (MessageDTO noticeDTO : noticeDTOs) {
                boolean goon = false;
                for (MessageDTO data : systemNoticeAdapter.noticeList) {
                    if (!TextUtils.isEmpty(data.id) && !TextUtils.isEmpty(noticeDTO.id)) {
                        if (data.id.equals(noticeDTO.id)) {
                            goon = true;
                        }
                    }
                }
                if (!goon) {
                    systemNoticeAdapter.noticeList.add(noticeDTO);
                }
            }
            // After every merge the head is flagged top and the view refreshes; cards further back
            // keep their flags.
            systemNoticeAdapter.getItem(0).isTop = true;
            systemNoticeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
