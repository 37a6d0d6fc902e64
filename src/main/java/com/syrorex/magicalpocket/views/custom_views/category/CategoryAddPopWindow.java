/*
 * A bottom-anchored popup where the user names a new category and saves it. show(orderid) wires up
 * the input field, the cancel and finish buttons and outside-touch dismissal, then shows the
 * window and asks for the keyboard through a ThreadManager task. The finish button (with non-empty
 * text) and the IME Done action both go through saveCategory. saveCategory stores a new
 * CategoryDTO, adds it to the optional CategoryShowView, posts a refresh event, and then either
 * passes the DTO to the OK listener or dismisses. Each dismissal the class starts itself calls the
 * overridden dismiss(), which hides the keyboard, and then notifies the dismiss listener.
 */
package com.syrorex.magicalpocket.views.custom_views.category;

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
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CategoryUtil;
import com.syrorex.magicalpocket.views.iviews.CategoryShowView;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.CategoryDTO;

/**
 * The constructors only inflate the layout. The content view, the sizing and every listener are
 * applied in show(), so show must run before the popup is usable.
 */
public class CategoryAddPopWindow extends PopupWindow {

    private Activity context;
    private View view;

    /**
     * Null when the one-argument constructor is used; saveCategory then skips adding the new
     * category to it.
     */
    private CategoryShowView categoryShowPopWindow;
    private OnOkClickListener onOkClickListener;
    private OnPopDismisskListener onPopDismisskListener;
    /**
     * Set by show() and copied into every CategoryDTO that saveCategory builds. With the
     * one-argument path and no show() call it stays 0.
     */
    private long orderid;
    private OnCancelClickListener onCancelClickListener;
    /**
     * Text watcher state: while resetText is false, beforeTextChanged snapshots the cursor end and
     * the current text into these fields.
     */
    private boolean resetText;
    private int cursorPos;
    private String inputAfterText;
    private EditText pop_window_category_add_et;

