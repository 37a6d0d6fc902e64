/*
 * A popup that inflates a caller-given layout, binds an image and a text view inside it, and fills
 * them from a GetQipaoGoodDTO. It sizes itself to its content, does not take focus, and has a
 * transparent background. A tap anywhere on the content forwards to an optional TipClickListener.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.GetQipaoGoodDTO;

public class ShengQianTipPopupWindow extends PopupWindow {

    private TipClickListener tipClickListener;
    SimpleDraweeView sheng_qian_tip_pic_sdv;
    TextView sheng_qian_tip_tv;

    /**
     * Can be called after construction, because the click handler reads the field at click time.
     */
    public void setTipClickListener(TipClickListener tipClickListener) {
        this.tipClickListener = tipClickListener;
    }

    public ShengQianTipPopupWindow(Context context, int layoutId, GetQipaoGoodDTO qipaoGoodDTO) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, null);
        setContentView(view);
        // A PopupWindow is not a View, so binding needs the inflated view as the source.
        ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // When no listener is set, a click does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(tipClickListener!=null){
                    tipClickListener.onTipClick();
                }
            }
        });
        // The image is set only for a non-empty URL, so the layout's own image stays otherwise.
        if (!TextUtils.isEmpty(qipaoGoodDTO.pic)) {
            sheng_qian_tip_pic_sdv.setImageURI(qipaoGoodDTO.pic);
        }
        // The text is set even when huangtiao is null or empty.
        sheng_qian_tip_tv.setText(qipaoGoodDTO.huangtiao);

    }

    public interface TipClickListener {
        public void onTipClick();
    }
}
