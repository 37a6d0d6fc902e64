/*
 * A dialog fragment for writing a comment on a MarkDTO item. show(MarkDTO) stores the item and
 * attaches the dialog, and onCreateView then fills a header with the first image, the title and,
 * for type 21, a price line, and pre-fills the text box with any earlier talkContent. The text
 * box, an emoji panel and the soft keyboard share the bottom area. isEmojiImageShow tracks which
 * of them the toggle button opens next, and commentDialogBottom infers from the bottom bar's
 * position whether the keyboard is down. Submitting with the Done key or the finish text calls
 * leaveMsg, which hands the trimmed text to the OnOkClickListener and dismisses.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.emoji_keyboard_view.core.ExpressionTransformEngine;
import com.syrorex.magicalpocket.views.custom_views.emoji_keyboard_view.widget.EmojiView;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.MarkDTO;

public class SayContentPop extends DialogFragment {

    /**
     * Host activity, set by the constructor or in onAttach. It supplies the input method service,
     * the screen size and the fragment manager.
     */
    private Activity context;
    private TextView pop_window_category_add_finish_tv;
    private RelativeLayout comm_rl;
    EmojiView emojiView;
    private EditText pop_window_category_add_et;
    /**
     * True while the toggle shows the emoji icon, meaning a tap opens the emoji panel. False while
     * the panel is open.
     */
    private boolean isEmojiImageShow = true;
    private ScrollView sl_comm_bot;
    /**
     * Time of the last accepted tap on the emoji toggle, used to ignore taps that come within 400
     * ms of it.
     */
    private long startClickTime;
    /**
     * Item being commented on. It must be set through show(MarkDTO) before the view is built, or
     * the header stays unfilled.
     */
    private MarkDTO markDTO;
    /**
     * These five header views are assigned by the matching view binder during ButterKnife.bind in
     * onCreateView.
     */
    SimpleDraweeView comm_head_sd;
    TextView comm_head_title;
    LinearLayout comm_head_price_ll;
    TextView comm_head_yuan_jia;
    TextView comm_head_quan_jia;

    /**
     * Toggles the keyboard rather than showing it, so each call flips its state. Callers that only
     * want to close it therefore check commentDialogBottom and the emoji panel first. The call
     * runs through the thread manager's executor, not inline.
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

    public SayContentPop(Activity context) {
        this.context = context;
    }

    /**
     * The no-argument constructor lets the framework re-create the fragment, and onAttach then
     * supplies context.
     */
    public SayContentPop() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    /**
     * Unlike popupInputMethodWindow, this only asks to show the keyboard for the given view, so
     * repeated touches never close it.
     */
    private void showKeyboard(Activity activity, View target) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(target, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A light Holo theme with no action bar that fills the screen on small devices and shows
        // as a dialog on large ones.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_say_content, container);
        ButterKnife.bind(this, view);
        // The window background is black with alpha 0x65, about 40 percent, which dims everything
        // above the input area.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#65000000")));
        pop_window_category_add_et = (EditText) view.findViewById(R.id.pop_window_category_add_et);
        // Focus goes to the text box first so that the keyboard toggled below types into it.
        pop_window_category_add_et.requestFocus();
        pop_window_category_add_finish_tv = (TextView) view.findViewById(R.id.pop_window_category_add_finish_tv);
        if (markDTO != null) {
            // Only the first image of the list is shown. A null or empty list leaves the image
            // view as inflated.
            if (markDTO.imageList != null && !markDTO.imageList.isEmpty()) {
                this.comm_head_sd.setImageURI(markDTO.imageList.get(0).url);
            }
            this.comm_head_title.setText(markDTO.title);
            // The price row is made visible only for type 21. Other types keep whatever visibility
            // the layout gives it.
            if (markDTO.type == 21) {
                this.comm_head_price_ll.setVisibility(View.VISIBLE);
                // With denominations 0 the final price alone is shown in fake bold. Otherwise that
                // price is struck through, and a second text shows the value
                // StringFormatUtil.subtractNum derives from the final price and denominations.
                if (markDTO.denominations == 0) {
                    this.comm_head_yuan_jia.setText("¥ " + StringFormatUtil.moneyFormat(markDTO.zk_final_price));
                    this.comm_head_yuan_jia.setVisibility(View.VISIBLE);
                    this.comm_head_yuan_jia.getPaint().setFakeBoldText(true);
                } else {
                    //券后价格
                    this.comm_head_yuan_jia.setVisibility(View.VISIBLE);
                    this.comm_head_quan_jia.setVisibility(View.VISIBLE);
                    this.comm_head_yuan_jia.setText("¥ " + StringFormatUtil.moneyFormat(markDTO.zk_final_price));
                    this.comm_head_yuan_jia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    this.comm_head_yuan_jia.getPaint().setAntiAlias(true);
                    this.comm_head_quan_jia.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(markDTO.zk_final_price, markDTO.denominations)));
                }
            }
            if (!TextUtils.isEmpty(markDTO.talkContent)) {
                this.pop_window_category_add_et.setText(markDTO.talkContent);
                // Putting the cursor after the restored draft lets typing continue at its end.
                this.pop_window_category_add_et.setSelection(markDTO.talkContent.length());
            }
        }
        sl_comm_bot = (ScrollView) view.findViewById(R.id.sl_comm_bot);
        comm_rl = (RelativeLayout) view.findViewById(R.id.comm_rl);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Toggled once as the dialog opens, so the keyboard appears with focus already in the text
        // box.
        popupInputMethodWindow();
        final ImageView pop_leave_msg_emoj_iv = (ImageView) view.findViewById(R.id.pop_leave_msg_emoj_iv);
        emojiView = (EmojiView) view.findViewById(R.id.emoji_view);
        // A tap on the emoji panel either deletes from the text box or inserts the chosen code,
        // both through ExpressionTransformEngine.
        emojiView.setItemClick(new EmojiView.ItemClick() {
            @Override
            public void onClick(String code, boolean delete) {
                if (delete) {
                    ExpressionTransformEngine.delete(pop_window_category_add_et);
                } else {
                    ExpressionTransformEngine.input(pop_window_category_add_et, code);
                }
            }
        });
        pop_window_category_add_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits. Returning false for other actions leaves them to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String msg = pop_window_category_add_et.getText().toString().trim();
                    leaveMsg(msg);
                    return true;
                }
                return false;
            }
        });

        // Touching the text box always returns to keyboard mode: the emoji panel hides, the toggle
        // icon resets and the keyboard is shown. Returning false lets the EditText still handle
        // the touch, for example to place the cursor.
        pop_window_category_add_et.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
                String msg = pop_window_category_add_et.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    msg = "";
                }
                leaveMsg(msg);
            }
        });

        pop_leave_msg_emoj_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap within 400 ms of the last accepted one is ignored. For example, taps at
                // 1000 ms and 1300 ms differ by 300, so the second does nothing.
                if (System.currentTimeMillis() - startClickTime < 400) {
                    return;
                }
                startClickTime = System.currentTimeMillis();
                if (isEmojiImageShow) {
                    pop_leave_msg_emoj_iv.setImageResource(R.drawable.pop_leave_msg_board_btn);
                    // If the bottom bar sits at the screen bottom, the keyboard counts as hidden
                    // and the panel opens at once. Otherwise the keyboard is toggled closed and
                    // the panel appears 300 ms later, giving the keyboard time to go.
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
                    // Switching back hides the panel and toggles the keyboard open again.
                    pop_leave_msg_emoj_iv.setImageResource(R.drawable.pop_leave_msg_emoj_btn);
                    emojiView.setVisibility(View.GONE);
                    isEmojiImageShow = true;
                    popupInputMethodWindow();
                }
            }
        });

        // Every touch on the root is consumed. A release above the bottom bar closes the dialog,
        // first toggling the keyboard closed if it seems open while the panel is hidden.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {

                int y1 = view.findViewById(R.id.sl_comm_bot).getTop();
                int y2 = (int) motionEvent.getY();
                //y1 表示底部输入框布局的Top的坐标，y2表示手指抬起的时候Y的坐标。
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && y2 < y1) {
                    if (!commentDialogBottom() && emojiView.getVisibility() == View.GONE) {
                        popupInputMethodWindow();
                    }
                    dismiss();
                }
                return true;
            }
        });
        return view;
    }

    /**
     * True when the bottom bar's y exceeds the second entry of getWidthAndHeight minus comm_rl's
     * height minus 20 px. For example, 1920 and a height of 300 give a threshold of 1600, so a bar
     * at y 1650 counts as at the bottom, while one pushed up to 900 does not.
     */
    private boolean commentDialogBottom() {
        return sl_comm_bot.getY() > ScreenCalcUtil.getWidthAndHeight(context)[1] - comm_rl.getHeight() - 20;
    }

    /**
     * markDTO is assigned before showing because onCreateView reads it. Any exception thrown while
     * showing is printed and swallowed, and the dialog then stays unshown.
     */
    public void show(MarkDTO markDTO) {
        try {
            this.markDTO = markDTO;
            show(context.getFragmentManager(), "commentDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the submitted text, which may be empty.
     */
    public interface OnOkClickListener {
        void onCommentOkClick(String content);
    }

    private OnOkClickListener onOkClickListener;

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    /**
     * Toggles the keyboard closed when it seems open and the emoji panel is hidden. It then passes
     * msg to the listener if one is set, and dismisses in every case.
     */
    public void leaveMsg(String msg) {
        if (!commentDialogBottom() && emojiView.getVisibility() == View.GONE) {
            popupInputMethodWindow();
        }
        if (onOkClickListener != null) {
            onOkClickListener.onCommentOkClick(msg);
        }
        dismiss();
    }
}
