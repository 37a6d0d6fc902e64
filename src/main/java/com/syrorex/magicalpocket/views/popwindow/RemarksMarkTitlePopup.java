/*
 * Builds a bottom text-entry popup lazily: the constructor only inflates the layout, and show(s)
 * looks up the views, fills the EditText, attaches listeners, configures the window, shows it and
 * toggles the keyboard. The keyboard's Done action and the finish button both pass the trimmed
 * text to confirm. confirm rejects empty text with a toast; otherwise it routes by type to one of
 * two listeners and then dismisses. Every dismiss, whether from cancel, an outside touch or
 * confirm, first hides the keyboard through the overridden dismiss().
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.utils.ThreadManager;

public class RemarksMarkTitlePopup extends PopupWindow {

    private Activity context;
    private View view;
    private EditText pop_window_category_add_et;
    /**
     * Chooses the callback in confirm: 1 for OnOkClickListener, 2 for OnTalkClickListener; any
     * other value notifies neither but still dismisses.
     */
    private int type;
    private OnOkClickListener onOkClickListener;
    private OnTalkClickListener onTalkClickListener;
    /**
     * Written into the EditText in show() when non-empty, before the text is set to s.
     */
    private String customTitle;
    private String hint;
    public RemarksMarkTitlePopup(Activity context, String customTitle, String hint, int type) {
        this.type = type;
        this.context = context;
        this.customTitle = customTitle;
        this.hint = hint;
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_remark_title, null);
    }

    /**
     * toggleSoftInput flips the keyboard, so it is called only at the end of show(), once the
     * EditText has focus and the window is up; closing goes through popupInputMethodCloseWindow
     * instead.
     */
    private void popupInputMethodWindow() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * Hides the keyboard for the popup window, leaving it closed if it is already closed.
     */
    private void popupInputMethodCloseWindow() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void show(String s) {
        pop_window_category_add_et = (EditText) view.findViewById(R.id.pop_window_category_add_et);
        pop_window_category_add_et.setHint(hint);
        // The watcher is added before the two setText calls, so those writes pass through it too.
        pop_window_category_add_et.addTextChangedListener(watcher);
        if (!TextUtils.isEmpty(customTitle)) {
            pop_window_category_add_et.setText(customTitle);
        }
        // Runs after the customTitle write, so s is the text left in the field when the popup
        // opens.
        pop_window_category_add_et.setText(s);
        TextView categoty_cancle_tv = (TextView) view.findViewById(R.id.pop_window_category_add_cancel_tv);
        TextView categoty_finish_tv = (TextView) view.findViewById(R.id.pop_window_category_add_finish_tv);

        pop_window_category_add_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_DONE is handled; returning false for other actions lets the
                // EditText process them as usual.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String s = pop_window_category_add_et.getText().toString().trim();
                    confirm(s);
                    return true;
                }
                return false;
            }
        });

        categoty_cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        categoty_finish_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = pop_window_category_add_et.getText().toString().trim();
                confirm(s);
            }
        });
        // Window settings are applied on every show(), after the listeners and before
        // showAtLocation, so they are in place when the window appears.
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touches outside arrive as ACTION_OUTSIDE because outside touches are enabled.
                // dismiss() here also hides the keyboard; true keeps the window from dismissing again.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss

            }
        });
        // INPUT_METHOD_NEEDED keeps the popup working with the keyboard, and ADJUST_RESIZE resizes
        // the window to sit above it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置一个ColorDrawable为透明背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.categoryaddpopwindow_anim_style);      //设置动画
        // Focus is requested before showing so that the toggled keyboard targets this EditText.
        pop_window_category_add_et.requestFocus();
        showAtLocation(view, Gravity.BOTTOM, 0, 0);    //设置layout在PopupWindow中显示的位置
        popupInputMethodWindow();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes, whatever its state on this dismiss path.
        popupInputMethodCloseWindow();
        super.dismiss();
    }

    /**
     * Watcher state: cursorPos and inputAfterText hold the cursor and a copy of the text from
     * before each change, captured only while resetText is false.
     */
    private int cursorPos;
    private String inputAfterText;
    private boolean resetText;
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!resetText) {
                cursorPos = pop_window_category_add_et.getSelectionEnd();
                // 用s.toString()保存一份副本，避免和s指向同一个对象
                inputAfterText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!resetText) {
                // before counts the replaced characters, so a deletion or replacement returns here
                // without touching resetText.
                if (before != 0) {
                    return;
                }
                resetText = false;
            } else {
                resetText = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public void setOnTalkClickListener(OnTalkClickListener onTalkClickListener) {
        this.onTalkClickListener = onTalkClickListener;
    }

    public interface OnOkClickListener {
        public void onOkClick(String custom_category, PopupWindow popupWindow);
    }

    public interface OnTalkClickListener {
        public void onTalkClick(String custom_category);
    }


    /**
     * Example: a field of three spaces trims to empty, shows the toast and leaves the popup open;
     * "Notes" with type 1 goes to onOkClick along with this popup, and then the popup is
     * dismissed. A missing listener for the chosen type skips only the callback.
     */
    public void confirm(String s) {
        if (TextUtils.isEmpty(s)) {
            ToastFactory.showNormalToast("标题不能为空");
            return;
        }
        if (type == 1) {
            if (null != onOkClickListener)
                onOkClickListener.onOkClick(s, RemarksMarkTitlePopup.this);
        } else if (type == 2) {
            if (null != onTalkClickListener)
                onTalkClickListener.onTalkClick(s);
        }
        RemarksMarkTitlePopup.this.dismiss();
    }
}
