/*
 * A dialog that shows one item's image, title and price header and lets the user enter a new
 * price, an optional caption, and whether the struck-through original price should also appear.
 * show(MarkDTO) stores the item, and onCreateView fills the header from it through updatePrice.
 * While the user types, a TextWatcher keeps the price field in money format. On confirm, the
 * values go to the OnOkClickListener and are written back into the same MarkDTO, and the header is
 * redrawn before the dialog closes.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.MarkDTO;

public class ModifyPricePop extends DialogFragment {
    SimpleDraweeView comm_head_sd;
    TextView comm_head_title;
    LinearLayout comm_head_price_ll;
    TextView comm_head_yuan_jia;
    TextView comm_head_quan_jia;
    TextView comm_head_11_priceTitle;

    EditText pop_modify_price_value;
    EditText pop_modify_price_title;
    RelativeLayout pop_modify_price_select_rl;
    ImageView pop_modify_price_select_iv;
    private TextView pop_modify_price_confirm;
    private Activity context;
    private ScrollView sl_comm_bot;
    private RelativeLayout comm_rl;
    private MarkDTO markDTO;              //拉取的商品数据
    private OnOkClickListener onOkClickListener; //ok按钮监听
    /**
     * State of the "show original price" toggle. Tapping pop_modify_price_select_rl flips it,
     * emptying the price field forces it back to false, and confirm stores it as is_orig_price 1
     * or 0.
     */
    private boolean isShowOrigPrice = false;
    /**
     * Keeps the price at most two decimals, with no bare leading dot and no leading zeros. Each
     * setText here fires this watcher again on the corrected text, so the rules are applied again
     * to the new value.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The toggle row only appears once a price is typed. Clearing the field hides it and
            // resets the toggle and its icon, so an empty price never carries an old choice.
            if (pop_modify_price_select_rl != null) {
                if (s.length() > 0) {
                    pop_modify_price_select_rl.setVisibility(View.VISIBLE);
                } else {
                    pop_modify_price_select_rl.setVisibility(View.GONE);
                    isShowOrigPrice = false;
                    pop_modify_price_select_iv.setImageResource(R.drawable.pop_modify_price_no_select);
                }
            }
            if (s.toString().contains(".")) {
                // Counts the digits after the dot. For "12.345" the dot is at index 2 and 6 - 1 -
                // 2 = 3 > 2, so the text is cut to its first 2 + 3 = 5 characters, "12.34", with
                // the cursor at the end.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    pop_modify_price_value.setText(s);
                    pop_modify_price_value.setSelection(s.length());
                }
            }
            // A lone "." becomes "0.", with the cursor after the dot at index 2.
            if (s.toString().trim().equals(".")) {
                s = "0" + s;
                pop_modify_price_value.setText(s);
                pop_modify_price_value.setSelection(2);
            }

            // A leading zero may only be followed by a dot: "05" is cut back to "0" with the
            // cursor at 1, while "0.5" passes.
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    pop_modify_price_value.setText(s.subSequence(0, 1));
                    pop_modify_price_value.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public ModifyPricePop() {
    }

    /**
     * Lets a caller supply the Activity before attaching, and onAttach replaces it with the
     * Activity the fragment is attached to. show uses this context's fragment manager, so it must
     * be set before show is called.
     */
    public ModifyPricePop(Activity context) {
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    /**
     * 弹出输入法窗口
     */
    private void popupInputMethodWindow() {
        // Toggles the soft keyboard from a ThreadManager task. Called when the view is created, it
        // normally brings the keyboard up; the outside-tap handler calls it again to toggle it
        // back before dismissing.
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
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the stored Activity rather than the supplied inflater, so context must
        // already be set. ButterKnife.bind then fills the ten view fields through
        // ModifyPricePop$$ViewBinder.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_modify_price, container);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#65000000")));

        pop_modify_price_confirm = (TextView) view.findViewById(R.id.pop_modify_price_confirm);
        // Without an item the header keeps its layout defaults. With one, the first image if any,
        // the title and the price block are filled.
        if (markDTO != null) {
            if (markDTO.imageList != null && !markDTO.imageList.isEmpty()) {//防止某些时候没有图片
                comm_head_sd.setImageURI(markDTO.imageList.get(0).url);
            }
            comm_head_title.setText(markDTO.title);
            updatePrice();
        }
        sl_comm_bot = (ScrollView) view.findViewById(R.id.sl_comm_bot);
        comm_rl = (RelativeLayout) view.findViewById(R.id.comm_rl);
        pop_modify_price_value.addTextChangedListener(watcher);

        pop_modify_price_select_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowOrigPrice) {
                    pop_modify_price_select_iv.setImageResource(R.drawable.pop_modify_price_no_select);
                } else {
                    pop_modify_price_select_iv.setImageResource(R.drawable.pop_modify_price_select);
                }
                isShowOrigPrice = !isShowOrigPrice;
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);


        popupInputMethodWindow();

        pop_modify_price_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOkClickListener != null) {
                    // The price is checked only when a listener exists; without one the click just
                    // dismisses and nothing is stored.
                    String price = pop_modify_price_value.getText().toString();
                    // Empty input or a zero value shows a toast and leaves the dialog open.
                    if (TextUtils.isEmpty(price) || Double.parseDouble(price) == 0) {
                        ToastFactory.showNormalToast("请输入价格");
                        return;
                    }
                    // An empty caption falls back to the default label "到手价", which both the
                    // listener and markDTO.price_talk then receive.
                    String txt = pop_modify_price_title.getText().toString();
                    if (TextUtils.isEmpty(txt)) {
                        txt = "到手价";
                    }
                    // The listener sees the old markDTO fields, because they are overwritten only
                    // after this call. Then is_orig_price, arrivalPrice and price_talk are
                    // updated, and updatePrice redraws the header from them.
                    onOkClickListener.onModifyPrice(markDTO, txt, price, isShowOrigPrice);
                    markDTO.is_orig_price = isShowOrigPrice ? 1 : 0;
                    markDTO.arrivalPrice = Double.parseDouble(price);
                    markDTO.price_talk = txt;
                    updatePrice();
                }

                dismiss();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view2, MotionEvent motionEvent) {
                // Touches are measured against the top of the bottom scroll panel. An ACTION_UP
                // above it counts as a tap outside the input area and closes the dialog; every
                // touch on the root is consumed.
                int top = view.findViewById(R.id.sl_comm_bot).getTop();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        // The keyboard is toggled once more only when the panel is not pushed down
                        // near the screen bottom (see commentDialogBottom).
                        boolean isBottom = commentDialogBottom();
                        if (!isBottom)
                            popupInputMethodWindow();
                        dismiss();
                    }
                }
                return true;
            }
        });
        return view;
    }

    private void updatePrice() {
        // Only items whose type is 21 change the header; for any other type this method does
        // nothing.
        if (markDTO.type == 21) {
            if (TextUtils.isEmpty(markDTO.price_talk)) {
                if (markDTO.denominations == 0) {
                    //无抵用券
                    comm_head_quan_jia.setText("¥ " + StringFormatUtil.moneyFormat(markDTO.zk_final_price));
                    comm_head_quan_jia.setVisibility(View.VISIBLE);
                    comm_head_quan_jia.getPaint().setFakeBoldText(true);
                } else {
                    //有抵用券
                    comm_head_yuan_jia.setVisibility(View.VISIBLE);
                    // With a voucher, the original price is struck through and the main price is
                    // zk_final_price minus denominations. For 30 and 5 it shows 25, formatted by
                    // moneyFormat.
                    comm_head_quan_jia.setVisibility(View.VISIBLE);
                    comm_head_yuan_jia.setText("¥ " + StringFormatUtil.moneyFormat(markDTO.zk_final_price));
                    comm_head_yuan_jia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    comm_head_yuan_jia.getPaint().setAntiAlias(true);
                    comm_head_quan_jia.setText("¥ " + StringFormatUtil.moneyFormat(
                            StringFormatUtil.subtractNum(markDTO.zk_final_price, markDTO.denominations))
                    );
                }
            } else {
                // With a custom price, the main value is arrivalPrice and the caption row shows
                // price_talk. The struck original price appears only when is_orig_price is 1.
                comm_head_quan_jia.setVisibility(View.VISIBLE);
                //有原价
                if (markDTO.is_orig_price == 1) {
                    comm_head_yuan_jia.setVisibility(View.VISIBLE);
                    comm_head_yuan_jia.setText("¥ " + StringFormatUtil.moneyFormat(markDTO.zk_final_price));
                    comm_head_yuan_jia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    comm_head_yuan_jia.getPaint().setAntiAlias(true);
                } else {
                    comm_head_yuan_jia.setVisibility(View.GONE);
                }
                comm_head_quan_jia.setText("¥ " + StringFormatUtil.moneyFormat(markDTO.arrivalPrice));
                comm_head_11_priceTitle.setVisibility(View.VISIBLE);
                comm_head_11_priceTitle.setText(markDTO.price_talk);
            }
        }
    }

    /**
     * 判断评论dialog是否在屏幕底部
     */
    private boolean commentDialogBottom() {
        // Compares the panel's y with the second value of getWidthAndHeight minus comm_rl's height
        // minus 20 px. With 1920 and a 600 px comm_rl the threshold is 1300, so y 1400 returns
        // true and y 1000 false.
        if (sl_comm_bot.getY() > ScreenCalcUtil.getWidthAndHeight(context)[1] - comm_rl.getHeight() - 20) {
            return true;
        }
        return false;
    }

    public void show(MarkDTO markDTO) {
        try {
            // The item is stored before show because onCreateView reads it when the view is built.
            // Any exception from showing is printed and swallowed, leaving no dialog.
            this.markDTO = markDTO;
            show(context.getFragmentManager(), "commentDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置OK按钮监听
     */
    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    /**
     * OK按钮监听接口
     */
    public interface OnOkClickListener {
        void onModifyPrice(MarkDTO markDTO, String txt, String price, boolean isShow);   //OK按钮点击
    }

}
