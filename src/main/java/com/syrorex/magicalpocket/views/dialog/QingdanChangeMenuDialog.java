/*
 * Shows a full-width bottom menu of four list types, marks the one matching the type passed in,
 * and reports the user's choice to a caller-set listener. Positions and type codes are not in
 * order: the second item stands for type 3 and the third for type 2, and initView and onClick keep
 * the same mapping. Tapping the margin dismisses the dialog, but picking an item does not, so the
 * listener has to dismiss it when needed.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.QingdanChangeItemView;

public class QingdanChangeMenuDialog extends Dialog {
    private Activity context;
    private int type;
    private OnClickTypeListener typeListener;

    View share_margin;
    QingdanChangeItemView qingdanType1;
    QingdanChangeItemView qingdanType2;
    QingdanChangeItemView qingdanType3;
    QingdanChangeItemView qingdanType4;

    public QingdanChangeMenuDialog(Activity context, int type) {
        super(context, R.style.dialog);
        this.context = context;
        this.type = type;
    }

    public void setTypeListener(OnClickTypeListener typeListener) {
        this.typeListener = typeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qingdan_change_menu);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_anim_style);
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        initView();
    }

    /**
     * Exactly one marker is made visible for types 1 to 4; type 2, for example, lights
     * qingdanType3. Any other type leaves every marker as the layout defines it.
     */
    private void initView() {
        if (type == 1) {
            qingdanType1.setSelect(View.VISIBLE);
            qingdanType2.setSelect(View.INVISIBLE);
            qingdanType3.setSelect(View.INVISIBLE);
            qingdanType4.setSelect(View.INVISIBLE);
        } else if (type == 3) {
            qingdanType1.setSelect(View.INVISIBLE);
            qingdanType2.setSelect(View.VISIBLE);
            qingdanType3.setSelect(View.INVISIBLE);
            qingdanType4.setSelect(View.INVISIBLE);
        } else if (type == 2) {
            qingdanType1.setSelect(View.INVISIBLE);
            qingdanType2.setSelect(View.INVISIBLE);
            qingdanType3.setSelect(View.VISIBLE);
            qingdanType4.setSelect(View.INVISIBLE);
        } else if (type == 4) {
            qingdanType1.setSelect(View.INVISIBLE);
            qingdanType2.setSelect(View.INVISIBLE);
            qingdanType3.setSelect(View.INVISIBLE);
            qingdanType4.setSelect(View.VISIBLE);
        }
    }

    /**
     * Each item reports its type code; qingdanType2, for example, reports 3, which is the code
     * initView uses to mark that same item. Reopening with the reported code therefore highlights
     * the tapped entry. With no listener set, item taps are ignored.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_margin:
                dismiss();
                break;
            case R.id.qingdanType1:
                if (typeListener != null) {
                    typeListener.typeListener(1);
                }
                break;
            case R.id.qingdanType2:
                if (typeListener != null) {
                    typeListener.typeListener(3);
                }
                break;
            case R.id.qingdanType3:
                if (typeListener != null) {
                    typeListener.typeListener(2);
                }
                break;
            case R.id.qingdanType4:
                if (typeListener != null) {
                    typeListener.typeListener(4);
                }
                break;
            default:
                break;
        }
    }

    public interface OnClickTypeListener {
        void typeListener(int types);
    }


}
