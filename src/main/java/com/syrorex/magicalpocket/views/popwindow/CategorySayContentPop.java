/*
 * A dialog fragment for typing a short comment, with an emoji panel that takes turns with the soft
 * keyboard. show(markDTO) stores the DTO before the dialog is shown, so onCreateView can prefill
 * the field from its talkContent. The Done key and the finish button both send the trimmed text
 * through leaveMsg, which calls OnOkClickListener and then dismisses. The emoji button and the
 * field's touch handler keep isEmojiImageShow, the button icon and the panel's visibility in step.
 * commentDialogBottom compares the comment box's position with the screen height to decide when
 * the keyboard toggle is called.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.emoji_keyboard_view.core.ExpressionTransformEngine;
import com.syrorex.magicalpocket.views.custom_views.emoji_keyboard_view.widget.EmojiView;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.MarkDTO;

public class CategorySayContentPop extends DialogFragment {


    private EditText pop_window_category_add_et;
    private TextView pop_window_category_add_finish_tv;
    private ScrollView sl_comm_bot;
    private RelativeLayout comm_rl;



    /**
     * Set by the Activity constructor or by onAttach. show() reads it before the fragment is
     * attached, so it must already be set; if it is null, the exception is caught and printed in
     * show().
     */
    private Activity context;
    /**
     * Time of the last emoji-button click that was acted on; clicks within 400 ms of it are
     * ignored.
     */
    private long startClickTime;
    EmojiView emojiView;
    private OnOkClickListener onOkClickListener;
    private MarkDTO markDTO;

    public CategorySayContentPop() {
    }

    public CategorySayContentPop(Activity context) {
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }
    /**
     * True while the emoji panel is hidden and the button shows the emoji icon; false while the
     * panel is visible.
     */
    private boolean isEmojiImageShow = true;

    /**
     * toggleSoftInput flips the keyboard's state rather than forcing it shown or hidden, so every
     * caller first checks commentDialogBottom or the panel visibility. The toggle is handed to
     * ThreadManager rather than run inline.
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
    /**
     * Used when the field is touched, so the keyboard comes back after the emoji panel closes.
     */
    private void showKeyboard(Activity context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = LayoutInflater.from(context).inflate(R.layout.pop_category_say_content, container);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#65000000")));
        pop_window_category_add_et= (EditText) view.findViewById(R.id.pop_window_category_add_et);
        pop_window_category_add_et.requestFocus();
        pop_window_category_add_finish_tv= (TextView) view.findViewById(R.id.pop_window_category_add_finish_tv);

        // Prefills the previous text and puts the cursor after its last character.
        if (markDTO!=null&&!TextUtils.isEmpty(markDTO.talkContent)){
            pop_window_category_add_et.setText(markDTO.talkContent);
            pop_window_category_add_et.setSelection(markDTO.talkContent.length());
        }

        sl_comm_bot= (ScrollView) view.findViewById(R.id.sl_comm_bot);
        comm_rl= (RelativeLayout) view.findViewById(R.id.comm_rl);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // 弹出键盘
        popupInputMethodWindow();

        final ImageView pop_leave_msg_emoj_iv = (ImageView) view.findViewById(R.id.pop_leave_msg_emoj_iv);
        emojiView = (EmojiView) view.findViewById(R.id.emoji_view);
        emojiView.setItemClick(new EmojiView.ItemClick() {
            @Override
            public void onClick(String text, boolean isDelete) {
                if (isDelete) {
                    ExpressionTransformEngine.delete(pop_window_category_add_et);
                } else {
                    ExpressionTransformEngine.input(pop_window_category_add_et, text);
                }
            }
        });

        pop_window_category_add_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits. Other actions return false so the editor handles
                // them as usual.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String content = pop_window_category_add_et.getText().toString().trim();
                    leaveMsg(content);
                    return true;
                }
                return false;
            }
        });

        // Touching the field closes the emoji panel and resets the icon. Returning false lets the
        // EditText still handle the touch, for example to place the cursor.
        pop_window_category_add_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                pop_leave_msg_emoj_iv.setImageResource(R.drawable.pop_leave_msg_emoj_btn);
                emojiView.setVisibility(View.GONE);
                isEmojiImageShow = true;

                showKeyboard(context, pop_window_category_add_et);
                return false;
            }
        });

        pop_window_category_add_finish_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = pop_window_category_add_et.getText().toString().trim();
                // The finish button submits even when the text is empty; the listener then
                // receives "".
                if (TextUtils.isEmpty(content)) {
                    content = "";
                }
                leaveMsg(content);
            }
        });

        pop_leave_msg_emoj_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks closer than 400 ms apart, so the 300 ms delayed show below cannot
                // overlap a second toggle.
                if (System.currentTimeMillis() - startClickTime < 400) {
                    return;
                }
                startClickTime = System.currentTimeMillis();

                if (isEmojiImageShow) {
                    pop_leave_msg_emoj_iv.setImageResource(R.drawable.pop_leave_msg_board_btn);
                    // When the box is already near the bottom, the panel shows at once. Otherwise
                    // the keyboard toggle runs, and the panel appears 300 ms later so the two do
                    // not overlap.
                    if (commentDialogBottom()) {
                        emojiView.setVisibility(View.VISIBLE);
                        isEmojiImageShow = false;
                    } else {
                        emojiView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                emojiView.setVisibility(View.VISIBLE);
                                isEmojiImageShow = false;
                            }
                        }, 300);
                        popupInputMethodWindow();
                    }
                } else {
                    // Switching back hides the panel and toggles the keyboard up again.
                    pop_leave_msg_emoj_iv.setImageResource(R.drawable.pop_leave_msg_emoj_btn);

                    emojiView.setVisibility(View.GONE);
                    isEmojiImageShow = true;
                    popupInputMethodWindow();
                }
            }
        });

        // A touch released above the top of sl_comm_bot dismisses the dialog, toggling the
        // keyboard first under the same condition as leaveMsg. Returning true consumes every touch
        // on the root view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.sl_comm_bot).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        if (!commentDialogBottom() && emojiView.getVisibility() == View.GONE) {
                            popupInputMethodWindow();
                        }
                        dismiss();
                    }
                }
                return true;
            }
        });
        return view;
    }
        /**
         * 评论框是否已经在底部，即输入法弹起状态
         */
        private boolean commentDialogBottom() {
            // Returns true when the box's Y lies within comm_rl's height plus 20 px of the screen
            // bottom. Example: a screen height of 1920 and a comm_rl height of 300 give a
            // threshold of 1600, so Y 1700 returns true and Y 900 returns false.
            return sl_comm_bot.getY() > ScreenCalcUtil.getWidthAndHeight(context)[1] - comm_rl.getHeight() - 20;
        }



    /**
     * The DTO must be stored before super.show so onCreateView can prefill from it. Any exception
     * from showing, including a null context, is only printed.
     */
    public void show(MarkDTO markDTO) {
        try {
            this.markDTO=markDTO;
            super.show(context.getFragmentManager(), "commentDialog");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    /**
     * Toggles the keyboard when the box is not at the bottom and the panel is hidden. It then
     * reports the content if a listener is set, and always dismisses.
     */
    public void leaveMsg(String content) {
                if (!commentDialogBottom() && emojiView.getVisibility()==View.GONE) {
                    popupInputMethodWindow();
                }
            if (onOkClickListener != null) {
                onOkClickListener.onCommentOkClick(content);
            }
        dismiss();
    }

    public interface OnOkClickListener {
        void onCommentOkClick(String content);
    }
}
