/*
 * Runs the comment dialog as a DialogFragment: onCreateView inflates the layout, toggles the
 * keyboard open, and wires the emoji button and a root touch listener. The emoji button flips
 * isEmojiImageShow, swapping the EmojiView for the keyboard and back. It uses
 * commentDialogBottom() to judge whether the keyboard is currently pushing the panel up. The
 * outside-tap path and leaveMsg toggle the keyboard before dismissing only when it seems open and
 * the emoji panel is gone, since a toggle on a closed keyboard would open it.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.emoji_keyboard_view.widget.EmojiView;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;

/**
 * Comment dialog anchored at the bottom that switches between the soft keyboard and an emoji
 * panel. The hosting activity is used for inflation, system services and the fragment manager.
 */
public class PublishListPop extends DialogFragment{
    /**
     * True while the emoji panel is hidden; on the delayed path it flips only when the panel
     * appears 300 ms later.
     */
    private boolean isEmojiImageShow = true;
    /**
     * Replaced in onCreate by getActivity(), so a dialog recreated through the no-argument
     * constructor still has an activity.
     */
    private Activity context;
    private OnOkClickListener onOkClickListener;
    private RelativeLayout comm_rl;
    private ScrollView sl_comm_bot;
    EmojiView emojiView;
    /**
     * Time of the last accepted emoji click; starting at 0 lets the first click pass.
     */
    private long startClickTime;

    public PublishListPop() {
    }

    public PublishListPop(Activity context) {
        this.context = context;
    }

    /**
     * toggleSoftInput flips the keyboard rather than setting a state, so each caller must judge
     * the current state first; the call is handed to ThreadManager's executor.
     */
    private void popupInputMethodWindow() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    private void showKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setStyle(DialogFragment.STYLE_NORMAL,R.style.publish_list_theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = LayoutInflater.from(context).inflate(R.layout.pop_publish_list,container);
        ButterKnife.bind(this,view);
        sl_comm_bot = (ScrollView) view.findViewById(R.id.sl_comm_bot);
        comm_rl = (RelativeLayout) view.findViewById(R.id.comm_rl);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        popupInputMethodWindow();
        final ImageView pop_leave_msg_emoj_iv = (ImageView) view.findViewById(R.id.pop_leave_msg_emoj_iv);
        emojiView = (EmojiView) view.findViewById(R.id.emoji_view);
        emojiView.setItemClick(new EmojiView.ItemClick() {
            @Override
            public void onClick(String faceText, boolean deleted) {

            }
        });
        pop_leave_msg_emoj_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: after an accepted click at 1000 ms, a click at 1300 gives 300 and is
                // dropped, while one at 1500 gives 500 and runs.
                if ((System.currentTimeMillis() - startClickTime) < 400) {
                    return;
                }
                startClickTime = System.currentTimeMillis();
                if (isEmojiImageShow) {
                    pop_leave_msg_emoj_iv.setImageResource(R.drawable.pop_leave_msg_board_btn);
                    // At the bottom the keyboard is taken as closed and the panel shows at once;
                    // otherwise the keyboard is toggled closed and the panel appears 300 ms later.
                    if(commentDialogBottom()){
                        emojiView.setVisibility(View.VISIBLE);
                        isEmojiImageShow = false;
                    } else {
                        emojiView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                emojiView.setVisibility(View.VISIBLE);
                                isEmojiImageShow = false;
                            }
                        },300);
                        popupInputMethodWindow();
                    }
                } else {
                    pop_leave_msg_emoj_iv.setImageResource(R.drawable.pop_leave_msg_emoj_btn);
                    emojiView.setVisibility(View.GONE);
                    isEmojiImageShow = true;
                    popupInputMethodWindow();
                }
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int heightPop = view.findViewById(R.id.sl_comm_bot).getTop();
                int y = (int) event.getY();
                // A tap above the bottom panel closes the dialog
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < heightPop) {
                        // The panel sits above the bottom while the keyboard or the emoji panel is
                        // up; the keyboard is toggled closed before dismissing only in the first case.
                        if(!commentDialogBottom() && emojiView.getVisibility() == View.GONE){
                            popupInputMethodWindow();
                        }
                        PublishListPop.this.dismiss();
                    }
                }
                // Every touch on the root view is consumed, not only the dismissing ACTION_UP.
                return true;
            }
        });
        return view;
    }

    /**
     * Compares sl_comm_bot's y with the second value of ScreenCalcUtil.getWidthAndHeight minus
     * comm_rl's height minus 20: with 1920 and 600 the limit is 1300, so a y of 1310 counts as
     * bottom and 1000 does not.
     */
    private boolean commentDialogBottom() {
        return sl_comm_bot.getY() > ScreenCalcUtil.getWidthAndHeight(context)[1] - comm_rl.getHeight() - 20;
    }

    /**
     * An exception from adding the fragment is printed and swallowed, leaving the dialog unshown.
     */
    public void show(){
        try {
            show(context.getFragmentManager(),"commentDialog");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    /**
     * Applies the outside tap's keyboard rule, notifies the listener if one is set, and dismisses
     * either way.
     */
    public void leaveMsg(String comment){
        if (!commentDialogBottom() && (emojiView.getVisibility() == View.GONE)) {
            popupInputMethodWindow();
        }
        if (onOkClickListener != null) {
            onOkClickListener.onCommentOkClick(comment);
        }
        dismiss();
    }


    public interface OnOkClickListener{
        void onCommentOkClick(String comment);
    }
}
