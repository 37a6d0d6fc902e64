package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;

/**
 * Share/comment tip of the article pages: a MoneyTipPopupWindow (its TipClickListener included)
 * that closes itself when tapped, before the listener opens the share or comment box.
 */
public class ShareCommentTipPopupWindow extends MoneyTipPopupWindow {

    public ShareCommentTipPopupWindow(Context context, int drawableResId) {
        super(context, drawableResId);
    }

    @Override
    public void setTipClickListener(final TipClickListener tipClickListener) {
        super.setTipClickListener(new TipClickListener() {
            @Override
            public void onTipClick() {
                dismiss();
                if (tipClickListener != null) {
                    tipClickListener.onTipClick();
                }
            }
        });
    }
}
