/*
 * Shows a small non-modal dialog in the bottom-right corner that rotates through message tips next
 * to an animation. Handler messages drive it: a 10-second self-reposting loop shows the next tip,
 * a delayed fade reveals the first tip, and a short delay after a click brings in the following
 * one. setTitle and intoActivity share startIndex and the current message. Tapping the tip or the
 * animation opens its link, records the click and drops that tip, dismissing once none remain.
 * setData merges new tips by id.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MessageDTO;

import java.util.ArrayList;
import java.util.List;

public class PopCatDialog extends BaseDialog {
    private Context context;
    /**
     * Index of the tip setTitle shows next; it wraps to 0 past the end, and intoActivity steps it
     * back one before removing the clicked tip.
     */
    private int startIndex;
    private List<MessageDTO> messages = new ArrayList<>();
    LottieAnimationView animation_view;
    TextView cat_tip_tv;
    ImageView cat_close;
    /**
     * False until the first setTitle after creation or a dismiss; that call delays the fade-in
     * through message 1 rather than fading at once.
     */
    boolean isFirst;
    /**
     * Set by the dismiss listener and cleared when the first tip fades in; setData restarts the
     * rotation only while it is true.
     */
    boolean isDismiss;
    MessageDTO message;

    // 0: rotate the tip every 10s, 1: fade in the first tip, 2: show the next tip after a click
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:
                        setTitle();
                        // Re-posting keeps the rotation going until the dismiss listener clears
                        // all messages or setData replaces this one.
                        handler.sendEmptyMessageDelayed(0, 10000);
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(cat_tip_tv.getText())) {
                            isDismiss = false;
                            ObjectAnimator animator = ObjectAnimator.ofFloat(cat_tip_tv, "alpha", 0f, 1f);
                            animator.setDuration(500);
                            animator.start();
                        }
                        break;
                    case 2:
                        setTitle();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public PopCatDialog(Context context) {
        super(context, R.style.pop_mini_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pop_cat);
        ButterKnife.bind(this);
        try {
            animation_view.setImageAssetsFolder("cat_image/");
            Window window = getWindow();
            window.setWindowAnimations(R.style.guidepopwindow_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // With RIGHT|BOTTOM gravity, x and y are offsets from the right and bottom edges,
            // placing the dialog 10dp in and 90dp up.
            lp.y = ScreenCalcUtil.dip2px(context, 90);
            lp.x = ScreenCalcUtil.dip2px(context, 10);
            window.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
            setCancelable(true);
            setCanceledOnTouchOutside(false);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the screen behind it;
            // outside touches do not cancel it, so only the close button or Back does.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            animation_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoActivity();
                }
            });

            cat_tip_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoActivity();
                }
            });

            // Starts the rotation; with no messages setTitle does nothing, yet the loop keeps
            // ticking, so tips added later by setData show at the next tick.
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Resetting here makes the next show start from the first tip with the delayed
                // fade-in, and removing every pending message stops the rotation.
                startIndex = 0;
                isFirst = false;
                isDismiss = true;
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    /**
     * Shows the tip at startIndex, reports its impression once, advances the index and fades the
     * text in; with three tips the index runs 0, 1, 2, 0.
     */
    private void setTitle() {
        if (!messages.isEmpty()) {
            message = messages.get(startIndex);
            cat_tip_tv.setText(message.title);
            // hasSend limits the reduce call and the type-4 impression to once per message object,
            // and tips without an id are never reported.
            if (!TextUtils.isEmpty(message.id) && !message.hasSend) {
                DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).reduce(message.id);
                dialogParams.clear();
                dialogParams.put("id", message.id);
                dialogParams.put("pid", message.pid);
                uploadDialogImpressionStat(4);
                message.hasSend = true;
            }
            startIndex++;
            if (startIndex > messages.size() - 1) {
                startIndex = 0;
            }
            // After the first tip, fading only when more than one tip exists avoids re-fading a
            // lone tip whose text stays the same.
            if (!isFirst) {
                isFirst = true;
                handler.sendEmptyMessageDelayed(1, 2500);
            } else if (!TextUtils.isEmpty(cat_tip_tv.getText()) && messages.size() > 1) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(cat_tip_tv, "alpha", 0f, 1f);
                animator.setDuration(500);
                animator.start();
            }
        }
    }

    private void intoActivity(){
        try {
            // setTitle already advanced startIndex, so stepping back points it at the clicked
            // tip's slot and the following tip fills it after removal: with three tips, showing
            // index 1 leaves startIndex 2, which becomes 1, and the old third tip shows next.
            if (messages.size() > 1 && startIndex > 0) {
                startIndex--;
            }
            dialogParams.clear();
            dialogParams.put("id", message.id);
            dialogParams.put("pid", message.pid);
            if (!TextUtils.isEmpty(message.url)) {
                // Web addresses open in SimpleHtmlActivity with the tip's title; any other url
                // goes to DeepLinkUtil with this dialog's params.
                if (message.url.startsWith("http")) {
                    Intent intent = new Intent(context, SimpleHtmlActivity.class);
                    intent.putExtra("title", message.title);
                    intent.putExtra("url", message.url);
                    context.startActivity(intent);
                } else {
                    DeepLinkUtil.openDeepLink(message.url, 45, PopCatDialog.class.getSimpleName(), dialogParams);
                }
            }
            if (!TextUtils.isEmpty(message.notifyId)) {
                DataCenter.getNoticeRestSource(ZalteriaApplication.getContext()).readNotify(message.notifyId, 2);
            }
            // Like the impression, the click is counted only for a message with an id.
            if (!TextUtils.isEmpty(message.id)) {
                uploadDialogClickStat(4);
            }
            for (MessageDTO dto : messages) {
                if (dto == message || (message.id != null && message.id.equals(dto.id))) {
                    // Breaking right after the remove keeps the for-each from touching the
                    // modified list, which would throw ConcurrentModificationException.
                    messages.remove(dto);
                    break;
                }
            }
            if (messages.size() == 0) {
                dismiss();
                return;
            }
            // Message 2 shows the next tip half a second later without touching the 10-second
            // loop.
            handler.sendEmptyMessageDelayed(2, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.cat_close:
                dismiss();
                break;
        }
    }
    /**
     * Adds only tips whose id is not already held; ids is built before the loop, so the incoming
     * list is not checked against itself.
     */
    public void setData(List<MessageDTO> list){

        List<String> ids = new ArrayList<>();
        for(MessageDTO dto : messages){
            ids.add(dto.id);
        }
        for (MessageDTO dto : list){
            if(!ids.contains(dto.id))
                messages.add(dto);
        }
        if(isDismiss) {
            // Removing pending message 0 before posting one keeps a single rotation loop running.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
    }
}