    public CategoryAddPopWindow(Activity context, CategoryShowView categoryShowPopWindow) {
        this.context = context;
        this.categoryShowPopWindow = categoryShowPopWindow;
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_category_add, null);
    }
    
    public CategoryAddPopWindow(Activity context) {
        this.context = context;
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_category_add, null);
    }

    /**
     * toggleSoftInput flips the keyboard rather than setting it; it opens it after show().
     */
    private void popupInputMethodWindow() {
        // The toggle runs as a ThreadManager task instead of inline, so it is issued after
        // showAtLocation has already been called.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }
    
    /**
     * 展示
     */
    public void show(long orderid) {
        this.orderid = orderid;

        // Kept in a field because the watcher, the Done action and the finish button all read this
        // same EditText.
        pop_window_category_add_et = (EditText) view.findViewById(R.id.pop_window_category_add_et);
        pop_window_category_add_et.addTextChangedListener(watcher);
        // An orderid of exactly 1 shows the "create your first tag" hint; any other value, for
        // example 5, shows the generic "name the tag" hint.
        if (orderid == 1L) {
            pop_window_category_add_et.setHint("创建您的第一个标签");
        } else {
            pop_window_category_add_et.setHint("命名标签");
        }
        TextView pop_window_category_add_cancel_tv = (TextView) view.findViewById(R.id.pop_window_category_add_cancel_tv);
        TextView pop_window_category_add_finish_tv = (TextView) view.findViewById(R.id.pop_window_category_add_finish_tv);

        pop_window_category_add_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done saves even when the text is empty; saveCategory then only dismisses and
                // notifies, so nothing is stored.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String markListStr = pop_window_category_add_et.getText().toString().trim();
                    saveCategory(markListStr);
                    return true;
                }
                return false;
            }
        });

        pop_window_category_add_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel callback runs before the window closes, and the dismiss callback runs
                // after it.
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(CategoryAddPopWindow.this);
                }
                dismiss();
                if (onPopDismisskListener != null) {
                    onPopDismisskListener.dismiss(CategoryAddPopWindow.this);
                }
            }
        });

        pop_window_category_add_finish_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String markListStr = pop_window_category_add_et.getText().toString().trim();
                // Unlike the Done path, empty text here never dismisses: with an OK listener it
                // gets onOkClick(null, this), and without one the tap does nothing.
                if (TextUtils.isEmpty(markListStr)) {
                    if (onOkClickListener != null) {
                        onOkClickListener.onOkClick(null, CategoryAddPopWindow.this);
                    }
                } else {
                    saveCategory(markListStr);
                }
            }
        });

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置弹出窗口的高
        this.setTouchable(true); // 设置弹出窗口可点击
        // Focus is needed so the EditText can receive keyboard input. Outside-touchable lets
        // ACTION_OUTSIDE events reach the interceptor below.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // An outside touch is consumed, closes the popup and notifies the dismiss
                // listener; every other touch passes through.
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    if (onPopDismisskListener != null) {
                        onPopDismisskListener.dismiss(CategoryAddPopWindow.this);
                    }
                    return true;
                }
                return false;
            }
        });
        // Together with ADJUST_RESIZE this lets the bottom-anchored popup share the screen with
        // the keyboard instead of being covered by it.
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setAnimationStyle(R.style.categoryaddpopwindow_anim_style);
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupInputMethodWindow();
    }

    private void popupInputMethodCloseWindow() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Every dismiss hides the soft keyboard, whether or not it is still open.
     */
    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss() because the window token comes from the
        // content view, which is still attached at this point.
        popupInputMethodCloseWindow();
        super.dismiss();
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public void setOnPopDismisskListener(OnPopDismisskListener onPopDismisskListener) {
        this.onPopDismisskListener = onPopDismisskListener;
    }

    /**
     * When this listener is set, saveCategory does not dismiss, so closing the popup is the
     * listener's job. categoryDTO is null when finish is tapped with empty text.
     */
    public interface OnOkClickListener {
        public void onOkClick(CategoryDTO categoryDTO, PopupWindow popupWindow);
    }

    public interface OnCancelClickListener {
        public void onClick(PopupWindow popupWindow);
    }

    public interface OnPopDismisskListener {
        public void dismiss(PopupWindow popupWindow);
    }

    /**
     * Example: "Work" produces a DTO named "Work" with the stored orderid, which is persisted,
     * shown and broadcast. A blank name only closes the popup. Callers are expected to pass
     * trimmed text, as both callers in this class do.
     */
    public void saveCategory(String markListStr) {
        if (TextUtils.isEmpty(markListStr)) {
            CategoryAddPopWindow.this.dismiss();
            if (onPopDismisskListener != null) {
                onPopDismisskListener.dismiss(CategoryAddPopWindow.this);
            }
        } else {
            String userId = ZalteriaApplication.getUserId_2();
            CategoryDTO categoryDTO_s = new CategoryDTO();
            // Both timestamps get the same single clock reading, so a new category starts with
            // updatetime equal to createtime.
            categoryDTO_s.updatetime = categoryDTO_s.createtime = System.currentTimeMillis();
            categoryDTO_s.id = BookMarkUtil.createCategoryId(userId);
            categoryDTO_s.name = markListStr;
            categoryDTO_s.parentid = "0";
            categoryDTO_s.setOrderid(orderid);
            // The category is persisted first, then added to the view, then the refresh is posted.
            // This order means the OK listener only receives a category that has already been
            // stored.
            CategoryUtil.addCategory(categoryDTO_s);
            if (categoryShowPopWindow != null) {
                categoryShowPopWindow.addCategory(categoryDTO_s);
            }
            BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshMarkListResponse());
            if (onOkClickListener != null) {
                onOkClickListener.onOkClick(categoryDTO_s, CategoryAddPopWindow.this);
            } else {
                CategoryAddPopWindow.this.dismiss();
                if (onPopDismisskListener != null) {
                    onPopDismisskListener.dismiss(CategoryAddPopWindow.this);
                }
            }
        }
    }

    /**
     * The watcher only records snapshots and never edits the text; afterTextChanged is empty.
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!resetText) {
                cursorPos = pop_window_category_add_et.getSelectionEnd();
                // 用s.toString()保存一份副本，而不是直接引用s
                inputAfterText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!resetText) {
                // When before is non-zero (characters were removed or replaced), the method
                // returns with resetText still false. Every other path also sets it to false, so
                // after each change resetText is false.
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
}
